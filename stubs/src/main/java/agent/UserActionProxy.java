/*
 * Stand-in for the Dynatrace agent's user-action handle (not served): wraps the pending action.
 */
package agent;

public final class UserActionProxy {
    public static final String TAG = "dtxUserActionProxy";
    public final UserActionImpl action;

    public UserActionProxy(UserActionImpl action) {
        this.action = action;
    }
}
