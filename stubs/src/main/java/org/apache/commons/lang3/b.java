/*
 * Stand-in for a helper that code shrinking placed in commons-lang3's package (slsdk's
 * SLValidator calls b.a on a regex written with Java escapes): unescapes Java escapes, handing on
 * to the served commons-lang3.
 */
package org.apache.commons.lang3;

public final class b {
    private b() {
    }

    @SuppressWarnings("deprecation")
    public static String a(String text) {
        return StringEscapeUtils.unescapeJava(text);
    }
}
