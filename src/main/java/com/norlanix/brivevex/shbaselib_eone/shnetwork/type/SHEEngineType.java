/*
 * Lists the two engine kinds, MTOM and SOAP, as constants.
 */
package com.norlanix.brivevex.shbaselib_eone.shnetwork.type;

public enum SHEEngineType {
    MTOM,
    SOAP
}
