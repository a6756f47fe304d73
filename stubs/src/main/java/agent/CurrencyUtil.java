/*
 * Stand-in for the Dynatrace agent's state holder (not served; code shrinking gave it this name):
 * whether the agent has started and logs debug lines. No agent runs here, so it never starts.
 */
package agent;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CurrencyUtil {
    public static final AtomicBoolean started = new AtomicBoolean(false);
    public static boolean debugEnabled = false;

    private CurrencyUtil() {
    }
}
