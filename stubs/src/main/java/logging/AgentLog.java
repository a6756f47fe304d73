/*
 * Stand-in for the Dynatrace agent's logger (not served): debug lines go to the Android log.
 */
package logging;

public final class AgentLog {
    private AgentLog() {
    }

    public static void debug(String tag, String message) {
        android.util.Log.d(tag, message);
    }
}
