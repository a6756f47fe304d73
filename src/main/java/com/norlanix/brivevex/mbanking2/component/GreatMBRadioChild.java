/*
 * Renders one filter option from a RadioButtonBean: either a label with a check box, or a pair of
 * from/to date fields that open calendar dialogs. The bean holds all state; buildViews creates the
 * views once for the bean's type, and updateValues copies the bean into them, so any change to the
 * bean has to be followed by updateValues before it shows. Date picks write dash-formatted strings
 * back into the bean, and the end-date picker opens only once a start date is set.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.dortaria.greatbase.shutil.SHCalendarDialog;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.ui.RadioButtonBean;

import java.util.Date;

@SuppressLint("ViewConstructor")
public class GreatMBRadioChild extends LinearLayout
{
    /**
     * Shared with the owning group, which changes its check flag and dates; this view rereads it
     * on every updateValues.
     */
    private RadioButtonBean radioButtonBean;
    private GreatMBTextView transactionText;
    private CheckBox checkBox;

    private GreatMBTextView fromDateView;
    private GreatMBTextView toDateView;

    /**
     * Each createDateField call replaces this, so after building it holds the box of the "to"
     * field, the last one created, which showFromDatePicker restyles.
     */
    LinearLayout dateBox;

    public GreatMBRadioChild(Context context, RadioButtonBean radioButtonBean)
    {
        super(context);

        this.radioButtonBean = radioButtonBean;
        // The group finds the clicked option by comparing its beans with this tag through equals.
        setTag(radioButtonBean);

        buildViews();
    }

    private void buildViews()
    {
        setPadding(SHUtils.applyDimensionDp(getContext(), 20), 0, SHUtils.applyDimensionDp(getContext(), 16), 0);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Only the three listed types get views; for any other type the row stays empty and
        // updateValues does nothing.
        switch (radioButtonBean.getTypeRadioButton())
        {
            case LAST_TRANSACTION:
            case LAST_DAYS_TRANSACTION:
                setPadding(SHUtils.applyDimensionDp(getContext(), 20), 0, SHUtils.applyDimensionDp(getContext(), 16), 0);
                transactionText = new GreatMBTextView(getContext());
                checkBox = new CheckBox(getContext());

                transactionText.setTextColor(Color.WHITE);
                transactionText.setTypeface("TheSans-B3Light.otf");
                transactionText.setTextSize(16);

                // Not clickable, so a tap on the box reaches the row's click listener, which the
                // group uses to check this option; the box only mirrors the bean's flag.
                checkBox.setClickable(false);
                checkBox.setButtonDrawable(ContextCompat.getDrawable(getContext(), R.drawable.check_box_filter));

                addView(transactionText, new LinearLayout.LayoutParams(0, SHUtils.applyDimensionDp(getContext(), 50), 1));
                addView(checkBox, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, SHUtils.applyDimensionDp(getContext(), 50)));
                break;
            case DATE_TIME_FROM_TO:
                // Each call appends a wrapper with weight 1, so the two fields share the row's
                // width equally, with "from" on the left.
                fromDateView = createDateField(getContext().getString(R.string.mb2_ao_hint_from), true, radioButtonBean.getFromDate());

                toDateView = createDateField(getContext().getString(R.string.mb2_ao_hint_to), false, radioButtonBean.getToDate());
                break;
        }

        updateValues();
    }

    /**
     * Must run only after buildViews, since the views it fills exist only for the type chosen
     * there.
     */
    public void updateValues()
    {
        switch (radioButtonBean.getTypeRadioButton())
        {
            case LAST_TRANSACTION:
            case LAST_DAYS_TRANSACTION:
                transactionText.setText(radioButtonBean.getText());
                checkBox.setChecked(radioButtonBean.isCheck());
                break;
            case DATE_TIME_FROM_TO:
                fromDateView.setText(radioButtonBean.getFromDate());
                toDateView.setText(radioButtonBean.getToDate());
                break;
        }
    }

    /**
     * Wraps a bordered box holding the text and a calendar icon in a clickable layout, adds that
     * to this row, and returns the text view for updateValues to refill.
     */
    private GreatMBTextView createDateField(String hint, final boolean isFrom, String value)
    {

        LinearLayout lyv_date = new LinearLayout(getContext());
        lyv_date.setPadding(SHUtils.applyDimensionDp(getContext(), 5), 0, SHUtils.applyDimensionDp(getContext(), 5), 0);

        dateBox = new LinearLayout(getContext());
        dateBox.setBackgroundResource(R.drawable.shape_stroke_bg);
        dateBox.setPadding(SHUtils.applyDimensionDp(getContext(), 5), 0, SHUtils.applyDimensionDp(getContext(), 5), 0);

        // The end field starts with a translucent white fill in place of the border, which
        // showFromDatePicker swaps back once a start date is picked.
        if (!isFrom)
        {
            dateBox.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorWhiteAlpha50));
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.weight = 1;
        params.gravity = Gravity.CENTER_VERTICAL;

        GreatMBTextView view = new GreatMBTextView(getContext());
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setHint(hint);
        view.setText(value);
        view.setTextColor(Color.WHITE);
        view.setHintTextColor(ContextCompat.getColor(getContext(), R.color.colorGray2));
        view.setLayoutParams(params);

        ImageView iv_cal = new ImageView(getContext());
        iv_cal.setImageResource(R.drawable.ic_calendar_white);
        iv_cal.setPadding(0, 20, 15, 20);

        dateBox.addView(view);
        dateBox.addView(iv_cal, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        lyv_date.setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if (isFrom)
                {
                    showFromDatePicker();
                }
                else
                {
                    showToDatePicker();
                }
            }
        });

        lyv_date.addView(dateBox, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Replaces the 5dp side padding set above; these values are raw pixels and add bottom
        // space.
        lyv_date.setPadding(10, 0, 10, 20);

        addView(lyv_date, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    /**
     * Passes today and the date 24 months earlier, in the same order as the start date and minimum
     * end date in showToDatePicker.
     */
    public void showFromDatePicker()
    {
        new SHCalendarDialog(getContext(), radioButtonBean.getToday(), SHDateTime.DateCalculation.getDatePlusMonths(radioButtonBean.getToday(), -24))
        {
            @Override
            public void onDateSet(Date date, String calendarValue, long timeMillis)
            {
                radioButtonBean.setFromDate(SHDateTime.Formatter.fromValueToValue(calendarValue, DEFAULT_CALENDAR_FORMAT, DEFAULT_CALENDAR_FORMAT_DASH));
                // Clearing the end date forces a new pick, whose range depends on this start.
                radioButtonBean.setToDate("");
                updateValues();

                dateBox.setBackgroundResource(R.drawable.shape_stroke_bg);
            }
        };
    }

    public void showToDatePicker()
    {
        // No end date can be picked before a start date.
        if (TextUtils.isEmpty(radioButtonBean.getFromDate()))
        {
            return;
        }

        Date startDate = radioButtonBean.getToday();
        Date minEndDate = SHDateTime.DateCalculation.getDatePlusMonths(radioButtonBean.getToday(), -6);

        if (!TextUtils.isEmpty(radioButtonBean.getFromDate()))
        {
            // Six months after the chosen start, capped at today: a start ten months ago gives
            // four months ago, while a start three months ago would land in the future and so
            // becomes today.
            startDate = SHDateTime.DateCalculation.getDatePlusMonths(SHDateTime.Formatter.toDate(radioButtonBean.getFromDate(), SHCalendarDialog.DEFAULT_CALENDAR_FORMAT_DASH), 6);
            if (startDate.after(radioButtonBean.getToday()))
            {
                startDate = radioButtonBean.getToday();
            }
            // The start date itself is passed as the minimum end date.
            minEndDate = SHDateTime.Formatter.toDate(radioButtonBean.getFromDate(), SHCalendarDialog.DEFAULT_CALENDAR_FORMAT_DASH);
        }
        new SHCalendarDialog(getContext(), startDate, minEndDate)
        {
            @Override
            public void onDateSet(Date date, String calendarValue, long timeMillis)
            {
                radioButtonBean.setToDate(SHDateTime.Formatter.fromValueToValue(calendarValue, DEFAULT_CALENDAR_FORMAT, DEFAULT_CALENDAR_FORMAT_DASH));

                updateValues();
            }
        };
    }
}
