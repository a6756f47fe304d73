package com.brivevex.onemobileapp.utils;

import android.content.Context;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.LocaleHelper;

/**
 * The login as the banking modules take it over (their OneMobileLoginBean): the app, and the
 * signed-in user as the login answered (its responseObject) with the login's parameters.
 */
public class JsonUtil {

    public static String getLoginResponse(Context context) {
        JsonObject login = JsonParser.parseString(StaticData.loginResponse).getAsJsonObject();

        JsonObject parameters = new JsonObject();
        parameters.addProperty("userName", StaticData.currentUser.getUserCode());
        parameters.addProperty("randomID", StaticData.currentUser.getRandomID());
        parameters.addProperty("lang", LocaleHelper.getLanguage(context));
        parameters.addProperty("channel", "MB");

        JsonObject dataParameter = new JsonObject();
        dataParameter.add("ResponseObject", login.get("responseObject"));
        dataParameter.add("Parameters", parameters);

        JsonObject config = new JsonObject();
        config.addProperty("PackageName", context.getPackageName());
        config.addProperty("AppName", "MBanking");

        JsonObject loginResponse = new JsonObject();
        loginResponse.add("Config", config);
        loginResponse.addProperty("ProjectPackage", context.getPackageName());
        loginResponse.add("DataParameter", dataParameter);
        return loginResponse.toString();
    }
}
