/*
 * Calls the card system endpoints to list cards and to block or unblock one, all taking the same
 * CardSystem request. Each method serializes the request with ObjectParser, posts it through a new
 * AsyncHttpCall and reports to the IBaseResponse. The caller gets true only when the error code
 * equals "000000" ignoring case; any other code returns the server's model with false. When the
 * call itself fails, the caller gets BaseService.exceptionResponse with false.
 */
package com.brivevex.onemobileapp.services;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.brivevex.onemobileapp.app.Main.models.CardSystem;
import com.brivevex.onemobileapp.app.Main.models.CardSystemResult;
import com.brivevex.onemobileapp.commons.BaseService;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseModel;
import com.brivevex.onemobileapp.commons.models.ResponseBody;

public class CardSystemServices extends BaseService {

    public static void listCard(final Context context, CardSystem params, final IBaseResponse callback){

        String request = new ObjectParser<CardSystem>(CardSystem.class).parseToString(params);
        AsyncHttpCall httpCall = new AsyncHttpCall();
        // A new AsyncHttpCall is made for every request, so nothing in this class holds state
        // between requests.
        httpCall.post(context, ONCoreHelper.getServiceUrl("ONeMobileCardSystem.getListCard"), request, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String response) {
                if (success) {
                    // The parsed responseObject is a Gson LinkedTreeMap, so it is converted a
                    // second time into the typed ResponseBody. The raw response text is also kept
                    // on the model.
                    BaseModel model = new ObjectParser<BaseModel>(BaseModel.class).parsetToObject(response);
                    ObjectParser<ResponseBody> parser = new ObjectParser<>(ResponseBody.class);
                    if (model.getErrorCode().equalsIgnoreCase("000000")) {
                        model.setResponseBody(parser.parserLinkedTreeMapToObject((LinkedTreeMap<String, String>) model.getResponseObject()));
                        model.setPlanResponse(response);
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

    /**
     * blockCard and unBlockCard differ only in the service key, and both expect a CardSystemResult
     * in the response object.
     */
    public static void blockCard(final Context context, CardSystem params, final IBaseResponse callback){

        String request = new ObjectParser<CardSystem>(CardSystem.class).parseToString(params);
        AsyncHttpCall httpCall = new AsyncHttpCall();
        httpCall.post(context, ONCoreHelper.getServiceUrl("ONeMobileCardSystem.blockCard"), request, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String response) {
                if (success) {
                    BaseModel model = new ObjectParser<BaseModel>(BaseModel.class).parsetToObject(response);
                    if (model.getErrorCode().equalsIgnoreCase("000000")) {
                        // Unlike listCard, this method converts the result to CardSystemResult and
                        // wraps it in a fresh ResponseBody. It does not store the raw response
                        // text on the model.
                        ResponseBody body = new ResponseBody();
                        body.setCardSystemResult(new ObjectParser<CardSystemResult>(CardSystemResult.class).parserLinkedTreeMapToObject((LinkedTreeMap<String, String>) model.getResponseObject()));
                        model.setResponseBody(body);
                        callback.onFinnish(true, model);
                    }else{
                        callback.onFinnish(false, model);
                    }
                }else{
                    // Transport failures never produce a model parsed from the reply; the caller
                    // gets the shared exception response instead.
                    callback.onFinnish(false, BaseService.exceptionResponse(context));
                }
            }
        });
    }

    public static void unBlockCard(final Context context, CardSystem params, final IBaseResponse callback){

        String request = new ObjectParser<CardSystem>(CardSystem.class).parseToString(params);
        AsyncHttpCall httpCall = new AsyncHttpCall();
        httpCall.post(context, ONCoreHelper.getServiceUrl("ONeMobileCardSystem.unblockCard"), request, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String response) {
                if (success) {
                    BaseModel model = new ObjectParser<BaseModel>(BaseModel.class).parsetToObject(response);
                    if (model.getErrorCode().equalsIgnoreCase("000000")) {
                        // This uses the same conversion as blockCard: the map becomes a
                        // CardSystemResult inside a new ResponseBody, and no raw response text is
                        // saved.
                        ResponseBody body = new ResponseBody();
                        body.setCardSystemResult(new ObjectParser<CardSystemResult>(CardSystemResult.class).parserLinkedTreeMapToObject((LinkedTreeMap<String, String>) model.getResponseObject()));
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
