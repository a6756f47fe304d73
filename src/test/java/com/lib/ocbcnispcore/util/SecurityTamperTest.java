package com.lib.ocbcnispcore.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Headers;

/**
 * The encrypted-body mode of the REST calls: the body travels AES-encrypted as {data} under a key
 * taken from the first 8 characters of the request's basic (SHA-256) header.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityTamperTest {

    @Test
    public void bodyOpensOnlyWithItsBasicHeader() {
        String body = "{\"userName\":\"budi01\",\"lang\":\"in\"}";
        String basic = SecurityTamper.getBasicSHA256(body);
        String sent = SecurityTamper.getRequest(body, basic);

        assertFalse(sent.contains("budi01"));
        assertEquals(body, SecurityTamper.getOkkHttpResponse(sent, Headers.of("Basic", basic)));
        assertNotEquals(body, SecurityTamper.getOkkHttpResponse(sent, Headers.of("basic", SecurityTamper.getBasicSHA256("another body"))));
    }
}
