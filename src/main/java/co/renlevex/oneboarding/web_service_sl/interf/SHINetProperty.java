/*
 * Read view of the connection settings an engine uses: URLs, namespace, server and engine types,
 * session, debug and SSL-bypass switches, and an idle timeout.
 */
package co.renlevex.oneboarding.web_service_sl.interf;

import co.renlevex.oneboarding.web_service_sl.type.SHEEngineType;
import co.renlevex.oneboarding.web_service_sl.type.SHEServerType;

public interface SHINetProperty {

    public String getURL();

    public String getNamespace();

    public String getActiveURL();

    /**
     * The engine type is the only setting with a setter in this interface; every other member is
     * read-only through it.
     */
    public void setEngineType(SHEEngineType engineType);

    public SHEEngineType getEngineType();

    public SHEServerType getServerType();

    public boolean isMaintainSession();

    public boolean isDebugMode();

    public boolean isBypassSSL();

    int getIdleTimeout();
}
