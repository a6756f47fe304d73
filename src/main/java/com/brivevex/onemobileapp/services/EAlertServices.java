/*
 * Sends EAlert requests to the backend and reports each parsed reply to an IBaseResponse listener.
 * Each method serializes the EAlert with ObjectParser, posts it to a service key resolved by
 * ONCoreHelper.getServiceUrl, and parses the reply into a BaseModel, treating only the error code
 * "000000" as success. register and unbind report only the outcome. The inbox and notification
 * methods also convert responseObject into a ResponseBody and keep the raw reply text. On
 * transport failure, register and unbind use the inherited exceptionResponse, while the other
 * three build their own "001" error model.
 */
package com.brivevex.onemobileapp.services;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.EAlert.models.EAlert;
import com.brivevex.onemobileapp.commons.BaseService;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseModel;
import com.brivevex.onemobileapp.commons.models.ResponseBody;

public class EAlertServices extends BaseService {
    /**
     * Shared by register and unbind; the inbox and notification methods each create a new
     * AsyncHttpCall per request.
     */
    static AsyncHttpCall httpCall = new AsyncHttpCall();

    /**
     * Posts the EAlert to the initialize service; success carries just the parsed BaseModel, with
     * no ResponseBody attached.
     */
    public static void register(final Context context, EAlert obj, final IBaseResponse response) {
        ObjectParser<EAlert> deviceUtilitiesObjectParser = new ObjectParser<>(EAlert.class);
        String dataRequest = deviceUtilitiesObjectParser.parseToString(obj);

        // Passes true for the last flag, as do secureInbox, secureInboxDetail and getNotification;
        // unbind is the only method here that passes false.
        httpCall.post(context, ONCoreHelper.getServiceUrl("EAlert.Initialize"),
                dataRequest, true, true, new AsyncHttpResponse() {
                    @Override
                    public void response(boolean status, String responses) {
                        if (status) {
                            BaseModel dataResult = new ObjectParser<>(BaseModel.class)
                                    .parsetToObject(responses);

                            // Only "000000" is accepted here; the wider code list used by
                            // DeviceUtilitiesServices.initialize does not apply.
                            if (dataResult.getErrorCode().equalsIgnoreCase("000000")) {
                                response.onFinnish(true, dataResult);
                            } else {
                                response.onFinnish(false, dataResult);
                            }
                        } else {
                            response.onFinnish(status, exceptionResponse(context));
                        }
                    }
                });
    }

    /**
     * Posts to the unbind service with the same result handling as register.
     */
    public static void unbind(final Context context, EAlert obj, final IBaseResponse response) {
        ObjectParser<EAlert> deviceUtilitiesObjectParser = new ObjectParser<>(EAlert.class);
        String dataRequest = deviceUtilitiesObjectParser.parseToString(obj);

        httpCall.post(context, ONCoreHelper.getServiceUrl("EAlert.Unbind"),
                dataRequest, true, false, new AsyncHttpResponse() {
                    @Override
                    public void response(boolean status, String responses) {
                        if (status) {
                            BaseModel dataResult = new ObjectParser<>(BaseModel.class)
                                    .parsetToObject(responses);

                            if (dataResult.getErrorCode().equalsIgnoreCase("000000")) {
                                response.onFinnish(true, dataResult);
                            } else {
                                response.onFinnish(false, dataResult);
                            }
                        } else {
                            response.onFinnish(status, exceptionResponse(context));
                        }
                    }
                });
    }


