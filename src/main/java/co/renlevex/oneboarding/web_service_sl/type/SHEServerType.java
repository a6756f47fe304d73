package co.renlevex.oneboarding.web_service_sl.type;

/**
 * The lowercase vSIT and vUAT are separate constants from SIT and UAT, and name() keeps their
 * case.
 */
public enum SHEServerType {
    FAKE,
    LOCAL,
    PHILEO,
    SIT,
    vSIT,
    UAT,
    vUAT,
    PRO
}
