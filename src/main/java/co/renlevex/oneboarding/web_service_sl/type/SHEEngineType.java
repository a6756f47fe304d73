package co.renlevex.oneboarding.web_service_sl.type;

/**
 * Two engine kinds. Any switch over this enum has to handle both constants.
 */
public enum SHEEngineType {
    MTOM,
    SOAP,
}
