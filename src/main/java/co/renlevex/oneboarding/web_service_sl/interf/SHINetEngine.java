/*
 * Contract for a network engine that is first set up from an SHNetConfig and then asked to
 * connect, which returns an SHINetResult.
 */
package co.renlevex.oneboarding.web_service_sl.interf;

import co.renlevex.oneboarding.web_service_sl.shutil.SHNetConfig;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

public interface SHINetEngine {

    /**
     * Setup can fail with java.security errors for key management or a missing algorithm, which
     * the caller must handle.
     */
    public void setUpEngine(SHNetConfig config) throws KeyManagementException, NoSuchAlgorithmException;

    public SHINetResult connect() throws IOException;

}
