/*
 * Lists, binds and unbinds devices through three endpoints that all take a DeviceBinding request.
 * Each method serializes the request with ObjectParser and posts it through a fresh AsyncHttpCall.
 * On an error code of "000000" (in any case), it turns the generic response object into a
 * ResponseBody and keeps the raw reply text before calling back with true. Other codes return the
 * parsed model with false, and a failed call returns BaseService.exceptionResponse with false.
 */
package com.brivevex.onemobileapp.services;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.brivevex.onemobileapp.app.Main.models.DeviceBinding;
import com.brivevex.onemobileapp.commons.BaseService;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseModel;
import com.brivevex.onemobileapp.commons.models.ResponseBody;

public class DeviceBindingServices extends BaseService {

    /**
     * params is turned into a String before the post is made, so later changes to the object do
     * not reach this request.
     */
    public static void listDevice(final Context context, DeviceBinding params, final IBaseResponse callback) {

        String req = new ObjectParser<DeviceBinding>(DeviceBinding.class).parseToString(params);

        AsyncHttpCall httpCall = new AsyncHttpCall();
        httpCall.post(context, ONCoreHelper.getServiceUrl("ONeMobile.DeviceBindInquery"), req, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String stringHTTPResponse) {
                if (success) {
                    BaseModel model = new ObjectParser<BaseModel>(BaseModel.class).parsetToObject(stringHTTPResponse);
                    ObjectParser<ResponseBody> parser = new ObjectParser<>(ResponseBody.class);
                    if (model.getErrorCode().equalsIgnoreCase("000000")) {
                        // The response object arrives as a Gson LinkedTreeMap, hence the cast
                        // before it is mapped onto ResponseBody.
                        model.setResponseBody(parser.parserLinkedTreeMapToObject((LinkedTreeMap<String, String>) model.getResponseObject()));
                        model.setPlanResponse(stringHTTPResponse);
                        callback.onFinnish(true, model);
                    }else{
                        // A non-success code still comes back as the parsed model, so the caller
                        // can read the server's errorCode and errorDesc.
                        callback.onFinnish(false, model);
                    }
                }else{
                    callback.onFinnish(false, BaseService.exceptionResponse(context));
                }
            }
        });
    }

    public static void unbindDevice(final Context context, DeviceBinding params, final IBaseResponse callback) {

        String req = new ObjectParser<DeviceBinding>(DeviceBinding.class).parseToString(params);

        AsyncHttpCall httpCall = new AsyncHttpCall();
        // Unlike listDevice and bindDevice, this post passes false as its fourth argument; the
        // success handling after it is the same.
        httpCall.post(context, ONCoreHelper.getServiceUrl("ONeMobile.DeviceUnbind"), req, true, false, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String stringHTTPResponse) {
                if (success) {
                    BaseModel model = new ObjectParser<BaseModel>(BaseModel.class).parsetToObject(stringHTTPResponse);
                    ObjectParser<ResponseBody> parser = new ObjectParser<>(ResponseBody.class);
                    if (model.getErrorCode().equalsIgnoreCase("000000")) {
                        // Parsing and both setters finish before onFinnish, so the caller never
                        // receives a half-filled model.
                        ResponseBody body = parser.parserLinkedTreeMapToObject((LinkedTreeMap<String, String>) model.getResponseObject());
                        model.setPlanResponse(stringHTTPResponse);
                        model.setResponseBody(body);
                        callback.onFinnish(true, model);
                    }else{
                        callback.onFinnish(false, model);
                    }
                }else{
                    // Transport failures get the shared exception response rather than a model
                    // built from the reply.
                    callback.onFinnish(false, BaseService.exceptionResponse(context));
                }
            }
        });
    }

    /**
     * bindDevice mirrors unbindDevice except for its service key and the fourth post argument,
     * which is true here.
     */
    public static void bindDevice(final Context context, DeviceBinding params, final IBaseResponse callback) {

        String req = new ObjectParser<DeviceBinding>(DeviceBinding.class).parseToString(params);
        AsyncHttpCall httpCall = new AsyncHttpCall();
        httpCall.post(context, ONCoreHelper.getServiceUrl("ONeMobile.DeviceBinding"), req, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String stringHTTPResponse) {
                if (success) {
                    BaseModel model = new ObjectParser<BaseModel>(BaseModel.class).parsetToObject(stringHTTPResponse);
                    ObjectParser<ResponseBody> parser = new ObjectParser<>(ResponseBody.class);
                    if (model.getErrorCode().equalsIgnoreCase("000000")) {
                        ResponseBody body = parser.parserLinkedTreeMapToObject((LinkedTreeMap<String, String>) model.getResponseObject());
                        model.setPlanResponse(stringHTTPResponse);
                        model.setResponseBody(body);
                        callback.onFinnish(true, model);
                    }else{
                        callback.onFinnish(false, model);
                    }
                }else{
                    callback.onFinnish(false, BaseService.exceptionResponse(context));
                }
            }
        });
    }
}
