package com.norlanix.brivevex.accountonboarding.bean.ui.component;

import android.view.Gravity;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseBean;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;

/**
 * An image row: raw image bytes (taken first) or a drawable id, its size in dp (or MATCH_PARENT /
 * WRAP_CONTENT), gravity, margin and scale type.
 */
public class UiObImageBean extends UiBaseBean {

    private static final long serialVersionUID = 4184462720813624517L;

    public enum SCALE_TYPE {
        MATRIX, FIT_XY, FIT_START, FIT_CENTER, FIT_END, CENTER, CENTER_CROP, CENTER_INSIDE
    }

    private byte[] image;
    private int resId;
    private int width;
    private int height;
    private int gravity = Gravity.CENTER;
    private Margin margin;
    private SCALE_TYPE scaleType;

    public UiObImageBean(byte[] image, int width, int height) {
        this.image = image;
        this.width = width;
        this.height = height;
    }

    public UiObImageBean(int resId, int width, int height) {
        this.resId = resId;
        this.width = width;
        this.height = height;
    }

    public byte[] getImage() {
        return image;
    }

    public int getResId() {
        return resId;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getGravity() {
        return gravity;
    }

    public Margin getMargin() {
        return margin;
    }

    public void setMargin(Margin margin) {
        this.margin = margin;
    }

    public SCALE_TYPE getScaleType() {
        return scaleType;
    }

    public void setScaleType(SCALE_TYPE scaleType) {
        this.scaleType = scaleType;
    }
}
