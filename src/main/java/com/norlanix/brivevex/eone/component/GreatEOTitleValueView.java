/*
 * Shows a vertical stack of three text views built in code: a header, a bold 20dp main value and
 * an optional smaller secondary value. The strings come from XML attributes at inflation or from
 * setValue and setChild1 afterwards. Each path stores them in fields and then calls updateView to
 * copy them into the three text views.
 */
package com.norlanix.brivevex.eone.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

public class GreatEOTitleValueView extends LinearLayout {
    /**
     * Despite its name, value1View displays value2, while valueView displays value1.
     */
    GreatEOTextView headerView, valueView, value1View;
    private String header, value1, value2;

    public GreatEOTitleValueView(Context context) {
        super(context);
        initView(null);
    }

    public GreatEOTitleValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public GreatEOTitleValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        setOrientation(VERTICAL);

        int padding = SHUtils.applyDimensionDp(getContext(), 10);

        headerView = new GreatEOTextView(getContext());
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        headerView.setTextColor(ContextCompat.getColor(getContext(), R.color.textHeaderHvColor));

        valueView = new GreatEOTextView(getContext());
        valueView.setTextColor(ContextCompat.getColor(getContext(), R.color.textValueHvColor));
        valueView.setPadding(0, padding, padding, padding);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        valueView.setTypeface(null, Typeface.BOLD);

        value1View = new GreatEOTextView(getContext());
        value1View.setTextColor(ContextCompat.getColor(getContext(), R.color.textValue1HvColor));
        value1View.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        // With no attrs, all three strings stay null, so the views start empty and the secondary
        // line starts hidden.
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.GreatEOTitleValueView);
            header = typedArray.getString(R.styleable.GreatEOTitleValueView_eo_hv_header);
            value1 = typedArray.getString(R.styleable.GreatEOTitleValueView_eo_hv_value1);
            value2 = typedArray.getString(R.styleable.GreatEOTitleValueView_eo_hv_value2);
            typedArray.recycle();
        }

        addView(headerView);
        addView(valueView);
        addView(value1View);

        updateView();
    }

    /**
     * An empty or null value2 hides the secondary line; for example, setValue("10", "") shows only
     * the header and "10".
     */
    public void setValue(String value1, String value2) {
        this.value1 = value1;
        this.value2 = value2;

        updateView();
    }

    /**
     * Changes only the main value; value2, and so the visibility of the secondary line, stays as
     * it was.
     */
    public void setChild1(String value) {
        this.value1 = value;

        updateView();
    }

    private void updateView() {
        headerView.setText(header);
        valueView.setText(value1);
        // GONE rather than INVISIBLE, so the empty line takes no space and the view shrinks to the
        // header plus the main value.
        if (TextUtils.isEmpty(value2))
            value1View.setVisibility(GONE);
        else {
            value1View.setText(value2);
            value1View.setVisibility(VISIBLE);
        }
    }
}
