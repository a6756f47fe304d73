/*
 * Builds a boxed field in code, with a header line above a content line and a fixed-size icon on
 * the right. initViews creates the view tree once, loads defaults and XML attributes into fields,
 * and then applies them. Each public text setter changes one field and calls refreshViews, which
 * re-applies every field to both text views. The icon is handled separately: it is set from
 * rightIconRes at construction and changed only by setImageRes and the enable/disable pair, which
 * also switch the box background and clickability.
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

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;

public class GreatMBTextLayoutRightArrow extends LinearLayout {

    /**
     * A null header keeps the header line hidden until text is supplied.
     */
    private String headerText = null;
    /**
     * Sizes are plain numbers passed to TextView.setTextSize, which reads them as sp.
     */
    private int headerSize = 16;
    private int headerColor;
    private String contentText = "";
    private String contentHint;
    private int contentSize = 14;
    private int contentColor;
    /**
     * Holds the icon resource read from XML, or 0 if the attribute is absent. setEnableClick
     * restores this value, so an icon passed later to setImageRes is not the one that returns
     * after re-enabling.
     */
    private int rightIconRes;

    private GreatMBTextView headerView;
    private GreatMBTextView contentView;
    private ImageView arrowImage;
    private LinearLayout container;
    private LinearLayout textContainer;

    public GreatMBTextLayoutRightArrow(Context context) {
        super(context);
        initViews(null);
    }

    public GreatMBTextLayoutRightArrow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(attrs);
    }

    public GreatMBTextLayoutRightArrow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(attrs);
    }

    /**
     * Colors are resolved first so the attribute reads below can fall back to them. The child
     * views are built before the attributes are read, so the final refreshViews call has targets
     * to write to.
     */
    public void initViews(AttributeSet attrs) {
        headerColor = ContextCompat.getColor(getContext(), R.color.color333333);
        contentColor = ContextCompat.getColor(getContext(), R.color.colorFF333333);
        setOrientation(VERTICAL);
        // Applies a minimum width of 75dp.
        setMinimumWidth(SHUtils.applyDimensionDp(getContext(), 75));

        headerView = new GreatMBTextView(getContext());
        headerView.setTypeface("TheSans-B5Plain.otf");
        contentView = new GreatMBTextView(getContext());
        contentView.setTypeface("TheSans-B6SemiBold.otf");

        // The icon is a 20dp square, centered vertically beside the text column.
        int dimension = SHUtils.applyDimensionDp(getContext(), 20);
        LayoutParams params = new LayoutParams(dimension, dimension);
        params.gravity = Gravity.CENTER_VERTICAL;
        arrowImage = new ImageView(getContext());

        textContainer = new LinearLayout(getContext());
        textContainer.setOrientation(VERTICAL);
        textContainer.addView(headerView);
        textContainer.addView(contentView);

        int padding = SHUtils.applyDimensionDp(getContext(), 12);
        container = new LinearLayout(getContext());
        container.setOrientation(HORIZONTAL);
        container.setPadding(padding, padding, padding, padding);
        container.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.input_box_background));

        // A width of 0 with weight 1 gives the text column all the width left after the icon, so
        // long content wraps instead of pushing the icon out.
        container.addView(textContainer, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        container.addView(arrowImage, params);
        addView(container, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        if (attrs != null) {
            TypedArray styledAttributes = getContext().obtainStyledAttributes(attrs, R.styleable.GreatMB);
            // getString returns null when an attribute is absent. contentText therefore becomes
            // null here despite its "" default, and getContentText can return null.
            headerText = styledAttributes.getString(R.styleable.GreatMB_ocbc2HeaderText);
            headerSize = styledAttributes.getInt(R.styleable.GreatMB_ocbc2HeaderSize, headerSize);
            headerColor = styledAttributes.getColor(R.styleable.GreatMB_ocbc2HeaderColor, headerColor);
            contentText = styledAttributes.getString(R.styleable.GreatMB_ocbc2ContentText);
            contentSize = styledAttributes.getInt(R.styleable.GreatMB_ocbc2ContentSize, contentSize);
            contentColor = styledAttributes.getColor(R.styleable.GreatMB_ocbc2ContentColor, contentColor);
            contentHint = styledAttributes.getString(R.styleable.GreatMB_ocbc2ContentHint);
            // A missing icon attribute gives 0, and setImageResource(0) shows no image.
            rightIconRes = styledAttributes.getResourceId(R.styleable.GreatMB_ocbc2RightIcon, 0);
            styledAttributes.recycle();
        }

        // The icon is applied once here, because refreshViews never touches it.
        setImageRes(rightIconRes);
        refreshViews();
    }

    public void setHeaderText(@Nullable String headerText) {
        this.headerText = headerText;
        refreshViews();
    }

    public void setHeaderSize(int headerSize) {
        this.headerSize = headerSize;
        refreshViews();
    }

    public void setHeaderColor(int headerColor) {
        this.headerColor = headerColor;
        refreshViews();
    }

    public void setContentText(@Nullable String contentText) {
        this.contentText = contentText;
        refreshViews();
    }

    public void setContentSize(int contentSize) {
        this.contentSize = contentSize;
        refreshViews();
    }

    public void setContentColor(int contentColor) {
        this.contentColor = contentColor;
        refreshViews();
    }

    public void setContentHint(@Nullable String contentHint) {
        this.contentHint = contentHint;
        refreshViews();
    }

    public String getContentText() {
        return contentText;
    }

    /**
     * When isDrawable is true the icon is cleared; otherwise it stays. In both cases the layout
     * stops being clickable and switches to the disabled background, and the text is left as it
     * is.
     */
    public void setDisableClickWithHideImg(boolean isDrawable) {
        if(isDrawable){
            setImageRes(0);
        }
        setClickable(false);
        container.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.input_box_background_disable));
    }

    public void setEnableClick() {
        setImageRes(rightIconRes);
        setClickable(true);
        container.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.input_box_background));
    }

    public void setImageRes(@DrawableRes int resId) {
        arrowImage.setImageResource(resId);
    }

    /**
     * Every field is re-applied on each call, so the order of setter calls does not matter. Only
     * the header is hidden when empty. The content line stays visible and shows contentHint while
     * its text is empty.
     */
    private void refreshViews() {
        headerView.setText(headerText);
        headerView.setTextSize(headerSize);
        headerView.setTextColor(headerColor);
        contentView.setText(contentText);
        contentView.setTextSize(contentSize);
        contentView.setTextColor(contentColor);
        contentView.setHint(contentHint);

        if (TextUtils.isEmpty(headerText)) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
        }
    }

}
