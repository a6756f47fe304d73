/*
 * Read-only field built from a title, a main text line, an error label and an optional right icon,
 * reusing the cnEditText attributes for title, hint and icon. The main line shows either the hint
 * in gray or the content in black, and whichever setter ran last decides what is shown. The icon
 * has no click handling here.
 */
package com.lib.ocbcnispmodule.component.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispcore.R;

public class CNTextView extends LinearLayout {

    private Drawable rightIcon;
    private String fieldTitle;
    private String hint;
    private String error;
    /**
     * Tracked separately from hint, since the main line shows only one of them at a time.
     */
    private String content;



    private AppCompatTextView tvFieldTitle;
    private AppCompatTextView tvMain;
    private AppCompatTextView tvError;
    private ImageView ivRightIcon;

    public CNTextView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Views are bound in init before initAttrs because the setters write into them.
     */
    public CNTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initAttrs(attrs);
    }

    public CNTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        initAttrs(attrs);
    }

    /**
     * Does nothing without attributes, and isPassword is never read, so this view never masks
     * text.
     */
    private void initAttrs(@Nullable AttributeSet attrs) {
        if (attrs != null) {
            @SuppressLint("Recycle") TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.cnEditText);
            fieldTitle = t.getString(R.styleable.cnEditText_titleField);
            hint = t.getString(R.styleable.cnEditText_hint);
            rightIcon = t.getDrawable(R.styleable.cnEditText_rightIcon);

            setFieldTitle(fieldTitle);
            setHint(hint);
            setRightIcon(rightIcon);
        }
    }

    private void init(Context context) {
        inflate(context, R.layout.layout_text_view, this);

        tvFieldTitle = findViewById(R.id.tvFieldTitle);
        tvError = findViewById(R.id.tvError);
        tvMain = findViewById(R.id.tvMain);
        ivRightIcon = findViewById(R.id.ivHide);

    }

    public void setFieldTitle(String fieldTitle) {
        this.fieldTitle = fieldTitle;
        tvFieldTitle.setText(fieldTitle);
    }

    public String getHint() {
        return hint;
    }

    /**
     * Stores the hint and shows it in gray. The content field keeps its old value, so getContent
     * may differ from what is on screen.
     */
    public void setHint(String hint) {
        this.hint = hint;
        tvMain.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
        tvMain.setText(hint);
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
        tvError.setText(error);
    }

    /**
     * A null drawable removes the icon view from the layout with GONE.
     */
    public void setRightIcon(Drawable rightIcon) {
        this.rightIcon = rightIcon;
        if (rightIcon != null) {
            ivRightIcon.setVisibility(View.VISIBLE);
            ivRightIcon.setImageDrawable(rightIcon);
        } else {
            ivRightIcon.setVisibility(View.GONE);
        }
    }

    public String getContent() {
        return content;
    }

    /**
     * Switches the main line to black text, while getHint still returns the earlier hint.
     */
    public void setContent(String content) {
        this.content = content;
        tvMain.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
        tvMain.setText(content);
    }
}
