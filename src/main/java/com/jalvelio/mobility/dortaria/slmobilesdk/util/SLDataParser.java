/*
 * Converts strings into int, boolean and BigDecimal values with fixed fallbacks, projects
 * collections of objects onto String arrays through a reflective getter, and wraps a JSON object
 * as an HTTP string entity. The two collection methods share the same lookup: a field name becomes
 * a getter name, which is matched among the class's public methods and invoked on each element.
 * Failures become fallback results (-1, false, null or an empty array) rather than being thrown,
 * except in stringToBigDecimal.
 */
package com.jalvelio.mobility.dortaria.slmobilesdk.util;

import com.jalvelio.mobility.dortaria.slmobilesdk.control.SLValidator;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.entity.StringEntity;
import org.json.JSONObject;

public class SLDataParser {
	
	/**
	 * Returns -1 both for input SLValidator treats as null and for text that is not an integer, so
	 * a real "-1" looks the same as a failure.
	 */
	public static int stringToInteger(String str) {
        int value = -1;

        if (!SLValidator.isNull(str)) {
            try {
                value = Integer.parseInt(str);
            } catch (NumberFormatException nfe) {
                return -1;
            }
        }

        return value;
    }
	
	/**
	 * Only "true" in any letter case gives true; "false", any other text and null all give false.
	 */
	public static boolean stringToBoolean(String str) {
        if (!SLValidator.isNull(str)) {
            if (str.equalsIgnoreCase("true")) {
                return true;
            } else if (str.equalsIgnoreCase("false")) {
                return false;
            }
        }

        return false;
    }

    /**
     * CEILING rounds toward positive infinity: "1.231" at precision 2 becomes 1.24, and "-1.239"
     * becomes -1.23. Text that is not a number throws NumberFormatException, which is not caught
     * here.
     */
    public static BigDecimal stringToBigDecimal(String str, int precision) {
        BigDecimal bigDecimal = null;
        if (!SLValidator.isNull(str)) {
        	bigDecimal = new BigDecimal(str);
        	bigDecimal = bigDecimal.setScale(precision, RoundingMode.CEILING);
        }

        return bigDecimal;
    }
    
    public static String[] arrayListToStringArray(ArrayList<?> arrayList, Class clazz, String fieldName) {
        try {
            String[] stringList = new String[arrayList.size()];
            // The first letter is upper-cased, so "name" becomes "getName"; an empty fieldName
            // throws here and ends in the empty-array return.
            String methodName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1, fieldName.length());
            Method method = null;
            Method methodList[] = clazz.getMethods();
            // getMethods covers public and inherited methods. If several share the name, the last
            // one found wins, and a getter that takes parameters makes invoke fail.
            for (Method tempMethod : methodList) {
                if (tempMethod.getName().equals(methodName)) {
                    method = tempMethod;
                }
            }

            // With no matching getter the array keeps the list's size, but all entries stay null.
            if (method != null) {
                for (int i = 0; i < arrayList.size(); i++) {
                    Object obj = arrayList.get(i);
                    // A getter returning null makes toString throw, and the whole call then
                    // returns an empty array.
                    stringList[i] = method.invoke(obj).toString();
                }
            }

            return stringList;
        } catch (Exception ex) {
            ex.printStackTrace();
            return new String[0];
        }
    }
    
    public static String[] setToStringArray(Set<?> set, Class clazz, String fieldName) {
        try {
            String[] stringList = new String[set.size()];
            String methodName = "get" + fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1, fieldName.length());
            Method method = null;
            Method methodList[] = clazz.getMethods();
            for (Method tempMethod : methodList) {
                if (tempMethod.getName().equals(methodName)) {
                    method = tempMethod;
                }
            }

            if (method != null) {
                int count = 0;
                // count gives the array slot for each element, in the set's iteration order.
                for (Iterator<?> iterator = set.iterator(); iterator.hasNext(); count++) {
                    Object obj = iterator.next();
                    stringList[count] = method.invoke(obj).toString();
                }
            }

            return stringList;
        } catch (Exception ex) {
            ex.printStackTrace();
            return new String[0];
        }
    }
    
    public static StringEntity jsonObjectToStringEntity(JSONObject jsonObject, Header header) {
        StringEntity stringEntity = null;
        try {
            stringEntity = new StringEntity(jsonObject.toString());
            // The header is applied as the entity's Content-Type; an UnsupportedEncodingException
            // leaves null as the result.
            stringEntity.setContentType(header);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return stringEntity;
    }

}
