/*
 * Shows a sub header as styled text whose background, text and click handling come from XML
 * attributes or a UiBean. Every constructor ends in init, which applies padding, size, colour and
 * font, reads any XML attributes, and hands a supplied bean to onAction. onAction stores the
 * bean's text, wires clicks to the ViewBinder when the bean asks for CLICK, and calls refresh,
 * which applies the stored colour and text.
 */
package com.norlanix.brivevex.accountonboarding.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.component.contract.ActionCallback;
import com.norlanix.brivevex.accountonboarding.component.contract.ViewBinder;
import com.norlanix.brivevex.accountonboarding.dialogs.FontLoader;

public class GreatOBSubHeaderView extends GreatTextView implements ActionCallback {

    private String text = "";
    int headerColor = 0;
    boolean bold;
    private UiBean uiBean;
    private ViewBinder listener;

    public GreatOBSubHeaderView(Context context) {
        super(context);
        init(null);
    }

    public GreatOBSubHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GreatOBSubHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Bean and binder are set before init because init calls onAction only when uiBean is
     * non-null; the other constructors leave both null.
     */
    public GreatOBSubHeaderView(Context context, UiBean uiBean, ViewBinder bind) {
        super(context);
        this.uiBean = uiBean;
        this.listener = bind;
        setTag(uiBean.getTag());

        init(null);
    }

    private void init(AttributeSet attrs) {
        int sidePadding = SHUtils.applyDimensionDp(getContext(), 26);
        int topBottomPadding = SHUtils.applyDimensionDp(getContext(), 10);
        setPadding(sidePadding, topBottomPadding, topBottomPadding, topBottomPadding);

        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        setTextColor(ContextCompat.getColor(getContext(), R.color.subheader_text));
        Typeface t = FontLoader.loadTypeface(getContext(), "TheSans-B8ExtraBold.otf");
        setTypeface(t);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GreatOBSubHeaderView);
            // headerColor is a resolved colour value with 0 meaning unset, which refresh turns
            // into the default background resource.
            headerColor = a.getColor(R.styleable.GreatOBSubHeaderView_ob_headerColor, 0);
            bold = a.getBoolean(R.styleable.GreatOBSubHeaderView_ob_isBold, true);
            a.recycle();
            refresh();
        }

        if (uiBean != null) {
            onAction(uiBean);
        }
    }

    public void refresh(){
        // A non-zero headerColor goes straight to setBackgroundColor, while 0 goes through
        // setColor to resolve the default resource; empty text leaves the view's current text in
        // place.
        if (headerColor != 0) {
            setBackgroundColor(headerColor);
        } else {
            setColor(headerColor);
        }
        if (!text.equals("")) {
            setText(text);
        }
    }

    // A color of 0 falls back to the default sub header background
    public void setColor(int color) {
        // Non-zero values here are colour resource ids resolved through ContextCompat, not the raw
        // colour values that headerColor holds.
        if (color != 0) {
            setBackgroundColor(ContextCompat.getColor(getContext(), color));
        } else {
            setBackgroundColor(ContextCompat.getColor(getContext(), R.color.subheader_background));
        }
    }

    public void setBold(boolean bold){
        // Either branch replaces the font loaded in init with a system typeface.
        if (bold) setTypeface(Typeface.DEFAULT_BOLD);
        else setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    @Override
    public void onAction(UiBean uiBean) {
        setVisibility(uiBean.getVisible());
        text = uiBean.getUiObSubHeaderBean().getText();

        // Without CLICK the listener is cleared, so running onAction again with another bean also
        // drops an earlier click handler.
        if (uiBean.getUiAction().contains(UiBean.Ui1Action.CLICK)) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.bindView(GreatOBSubHeaderView.this, getContext(), uiBean);
                }
            });
        } else {
            setOnClickListener(null);
        }

        refresh();
    }
}
