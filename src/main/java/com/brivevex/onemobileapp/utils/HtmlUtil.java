package com.brivevex.onemobileapp.utils;

import android.text.Html;
import android.text.Spanned;

/**
 * HTML text of the resources as styled text.
 */
public class HtmlUtil {
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
