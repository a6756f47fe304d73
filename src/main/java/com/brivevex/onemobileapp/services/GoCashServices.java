/*
 * Wraps six GoCash back-end operations as static methods: account list, form validation,
 * transaction submit, history, passcode and abort. Each method serializes a GoCashReq to a string
 * with ObjectParser and POSTs it asynchronously to a service URL looked up by key through
 * ONCoreHelper.getServiceUrl. It then reports back only through IBaseResponse.onFinnish, never by
 * return value. Every callback follows one path: a failed transport yields
 * BaseService.exceptionResponse(context) with false. Otherwise the reply parses into a BaseModel
 * whose error code must equal "000000" before its untyped responseObject is converted into a
 * ResponseBody and attached. The methods share no fields, since each call builds its own parsers
 * and AsyncHttpCall, so the class itself imposes no call order.
 */
package com.brivevex.onemobileapp.services;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.brivevex.onemobileapp.app.GoCash.models.GoCashReq;
import com.brivevex.onemobileapp.commons.BaseService;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseModel;
import com.brivevex.onemobileapp.commons.models.ResponseBody;

public class GoCashServices extends BaseService{
    /**
     * Fetches the account list. On a "000000" reply the caller gets the BaseModel carrying both
     * the typed ResponseBody and the raw reply text stored with setPlanResponse, so it can read
     * either. Any other code hands back the server's own BaseModel with false, keeping its error
     * code and description unchanged.
     */
    public static void getAccount(final Context context, final GoCashReq goCashReq, final IBaseResponse iBaseresponse) {
        ObjectParser<GoCashReq> parser = new ObjectParser<GoCashReq>(GoCashReq.class);
        String request = parser.parseToString(goCashReq);

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall();
        // The string is a key into the core library's service configuration, not a full URL. The
        // anonymous AsyncHttpResponse is the only way the result reaches the caller, because
        // getAccount itself returns nothing.
        asyncHttpCall.post(context, ONCoreHelper.getServiceUrl("MobileGoCash.GoCashGetListAccount"), request, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSukses, String response) {
                // When isSukses is false the reply text is ignored, and the caller receives the
                // shared BaseService.exceptionResponse(context) model with false.
                if (isSukses) {
                    ObjectParser<BaseModel> paser = new ObjectParser<BaseModel>(BaseModel.class);
                    BaseModel baseBody = paser.parsetToObject(response);
                    ObjectParser<ResponseBody> parseObject = new ObjectParser<ResponseBody>(ResponseBody.class);
                    // The code is all digits, so ignoring case changes nothing and only exactly
                    // "000000" passes. Any other value, an empty string included, takes the
                    // failure branch.
                    if (baseBody.getErrorCode().equalsIgnoreCase("000000")) {
                        // getResponseObject holds the nested JSON object as the generic parse left
                        // it, a Gson LinkedTreeMap. It is cast and re-mapped here so callers get
                        // typed ResponseBody fields instead of a map.
                        ResponseBody respbody = parseObject.parserLinkedTreeMapToObject((LinkedTreeMap<String, Object>) baseBody.getResponseObject());
                        baseBody.setResponseBody(respbody);
                        baseBody.setPlanResponse(response);
                        iBaseresponse.onFinnish(true, baseBody);
                    }else {
                        iBaseresponse.onFinnish(false, baseBody);
                    }

                }else iBaseresponse.onFinnish(false, BaseService.exceptionResponse(context));
            }
        });
    }

    /**
     * Validates the GoCash form with two levels of success: the envelope code "000000", then the
     * three-digit errCode "000" inside GoCashSubmitTransactionResult. For example, envelope
     * "000000" with inner errCode "101" reports false, and the model's error code and description
     * are overwritten with the inner errCode and errMsg. The caller then shows the
     * transaction-level reason rather than the envelope's. The raw reply is not stored with
     * setPlanResponse here.
     */
    public static void formValidate(final Context context, final GoCashReq goCashReq, final IBaseResponse iBaseResponse) {
        ObjectParser<GoCashReq> parser = new ObjectParser<GoCashReq>(GoCashReq.class);
        String request = parser.parseToString(goCashReq);

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall();
        asyncHttpCall.post(context, ONCoreHelper.getServiceUrl("MobileGoCash.FormValidate"), request, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSukses, String response) {
                if (isSukses) {
                    ObjectParser<BaseModel> paser = new ObjectParser<BaseModel>(BaseModel.class);
                    BaseModel baseBody = paser.parsetToObject(response);
                    ObjectParser<ResponseBody> parseObject = new ObjectParser<ResponseBody>(ResponseBody.class);
                    if (baseBody.getErrorCode().equalsIgnoreCase("000000")) {
                        ResponseBody respbody = parseObject.parserLinkedTreeMapToObject((LinkedTreeMap<String, Object>) baseBody.getResponseObject());
                        // The body is attached before the inner check, so the failing branch also
                        // gives the caller the parsed ResponseBody.
                        baseBody.setResponseBody(respbody);
                        String errorCode = respbody.getGoCashSubmitTransactionResult().getErrCode();
                        if(errorCode.equalsIgnoreCase("000")) {
                            iBaseResponse.onFinnish(true, baseBody);
                        }else {
                            baseBody.setErrorCode(respbody.getGoCashSubmitTransactionResult().getErrCode());
                            baseBody.setErrorDesc(respbody.getGoCashSubmitTransactionResult().getErrMsg());
                            iBaseResponse.onFinnish(false, baseBody);
                        }

                    }else {
                        iBaseResponse.onFinnish(false, baseBody);
                    }
                }else iBaseResponse.onFinnish(false, BaseService.exceptionResponse(context));
            }
        });
    }

    /**
     * Submits the transaction. Success needs only the envelope code "000000"; unlike formValidate,
     * the inner GoCashSubmitTransactionResult code is not checked here, so a caller that needs it
     * must read it from the ResponseBody. The raw reply is kept with setPlanResponse, as in
     * getAccount.
     */
    public static void submitTransaction(final Context context, final GoCashReq goCashReq, final IBaseResponse iBaseResponse) {
        ObjectParser<GoCashReq> parser = new ObjectParser<GoCashReq>(GoCashReq.class);
        String request = parser.parseToString(goCashReq);

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall();
        asyncHttpCall.post(context, ONCoreHelper.getServiceUrl("MobileGoCash.SubmitTransaction"), request, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSukses, String response) {
                if (isSukses) {
                    ObjectParser<BaseModel> paser = new ObjectParser<BaseModel>(BaseModel.class);
                    BaseModel baseBody = paser.parsetToObject(response);
                    ObjectParser<ResponseBody> parseObject = new ObjectParser<ResponseBody>(ResponseBody.class);
                    if (baseBody.getErrorCode().equalsIgnoreCase("000000")) {
                        ResponseBody respbody = parseObject.parserLinkedTreeMapToObject((LinkedTreeMap<String, Object>) baseBody.getResponseObject());
                        baseBody.setResponseBody(respbody);
                        baseBody.setPlanResponse(response);
                        iBaseResponse.onFinnish(true, baseBody);
                    }else {
                        iBaseResponse.onFinnish(false, baseBody);
                    }
                }else iBaseResponse.onFinnish(false, BaseService.exceptionResponse(context));
            }
        });
    }

    /**
     * Loads transaction history with the same envelope rule as getAccount, but the raw reply
     * string is not copied into the model with setPlanResponse.
     */
    public static void listHistory(final Context context, final GoCashReq goCashReq, final IBaseResponse iBaseResponse) {
        ObjectParser<GoCashReq> parser = new ObjectParser<GoCashReq>(GoCashReq.class);
        String request = parser.parseToString(goCashReq);

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall();
        asyncHttpCall.post(context, ONCoreHelper.getServiceUrl("MobileGoCash.LoadHistoryTransaction"), request, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSukses, String response) {
                if (isSukses) {
                    ObjectParser<BaseModel> paser = new ObjectParser<BaseModel>(BaseModel.class);
                    BaseModel baseBody = paser.parsetToObject(response);
                    ObjectParser<ResponseBody> parseObject = new ObjectParser<ResponseBody>(ResponseBody.class);
                    if (baseBody.getErrorCode().equalsIgnoreCase("000000")) {
                        ResponseBody respbody = parseObject.parserLinkedTreeMapToObject((LinkedTreeMap<String, Object>) baseBody.getResponseObject());
                        baseBody.setResponseBody(respbody);
                        iBaseResponse.onFinnish(true, baseBody);
                    }else {
                        iBaseResponse.onFinnish(false, baseBody);
                    }

                }else iBaseResponse.onFinnish(false, BaseService.exceptionResponse(context));
            }
        });
    }

    /**
     * Requests a passcode. The handling matches listHistory: a ResponseBody is attached on
     * "000000", with no raw reply stored.
     */
    public static void getPasscode(final Context context, final GoCashReq goCashReq, final IBaseResponse iBaseResponse) {
        ObjectParser<GoCashReq> parser = new ObjectParser<GoCashReq>(GoCashReq.class);
        String request = parser.parseToString(goCashReq);

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall();
        asyncHttpCall.post(context, ONCoreHelper.getServiceUrl("MobileGoCash.GetPascode"), request, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSukses, String response) {
                if (isSukses) {
                    ObjectParser<BaseModel> paser = new ObjectParser<BaseModel>(BaseModel.class);
                    BaseModel baseBody = paser.parsetToObject(response);
                    ObjectParser<ResponseBody> parseObject = new ObjectParser<ResponseBody>(ResponseBody.class);
                    if (baseBody.getErrorCode().equalsIgnoreCase("000000")) {
                        ResponseBody respbody = parseObject.parserLinkedTreeMapToObject((LinkedTreeMap<String, Object>) baseBody.getResponseObject());
                        baseBody.setResponseBody(respbody);
                        iBaseResponse.onFinnish(true, baseBody);
                    }else {
                        iBaseResponse.onFinnish(false, baseBody);
                    }

                }else iBaseResponse.onFinnish(false, BaseService.exceptionResponse(context));
            }
        });
    }

    /**
     * Sends the abort request with the same reply handling as submitTransaction, including keeping
     * the raw reply text.
     */
    public static void abortTransaction(final Context context, final GoCashReq goCashReq, final IBaseResponse iBaseResponse) {
        ObjectParser<GoCashReq> parser = new ObjectParser<GoCashReq>(GoCashReq.class);
        String request = parser.parseToString(goCashReq);

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall();
        asyncHttpCall.post(context, ONCoreHelper.getServiceUrl("MobileGoCash.AbortTransaction"), request, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSukses, String response) {
                if (isSukses) {
                    ObjectParser<BaseModel> paser = new ObjectParser<BaseModel>(BaseModel.class);
                    BaseModel baseBody = paser.parsetToObject(response);
                    ObjectParser<ResponseBody> parseObject = new ObjectParser<ResponseBody>(ResponseBody.class);
                    if (baseBody.getErrorCode().equalsIgnoreCase("000000")) {
                        ResponseBody respbody = parseObject.parserLinkedTreeMapToObject((LinkedTreeMap<String, Object>) baseBody.getResponseObject());
                        baseBody.setResponseBody(respbody);
                        baseBody.setPlanResponse(response);
                        iBaseResponse.onFinnish(true, baseBody);
                    }else {
                        iBaseResponse.onFinnish(false, baseBody);
                    }
                }else iBaseResponse.onFinnish(false, BaseService.exceptionResponse(context));
            }
        });
    }
}
