package com.dortaria.greatbase_aob.shnetwork.type;

/**
 * Server type enumerator
 */

public enum SHEServerType {
    FAKE,
    LOCAL,
    PHILEO,
    SIT,        // System Integration Test
    UAT,        // User Acceptance Test
    /**
     * Names are case-sensitive for valueOf, e.g. vSIT.
     */
    vSIT,
    vUAT,
    PRO,        // Production
}
