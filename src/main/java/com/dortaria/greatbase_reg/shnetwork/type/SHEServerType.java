/*
 * Enumerates eight server targets as plain constants in this fixed order.
 */
package com.dortaria.greatbase_reg.shnetwork.type;

public enum SHEServerType {
    FAKE,
    LOCAL,
    PHILEO,
    vSIT,
    SIT,
    vUAT,
    UAT,
    PRO
}
