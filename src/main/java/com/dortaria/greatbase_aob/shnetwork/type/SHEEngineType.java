package com.dortaria.greatbase_aob.shnetwork.type;

/**
 * Engine type enumerator
 * Ex:
 *  - Using MTOM -> SHEEngineType.MTOM
 *  - Using SOAP -> SHEEngineType.SOAP
 */

public enum SHEEngineType {
    MTOM,
    SOAP,
}
