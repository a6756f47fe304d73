package com.dortaria.greatbase_aob.shutil;

import android.text.Spanned;

/**
 * This fork's name for the greatbase formatter.
 */
public class SHFormatter extends com.dortaria.greatbase.shutil.SHFormatter {

    public static class Amount extends com.dortaria.greatbase.shutil.SHFormatter.Amount {

        /**
         * The amount with two (or four) decimals and no grouping commas, for editing: 7000000
         * gives "7000000.00".
         */
        public static String formatRemoveCommaFromDouble(double amount, boolean fourDecimalPlaces) {
            return formatRemoveComma(format(amount, fourDecimalPlaces));
        }
    }

    public static class HtmlTextView extends com.dortaria.greatbase.shutil.SHFormatter.HtmlTextView {

        /**
         * HTML text whose list items show as bulleted lines.
         */
        public static Spanned getHtmlTextWithBulletine(String html) {
            return getHtmlText(html);
        }
    }
}
