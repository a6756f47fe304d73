/*
 * Shows a six-digit passcode as a row of six circle icons beside a numeric GreatEOEditText limited
 * to six characters. The icons are not tied to the field here. A caller reads the entered length
 * and passes it to updateIcons, which fills that many circles from the left.
 */
package com.norlanix.brivevex.eone.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHUtils;

import java.util.ArrayList;

public class GreatEOPasscodeLayout extends LinearLayout {
    private ImageView iconView;
    private ArrayList<ImageView> iconList;
    private GreatEOEditText inputField;

    public GreatEOPasscodeLayout(Context context) {
        super(context);
        initView(null);
    }

    public GreatEOPasscodeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    /**
     * Adds the icon row first and the input field after it, both in a horizontal layout. The field
     * is set to numeric, a maximum length of 6 and a sticky keyboard, matching the six icons built
     * in the loop.
     */
    private void initView(AttributeSet attrs) {
        setOrientation(LinearLayout.HORIZONTAL);

        int padding10 = SHUtils.applyDimensionDp(getContext(), 10);

        LinearLayout bodyLayout = new LinearLayout(getContext());
        LayoutParams bodyLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        bodyLayout.setLayoutParams(bodyLayoutParams);
        bodyLayout.setPadding(padding10, padding10, padding10, padding10);
        bodyLayout.setGravity(Gravity.CENTER);
        bodyLayout.setOrientation(LinearLayout.HORIZONTAL);

        inputField = new GreatEOEditText(getContext());
        inputField.isNumeric();
        inputField.setMaxLength(6);
        inputField.setStickKeyboard(true);
        iconList = new ArrayList<>();

        // Builds one ImageView per digit in the unfocused state and keeps them in iconList in
        // left-to-right order. After the loop, iconView refers to the last icon.
        for (int i = 0; i < 6; i++) {
            int padding = SHUtils.applyDimensionDp(getContext(), 10);

            iconView = new ImageView(getContext());
            iconView.setPadding(padding,padding,padding,padding);
            iconView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.doc_circle_non_focus));
            iconList.add(iconView);
            bodyLayout.addView(iconView);
        }

        addView(bodyLayout);
        addView(inputField);
    }

    public void setGtInput(GreatEOEditText editText) {
        this.inputField = editText;
    }

    public GreatEOEditText getGtInput() {
        return inputField;
    }

    public ArrayList<ImageView> getIconList() {
        return iconList;
    }

    /**
     * Marks the first count icons as focused and the rest as unfocused. For example, count 2 fills
     * icons 0 and 1 and clears 2 to 5. A count of 0 or less clears all six, and 6 or more fills
     * all six without going past the list.
     */
    public void updateIcons(int count) {
        for (int i = 0; i < getIconList().size(); i++) {
            if (i < count) {
                getIconList().get(i).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.doc_circle_focus));
            } else {
                getIconList().get(i).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.doc_circle_non_focus));
            }
        }
    }
}