    /**
     * Fetches the inbox message list. On "000000" the responseObject becomes the ResponseBody and
     * the raw reply is stored with setPlanResponse. The responseObject is cast to LinkedTreeMap,
     * so it must be a JSON object.
     */
    public static void secureInbox(final Context context, EAlert obj, final IBaseResponse response) {
        ObjectParser<EAlert> deviceUtilitiesObjectParser = new ObjectParser<>(EAlert.class);
        String dataRequest = deviceUtilitiesObjectParser.parseToString(obj);

        new AsyncHttpCall().post(context, ONCoreHelper.getServiceUrl("EAlert.GetListMessageInbox"),
                dataRequest, true, true, new AsyncHttpResponse() {
                    @Override
                    public void response(boolean status, String responses) {
                        if (status) {
                            BaseModel dataResult = new ObjectParser<>(BaseModel.class)
                                    .parsetToObject(responses);
                            ObjectParser<ResponseBody> responseBodyObjectParser =
                                    new ObjectParser<>(ResponseBody.class);

                            if (dataResult.getErrorCode().equalsIgnoreCase("000000")) {
                                dataResult.setResponseBody(responseBodyObjectParser
                                        .parserLinkedTreeMapToObject((LinkedTreeMap) dataResult.getResponseObject()));
                                dataResult.setPlanResponse(responses);
                                response.onFinnish(true, dataResult);
                            } else {
                                // Any other code returns the parsed model as false, without a
                                // ResponseBody.
                                response.onFinnish(false, dataResult);
                            }
                        } else {
                            // A transport failure does not use exceptionResponse here. Instead, a
                            // new BaseModel with code "001" and the localized
                            // please_try_again_later text is sent, so callers see that code
                            // whenever status is false.
                            BaseModel error = new BaseModel();
                            error.setErrorCode("001");
                            error.setErrorDesc(context.getResources().getString(R.string.please_try_again_later));
                            response.onFinnish(status, error);
                        }
                    }
                });
    }


    /**
     * Same flow as secureInbox, against the message-detail service, including the "001" fallback
     * error.
     */
    public static void secureInboxDetail(final Context context, EAlert obj, final IBaseResponse response) {
        ObjectParser<EAlert> deviceUtilitiesObjectParser = new ObjectParser<>(EAlert.class);
        String dataRequest = deviceUtilitiesObjectParser.parseToString(obj);

        new AsyncHttpCall().post(context, ONCoreHelper.getServiceUrl("EAlert.GetDetailMessageInbox"),
                dataRequest, true, true, new AsyncHttpResponse() {
                    @Override
                    public void response(boolean status, String responses) {
                        if (status) {
                            BaseModel dataResult = new ObjectParser<>(BaseModel.class)
                                    .parsetToObject(responses);
                            ObjectParser<ResponseBody> responseBodyObjectParser =
                                    new ObjectParser<>(ResponseBody.class);

                            if (dataResult.getErrorCode().equalsIgnoreCase("000000")) {
                                dataResult.setResponseBody(responseBodyObjectParser
                                        .parserLinkedTreeMapToObject((LinkedTreeMap) dataResult.getResponseObject()));
                                dataResult.setPlanResponse(responses);
                                response.onFinnish(true, dataResult);
                            } else {
                                response.onFinnish(false, dataResult);
                            }
                        } else {
                            BaseModel error = new BaseModel();
                            error.setErrorCode("001");
                            error.setErrorDesc(context.getResources().getString(R.string.please_try_again_later));
                            response.onFinnish(status, error);
                        }
                    }
                });
    }

    /**
     * Same flow as secureInbox, against the notification service. A reply with "000000" yields
     * true with both the typed body and the raw text; any other code yields false with only the
     * parsed fields.
     */
    public static void getNotification(final Context context, EAlert obj, final IBaseResponse response) {
        ObjectParser<EAlert> deviceUtilitiesObjectParser = new ObjectParser<>(EAlert.class);
        String dataRequest = deviceUtilitiesObjectParser.parseToString(obj);

        new AsyncHttpCall().post(context, ONCoreHelper.getServiceUrl("EAlert.GetNotification"),
                dataRequest, true, true, new AsyncHttpResponse() {
                    @Override
                    public void response(boolean status, String responses) {
                        if (status) {
                            BaseModel dataResult = new ObjectParser<>(BaseModel.class)
                                    .parsetToObject(responses);
                            ObjectParser<ResponseBody> responseBodyObjectParser =
                                    new ObjectParser<>(ResponseBody.class);

                            if (dataResult.getErrorCode().equalsIgnoreCase("000000")) {
                                dataResult.setResponseBody(responseBodyObjectParser
                                        .parserLinkedTreeMapToObject((LinkedTreeMap) dataResult.getResponseObject()));
                                dataResult.setPlanResponse(responses);
                                response.onFinnish(true, dataResult);
                            } else {
                                response.onFinnish(false, dataResult);
                            }
                        } else {
                            BaseModel error = new BaseModel();
                            error.setErrorCode("001");
                            error.setErrorDesc(context.getResources().getString(R.string.please_try_again_later));
                            response.onFinnish(status, error);
                        }
                    }
                });
    }

}
