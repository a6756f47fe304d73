/*
 * Describes the settings a network call runs with: target and active URLs, namespace, SSL,
 * session, timeout and debug flags, server type, and a changeable engine type.
 */
package com.dortaria.greatbase_aob.shnetwork.interf;

import com.dortaria.greatbase_aob.shnetwork.type.SHEEngineType;
import com.dortaria.greatbase_aob.shnetwork.type.SHEServerType;

public interface SHINetProperty {
    boolean isMaintainSession();

    String getNamespace();

    String getURL();

    boolean isBypassSSL();

    int getIdleTimeout();

    boolean isDebugMode();

    SHEEngineType getEngineType();

    void setEngineType(SHEEngineType engineType);

    SHEServerType getServerType();

    String getActiveURL();
}
