/*
 * Holds the session endpoints. logout posts a serialized LoginReq and checkSesion posts an empty
 * body, both to service keys resolved by ONCoreHelper. Each reply parses into BaseModel and counts
 * as success only when its error code is "000000". No ResponseBody is derived, so callers read
 * only the envelope fields, and transport failures return BaseService.exceptionResponse(context)
 * with false.
 */
package com.brivevex.onemobileapp.services;

import android.content.Context;

import com.lib.ocbcnispcore.common.AsyncHttpResponse;
import com.lib.ocbcnispcore.service.AsyncHttpCall;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.brivevex.onemobileapp.app.Main.models.LoginReq;
import com.brivevex.onemobileapp.commons.BaseService;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseModel;

public class LoginServices extends BaseService {

    /**
     * The same parsed BaseModel is handed back in both branches. On a non-"000000" code the caller
     * therefore sees the server's own error code and description.
     */
    public static void logout(final Context context,final LoginReq req, final IBaseResponse iBaseResponse) {
        ObjectParser<LoginReq> parser = new ObjectParser<LoginReq>(LoginReq.class);
        String param = parser.parseToString(req);
        AsyncHttpCall asyncHttpCall = new AsyncHttpCall();
        asyncHttpCall.post(context, ONCoreHelper.getServiceUrl("LogOut"), param, true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSukses, String response) {
                if(isSukses) {
                    ObjectParser<BaseModel> paser = new ObjectParser<BaseModel>(BaseModel.class);
                    BaseModel baseBody = paser.parsetToObject(response);
                    if(baseBody.getErrorCode().equalsIgnoreCase("000000")) {
                        iBaseResponse.onFinnish(true, baseBody);
                    }else {
                        iBaseResponse.onFinnish(false, baseBody);
                    }

                }else iBaseResponse.onFinnish(false, BaseService.exceptionResponse(context));
            }
        });
    }

    /**
     * Takes no request object and sends an empty body. It reports true only while the server
     * answers with "000000"; any other code returns the server's BaseModel with false.
     */
    public static void checkSesion(final Context context, final IBaseResponse iBaseResponse) {
        ObjectParser<LoginReq> parser = new ObjectParser<LoginReq>(LoginReq.class);
        AsyncHttpCall asyncHttpCall = new AsyncHttpCall();
        asyncHttpCall.post(context, ONCoreHelper.getServiceUrl("checkSesion"), "", true, true, new AsyncHttpResponse() {
            @Override
            public void response(boolean isSukses, String response) {
                if(isSukses) {
                    ObjectParser<BaseModel> paser = new ObjectParser<BaseModel>(BaseModel.class);
                    BaseModel baseBody = paser.parsetToObject(response);
                    if(baseBody.getErrorCode().equalsIgnoreCase("000000")) {
                        iBaseResponse.onFinnish(true, baseBody);
                    }else {
                        iBaseResponse.onFinnish(false, baseBody);
                    }

                }else iBaseResponse.onFinnish(false, BaseService.exceptionResponse(context));
            }
        });
    }
}
