package com.dortaria.greatbase_aob.shnetwork.interf;

import com.dortaria.greatbase_aob.shnetwork.SHNetConfig;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public interface SHINetEngine {
    /**
     * @param config net property
     * @throws KeyManagementException
     * @throws NoSuchAlgorithmException
     */
    void setUpEngine(SHNetConfig config) throws KeyManagementException, NoSuchAlgorithmException;
    /**
     * @return  SHINetResult with error / work
     * @throws IOException
     */
    SHINetResult connect() throws IOException;
}
