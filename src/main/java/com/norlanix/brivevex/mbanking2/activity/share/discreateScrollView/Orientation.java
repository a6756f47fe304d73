package com.norlanix.brivevex.mbanking2.activity.share.discreateScrollView;

/**
 * The direction a DiscreteScrollView pages in.
 */
public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
