/*
 * Turns a long URL into a short one through a single asynchronous POST, and packs the result into
 * the app's BaseModel and ResponseBody so callers handle it like any back-end reply. The request
 * body is built with org.json, and the reply is read as raw JSON rather than through ObjectParser.
 * Every failure path ends in onFinnish(false, ...): a JSON build error, a transport failure, a
 * missing id or an unparsable reply.
 */
package com.brivevex.onemobileapp.services;

import android.content.Context;

import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.config.ServiceName;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseModel;
import com.brivevex.onemobileapp.commons.models.ResponseBody;
import com.brivevex.onemobileapp.config.StaticDataApp;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleApiServices {
    /**
     * Shortens longUrl through the Google URL Shortener endpoint, with StaticDataApp.googleApiKey
     * as the query key; the server setting takes the place of its host, as for the app's other hosts.
     */
    public static void getShortenUrl(final Context context, String longUrl, final IBaseResponse iBaseResponse){
        String apiUrls = ServiceName.onServer("https://www.googleapis.com/urlshortener/v1/url?key="+ StaticDataApp.googleApiKey);
        // Starts empty, so a JSONException while building leaves it empty. The check below turns
        // that into an immediate error reply without any network call.
        String request = "";
        try {
            JSONObject json = new JSONObject ();
            json.put ("longUrl", longUrl);
            request = json.toString();
        } catch (JSONException e) {
            e.printStackTrace ();
        }

        if(!request.equalsIgnoreCase("")) {
            AsyncHttpCall asyncHttpCall = new AsyncHttpCall();
            asyncHttpCall.post(context, apiUrls, request, true, true, new AsyncHttpResponse() {
                @Override
                public void response(boolean status, String response) {
                    if (status) {
                        BaseModel baseModel = new BaseModel();
                        // The raw reply is stored before parsing, so even the missing-id and
                        // parse-failure branches hand the caller the server's text.
                        baseModel.setPlanResponse(response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only an "id" field counts as success, and its value becomes the
                            // short URL in ResponseBody.
                            if(jsonObject.has("id")) {
                                ResponseBody responseBody = new ResponseBody();
                                responseBody.setUrlShortent(jsonObject.get("id").toString());
                                baseModel.setResponseBody(responseBody);
                                iBaseResponse.onFinnish(true, baseModel);
                            }else {
                                iBaseResponse.onFinnish(false, baseModel);
                            }
                        }catch (JSONException e) {
                            iBaseResponse.onFinnish(false, baseModel);
                            e.printStackTrace ();
                        }
                    }else {
                        // Builds a local error model with code "001" and the localized
                        // please-try-again text. The same model is built when the request body
                        // could not be made.
                        BaseModel baseBody = new BaseModel();
                        baseBody.setErrorCode("001");
                        baseBody.setErrorDesc(context.getResources().getString(R.string.please_try_again_later));
                        iBaseResponse.onFinnish(false, baseBody);
                    }
                }
            });
        }else {
            BaseModel baseBody = new BaseModel();
            baseBody.setErrorCode("001");
            baseBody.setErrorDesc(context.getResources().getString(R.string.please_try_again_later));
            iBaseResponse.onFinnish(false, baseBody);
        }
    }
}
