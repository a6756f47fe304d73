package com.dortaria.greatbase_aob.shnetwork.type;

/**
 * Network error type enumerator
 */

public enum SHENetErrorType {
    /**
     * Reordering these changes ordinal() for any code that relies on it.
     */
    SERVER_UNAVAILABLE,
    NO_INTERNET,
    EXCEPTION,
}
