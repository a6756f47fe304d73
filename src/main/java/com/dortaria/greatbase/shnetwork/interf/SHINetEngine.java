/*
 * Contract for a transport: setUpEngine takes the request config and must come before connect,
 * which sends it and returns the result.
 */
package com.dortaria.greatbase.shnetwork.interf;

import com.dortaria.greatbase.shnetwork.SHNetConfig;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public interface SHINetEngine {

    void setUpEngine(SHNetConfig netConfig) throws KeyManagementException,
            NoSuchAlgorithmException;
    SHINetResult connect() throws IOException;

}
