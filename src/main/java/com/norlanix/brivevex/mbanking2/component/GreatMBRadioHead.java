/*
 * Draws the header row of one option group: its title and a check box that mirrors whether the
 * group is selected. The owning group view attaches the click listener, changes the bean's
 * selection flag and then calls updateValues to redraw.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.ui.RadioGroupBean;

@SuppressLint("ViewConstructor")
public class GreatMBRadioHead extends LinearLayout
{
    private RadioGroupBean radioGroupBean;
    private GreatMBTextView titleView;
    private CheckBox checkBox;
    /**
     * The group passes false when it holds only one group.
     */
    private boolean showCheck;

    public GreatMBRadioHead(Context context, RadioGroupBean radioGroupBean, boolean showCheck)
    {
        super(context);

        this.radioGroupBean = radioGroupBean;
        this.showCheck = showCheck;

        // The group view tells headers apart from containers by type, since both carry this same
        // bean as tag.
        setTag(radioGroupBean);
        buildViews();
    }

    private void buildViews()
    {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(SHUtils.applyDimensionDp(getContext(), 16), 0, SHUtils.applyDimensionDp(getContext(), 16), 0);

        titleView = new GreatMBTextView(getContext());
        checkBox = new CheckBox(getContext());

        // Not clickable, so taps reach the row's click listener and the box only reflects the
        // bean.
        checkBox.setClickable(false);
        checkBox.setButtonDrawable(ContextCompat.getDrawable(getContext(), R.drawable.check_box_header));

        titleView.setTextColor(Color.WHITE);
        titleView.setTypeface("TheSans-B3Light.otf");
        titleView.setTextSize(16);

        addView(titleView, new LinearLayout.LayoutParams(0, SHUtils.applyDimensionDp(getContext(), 50), 1));
        addView(checkBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SHUtils.applyDimensionDp(getContext(), 50)));

        updateValues();

        if (showCheck)
        {
            checkBox.setVisibility(VISIBLE);
        }
        else
        {
            // INVISIBLE rather than GONE keeps the box's space, so the title keeps the same width
            // as when the box shows.
            checkBox.setVisibility(INVISIBLE);
        }
    }

    public void updateValues()
    {
        titleView.setText(radioGroupBean.getText());
        checkBox.setChecked(radioGroupBean.isSelected());
    }

    public RadioGroupBean getRadioGroupBean()
    {
        return radioGroupBean;
    }
}
