/*
 * Connection settings an engine reads, such as target URL, SSL bypass flag, server and engine
 * types and idle timeout; the engine type is the only value it can set.
 */
package com.norlanix.brivevex.shbaselib_eone.shnetwork.interf;

import com.norlanix.brivevex.shbaselib_eone.shnetwork.type.SHEEngineType;
import com.norlanix.brivevex.shbaselib_eone.shnetwork.type.SHEServerType;

public interface SHINetProperty {
    boolean isMaintainSession();
    String getURL();
    boolean isBypassSSL();
    boolean isFromMB2();
    int getIdleTimeout();
    SHEServerType getServerType();
    SHEEngineType getEngineType();
    String getActiveStaffUrl();
    String getNamespace();
    boolean isDebugMode();
    void setEngineType(SHEEngineType type);
}
