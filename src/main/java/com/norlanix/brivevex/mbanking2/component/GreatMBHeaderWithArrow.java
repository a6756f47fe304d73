/*
 * Header row holding a text label and a 24dp chevron, followed by a 1dp divider, all built in code
 * by initLayout for every constructor. When XML attributes are present, initLayout then applies
 * the text, icon, icon visibility and centring from the GreatMB styleable. The two getters return
 * the label and the icon so callers can change them after construction.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;

public class GreatMBHeaderWithArrow extends LinearLayout {

    private GreatMBTextView header;
    private ImageView arrow;

    public GreatMBHeaderWithArrow(Context context) {
        super(context);
        initLayout(null);
    }

    public GreatMBHeaderWithArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(attrs);
    }

    public GreatMBHeaderWithArrow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(attrs);
    }

    private void initLayout(AttributeSet attrs) {

        // Reads the theme's listDivider drawable so the divider line follows the current theme;
        // the array is recycled as soon as the drawable is taken.
        int[] attributes = new int[]{ android.R.attr.listDivider };
        TypedArray ta = getContext().obtainStyledAttributes(attributes);
        Drawable divider = ta.getDrawable(0);
        ta.recycle();

        // The header row sits on top and the divider below it.
        setOrientation(LinearLayout.VERTICAL);
        int horizontalPadding = SHUtils.applyDimensionDp(getContext(), 16);
        int horizontalPaddingIcon = SHUtils.applyDimensionDp(getContext(), 14);
        int verticalPadding = SHUtils.applyDimensionDp(getContext(), 8);

        LinearLayout containerHeader = new LinearLayout(getContext());
        containerHeader.setOrientation(HORIZONTAL);
        containerHeader.setPadding(horizontalPadding, verticalPadding, horizontalPaddingIcon, verticalPadding);
        containerHeader.setMinimumHeight(SHUtils.applyDimensionDp(getContext(), 48));
        containerHeader.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorFFF9F9F9));

        // Zero width with weight 1 lets the label take all the width that the 24dp icon leaves.
        LinearLayout.LayoutParams headerLayoutParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        headerLayoutParams.gravity = Gravity.CENTER_VERTICAL;

        header = new GreatMBTextView(getContext());

        header.setMinimumHeight(SHUtils.applyDimensionDp(getContext(), 24));
        header.setGravity(Gravity.CENTER_VERTICAL);

        // Font, colour and size are skipped in the layout editor, so the preview shows default
        // text styling.
        if (!isInEditMode()) {
            header.setTypeface("TheSans-B8ExtraBold.otf");
            header.setTextColor(ContextCompat.getColor(getContext(), R.color.colorFF333333));
            header.setTextSize(12);
        }

        LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(
                SHUtils.applyDimensionDp(getContext(), 24),
                SHUtils.applyDimensionDp(getContext(), 24)
        );
        iconLayoutParams.gravity = Gravity.CENTER_VERTICAL;

        arrow = new ImageView(getContext());
        // The icon takes its drawable state, such as pressed, from containerHeader, so a
        // state-list drawable can follow touches on the row.
        arrow.setDuplicateParentStateEnabled(true);
        arrow.setImageResource(R.drawable.ic_chevron_red_down);
        containerHeader.addView(header, headerLayoutParams);
        containerHeader.addView(arrow, iconLayoutParams);

        View dividerView = new View(getContext());
        dividerView.setBackground(divider);

        addView(containerHeader);
        addView(dividerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, SHUtils.applyDimensionDp(getContext(), 1)));


        // Only XML inflation supplies attrs; the single-argument constructor keeps the default
        // chevron, visible, with no text.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GreatMB);
            String headerText = typedArray.getString(R.styleable.GreatMB_ocbc2Text);
            int iconId = typedArray.getResourceId(R.styleable.GreatMB_ocbc2Icon, 0);
            // Absent attributes leave the icon visible and the label centred only vertically.
            boolean showIcon = typedArray.getBoolean(R.styleable.GreatMB_ocbc2ShowIcon, true);
            boolean isCenter = typedArray.getBoolean(R.styleable.GreatMB_ocbc2IsCenter, false);

            typedArray.recycle();

            header.setText(headerText);

            if (showIcon) {
                getIvArrow().setVisibility(VISIBLE);
            } else {
                getIvArrow().setVisibility(GONE);
            }
            // 0 is the default for a missing icon attribute, in which case the chevron stays.
            if (iconId != 0) {
                getIvArrow().setImageResource(iconId);
            }
            if (isCenter) {
                header.setGravity(Gravity.CENTER);
            }
        }
    }


    /**
     * Returns the label so code can set its text after inflation.
     */
    public GreatMBTextView getGtvHeader() {
        return this.header;
    }

    public ImageView getIvArrow() {
        return this.arrow;
    }
}
