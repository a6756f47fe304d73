/*
 * Talks to three services outside the account API: registering for a cloud token, loading
 * promotions and sending feedback. getToken keeps the token it receives both in the device data
 * table and in the static Config.CLOUD_TOKEN. It takes no callback, so its outcome is visible only
 * through those stored values. The other two methods translate the Azure-style reply, which
 * carries an integer status, into the BaseModel shape used by the other services, with status "00"
 * and error code "000000" marking success.
 */
package com.brivevex.onemobileapp.services;

import android.content.Context;

import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.brivevex.onemobileapp.app.Locator.models.AzureBaseModel;
import com.brivevex.onemobileapp.app.Locator.models.CloudToken;
import com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO;
import com.brivevex.onemobileapp.app.Main.models.DeviceDataModel;
import com.brivevex.onemobileapp.app.Main.models.Feedback;
import com.brivevex.onemobileapp.commons.BaseService;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.AzureReq;
import com.brivevex.onemobileapp.commons.models.BaseModel;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.commons.models.ResponseBody;
import com.brivevex.onemobileapp.config.Config;

public class AzureModuleService extends BaseService {

    public static void getToken(final Context context) {
        final DeviceDataDAO deviceDataDAO = new DeviceDataDAO(context);
        CloudToken cloudToken = new CloudToken();
        cloudToken.setAppAuthKey("YOUR_APP_AUTH_KEY");
        // On success deleteByParamCode runs before insert, so the old CLOUD_TOKEN entry is dropped
        // before the new one is added. The table itself would otherwise accept a duplicate code.
        LocatorServices.registerCloudToken(context, cloudToken, new IBaseResponse() {
            @Override
            public void onFinnish(boolean status, BaseResponse response) {
                if (status) {
                    deviceDataDAO.deleteByParamCode("CLOUD_TOKEN");
                    DeviceDataModel deviceDataModel = new DeviceDataModel();
                    deviceDataModel.setParamCode("CLOUD_TOKEN");
                    deviceDataModel.setParamValue(response.getResponseBody().getCloudToken().getAuthToken());
                    deviceDataDAO.insert(deviceDataModel);
                    Config.CLOUD_TOKEN = response.getResponseBody().getCloudToken().getAuthToken();
                }else{
                    // A failed registration clears the cached token to an empty string rather than
                    // keeping the previous value, and the stored row is left as it was.
                    Config.CLOUD_TOKEN = "";
                }
            }
        });
    }

    public static void listPromo(final Context context, AzureReq params, final IBaseResponse callback) {

        String request = new ObjectParser<AzureReq>(AzureReq.class).parseToString(params);

        AsyncHttpCall httpCall = new AsyncHttpCall();
        // Both Azure calls pass false for the two flags that the account, card and device services
        // pass as true.
        httpCall.post(context, ONCoreHelper.getServiceUrl("ONeMobile.LoadPromotions"), request, false, false, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String response) {
                if (success) {
                    AzureBaseModel azureBaseModel = new ObjectParser<AzureBaseModel>(AzureBaseModel.class).parsetToObject(response);
                    BaseModel baseModel = new BaseModel();
                    ResponseBody body = new ResponseBody();
                    // Only status 0 counts as success. In that case the Azure message is dropped,
                    // errorDesc becomes "S" and the body stays an empty ResponseBody, so total is
                    // the only data handed on. Any other status is replaced by the generic
                    // exception response.
                    if(azureBaseModel.getStatus() == 0){
                        baseModel.setStatus("00");
                        baseModel.setErrorCode("000000");
                        baseModel.setErrorDesc("S");
                        baseModel.setResponseBody(body);
                        baseModel.setTotal(azureBaseModel.getTotal());
                        callback.onFinnish(true, baseModel);
                    }else{
                        callback.onFinnish(false, BaseService.exceptionResponse(context));
                    }
                }else{
                    callback.onFinnish(false, BaseService.exceptionResponse(context));
                }
            }
        });

    }

    public static void createFeedback(final Context context, Feedback feedback, final IBaseResponse callback) {
        String request = new ObjectParser<Feedback>(Feedback.class).parseToString(feedback);
        AsyncHttpCall httpCall = new AsyncHttpCall();
        httpCall.post(context, ONCoreHelper.getServiceUrl("ONeMobile.CreateFeedback"), request, false, false, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String response) {
                if (success) {
                    AzureBaseModel azureBaseModel = new ObjectParser<AzureBaseModel>(AzureBaseModel.class).parsetToObject(response);
                    BaseModel baseModel = new BaseModel();
                    // On status 0 the Azure message becomes errorDesc and no response body is
                    // attached, so the caller gets only the message and the success codes.
                    if(azureBaseModel.getStatus() == 0){
                        baseModel.setStatus("00");
                        baseModel.setErrorCode("000000");
                        baseModel.setErrorDesc(azureBaseModel.getMessage());
                        callback.onFinnish(true, baseModel);
                    }else{
                        callback.onFinnish(false, BaseService.exceptionResponse(context));
                    }
                }else{
                    callback.onFinnish(false, BaseService.exceptionResponse(context));
                }
            }
        });
    }
}
