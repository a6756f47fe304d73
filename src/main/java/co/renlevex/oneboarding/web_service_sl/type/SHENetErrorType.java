package co.renlevex.oneboarding.web_service_sl.type;

/**
 * Network failure kinds. Constant order fixes each ordinal value.
 */
public enum SHENetErrorType {
    SERVER_UNAVAILABLE,
    NO_INTERNET,
    EXCEPTION
}
