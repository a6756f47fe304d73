/*
 * Stand-in for the Dynatrace agent's event builder (not served; code shrinking gave it this name):
 * builds the event a user action reports, here kept in memory only.
 */
package agent;

public final class ApplySummaryFragment {
    public static final String TAG = "dtxEventBuilder";

    private ApplySummaryFragment() {
    }

    /** One reported value: its name, event type, the action it belongs to and the values. */
    public static final class Event {
        public final String name;
        public final int type;
        public final long parentActionId;
        public final String[] values;

        Event(String name, int type, long parentActionId, String[] values) {
            this.name = name;
            this.type = type;
            this.parentActionId = parentActionId;
            this.values = values;
        }
    }

    public static Event createEvent(String name, int type, long parentActionId, Object extra, Object session, int serverId, String[] values) {
        return name == null ? null : new Event(name, type, parentActionId, values);
    }
}
