/*
 * Horizontal grey strip with a 20dp warning triangle, then a grey 12dp description text, then a
 * second text view. Both texts come from XML attributes. No setters exist, so the texts stay as
 * inflated.
 */
package com.norlanix.brivevex.registration.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dortaria.greatbase_reg.shutil.SHUtils;
import com.norlanix.brivevex.registration.R;

public class GreatRegWarningTextLayout extends LinearLayout {

    private String warningText;
    private String redWarningText;
    private GreatRegTextView warningTextView;
    private GreatRegTextView redWarningTextView;

    public GreatRegWarningTextLayout(Context context) {
        super(context);
        initView(null);
    }

    public GreatRegWarningTextLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    private void initView(AttributeSet attrs){
        setOrientation(HORIZONTAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.grey_background));
        // 5dp margin on every side of the icon, which is a 20dp square.
        int textPadding = SHUtils.applyDimensionDp(getContext(), 5);
        int iconSize = SHUtils.applyDimensionDp(getContext(), 20);

        ImageView imageView = new ImageView(getContext());
        LayoutParams imageLayout = new LayoutParams(iconSize, iconSize);
        imageLayout.setMargins(textPadding,textPadding,textPadding,textPadding);
        imageView.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_triangle_warning));
        imageView.setLayoutParams(imageLayout);

        warningTextView = new GreatRegTextView(getContext());
        warningTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.description_txt_grey));
        warningTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,12);

        // The second text view gets only GreatRegTextView defaults; no colour or size is set for
        // it, unlike the first.
        redWarningTextView = new GreatRegTextView(getContext());

        addView(imageView);
        addView(warningTextView);
        addView(redWarningTextView);

        // Without attributes both text views stay empty.
        if(attrs!=null){
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.GreatRegWarningTextLayout);
            warningText = array.getString(R.styleable.GreatRegWarningTextLayout_reg_warning_text);
            redWarningText = array.getString(R.styleable.GreatRegWarningTextLayout_reg_warning_red_text);
            array.recycle();
            bindText();
        }
    }

    /**
     * Either text is null when its attribute is missing, which leaves that view blank.
     */
    private void bindText(){
        warningTextView.setText(warningText);
        redWarningTextView.setText(redWarningText);
    }
}
