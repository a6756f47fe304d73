/* Stand-in for a helper that code shrinking placed in org.apache.commons (slsdk decodes response bodies with b.a(bytes, "UTF-8")): bytes to text in the named charset. */
package org.apache.commons.a;

import java.io.UnsupportedEncodingException;

public final class b {
    private b() {
    }

    public static String a(byte[] bytes, String charsetName) throws UnsupportedEncodingException {
        return new String(bytes, charsetName);
    }
}
