/*
 * Enumerates two engine kinds, MTOM and SOAP, as plain constants.
 */
package com.dortaria.greatbase_reg.shnetwork.type;

public enum SHEEngineType {
    MTOM,
    SOAP
}
