/*
 * Read-only view of connection settings: endpoint URL, server type, idle timeout, session,
 * SSL-bypass and debug flags, and namespace; engine type alone has a setter.
 */
package com.dortaria.greatbase_reg.shnetwork.interf;

import com.dortaria.greatbase_reg.shnetwork.type.SHEEngineType;
import com.dortaria.greatbase_reg.shnetwork.type.SHEServerType;

public interface SHINetProperty {
    String getURL();

    SHEEngineType getEngineType();

    void setEngineType(SHEEngineType engineType);

    int getIdleTimeout();

    boolean isMaintainSession();

    SHEServerType getServerType();

    boolean isBypassSSL();

    boolean isDebugMode();

    String getNamespace();
}
