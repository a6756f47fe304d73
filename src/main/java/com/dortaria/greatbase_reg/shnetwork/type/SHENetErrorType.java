/*
 * Lists three kinds of network failure as plain enum constants.
 */
package com.dortaria.greatbase_reg.shnetwork.type;

public enum SHENetErrorType {
    SERVER_UNAVAILABLE,
    NO_INTERNET,
    EXCEPTION
}
