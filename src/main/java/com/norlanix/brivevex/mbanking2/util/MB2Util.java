package com.norlanix.brivevex.mbanking2.util;

import com.norlanix.brivevex.mbanking2.R;

/**
 * Small shared values of the module: the call-centre number that the "call us" buttons dial, and
 * the colours of the initials circle in front of a recipient or biller name.
 */
public class MB2Util {
    public static final String OCBCPhoneNumber = "1500000";

    private static final int[] CIRCLE_COLORS = {
            R.color.circleRandomColor1,
            R.color.circleRandomColor2,
            R.color.circleRandomColor4
    };

    /**
     * A colour resource picked by index (callers pass the name's length - 1), so one name always
     * gets the same colour; any int, negative included, gives a colour.
     */
    public static int circleRandomColor(int index) {
        return CIRCLE_COLORS[Math.abs(index % CIRCLE_COLORS.length)];
    }
}
