/*
 * Builds a section header: a gray strip with a text label and a chevron icon in one row, and a 1dp
 * divider line underneath. XML attributes can set the text, replace the icon or hide it. Code
 * reaches both views through getGtvHeader and getIvArrow to change them later.
 */
package com.norlanix.brivevex.eone.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

public class GreatEOHeaderWithArrow extends LinearLayout {
    private GreatEOTextView header;
    private ImageView arrow;

    public GreatEOHeaderWithArrow(Context context) {
        super(context);
        init(null);
    }

    public GreatEOHeaderWithArrow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GreatEOHeaderWithArrow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        setOrientation(VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorGray3));

        int paddingSize = SHUtils.applyDimensionDp(getContext(), 10);

        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(HORIZONTAL);
        layout.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);

        // Zero width with weight 1 gives the label all the space not taken by the 24dp icon and
        // its 10dp side margins.
        LayoutParams leftParam = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        leftParam.gravity = Gravity.CENTER_VERTICAL;

        header = new GreatEOTextView(getContext());
        // Color and size are skipped in the layout editor preview, where the text keeps its
        // default style.
        if (!isInEditMode()) {
            header.setTextColor(ContextCompat.getColor(getContext(), R.color.colorTextTab));
            header.setTextSize(12);
        }

        LayoutParams rightParam = new LayoutParams(SHUtils.applyDimensionDp(getContext(), 24), SHUtils.applyDimensionDp(getContext(), 24));
        rightParam.gravity = Gravity.CENTER_VERTICAL;
        rightParam.rightMargin = rightParam.leftMargin = SHUtils.applyDimensionDp(getContext(), 10);

        arrow = new ImageView(getContext());
        // The icon draws with the pressed or selected state of its parent row instead of its own.
        arrow.setDuplicateParentStateEnabled(true);
        arrow.setImageResource(R.drawable.ic_chevron_down_red);

        layout.addView(header, leftParam);
        layout.addView(arrow, rightParam);

        View v = new View(getContext());
        v.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.textHeaderArrow));
        addView(layout);
        // The divider is a plain 1dp view spanning the full width below the row.
        addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SHUtils.applyDimensionDp(getContext(), 1)));

        if (attrs != null) {
            TypedArray typedArray = getContext()
                    .obtainStyledAttributes(attrs, R.styleable.GreatEOHeaderWithArrow);
            String prev = typedArray.getString(R.styleable.GreatEOHeaderWithArrow_eo_ha_text);
            // 0 means there is no icon attribute, so the default red chevron stays.
            int iconId = typedArray.getResourceId(R.styleable.GreatEOHeaderWithArrow_eo_ha_icon, 0);
            // The icon shows unless the attribute is set to false.
            boolean showIcon = typedArray.getBoolean(R.styleable.GreatEOHeaderWithArrow_eo_ha_show_icon, true);
            // The values are already copied into locals, so recycling before applying them is
            // fine.
            typedArray.recycle();
            header.setText(prev);
            if (showIcon) {
                getIvArrow().setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the label's width does not
                // change when the icon is hidden.
                getIvArrow().setVisibility(View.INVISIBLE);
            }
            if (iconId != 0) {
                getIvArrow().setImageResource(iconId);
            }
        }
    }

    public GreatEOTextView getGtvHeader(){
        return header;
    }

    public ImageView getIvArrow(){
        return arrow;
    }
}
