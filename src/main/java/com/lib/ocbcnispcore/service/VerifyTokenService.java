/*
 * Requests an SMS token and verifies a token by posting a serialized ModelVerifyToken to two named
 * services, reporting a BaseModel to the caller's BaseResponseInterface. Both methods share one
 * flow: serialize with ObjectParser, post through AsyncHttpCall, then in the callback judge
 * success by the reply's status field rather than by its error code, as the login service does.
 */
package com.lib.ocbcnispcore.service;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.base.BaseResponseInterface;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.model.BaseModel;
import com.lib.ocbcnispcore.model.ModelVerifyToken;
import com.lib.ocbcnispcore.model.ResponseBody;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ObjectParser;

public class VerifyTokenService{

	/**
	 * Posts to the SmsToken service. Success requires status "00" in any case; responseObject then
	 * becomes a ResponseBody and the raw reply is stored. On any other status the parsed model is
	 * passed on as it is, without a body.
	 */
	public static void sendSMS(final Context context, final ModelVerifyToken params, final BaseResponseInterface baseResponseInterface){
		ObjectParser<ModelVerifyToken> parser = new ObjectParser<>(ModelVerifyToken.class);
		String dataPosted = parser.parseToString(params);

		AsyncHttpCall call = new AsyncHttpCall();
		call.post(context, ONCoreHelper.getServiceUrl("ONeMobile.SmsToken"),
				dataPosted, true, true, new AsyncHttpResponse() {
					@Override
					public void response(boolean stats, String caller) {
						if (stats) {
							// data holds the same text as caller; the reply later stored through
							// setPlanResponse is the original caller string.
							String data= new String(caller);
							ObjectParser parserBaseModel = new ObjectParser<>(BaseModel.class);
							ObjectParser parserBaseModelResponseBody = new ObjectParser<>(ResponseBody.class);
							BaseModel model = (BaseModel) parserBaseModel.parsetToObject(data);
							if (model.getStatus().equalsIgnoreCase("00")) {
								model.setResponseBody((ResponseBody) parserBaseModelResponseBody.parserLinkedTreeMapToObject((LinkedTreeMap) model.getResponseObject()));
								model.setPlanResponse(caller);
								baseResponseInterface.onFinnish(true, model);
							} else {
								baseResponseInterface.onFinnish(false, model);//general error
							}
						}else{
							// Transport failure: a model built here, with code "999" and localized
							// retry text, is reported with false.
							BaseModel model = new BaseModel();
							model.setErrorCode("999");
							model.setErrorDesc(context.getResources().getString(R.string.please_try_again_later));
							baseResponseInterface.onFinnish(false, model);
						}
					}
				});
	}

	/**
	 * Same flow as sendSMS against the VerifyToken service; status "00" is the only success, and
	 * only then are the ResponseBody and raw reply attached.
	 */
	public static void verifySMS(final Context context, final ModelVerifyToken params, final BaseResponseInterface baseResponseInterface){
		ObjectParser<ModelVerifyToken> parser = new ObjectParser<>(ModelVerifyToken.class);
		String dataPosted = parser.parseToString(params);

		AsyncHttpCall call = new AsyncHttpCall();
		call.post(context, ONCoreHelper.getServiceUrl("ONeMobile.VerifyToken"),
				dataPosted, true, true, new AsyncHttpResponse() {
					@Override
					public void response(boolean stats, String caller) {
						if (stats) {
							String data= new String(caller);
							ObjectParser parserBaseModel = new ObjectParser<>(BaseModel.class);
							ObjectParser parserBaseModelResponseBody = new ObjectParser<>(ResponseBody.class);
							BaseModel model = (BaseModel) parserBaseModel.parsetToObject(data);
							if (model.getStatus().equalsIgnoreCase("00")) {
								model.setResponseBody((ResponseBody) parserBaseModelResponseBody.parserLinkedTreeMapToObject((LinkedTreeMap) model.getResponseObject()));
								model.setPlanResponse(caller);
								baseResponseInterface.onFinnish(true, model);
							} else {
								baseResponseInterface.onFinnish(false, model);//general error
							}
						}else{
							// As in sendSMS, a failed transport yields a "999" model, so the
							// listener is always given a model.
							BaseModel model = new BaseModel();
							model.setErrorCode("999");
							model.setErrorDesc(context.getResources().getString(R.string.please_try_again_later));
							baseResponseInterface.onFinnish(false, model);
						}
					}
				});
	}

}
