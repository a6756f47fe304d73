/*
 * Read-only form field: a header label sits above a bordered row holding a value text and a 20dp
 * trailing icon. Header, hint and icon come from XML attributes. The value is filled in later
 * through setText, or styled and observed through getGreatText.
 */
package com.norlanix.brivevex.registration.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase_reg.shutil.SHUtils;
import com.norlanix.brivevex.registration.R;
import com.norlanix.brivevex.registration.util.FontUtils2;

/**
 * Custom Linear Layout khusus registrasi
 */
public class GreatRegTextLayout extends LinearLayout {

    private GreatRegTextView headerView;
    private GreatRegTextView valueView;
    private ImageView iconView;
    /**
     * Header, hint and icon stay null unless XML attributes are supplied.
     */
    private String header;
    private String hint;
    private Drawable icon;

    public GreatRegTextLayout(Context context) {
        super(context);
        initView(null);
    }

    public GreatRegTextLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs){
        setOrientation(VERTICAL);
        int padding = SHUtils.applyDimensionDp(getContext(), 10);
        headerView = new GreatRegTextView(getContext());
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);
        headerView.setPadding(0, padding, padding, padding);
        headerView.setTextColor(ContextCompat.getColor(getContext(),R.color.input_header_text));
        headerView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        headerView.setTypeface(FontUtils2.createTypeface(getContext(),"TheSans-B5Plain.otf"));
        int linearPadding = SHUtils.applyDimensionDp(getContext(), 10);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        linearLayout.setPadding(linearPadding,linearPadding,linearPadding, linearPadding);
        linearLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.rectangle_input));
        linearLayout.setOrientation(HORIZONTAL);

        valueView = new GreatRegTextView(getContext());
        int editPadding = SHUtils.applyDimensionDp(getContext(), 12);
        // Width 0 with weight 1 lets the value take all row width left over by the fixed-size
        // icon, which pushes the icon to the right end.
        LayoutParams valueTextViewLayout = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        valueTextViewLayout.gravity=Gravity.CENTER_VERTICAL;
        valueView.setLayoutParams(valueTextViewLayout);
        valueView.setTypeface(FontUtils2.createTypeface(getContext(),"TheSans-B6SemiBold.otf"));
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
        iconView = new ImageView(getContext());
        // The same size serves as both width and height, giving a square icon.
        int iconSizeDp = SHUtils.applyDimensionDp(getContext(), 20);
        LayoutParams iconLayout = new LayoutParams(iconSizeDp, iconSizeDp);
        iconLayout.gravity=Gravity.CENTER_VERTICAL;
        iconView.setLayoutParams(iconLayout);
        // Adding the value before the icon puts the icon on the right.
        linearLayout.addView(valueView);
        linearLayout.addView(iconView);
        addView(headerView);
        addView(linearLayout);

        if(attrs!=null){
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.GreatRegTextLayout);
            header = array.getString(R.styleable.GreatRegTextLayout_reg_text_header);
            hint = array.getString(R.styleable.GreatRegTextLayout_reg_text_hint);
            icon = array.getDrawable(R.styleable.GreatRegTextLayout_reg_text_icon);
            array.recycle();
            // Without attributes this never runs, so the header stays empty and no icon is shown,
            // though all views exist.
            bindViews();
        }
    }

    private void bindViews(){
        headerView.setText(header);
        valueView.setHint(hint);
        // A missing icon attribute gives a null drawable, which leaves the icon view empty.
        iconView.setImageDrawable(icon);
    }

    /**
     * Replaces the displayed value; the hint shows only while this text is empty.
     */
    public void setText(String text){
        valueView.setText(text);
    }

    public GreatRegTextView getGreatText() {
        return valueView;
    }
}
