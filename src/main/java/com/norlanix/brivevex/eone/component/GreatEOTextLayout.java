/*
 * Builds a compound form field in code: a small header label above a padded box that holds a text
 * view and a trailing icon. The initial header, text, hint and icon come from XML attributes in
 * initView, and setUpComponent can later replace the header and hint. Both paths end in
 * updateView, which copies the stored fields into the child views. The click setters attach a
 * listener to the whole layout that creates a PopListView with string or MapPojo choices, and
 * setInputEnabled swaps the box background between its enabled and disabled drawables.
 */
package com.norlanix.brivevex.eone.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.bean.result.MapPojo;
import com.norlanix.brivevex.eone.util.PopListView;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

import java.util.ArrayList;

public class GreatEOTextLayout extends LinearLayout {
    private GreatEOTextView headerView, gtvText;
    private ImageView iconView;
    private LinearLayout inputBox;
    private String header, hint, text;
    /**
     * -1 means no icon attribute was supplied, and updateView then shows the red chevron-down
     * drawable; any other value is used as a drawable resource id.
     */
    private int iconResId = -1;

    public GreatEOTextLayout(Context context) {
        super(context);
        initView(null);
    }

    public GreatEOTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public GreatEOTextLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        setOrientation(VERTICAL);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(VERTICAL);

        headerView = new GreatEOTextView(getContext());
        int padding = SHUtils.applyDimensionDp(getContext(), 10);
        headerView.setPadding(0, padding, padding, padding);
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        headerView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        inputBox = new LinearLayout(getContext());
        int linearPadding = SHUtils.applyDimensionDp(getContext(), 12);
        inputBox.setOrientation(HORIZONTAL);
        inputBox.setPadding(linearPadding, linearPadding, linearPadding, linearPadding);
        // Starts with the same enabled background that setInputEnabled(true) applies.
        inputBox.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.eo_enable_input_box_background));

        gtvText = new GreatEOTextView(getContext());
        gtvText.setHintTextColor(ContextCompat.getColor(getContext(), R.color.hinTBGreyColor));
        gtvText.setTextColor(ContextCompat.getColor(getContext(), R.color.textTBBlackColor));
        gtvText.setTextSize(14);
        // Width 0 with weight 1 gives the text all the width left after the fixed 20dp icon, so
        // the icon stays at the right edge of the box.
        LayoutParams textParam = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        textParam.gravity = Gravity.CENTER_VERTICAL;
        gtvText.setLayoutParams(textParam);

        iconView = new ImageView(getContext());
        int imgSize = SHUtils.applyDimensionDp(getContext(), 20);
        LayoutParams imgParam = new LayoutParams(imgSize, imgSize);
        imgParam.gravity = Gravity.CENTER_VERTICAL;
        iconView.setLayoutParams(imgParam);

        inputBox.addView(gtvText);
        inputBox.addView(iconView);

        linearLayout.addView(headerView);
        linearLayout.addView(inputBox);

        addView(linearLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // When the view is built from code, attrs is null, so header, hint and text stay null and
        // iconResId keeps -1 until setUpComponent or setInputContent supply values.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GreatEOTextLayout);
            header = typedArray.getString(R.styleable.GreatEOTextLayout_eo_tl_header);
            text = typedArray.getString(R.styleable.GreatEOTextLayout_eo_tl_text);
            hint = typedArray.getString(R.styleable.GreatEOTextLayout_eo_tl_hint);
            iconResId = typedArray.getResourceId(R.styleable.GreatEOTextLayout_eo_tl_icon, -1);
            typedArray.recycle();
            // Text is set only here and through setInputContent, and updateView never touches it,
            // so later setUpComponent calls keep any text already shown.
            gtvText.setText(text);
        }

        updateView();
    }

    /**
     * Replaces only the header and hint; the icon chosen at inflation and the current text stay as
     * they are.
     */
    public void setUpComponent(String header, String hint) {
        this.header = header;
        this.hint = hint;

        updateView();
    }

    private void updateView() {
        headerView.setText(header);
        gtvText.setHint(hint);
        if (iconResId == -1)
            iconView.setImageResource(R.drawable.ic_chevron_down_red);
        else
            iconView.setImageResource(iconResId);
    }

    public void setGtvTextEnable(boolean isEnable) {
        gtvText.setEnabled(isEnable);
    }

    public void setInputContent(String inputContent) {
        gtvText.setText(inputContent);
    }

    /**
     * The listener sits on the whole layout, not the text view, and a View holds one click
     * listener, so this method and setPoJoOnClickListener replace each other. A null or empty list
     * makes the tap do nothing; otherwise a PopListView is created against the root view.
     */
    public void setStringOnClickListener(final ArrayList<String> strings, final PopListView.OnSelectedStringPosition selectedMapPojoPosition) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (strings != null && strings.size() >= 1) {
                    PopListView popListView = new PopListView(getContext(), getRootView(), strings, selectedMapPojoPosition);
                }
            }
        });
    }

    public GreatEOTextView getGtvText() {
        return gtvText;
    }

    /**
     * Works like the string variant, but the PopListView gets the caller-supplied anchor instead
     * of the root view.
     */
    public void setPoJoOnClickListener(final ArrayList<MapPojo> pojo, final View anchor, final PopListView.OnSelectedMapPojoPosition selectedMapPojoPosition) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pojo != null && pojo.size() >= 1) {
                    PopListView popListView = new PopListView(getContext(), anchor, pojo, selectedMapPojoPosition);
                }
            }
        });
    }

    /**
     * Changes only this layout's enabled flag and the box background; gtvText keeps its own
     * enabled state, which setGtvTextEnable controls.
     */
    public void setInputEnabled(boolean isEnabled) {
        if (isEnabled) {
            setEnabled(true);
            inputBox.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.eo_enable_input_box_background));
        } else {
            setEnabled(false);
            inputBox.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.eo_disable_input_box_background));
        }
    }
}
