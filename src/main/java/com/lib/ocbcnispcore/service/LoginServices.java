/*
 * Runs the login, logout, password-change and two forgot-credential requests as asynchronous JSON
 * POSTs, turning each reply into a BaseModel for the caller's BaseResponseInterface. Each method
 * serializes its parameter object with ObjectParser, resolves the endpoint by name through
 * ONCoreHelper.getServiceUrl, and posts through AsyncHttpCall. Results arrive later in the
 * AsyncHttpResponse callback, not as return values. In every callback, a failed transport or a
 * reply with no parseable error code is replaced by a new BaseModel with code "999" and a
 * localized retry message, so the listener is never handed a null model. Only error code "000000",
 * compared ignoring case, reports success true.
 */
package com.lib.ocbcnispcore.service;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.lib.ocbcnispcore.R;
import com.lib.ocbcnispcore.base.BaseResponseInterface;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.domain.User;
import com.lib.ocbcnispcore.model.BaseModel;
import com.lib.ocbcnispcore.model.ResponseBody;
import com.lib.ocbcnispcore.parameters.ForgotAuthParameter;
import com.lib.ocbcnispcore.parameters.LoginParameter;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ObjectParser;

public class LoginServices {

	/**
	 * Posts the login parameters to the "LogIn" service. For "000000" the same responseObject map
	 * is parsed twice, once as ResponseBody and once as User, and the user is attached to the
	 * body. "000001" builds the same body and user but reports false, so a caller can still read
	 * user data from that outcome. The raw reply string is stored through setPlanResponse in all
	 * three parsed branches.
	 */
	public static void login(final Context context, final LoginParameter params, final BaseResponseInterface baseResponseInterface){
		ObjectParser<LoginParameter> loginParser = new ObjectParser<>(LoginParameter.class);
		String dataPosted = loginParser.parseToString(params);

		AsyncHttpCall call = new AsyncHttpCall();
		call.post(context, ONCoreHelper.getServiceUrl("LogIn"),
				dataPosted, true, false, new AsyncHttpResponse() {
					@Override
					public void response(boolean stats, String caller) {
						if (stats) {
							// The whole reply is parsed here, but the nested responseObject stays
							// an untyped map, cast to LinkedTreeMap below, until it is parsed
							// again into a concrete type.
							BaseModel model = new ObjectParser<BaseModel>(BaseModel.class).parsetToObject(caller);
							ObjectParser<ResponseBody> responseParser = new ObjectParser<ResponseBody>(ResponseBody.class);
							ObjectParser<User> userParser = new ObjectParser<User>(User.class);

							// A reply that parses to nothing or lacks an error code is treated
							// like a network failure; checking for null first keeps the
							// equalsIgnoreCase calls below from running on a null code.
							if (model == null || model.getErrorCode() == null) {
								BaseModel baseModelConn = new BaseModel();
								baseModelConn.setErrorCode("999");
								baseModelConn.setErrorDesc(context.getResources().getString(R.string.please_try_again_later));
								baseResponseInterface.onFinnish(false, baseModelConn);
							}else {
								if (model.getErrorCode().equalsIgnoreCase("000000")) {
									// Both parsers read the same map, so the fields of
									// ResponseBody and of User are taken from one flat
									// responseObject.
									ResponseBody body = responseParser.parserLinkedTreeMapToObject((LinkedTreeMap) model.getResponseObject());
									User user = userParser.parserLinkedTreeMapToObject((LinkedTreeMap) model.getResponseObject());
									body.setUser(user);
									model.setResponseBody(body);
									model.setPlanResponse(caller);
									baseResponseInterface.onFinnish(true, model);
								} else if (model.getErrorCode().equalsIgnoreCase("000001")) {
									ResponseBody body = responseParser.parserLinkedTreeMapToObject((LinkedTreeMap) model.getResponseObject());
									User user = userParser.parserLinkedTreeMapToObject((LinkedTreeMap) model.getResponseObject());
									body.setUser(user);
									model.setResponseBody(body);
									model.setPlanResponse(caller);
									baseResponseInterface.onFinnish(false, model);
								} else {
									// General error: only the ResponseBody view of responseObject
									// is attached, with no User.
									model.setResponseBody(responseParser.parserLinkedTreeMapToObject((LinkedTreeMap) model.getResponseObject()));
									model.setPlanResponse(caller);
									baseResponseInterface.onFinnish(false, model);//general error
								}
							}
						}else{
							// Transport failure: stats is false, so caller is not parsed and a
							// "999" model built here is reported instead.
							BaseModel baseModelConn = new BaseModel();
							baseModelConn.setErrorCode("999");
							baseModelConn.setErrorDesc(context.getResources().getString(R.string.please_try_again_later));
							baseResponseInterface.onFinnish(false, baseModelConn);

						}
					}
				});
	}

