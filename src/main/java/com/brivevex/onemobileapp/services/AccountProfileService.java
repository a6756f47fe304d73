/*
 * Calls three account profile endpoints: loading the profile, listing accounts and reading a
 * balance. Each method turns its request object into a string with ObjectParser, posts it through
 * the one static AsyncHttpCall to a URL looked up by key in ONCoreHelper, and reports the outcome
 * to the caller's IBaseResponse asynchronously. An error code of "000000", compared ignoring case,
 * is the only success case. Any other code passes the parsed server model back with status false,
 * and a failed call is also reported with false.
 */
package com.brivevex.onemobileapp.services;

import android.content.Context;

import com.google.gson.internal.LinkedTreeMap;
import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.domain.Account;
import com.lib.ocbcnispcore.domain.User;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.litemode.models.AccountBalanceList;
import com.brivevex.onemobileapp.app.litemode.models.AccountMultipleResult;
import com.brivevex.onemobileapp.app.litemode.models.AccountResult;
import com.brivevex.onemobileapp.commons.BaseService;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseModel;
import com.brivevex.onemobileapp.commons.models.ResponseBody;

public class AccountProfileService extends BaseService {

    /**
     * Every method of this class shares this one instance, while the other services here build a
     * fresh AsyncHttpCall for each request.
     */
    static AsyncHttpCall httpCall = new AsyncHttpCall();
    public static void inquiry(final Context context, User account, final IBaseResponse callback) {

        String request = new ObjectParser<User>(User.class).parseToString(account);

        AccountProfileService.httpCall.post(context, ONCoreHelper.getServiceUrl("AccountProfile.LoadProfileData"), request, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String response) {
                if (success) {
                    // The body first parses into a BaseModel whose responseObject is left generic.
                    // Gson represents such an untyped JSON object as a LinkedTreeMap, which the
                    // cast in the success branch relies on.
                    BaseModel model = new ObjectParser<BaseModel>(BaseModel.class).parsetToObject(response);
                    ObjectParser<ResponseBody> parser = new ObjectParser<>(ResponseBody.class);
                    if (model.getErrorCode().equalsIgnoreCase("000000")) {
                        model.setResponseBody(parser.parserLinkedTreeMapToObject((LinkedTreeMap<String, String>) model.getResponseObject()));
                        // The raw response string is kept on the model next to the parsed body.
                        model.setPlanResponse(response);
                        callback.onFinnish(true, model);
                    }else{
                        callback.onFinnish(false, model);
                    }
                } else {
                    // On a transport failure this method builds its own result with code "001" and
                    // the localized please-try-again text, while the other two methods use
                    // BaseService.exceptionResponse.
                    BaseModel model = new BaseModel();
                    model.setErrorCode("001");
                    model.setErrorDesc(context.getResources().getString(R.string.please_try_again_later));
                    callback.onFinnish(false, model);
                }
            }
        });
    }

    public static void listAccount(final Context context, Account account, final IBaseResponse callback) {

        String request = new ObjectParser<Account>(Account.class).parseToString(account);

        AccountProfileService.httpCall.post(context, ONCoreHelper.getServiceUrl("AccountProfile.GetListAccount"), request, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String response) {
                if (success) {
                    AccountMultipleResult model = new ObjectParser<AccountMultipleResult>(AccountMultipleResult.class).parsetToObject(response);
                    ResponseBody body = new ResponseBody();
                    if (model.getErrorCode().equalsIgnoreCase("000000")) {
                        // Only the account list inside the response object is copied into a fresh
                        // ResponseBody. The model itself is still returned, so the caller also
                        // sees the error fields and the raw text.
                        body.setMultipleAccount(model.getResponseObject().getListAccount());
                        model.setPlanResponse(response);
                        model.setResponseBody(body);
                        callback.onFinnish(true, model);
                    }else{
                        callback.onFinnish(false, model);
                    }
                } else {
                    callback.onFinnish(false, BaseService.exceptionResponse(context));
                }
            }
        });
    }

    /**
     * account is final because the callback reads its mcBit after the response arrives, to decide
     * how to parse the body.
     */
    public static void getAccountBalance(final Context context, final Account account, final IBaseResponse callback) {

        String request = new ObjectParser<Account>(Account.class).parseToString(account);

        AccountProfileService.httpCall.post(context, ONCoreHelper.getServiceUrl("AccountProfile.GetAccountBalance"), request, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean success, String response) {
                if (success) {
                    // The same endpoint is parsed in two shapes. With mcBit "Y" (in any case) the
                    // body parses as AccountBalanceList and goes into the multiple-account slot;
                    // with any other value it parses as AccountResult and goes into the
                    // single-account slot.
                    if(account.getMcBit().equalsIgnoreCase("Y")){
                        AccountBalanceList model = new ObjectParser<AccountBalanceList>(AccountBalanceList.class).parsetToObject(response);
                        ResponseBody body = new ResponseBody();
                        if (model.getErrorCode().equalsIgnoreCase("000000")) {
                            body.setMultipleAccount(model.getResponseObject());
                            model.setPlanResponse(response);
                            model.setResponseBody(body);
                            callback.onFinnish(true, model);
                        }else{
                            callback.onFinnish(false, model);
                        }
                    }else {
                        AccountResult model = new ObjectParser<AccountResult>(AccountResult.class).parsetToObject(response);
                        ResponseBody body = new ResponseBody();
                        if (model.getErrorCode().equalsIgnoreCase("000000")) {
                            body.setSingleAccount(model.getResponseObject());
                            model.setPlanResponse(response);
                            model.setResponseBody(body);
                            callback.onFinnish(true, model);
                        } else {
                            callback.onFinnish(false, model);
                        }
                    }
                } else {
                    callback.onFinnish(false, BaseService.exceptionResponse(context));
                }

            }
        });
    }

}
