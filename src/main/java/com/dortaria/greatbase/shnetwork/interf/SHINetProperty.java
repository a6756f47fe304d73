/*
 * Supplies the environment settings that SHNetConfig, SHNetAsyncTask and MtomEngine read when
 * building and sending a request, such as target URL, namespace and engine choice.
 */
package com.dortaria.greatbase.shnetwork.interf;

import com.dortaria.greatbase.shnetwork.type.SHEEngineType;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;

public interface SHINetProperty {

    SHEServerType getServerType();
    String getURL();
    void setEngineType(SHEEngineType engineType);
    SHEEngineType getEngineType();
    boolean isBypassSSL();
    boolean isMaintainSession();
    int getIdleTimeout ();
    String getNamespace ();
    boolean isDebugMode();
}
