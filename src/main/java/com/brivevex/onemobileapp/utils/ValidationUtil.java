/*
 * Returns true only if the string holds nothing but letters, digits, commas, spaces, periods and
 * question marks; an empty string also passes.
 */
package com.brivevex.onemobileapp.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidationUtil {

    public static boolean validateSpecialCharacter(String content) {
        Pattern pattern;
        Matcher matcher;
        String regex = "^[a-zA-Z0-9, .?]*$";
        pattern = Pattern.compile(regex);
        matcher = pattern.matcher(content);
        return matcher.matches();
    }
}
