/*
 * Calls the location back end and a Google distance-matrix URL. Each reply comes in its own format
 * rather than the app's BaseModel envelope, so on success it is re-shaped into a BaseModel with
 * status "00", error code "000000" and description "S", letting callers treat it like other
 * services. Cloud-token registration reads an AzureBaseModel whose data map holds a CloudToken.
 * The nearby search reads an ATMBranch.Response with an integer status. The matrix call issues a
 * GET to a caller-built URL and checks a status string. Unlike the GoCash and login calls, all
 * three requests pass false for both boolean flags, and the methods share no state.
 */
package com.brivevex.onemobileapp.services;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.brivevex.onemobileapp.app.Locator.models.ATMBranch;
import com.brivevex.onemobileapp.app.Locator.models.AzureBaseModel;
import com.brivevex.onemobileapp.app.Locator.models.CloudToken;
import com.brivevex.onemobileapp.app.Locator.models.GoogleMatrix;
import com.brivevex.onemobileapp.commons.BaseService;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseModel;
import com.brivevex.onemobileapp.commons.models.ResponseBody;

public class LocatorServices extends BaseService {
    /**
     * Registers a cloud token. Success needs the inner CloudToken errCode "000", and the returned
     * token is placed in ResponseBody. On any other errCode the caller receives the generic
     * BaseService.exceptionResponse rather than the server's code.
     */
    public static void registerCloudToken(final Context context, final CloudToken cloudToken, final IBaseResponse iBaseResponse) {

        ObjectParser<CloudToken> parserCloudToken = new ObjectParser<CloudToken>(CloudToken.class);
        String requestCloudToken = parserCloudToken.parseToString(cloudToken);

        AsyncHttpCall asyncCall = new AsyncHttpCall();
        asyncCall.post(context, ONCoreHelper.getServiceUrl("ONeMobile.GetCloudToken"), requestCloudToken, false, false, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSukses, String response) {
                if (isSukses) {
                    ObjectParser<AzureBaseModel> parserAzure = new ObjectParser<AzureBaseModel>(AzureBaseModel.class);
                    AzureBaseModel azureBaseModel = parserAzure.parsetToObject(response);

                    ObjectParser<CloudToken> parserToToken = new ObjectParser<CloudToken>(CloudToken.class);
                    // getData is an untyped map from the generic parse. It is re-mapped here into
                    // a CloudToken so its errCode can be read.
                    CloudToken CloudTokenResponse = parserToToken.parserLinkedTreeMapToObject((LinkedTreeMap<String,Object>) azureBaseModel.getData());

                    BaseModel model = new BaseModel();
                    ResponseBody responseBody = new ResponseBody();
                    if(CloudTokenResponse.getErrCode().equalsIgnoreCase("000")) {
                        model.setStatus("00");
                        model.setErrorCode("000000");
                        model.setErrorDesc("S");
                        responseBody.setCloudToken(CloudTokenResponse);
                        model.setResponseBody(responseBody);
                        iBaseResponse.onFinnish(true, model);
                    }else {
                        iBaseResponse.onFinnish(false, BaseService.exceptionResponse(context));
                    }

                } else iBaseResponse.onFinnish(false, BaseService.exceptionResponse(context));
            }
        });
    }

    /**
     * Posts an ATMBranch.Request to the nearby-location service. A numeric status of 0 means
     * success, and the reply's data goes into ResponseBody together with the raw reply text. On a
     * non-zero status the caller gets the BaseModel created just above, with no error code or
     * description filled in.
     */
    public static void nearByMe(final Context context, final ATMBranch.Request request, final IBaseResponse iBaseResponse) {
        ObjectParser<ATMBranch.Request> parser = new ObjectParser<ATMBranch.Request>(ATMBranch.Request.class);
        String requestBody = parser.parseToString(request);

        AsyncHttpCall asyncHttpCall = new AsyncHttpCall();
        asyncHttpCall.post(context, ONCoreHelper.getServiceUrl("ONeMobile.NearbyLocation"), requestBody, false, false, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSukses, String response) {
                if (isSukses) {
                    BaseModel baseModel = new BaseModel();
                    ResponseBody responseBody = new ResponseBody();

                    ObjectParser<ATMBranch.Response> parserResponse = new ObjectParser<ATMBranch.Response>(ATMBranch.Response.class);
                    ATMBranch.Response ONresponse = parserResponse.parsetToObject(response);
                    if (ONresponse.getStatus() == 0) {
                        baseModel.setStatus("00");
                        baseModel.setErrorCode("000000");
                        baseModel.setErrorDesc("S");
                        responseBody.setATMBranchResponse(ONresponse.getData());
                        baseModel.setResponseBody(responseBody);
                        baseModel.setPlanResponse(response);
                        iBaseResponse.onFinnish(true, baseModel);
                    } else iBaseResponse.onFinnish(false, baseModel);
                }else iBaseResponse.onFinnish(false, BaseService.exceptionResponse(context));
            }

        });
    }

    /**
     * Here request is the complete GET URL, not a body, and an empty string is passed as the body
     * argument. Success requires the matrix status "OK", compared ignoring case; any other status
     * returns the still-empty BaseModel with false.
     */
    public static void directionMatrix(final Context context, String request, final IBaseResponse iBaseResponse) {
        AsyncHttpCall asyncHttpCall = new AsyncHttpCall();
        asyncHttpCall.get(context, request ,"" , false, false, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSukses, String response) {
                if(isSukses) {
                    ObjectParser<GoogleMatrix> parseObject = new ObjectParser<GoogleMatrix>(GoogleMatrix.class);
                    GoogleMatrix googleMatrix = parseObject.parsetToObject(response);

                    BaseModel model = new BaseModel();
                    ResponseBody responseBody = new ResponseBody();
                    if (googleMatrix.getStatus().equalsIgnoreCase("OK")) {
                        model.setStatus("00");
                        model.setErrorCode("000000");
                        model.setErrorDesc("S");
                        responseBody.setGoogleMatrix(googleMatrix);
                        model.setResponseBody(responseBody);
                        model.setPlanResponse(response);
                        iBaseResponse.onFinnish(true, model);
                    } else iBaseResponse.onFinnish(false, model);

                } else iBaseResponse.onFinnish(false, BaseService.exceptionResponse(context));
            }
        });
    }



}
