/*
 * Builds a read-only field in code: an optional header label above a bordered row that holds the
 * content text and a right-hand icon. Header and content text, size, colour and hint are kept in
 * fields. Each setter stores its value and calls refresh, which reapplies all of them, hiding the
 * header when it is empty. The click methods switch the row's background between normal and
 * disabled drawables and track the result in the public clickDisabled flag.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;

public class GreatMBTextLayout extends LinearLayout {
    private String headerText = null;
    private int headerSize = 12;
    private int headerColor;

    private String contentText = "";
    private int contentSize = 16;
    private int contentColor;
    private String contentHint;
    private int rightIconRes;

    private GreatMBTextView headerView;
    private GreatMBTextView contentView;
    private ImageView iconView;
    private LinearLayout container;

    /**
     * Written by the click methods only; this class never reads it.
     */
    public boolean clickDisabled;

    public GreatMBTextLayout(Context context) {
        super(context);
        applyAttributes(null);
    }

    public GreatMBTextLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs);
    }

    public GreatMBTextLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    public void applyAttributes(AttributeSet attrs){
        headerColor = ContextCompat.getColor(getContext(), R.color.colorC9333333);
        contentColor = ContextCompat.getColor(getContext(), R.color.colorFF333333);
        setOrientation(LinearLayout.VERTICAL);
        // 75dp minimum width.
        setMinimumWidth(SHUtils.applyDimensionDp(getContext(), 75));

        headerView = new GreatMBTextView(getContext());
        headerView.setTypeface("TheSans-B5Plain.otf");
        int headerPadding = SHUtils.applyDimensionDp(getContext(), 10);
        // No left padding, so the header lines up with the layout's edge.
        headerView.setPadding(0, headerPadding, headerPadding, headerPadding);

        contentView = new GreatMBTextView(getContext());
        contentView.setTypeface("TheSans-B6SemiBold.otf");

        LayoutParams imageParam = new LinearLayout.LayoutParams(
                SHUtils.applyDimensionDp(getContext(), 20),
                SHUtils.applyDimensionDp(getContext(), 20)
        );
        imageParam.gravity = Gravity.CENTER_VERTICAL;

        iconView = new ImageView(getContext());

        int padding = SHUtils.applyDimensionDp(getContext(), 12);
        container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setPadding(padding, padding, padding, padding);
        container.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.input_box_background));

        // Zero width with weight 1 lets the content fill the row and push the icon to the right
        // edge.
        LayoutParams contentParam = new LinearLayout.LayoutParams(
                0,
                LayoutParams.WRAP_CONTENT,
                1
        );

        container.addView(contentView, contentParam);
        container.addView(iconView, imageParam);

        addView(headerView, new ViewGroup.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));

        addView(container, new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.GreatMB);
            headerText = attributes.getString(R.styleable.GreatMB_ocbc2HeaderText);
            headerSize = attributes.getInt(R.styleable.GreatMB_ocbc2HeaderSize, headerSize);
            headerColor = attributes.getColor(R.styleable.GreatMB_ocbc2HeaderColor, headerColor);
            // An absent content attribute replaces the empty-string default with null.
            contentText = attributes.getString(R.styleable.GreatMB_ocbc2ContentText);
            contentSize = attributes.getInt(R.styleable.GreatMB_ocbc2ContentSize, contentSize);
            contentColor = attributes.getColor(R.styleable.GreatMB_ocbc2ContentColor, contentColor);
            contentHint = attributes.getString(R.styleable.GreatMB_ocbc2ContentHint);
            // 0 when no icon attribute is given, which leaves the icon empty.
            rightIconRes = attributes.getResourceId(R.styleable.GreatMB_ocbc2RightIcon, 0);
            attributes.recycle();
        }

        // Pushes the attribute values into the child views; without this the defaults and
        // attributes would not show until a setter ran.
        setImageRes(rightIconRes);
        refresh();
    }

    public void setHeaderText(String text){
        headerText = text;
        refresh();
    }

    public void setHeaderSize(int sizeSp){
        headerSize = sizeSp;
        refresh();
    }

    public void setHeaderColor(@ColorInt int color){
        headerColor = color;
        refresh();
    }

    public void setContentText(String text){
        contentText = text;
        refresh();
    }

    public void setContentSize(int sizeSp){
        contentSize = sizeSp;
        refresh();
    }

    public void setContentColor(@ColorInt int color){
        contentColor = color;
        refresh();
    }

    public void setContentHint(String text){
        contentHint = text;
        refresh();
    }

    public String getContentText() {
        return contentText;
    }

    public void setDisableClickWithHideImg(boolean hideImg) {
        // Only the icon is cleared; rightIconRes keeps its value so setEnableClick can restore the
        // icon.
        clickDisabled = true;
        if (hideImg){
            setImageRes(0);
        }
        setClickable(false);
        container.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.input_box_background_disable));
    }

    public void setEnableClick() {
        clickDisabled = false;
        // Restores the icon from the attribute value, or clears it if none was given.
        setImageRes(rightIconRes);
        setClickable(true);
        container.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.input_box_background));
    }

    public void setImageRes(@DrawableRes int res){
        iconView.setImageResource(res);
    }

    private void refresh() {
        headerView.setText(headerText);
        headerView.setTextSize(headerSize);
        headerView.setTextColor(headerColor);

        contentView.setText(contentText);
        contentView.setTextSize(contentSize);
        contentView.setTextColor(contentColor);
        contentView.setHint(contentHint);

        // Null or empty header text removes the header from layout entirely instead of leaving
        // blank space.
        if (TextUtils.isEmpty(headerText)) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike setDisableClickWithHideImg, this disables the content view and leaves the layout
     * clickable. setEnableClick does not re-enable the content view.
     */
    public void setContentDisableClick() {
        clickDisabled = true;
        contentView.setEnabled(false);
        container.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.input_box_background_disable));
    }
}
