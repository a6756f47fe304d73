/*
 * Static helpers that call the video KYC web API through one shared AsyncHttpCall. Each method
 * serialises its request model, if it has one, to JSON with ObjectParser and passes the URL
 * through at(). The raw response body is wrapped as a BaseModel's plan response and handed to
 * IBaseResponse.onFinnish along with the success flag. Nothing parses the response here, so
 * callers read getPlanResponse themselves.
 */
package com.brivevex.onemobileapp.services;

import android.content.Context;

import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.brivevex.onemobileapp.app.Main.models.NoAgentRequest;
import com.brivevex.onemobileapp.app.Main.models.OpenMediaRequest;
import com.brivevex.onemobileapp.app.Main.models.RejectCallRequest;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseModel;

public class NewKYCService
{
	/**
	 * A single static instance serves every request made by this class.
	 */
	static AsyncHttpCall httpCall = new AsyncHttpCall(true, false);

	/** The server address setting (system property onemobile.server.url), when set, takes the place of the host. */
	private static String at(String url) {
		String server = System.getProperty("onemobile.server.url");
		// Trailing slashes on the setting are stripped, and then everything from "/kycapi/" onward
		// is appended. For example, a setting "S//" with the path "/kycapi/api/v1/getGuid" gives
		// "S/kycapi/api/v1/getGuid". A URL without "/kycapi/" makes indexOf return -1, and
		// substring(-1) throws StringIndexOutOfBoundsException.
		return server == null || server.isEmpty() ? url : server.replaceAll("/+$", "") + url.substring(url.indexOf("/kycapi/"));
	}

	public static void getGuid(Context context, String url, IBaseResponse baseResponse) {

		// The callback fires on success and on failure, so callers always get a completion signal.
		httpCall.get(context, at(url), "", false,false,(success, data) -> {
			if (success) {
				BaseModel baseModel = new BaseModel();
				baseModel.setPlanResponse(data);
				baseResponse.onFinnish(true, baseModel);
			} else {
				BaseModel baseModel = new BaseModel();
				baseModel.setPlanResponse(data);
				baseResponse.onFinnish(false, baseModel);
			}
		});
	}

	public static void insertRecord(Context context, String url, NoAgentRequest noAgentRequest, IBaseResponse baseResponse){

		// The serialised NoAgentRequest is the POST body.
		String json = new ObjectParser<>(NoAgentRequest.class).parseToString(noAgentRequest);
		httpCall.post(context, at(url), json, false, false, (success, data) -> {
			if (success) {
				BaseModel baseModel = new BaseModel();
				baseModel.setPlanResponse(data);
				baseResponse.onFinnish(true, baseModel);
			} else {
				BaseModel baseModel = new BaseModel();
				baseModel.setPlanResponse(data);
				baseResponse.onFinnish(false, baseModel);
			}
		});
	}

	public static void openMedia(Context context, String url, OpenMediaRequest openMediaRequest, IBaseResponse baseResponse){

		String json = new ObjectParser<>(OpenMediaRequest.class).parseToString(openMediaRequest);
		httpCall.post(context, at(url), json, false, false, (success, data) -> {
			if (success) {
				BaseModel baseModel = new BaseModel();
				baseModel.setPlanResponse(data);
				baseResponse.onFinnish(true, baseModel);
			} else {
				BaseModel baseModel = new BaseModel();
				baseModel.setPlanResponse(data);
				baseResponse.onFinnish(false, baseModel);
			}
		});
	}

	public static void closeMedia(Context context, String url, IBaseResponse baseResponse){

		// The body is empty because the interaction id is already part of the URL.
		httpCall.post(context, at(url), "", false, false, (success, data) -> {
			if (success) {
				BaseModel baseModel = new BaseModel();
				baseModel.setPlanResponse(data);
				baseResponse.onFinnish(true, baseModel);
			} else {
				BaseModel baseModel = new BaseModel();
				baseModel.setPlanResponse(data);
				baseResponse.onFinnish(false, baseModel);
			}
		});
	}

	/**
	 * Package-private and used only from the messaging service; its URL is fixed here rather than
	 * passed in, but it still goes through at().
	 */
	static void rejectCall(Context context, RejectCallRequest requestModel, IBaseResponse baseResponse){
		String json = new ObjectParser<>(RejectCallRequest.class).parseToString(requestModel);
		String url = "https://videokyc.bank.example/kycapi/api/v1/customers/calls/rejected";
		httpCall.post(context, at(url), json, false, false, (success, data) -> {
			if (success) {
				BaseModel baseModel = new BaseModel();
				baseModel.setPlanResponse(data);
				baseResponse.onFinnish(true, baseModel);
			} else {
				BaseModel baseModel = new BaseModel();
				baseModel.setPlanResponse(data);
				baseResponse.onFinnish(false, baseModel);
			}
		});
	}
}