	/**
	 * Posts to the "LogOut" service and reports only the parsed BaseModel. Unlike login, no
	 * responseObject is unpacked and no raw reply is stored, and the last flag passed to post is
	 * true.
	 */
	public static void logout(final Context context, final LoginParameter params, final BaseResponseInterface baseResponseInterface){
		ObjectParser<LoginParameter> parser = new ObjectParser<>(LoginParameter.class);
		String dataPosted = parser.parseToString(params);

		AsyncHttpCall call = new AsyncHttpCall();
		call.post(context, ONCoreHelper.getServiceUrl("LogOut"),
				dataPosted, true, true, new AsyncHttpResponse() {
					@Override
					public void response(boolean stats, String caller) {
						if (stats) {
								// The raw ObjectParser type returns Object here, hence the
								// explicit cast to BaseModel.
								BaseModel model = (BaseModel) new ObjectParser(BaseModel.class).parsetToObject(caller);
								if (model == null || model.getErrorCode() == null) {
									BaseModel baseModelConn = new BaseModel();
									baseModelConn.setErrorCode("999");
									baseModelConn.setErrorDesc(context.getResources().getString(R.string.please_try_again_later));
									baseResponseInterface.onFinnish(false, baseModelConn);
								} else if (model.getErrorCode().equalsIgnoreCase("000000")) {
									baseResponseInterface.onFinnish(true, model);
								} else {
									baseResponseInterface.onFinnish(false, model);//general error
								}
						}else{
							BaseModel baseModelConn = new BaseModel();
							baseModelConn.setErrorCode("999");
							baseModelConn.setErrorDesc(context.getResources().getString(R.string.please_try_again_later));
							baseResponseInterface.onFinnish(false, baseModelConn);

						}
					}
				});
	}

	/**
	 * Same flow as logout against "ChangePassword": the parsed BaseModel is passed on unchanged in
	 * both outcomes, and only "000000" counts as success.
	 */
	public static void changePassword(final Context context, final LoginParameter params, final BaseResponseInterface baseResponseInterface){
		ObjectParser<LoginParameter> parser = new ObjectParser<>(LoginParameter.class);
		String dataPosted = parser.parseToString(params);

		AsyncHttpCall call = new AsyncHttpCall();
		call.post(context, ONCoreHelper.getServiceUrl("ChangePassword"),
				dataPosted, true, true, new AsyncHttpResponse() {
					@Override
					public void response(boolean stats, String caller) {
						if (stats) {
							BaseModel model = (BaseModel) new ObjectParser(BaseModel.class).parsetToObject(caller);
							if (model == null || model.getErrorCode() == null) {
								BaseModel baseModelConn = new BaseModel();
								baseModelConn.setErrorCode("999");
								baseModelConn.setErrorDesc(context.getResources().getString(R.string.please_try_again_later));
								baseResponseInterface.onFinnish(false, baseModelConn);
							} else if (model.getErrorCode().equalsIgnoreCase("000000")) {
								baseResponseInterface.onFinnish(true, model);
							} else {
								baseResponseInterface.onFinnish(false, model);//general error
							}
						}else{
							BaseModel baseModelConn = new BaseModel();
							baseModelConn.setErrorCode("999");
							baseModelConn.setErrorDesc(context.getResources().getString(R.string.please_try_again_later));
							baseResponseInterface.onFinnish(false, baseModelConn);

						}
					}
				});
	}

