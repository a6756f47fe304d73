/*
 * Sends one REST request for each call to execute and routes the result to a completion listener.
 * execute asks the subclass for an SLRestProperty through createRestProperty and stores its URL,
 * method name, request data and method code in fields. It then calls get, post, put or delete on a
 * new AsyncHttpClient, chosen by the method code and the content type. The response handler reads
 * those fields back when logging, and passes a parsed JSON body to the return handler, which
 * decides between the success and failure callbacks. setup must run before execute, because the
 * callbacks use the context, activity, listener and return handler it stores.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.webservice.restful;

import android.app.Activity;
import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLLogger;
import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLValidator;
import com.jalvelio.mobility.dortaria.slmobilesdk.listener.SLRestWSCompleteListener;
import com.jalvelio.mobility.dortaria.slmobilesdk.util.SLDataParser;
import com.jalvelio.mobility.dortaria.slmobilesdk.webservice.SLWebServiceSLReturnHandler;

import java.io.IOException;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SLWebServiceRestAsyncTask {

	private Context context;
	private Activity activity;
	private SLRestWSCompleteListener completeListener;
	private boolean checkResponse;
	private int restWSMethod;
	private SLRestProperty restProperty;
	private SLWebServiceSLReturnHandler returnHandler;

	private String endPointUrl, methodName;
	private Object requestParams;

	/**
	 * Returns this so a caller can chain the two steps, as in setup(...).execute(type).
	 */
	public SLWebServiceRestAsyncTask setup(Context context, Activity activity, SLWebServiceSLReturnHandler returnHandler, SLRestWSCompleteListener completeListener, boolean checkResponse) {
		this.context = context;
		this.activity=activity;
		this.completeListener = completeListener;
		this.checkResponse = checkResponse;
		this.returnHandler = returnHandler;
		return this;
	}

	/**
	 * Supplies the request description for the given call code. execute calls it first, and passes
	 * the same code back in every listener callback so the caller can tell calls apart.
	 */
	protected abstract SLRestProperty createRestProperty(int wsCallTo);

	public void execute(final int type) {

		restProperty = createRestProperty(type);
		// The request data is either a RequestParams or a JSONObject; later branches cast it
		// according to the content type. The toString call below means constructData must not
		// return null.
		requestParams = restProperty.constructData();

		endPointUrl = restProperty.getEndPointUrl();
		methodName = restProperty.getMethodName();
		restWSMethod = restProperty.getRestWSMethod();

		SLLogger.logInfo("--> ","execute : requestParams : "+requestParams.toString());
		SLLogger.logInfo("--> ", "execute : methodName : "+methodName);
		SLLogger.logInfo("--> ", "execute : restWSmethod : "+restWSMethod);
		SLLogger.logInfo("--> ", "execute : timeout : " + restProperty.getTimeOut());

		AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
		int timeout = restProperty.getTimeOut();

		//default timeout 10 seconds
		if (timeout < 1000) {
			timeout = 10000;
		}
		asyncHttpClient.setConnectTimeout(timeout < 1000 ? 10000 : timeout);
		asyncHttpClient.setResponseTimeout(timeout < 1000 ? 10000 : timeout);

		// execute returns right after sending the request, so results reach the caller only
		// through completeListener from these callbacks.
		AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

				String response = "";
				JSONObject responseObject = null;

				// The body is decoded as UTF-8 and parsed only when SLValidator does not report it
				// as null. Any decoding or JSON error is printed and leaves responseObject null,
				// which sends the call to wsRestIsNull below.
				try {
					response = new String(responseBody, "UTF-8");
					if (!SLValidator.isNull(response)) {
						responseObject = new JSONObject(response);
					}


				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

				// A parsed body goes to returnHandler.restResponse together with checkResponse. A
				// true result reports success and false reports failure, and both pass on the
				// status code and message that the return handler reads out of the JSON.
				if (responseObject != null) {

					//Check Return Handler & send status code,status message
					if (returnHandler.restResponse(context, activity, responseObject, checkResponse))
						completeListener.wsCallSuccess(context, activity, type, responseObject, returnHandler.getRestStatusCode(responseObject),
								returnHandler.getRestStatusMessage(responseObject));
					else
						completeListener.wsCallFail(context, activity, type, returnHandler.getRestStatusCode(responseObject),
								returnHandler.getRestStatusMessage(responseObject));
				} else
					completeListener.wsRestIsNull(context, activity, type);


				//Service logger
				SLLogger.logInfo("--> ", "onSuccess url+method: " + endPointUrl + methodName);
				SLLogger.logInfo("--> ", "onSuccess requestParams: " + requestParams.toString());
				SLLogger.logInfo("<-- ", "onSuccess responseBody: " + response);
				SLLogger.logInfo("<-- ", "onSuccess headers: " + headers.toString());
				SLLogger.logInfo("<-- ", "onSuccess statusCode: " + statusCode);

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

				String response = "";
				// The body is decoded only when one is present; otherwise the logged response
				// stays an empty string.
				if (responseBody != null) {
					try {
						response = new String(responseBody, "UTF-8");
					} catch (IOException e) {
						e.printStackTrace();
						completeListener.wsCallFail(context, activity, type, "[F4444]", e.getMessage());
					}
				}

				//Service logger
				SLLogger.logInfo("--> ", "onFailure url+method: " + endPointUrl + methodName);
				SLLogger.logInfo("--> ", "onFailure requestParams: " + requestParams.toString());
				SLLogger.logInfo("<-- ", "onFailure responseBody: " + response);
				SLLogger.logInfo("<-- ", "onFailure headers: " + headers);
				SLLogger.logInfo("<-- ", "onFailure statusCode: " + statusCode);

				// Reports the HTTP status code as a string with the fixed message "HTML Error";
				// the body is logged but not passed to the listener.
				completeListener.wsCallFail(context, activity, type, String.valueOf(statusCode), "HTML Error");
			}
		};

		// Method code 1 sends GET, 2 POST, 3 PUT and 4 DELETE. Any other value sends nothing, and
		// no listener is called.
		switch (restWSMethod) {
			case 1:
				// All three content types take the same path for this kind, except a JSON body,
				// which is sent as an entity.
				switch(restProperty.getContentType()){

					// With the "normal" content type, requestParams must be a RequestParams, or
					// the cast fails.
					case "normal":
						asyncHttpClient.get(context, endPointUrl + methodName, (RequestParams) requestParams, responseHandler);
						break;
					case "application/json":
						if (requestParams instanceof JSONObject)
							asyncHttpClient.get(context, endPointUrl + methodName, SLDataParser.jsonObjectToStringEntity((JSONObject) requestParams,
									new BasicHeader("Content-Type", "application/json")), "application/json", responseHandler);
						else
							asyncHttpClient.get(context, endPointUrl + methodName, (RequestParams) requestParams, responseHandler);
						break;
					default:
						asyncHttpClient.get(context, endPointUrl + methodName, (RequestParams) requestParams, responseHandler);
						break;
				}
				break;
			case 2:

				switch(restProperty.getContentType()){
					case "normal":

						asyncHttpClient.post(context, endPointUrl + methodName,(RequestParams) requestParams,responseHandler);

						break;
					// Unlike the GET branch, this casts without an instanceof check, so a JSON
					// POST needs constructData to return a JSONObject.
					case "application/json"://json
						StringEntity postEntity = SLDataParser.jsonObjectToStringEntity((JSONObject)requestParams,
								new BasicHeader("Content-Type","application/json"));
						asyncHttpClient.post(context, endPointUrl + methodName, postEntity, "application/json", responseHandler);
						break;

					// Any other content type sends a JSONObject as an entity labelled with that
					// content type, and otherwise sends the request data as RequestParams.
					default:
						if (requestParams instanceof JSONObject) {
							StringEntity postEntity2 = SLDataParser.jsonObjectToStringEntity((JSONObject)requestParams, new BasicHeader("Content-Type",restProperty.getContentType()));
							asyncHttpClient.post(context, endPointUrl + methodName, postEntity2, restProperty.getContentType(), responseHandler);
						} else
							asyncHttpClient.post(context, endPointUrl + methodName, (RequestParams) requestParams, responseHandler);
						break;
				}
				break;
			case 3:
				switch(restProperty.getContentType()){
					case "normal":
						asyncHttpClient.put(context, endPointUrl + methodName, (RequestParams) requestParams, responseHandler);
						break;
					// As with POST, a JSON PUT requires the request data to be a JSONObject.
					case "application/json"://json
						StringEntity putEntityJson = SLDataParser.jsonObjectToStringEntity((JSONObject)requestParams,
								new BasicHeader("Content-Type", "application/json"));
						asyncHttpClient.put(context, endPointUrl + methodName, putEntityJson, "application/json", responseHandler);
						break;
					default:
						if (requestParams instanceof JSONObject) {
							StringEntity putEntity2 = SLDataParser.jsonObjectToStringEntity((JSONObject)requestParams, new BasicHeader("Content-Type",restProperty.getContentType()));
							asyncHttpClient.put(context, endPointUrl + methodName, putEntity2, restProperty.getContentType(), responseHandler);
						} else
							asyncHttpClient.put(context, endPointUrl + methodName, (RequestParams) requestParams, responseHandler);
						break;
				}
				break;
			case 4:
				switch(restProperty.getContentType()){

					case "normal":
						// The null argument is the header array, so a normal DELETE carries no
						// extra headers.
						asyncHttpClient.delete(context, endPointUrl + methodName, null, (RequestParams) requestParams, responseHandler);
						break;
					case "application/json"://json
						// A JSON body is sent as an entity; otherwise the header is set on this client
						// instance only and the parameters are sent in the "normal" form.
						if (requestParams instanceof JSONObject)
							asyncHttpClient.delete(context, endPointUrl + methodName, SLDataParser.jsonObjectToStringEntity((JSONObject) requestParams,
									new BasicHeader("Content-Type", "application/json")), "application/json", responseHandler);
						else {
							asyncHttpClient.addHeader("Content-Type", "application/json");
							asyncHttpClient.delete(context, endPointUrl + methodName, null, (RequestParams) requestParams, responseHandler);
						}
						break;
					// For other content types, DELETE sends no entity; the content type is added
					// as a header on this client and the request data must be a RequestParams.
					default:
						asyncHttpClient.addHeader("Content-Type", restProperty.getContentType());
						asyncHttpClient.delete(context, endPointUrl + methodName, null, (RequestParams) requestParams, responseHandler);
						break;
				}
		}
	}
}
