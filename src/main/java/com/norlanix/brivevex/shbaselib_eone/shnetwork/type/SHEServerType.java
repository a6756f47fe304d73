/*
 * Enumerates eight server targets, from FAKE and LOCAL to PRO.
 */
package com.norlanix.brivevex.shbaselib_eone.shnetwork.type;

public enum SHEServerType {
    FAKE,
    LOCAL,
    PHILEO,
    SIT,
    UAT,
    PRO,
    vSIT,
    vUAT
}
