package com.lib.ocbcnispcore.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeAgoHelper {

    private static final int SECOND_MILLIS = 1000;
    private static final int MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final int HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final int DAY_MILLIS = 24 * HOUR_MILLIS;

    public static String getTimeAgo(long time) {
        // Values below 10^12 are treated as seconds, so 1,500,000,000 becomes 1,500,000,000,000
        // ms.
        if (time < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            time *= SECOND_MILLIS;
        }

        long now = new Date().getTime();
        // Future or non-positive times produce null, so callers must handle a null result.
        if (time > now || time <= 0) {
            return null;
        }

        // TODO: localize
        final long diff = now - time;
        if (diff < MINUTE_MILLIS) {
            return "just now";
        } else if (diff < 2 * MINUTE_MILLIS) {
            return "a minute ago";
        } else if (diff < 50 * MINUTE_MILLIS) { // under 50 minutes, show the clock time
            Date _time = new Date(time);
            // hh is 12-hour, so a time of 2:05 PM prints as "02:05 PM".
            SimpleDateFormat sdf = new SimpleDateFormat("hh:mm a");
            return sdf.format(_time);
        } else if (new SimpleDateFormat("yyyyMMdd").format(new Date(time))
                .equals(new SimpleDateFormat("yyyyMMdd").format(new Date(now)))) {
            // earlier the same day, show the clock time
            return new SimpleDateFormat("hh:mm a").format(new Date(time));
        } else if (diff < 2 * DAY_MILLIS) {
            return "yesterday";
        } else if (diff < 3 * DAY_MILLIS) {
            // Only the 2–3 day range reaches this line, so integer division always gives "2 days
            // ago".
            return diff / DAY_MILLIS + " days ago";
        } else {
            Date _time = new Date(time);
            // format the date
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            return sdf.format(_time);
        }
    }
}
