/*
 * Contract for a network engine: setUpEngine prepares it from a SHNetConfig, then connect performs
 * the request and returns its SHINetResult.
 */
package com.norlanix.brivevex.shbaselib_eone.shnetwork.interf;

import com.norlanix.brivevex.shbaselib_eone.shnetwork.SHNetConfig;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public interface SHINetEngine {
    void setUpEngine(SHNetConfig netConfig) throws KeyManagementException, NoSuchAlgorithmException;
    SHINetResult connect() throws IOException;
}
