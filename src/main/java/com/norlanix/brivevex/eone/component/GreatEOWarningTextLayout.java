/*
 * Displays a grey warning strip: a 20dp triangle icon followed by a small grey text and a second
 * text view, all in one horizontal row. Both texts are read only from XML attributes, so the row's
 * content is fixed once inflation is done.
 */
package com.norlanix.brivevex.eone.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

public class GreatEOWarningTextLayout extends LinearLayout {
    private GreatEOTextView warningTextView, redWarningTextView;

    private String warningText, redWarningText;

    public GreatEOWarningTextLayout(Context context) {
        super(context);
        initView(null);
    }

    public GreatEOWarningTextLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey_wt_background));

        // The 5dp value serves as the icon's margin on every side, and size makes the icon a 20dp
        // square.
        int padding = SHUtils.applyDimensionDp(getContext(), 5);
        int size = SHUtils.applyDimensionDp(getContext(), 20);

        ImageView warningImage = new ImageView(getContext());
        LayoutParams imgParam = new LayoutParams(size, size);
        imgParam.setMargins(padding, padding, padding, padding);
        warningImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_triangle_warning));
        warningImage.setLayoutParams(imgParam);

        warningTextView = new GreatEOTextView(getContext());
        warningTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.description_txt_grey));
        warningTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

        // Unlike warningTextView, no colour or text size is set on this view here.
        redWarningTextView = new GreatEOTextView(getContext());

        addView(warningImage);
        addView(warningTextView);
        addView(redWarningTextView);

        // updateView runs only when attributes exist, so a view built from code keeps both text
        // views empty, because nothing else sets these fields.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GreatEOWarningTextLayout);
            warningText = typedArray.getString(R.styleable.GreatEOWarningTextLayout_eo_warning_text);
            redWarningText = typedArray.getString(R.styleable.GreatEOWarningTextLayout_eo_warning_red_text);
            typedArray.recycle();
            updateView();
        }
    }

    /**
     * A null string from a missing attribute leaves the matching text view empty.
     */
    private void updateView() {
        warningTextView.setText(warningText);
        redWarningTextView.setText(redWarningText);
    }
}
