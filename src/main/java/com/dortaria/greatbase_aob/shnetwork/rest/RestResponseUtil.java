/*
 * Converts response objects to and from JSON with Gson.
 */
package com.dortaria.greatbase_aob.shnetwork.rest;

import com.google.gson.Gson;
import com.dortaria.greatbase_aob.shnetwork.rest.RestWSObject.RestResponseBase;

public class RestResponseUtil {

    public static String respToStr(Object resp) {
        String str = "";
        try {
            str = new Gson().toJson(resp);
        } catch (Exception e) {

        }

        return str;
    }


    /**
     * Parses respStr into a new object of the argument's runtime class. When parsing throws or
     * gives null, as Gson does for an empty string, the argument itself is returned.
     */
    public static <T extends RestResponseBase> T getRespObject(T object, String respStr) {
        T object2 = object;
        try {
            object2 = (T) new Gson().fromJson(respStr, object.getClass());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object2 != null ? object2 : object;
    }
}
