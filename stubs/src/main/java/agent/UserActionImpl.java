/*
 * Stand-in for the Dynatrace agent's user action (not served): the action pending on screen, its
 * name and the events added to it. No agent runs here, so none is ever pending.
 */
package agent;

import java.util.ArrayList;
import java.util.List;

public class UserActionImpl {
    public static final String TAG = "dtxUserAction";
    public static volatile UserActionImpl pending;

    public String actionName = "";
    public boolean nameChanged;
    public boolean isClosed;
    public boolean gracePeriodPassed;
    public long parentActionId;
    public Object session;
    public int serverId;
    public final List<ApplySummaryFragment.Event> events = new ArrayList<>();

    public void updateName(String name) {
        if (name != null && !name.isEmpty()) actionName = name;
    }

    public boolean canReport() {
        return !isClosed;
    }

    public void addEvent(ApplySummaryFragment.Event event) {
        events.add(event);
    }
}
