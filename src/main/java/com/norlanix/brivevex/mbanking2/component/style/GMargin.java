package com.norlanix.brivevex.mbanking2.component.style;

import java.io.Serializable;

/**
 * Spacing around a row of the account screens, in dp, given in the usual left, top, right, bottom
 * order.
 */
public class GMargin implements Serializable {
    private static final long serialVersionUID = -6254218946131758301L;

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public GMargin(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getTop() {
        return top;
    }

    public int getRight() {
        return right;
    }

    public int getBottom() {
        return bottom;
    }
}