	/**
	 * Posts to "validateDataEntry". For any parsed reply with an error code, success or not,
	 * responseObject is converted to a ResponseBody and the raw reply is stored; the two branches
	 * differ only in the success flag. No User is extracted and there is no "000001" branch, so
	 * that code is a general error here.
	 */
	public static void forgotAuthPhaseOne(final Context context, final ForgotAuthParameter params, final BaseResponseInterface baseResponseInterface){
		ObjectParser<ForgotAuthParameter> parser = new ObjectParser<>(ForgotAuthParameter.class);
		String dataPosted = parser.parseToString(params);

		AsyncHttpCall call = new AsyncHttpCall();
		call.post(context, ONCoreHelper.getServiceUrl("validateDataEntry"),
				dataPosted, true, false, new AsyncHttpResponse() {
					@Override
					public void response(boolean stats, String caller) {
						if (stats) {
							BaseModel model = new ObjectParser<BaseModel>(BaseModel.class).parsetToObject(caller);
							ObjectParser<ResponseBody> responseParser = new ObjectParser<ResponseBody>(ResponseBody.class);

							if (model == null || model.getErrorCode() == null) {
								BaseModel baseModelConn = new BaseModel();
								baseModelConn.setErrorCode("999");
								baseModelConn.setErrorDesc(context.getResources().getString(R.string.please_try_again_later));
								baseResponseInterface.onFinnish(false, baseModelConn);
							}else {
								if (model.getErrorCode().equalsIgnoreCase("000000")) {
									ResponseBody body = responseParser.parserLinkedTreeMapToObject((LinkedTreeMap) model.getResponseObject());
									model.setResponseBody(body);
									model.setPlanResponse(caller);
									baseResponseInterface.onFinnish(true, model);
								} else {
									model.setResponseBody(responseParser.parserLinkedTreeMapToObject((LinkedTreeMap) model.getResponseObject()));
									model.setPlanResponse(caller);
									baseResponseInterface.onFinnish(false, model);//general error
								}
							}
						} else {
							BaseModel baseModelConn = new BaseModel();
							baseModelConn.setErrorCode("999");
							baseModelConn.setErrorDesc(context.getResources().getString(R.string.please_try_again_later));
							baseResponseInterface.onFinnish(false, baseModelConn);

						}
					}
				});
	}

	/**
	 * Same handling as forgotAuthPhaseOne, posted to "forgotUserIdPassword"; only "000000" reports
	 * success, and the ResponseBody and raw reply are attached either way.
	 */
	public static void forgotAuthPhaseTwo(final Context context, final ForgotAuthParameter params, final BaseResponseInterface baseResponseInterface){
		ObjectParser<ForgotAuthParameter> parser = new ObjectParser<>(ForgotAuthParameter.class);
		String dataPosted = parser.parseToString(params);

		AsyncHttpCall call = new AsyncHttpCall();
		call.post(context, ONCoreHelper.getServiceUrl("forgotUserIdPassword"),
				dataPosted, true, false, new AsyncHttpResponse() {
					@Override
					public void response(boolean stats, String caller) {
						if (stats) {
							BaseModel model = new ObjectParser<BaseModel>(BaseModel.class).parsetToObject(caller);
							ObjectParser<ResponseBody> responseParser = new ObjectParser<ResponseBody>(ResponseBody.class);

							if (model == null || model.getErrorCode() == null) {
								BaseModel baseModelConn = new BaseModel();
								baseModelConn.setErrorCode("999");
								baseModelConn.setErrorDesc(context.getResources().getString(R.string.please_try_again_later));
								baseResponseInterface.onFinnish(false, baseModelConn);
							}else {
								if (model.getErrorCode().equalsIgnoreCase("000000")) {
									ResponseBody body = responseParser.parserLinkedTreeMapToObject((LinkedTreeMap) model.getResponseObject());
									model.setResponseBody(body);
									model.setPlanResponse(caller);
									baseResponseInterface.onFinnish(true, model);
								} else {
									model.setResponseBody(responseParser.parserLinkedTreeMapToObject((LinkedTreeMap) model.getResponseObject()));
									model.setPlanResponse(caller);
									baseResponseInterface.onFinnish(false, model);//general error
								}
							}
						} else {
							BaseModel baseModelConn = new BaseModel();
							baseModelConn.setErrorCode("999");
							baseModelConn.setErrorDesc(context.getResources().getString(R.string.please_try_again_later));
							baseResponseInterface.onFinnish(false, baseModelConn);

						}
					}
				});
	}
}
