/*
 * Two-step contract for a network engine: setUpEngine takes a configuration and may throw
 * security-provider errors, then connect returns a result or throws IOException.
 */
package com.dortaria.greatbase_reg.shnetwork.interf;

import com.dortaria.greatbase_reg.shnetwork.SHNetConfig;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public interface SHINetEngine {

    void setUpEngine(SHNetConfig config) throws KeyManagementException, NoSuchAlgorithmException;

    SHINetResult connect() throws IOException;
}
