package co.renlevex.oneboarding.util

import android.text.InputFilter

class InputFilterUtilities {

    companion object {

        /**
         * Untuk filtering inputan di onetextfield
         */
        var filterOneTextField = InputFilter { source, start, end, dest, dstart, dend ->
            var string = source.toString()

            // Strips every occurrence of each disallowed character from the
            // inserted text.
            string.forEach {
                if (!it.toString().validOneTextFieldChar()) {
                    string = string.replace(it.toString(), "")
                }
            }
            if (string != source.toString()) return@InputFilter string

            // Null tells InputFilter to accept the inserted text as is.
            return@InputFilter null
        }

    }
}


/**
 * Empty text is never valid. The whole sequence must match the pattern, not just part of it.
 */
fun CharSequence.validOneTextFieldChar(): Boolean {
    return length > 0 && RegexPatterns.oneTextFieldChar.matches(this)
}
