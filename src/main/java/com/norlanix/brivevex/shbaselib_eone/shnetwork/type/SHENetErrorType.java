/*
 * Names three network failure kinds: unreachable server, no internet, exception.
 */
package com.norlanix.brivevex.shbaselib_eone.shnetwork.type;

public enum SHENetErrorType {
    SERVER_UNAVAILABLE,
    NO_INTERNET,
    EXCEPTION
}
