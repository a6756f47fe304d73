package com.norlanix.brivevex.accountonboarding.component.layout;

import java.io.Serializable;

/**
 * Margins of one built view, in dp: left, top, right, bottom (the order of setMargins).
 */
public class Margin implements Serializable {

    private final int left;
    private final int top;
    private final int right;
    private final int bottom;

    public Margin(int left, int top, int right, int bottom) {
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
