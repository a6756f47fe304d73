/*
 * Null-tolerant helpers for reading child elements and text values from a SoapObject response. A
 * null parent or a missing property gives null or an empty string instead of an exception. The
 * literal text "anyType{}" is also treated as empty.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.webservice.soap;

import android.content.Context;

import com.jalvelio.mobility.dortaria.slmobilesdk.util.SLDateUtil;

import java.text.SimpleDateFormat;

import org.ksoap2clone.serialization.PropertyInfo;
import org.ksoap2clone.serialization.SoapObject;

public class SLSoapUtil {
    public static SoapObject getSoapObjectBean(SoapObject sObjectBean, String property) {
        if (sObjectBean == null) {
            return null;
        } else {
            // The cast assumes the child is a complex element; a primitive child throws
            // ClassCastException.
            if (sObjectBean.hasProperty(property)) {
                return (SoapObject) sObjectBean.getProperty(property);
            } else {
                return null;
            }
        }
    }

    /**
     * Checks only the child at the given position, comparing its name without case, rather than
     * searching all children.
     */
    public static boolean isSoapElementExist(SoapObject soapObj, int index, String tagName) {
        PropertyInfo pInfo = new PropertyInfo();
        soapObj.getPropertyInfo(index, pInfo);

        return pInfo.getName().equalsIgnoreCase(tagName);
    }

    public static boolean isSoapElementExist(SoapObject soapObj, String tagName) {
        return soapObj.hasProperty(tagName);
    }

    public static String getPropertyAsStringDateTime(String tagName, SoapObject sObjBean, SimpleDateFormat simpleDateFormat) {

        if (sObjBean == null) {
            return "";
        }
        String result = (sObjBean.hasProperty(tagName) ? sObjBean.getPropertyAsString(tagName) : "");
        // The text is returned as stored, except that an absent tag, "1900-01-01 00:00" and
        // "anyType{}" all become "".
        if (result.equals("1900-01-01 00:00")) {
            result = "";
        }
        return result.equals("anyType{}") ? "" : result;
    }

    public static String getPropertyAsStringDateTime(String tagName, SoapObject sObjBean, SimpleDateFormat sDateFormatIn, SimpleDateFormat sDateFormatOut) {

        if (sObjBean == null) {
            return "";
        }
        // A missing tag still goes through formatDateFormat, with "" as the input.
        String result = (sObjBean.hasProperty(tagName) ? sObjBean.getPropertyAsString(tagName) : "");
        result = SLDateUtil.formatDateFormat(result, sDateFormatIn, sDateFormatOut);
        return result;
    }

    public static boolean isSoapObject(Context ctx, Object sObj) {

        if (sObj instanceof SoapObject) {
            return true;
        }

        return false;
    }

    public static String getPropertyAsString(String tagName, SoapObject sObj) {
        if (sObj == null) {
            return "";
        }
        String result = (sObj.hasProperty(tagName) ? sObj.getPropertyAsString(tagName) : "");
        // Example: a null object, a missing tag and a stored "anyType{}" all return "".
        return (result.equals("anyType{}") ? "" : result);
    }
}
