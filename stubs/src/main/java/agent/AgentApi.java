/*
 * Stand-in for the Dynatrace agent's API class (not served): only its log tag is used.
 */
package agent;

public final class AgentApi {
    public static final String TAG = "dtxAgentApi";

    private AgentApi() {
    }
}
