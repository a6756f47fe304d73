/*
 * A vertical form that lets the user choose when a transfer runs: now, on one future date, or
 * recurring with a frequency and a start and end date. A RecurringSettingsValueBean passed to
 * setRecurringSettingsDialogValueBean is the shared state. Each picker callback writes its choice
 * into the bean, calls refreshViews, and passes the bean to the registered OnDataChangedListener.
 * refreshViews reads the bean's transaction type to show or hide the date row, the frequency row
 * and the date range, and fills in next-day defaults. setRecurringSettingsDialogValueBean and
 * setOnItemClick must both be called before any refresh or tap, because the bean, the context
 * field and the listener are used without checks.
 */
package com.norlanix.brivevex.mbanking2.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.dortaria.greatbase.shutil.SHCalendarDialog;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.RecurringSettingsValueBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.util.DateTime;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.Date;

public class GreatMBRecurringView extends LinearLayout {
    private GreatMBTextLayout timeLayout;
    private GreatMBTextLayout dateLayout;
    private GreatMBTextLayout frequencyLayout;

    private GreatMBTextLayout startDateLayout;
    private GreatMBTextLayout endDateLayout;
    private LinearLayout dateRangeLayout;

    private OnDataChangedListener dataChangedListener;

    /**
     * Registers the single listener that receives the bean after every user change; each picker
     * callback calls it directly, so it has to be set before the user can tap a row.
     */
    public void setOnItemClick(OnDataChangedListener listener) {
        this.dataChangedListener = listener;
    }

    private RecurringSettingsValueBean recurringSettings;
    /**
     * Separate from the constructor's context and set only by setRecurringSettingsDialogValueBean;
     * getTransactionTypes and the three date listeners read this field, while the two popups built
     * in initViews capture the constructor parameter.
     */
    private Context context;
    /**
     * Copied from setRecurringSettingsDialogValueBean; together they decide which options
     * getTransactionTypes offers in the time popup.
     */
    private boolean allowRecurring, allowFuture;

    public GreatMBRecurringView(Context context) {
        super(context);
        initViews(context, null);
    }

    public GreatMBRecurringView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public GreatMBRecurringView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Builds four rows in a fixed order: time, single date, frequency, and a horizontal start/end
     * pair. Only the time row starts visible; refreshViews shows the others depending on the
     * transaction type.
     */
    private void initViews(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);


        // Converts 8dp to pixels; it is used as inner padding so the start and end date halves
        // have a gap between them.
        int space4dp = SHUtils.applyDimensionDp(context, 8);

        // One params object is shared by the time, date and frequency rows, so any margin set on
        // it applies to all three.
        LinearLayout.LayoutParams slaParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams llaParms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(llaParms);

        timeLayout = new GreatMBTextLayout(context);
        slaParms.setMargins(0, 0, 0, 0);
        timeLayout.setLayoutParams(slaParms);
        timeLayout.setImageRes(R.drawable.ic_arrow_red_down);
        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup lists the labels from getTransactionTypes. The chosen label is parsed
                // into a TransactionType with fromString and is also stored as the selected time
                // text.
                new PopListView(context, v, getTransactionTypes(allowRecurring, allowFuture),
                        new PopListView.OnSelectedStringPosition() {
                            @Override
                            public void onSelected(int position, String selected) {

                                recurringSettings.settType(RecurringSettingsValueBean.TransactionType.fromString(selected));
                                recurringSettings.setSelectedTime(selected);
                                timeLayout.setContentText(selected);
                                // refreshViews runs before the listener so that defaults it fills
                                // in, such as the next-day date for a future transfer, are already
                                // in the bean when the listener reads it.
                                refreshViews();
                                dataChangedListener.onDataChanged(recurringSettings);
                                isInputInvalid();

                            }
                        }
                );
            }
        });

        dateLayout = new GreatMBTextLayout(context);
        slaParms.setMargins(0, 0, 0, 0);
        dateLayout.setLayoutParams(slaParms);
        dateLayout.setImageRes(R.drawable.ic_calendar_black);
        // Stays hidden until refreshViews sees a future type.
        dateLayout.setVisibility(GONE);
        dateLayout.setOnClickListener(futureDateClickListener);

        frequencyLayout = new GreatMBTextLayout(context);
        frequencyLayout.setLayoutParams(slaParms);
        frequencyLayout.setImageRes(R.drawable.ic_arrow_red_down);
        frequencyLayout.setHeaderText(context.getString(R.string.mb2_transfer_lbl_recurringFrequency));
        frequencyLayout.setContentHint(context.getString(R.string.mb2_transfer_hint_recurringFrequency));
        frequencyLayout.setVisibility(GONE);
        frequencyLayout.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Frequency options come from the bean. Choosing one clears the end date
                        // text, so the end date has to be picked again; that re-pick recomputes
                        // the recurrence count with the new frequency, and until then
                        // isInputInvalid reports the recurring input as invalid.
                        new PopListView(context, v, recurringSettings.getFrequencyList(), new PopListView.OnSelectedMapPojoPosition() {
                            @Override
                            public void onSelected(int position, MapPojo object) {
                                recurringSettings.setSelectedFrequency(object);
                                recurringSettings.setFrequencyType(RecurringSettingsValueBean.FrequencyType.fromString(object.getValue()));
                                endDateLayout.setContentText("");
                                frequencyLayout.setContentText(object.getValue());
                                dataChangedListener.onDataChanged(recurringSettings);
                                refreshViews();
                            }
                        });
                    }
                }
        );

        // Width 0 with weight 1 on both date halves splits the row into two equal columns.
        LinearLayout.LayoutParams smallerParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);

        startDateLayout = new GreatMBTextLayout(context);
        startDateLayout.setPadding(0, 0, space4dp, 0);
        startDateLayout.setLayoutParams(smallerParams);
        startDateLayout.setImageRes(R.drawable.ic_calendar_black);
        startDateLayout.setHeaderText(context.getString(R.string.mb2_transfer_lbl_recurringStartDate));
        // Both date pickers start disabled; refreshViews enables the start date once a frequency
        // is shown and the end date once a start date is shown.
        startDateLayout.setEnabled(false);
        startDateLayout.setOnClickListener(startDateClickListener);

        endDateLayout = new GreatMBTextLayout(context);
        endDateLayout.setPadding(space4dp, 0, 0, 0);
        endDateLayout.setLayoutParams(smallerParams);
        endDateLayout.setImageRes(R.drawable.ic_calendar_black);
        endDateLayout.setHeaderText(context.getString(R.string.mb2_transfer_lbl_recurringEndDate));
        endDateLayout.setEnabled(false);
        endDateLayout.setContentHint(context.getString(R.string.mb2_transfer_lbl_selectDate));
        endDateLayout.setOnClickListener(endDateClickListener);

        dateRangeLayout = new LinearLayout(context);
        dateRangeLayout.setOrientation(HORIZONTAL);
        dateRangeLayout.addView(startDateLayout);
        dateRangeLayout.addView(endDateLayout);
        dateRangeLayout.setVisibility(GONE);

        addView(timeLayout);
        addView(dateLayout);
        addView(frequencyLayout);
        addView(dateRangeLayout);


    }

    /**
     * Turns the two flags into the popup options, always with "now" first. For example,
     * allowRecurring true and allowFuture false gives [now, recurring], and both true gives [now,
     * future, recurring]. It reads the context field, so it needs
     * setRecurringSettingsDialogValueBean to have run.
     */
    private String[] getTransactionTypes(Boolean allowRecurring, Boolean allowFuture) {

        if (!allowRecurring && !allowFuture) {
            return new String[]{
                    context.getString(R.string.mb2_transfer_lbl_now)
            };
        } else if (!allowRecurring && allowFuture) {
            return new String[]{
                    context.getString(R.string.mb2_transfer_lbl_now),
                    context.getString(R.string.mb2_transfer_lbl_future)
            };
        } else if (allowRecurring && !allowFuture) {
            return new String[]{
                    context.getString(R.string.mb2_transfer_lbl_now),
                    context.getString(R.string.mb2_transfer_lbl_recurring)
            };
        } else {
            return new String[]{
                    context.getString(R.string.mb2_transfer_lbl_now),
                    context.getString(R.string.mb2_transfer_lbl_future),
                    context.getString(R.string.mb2_transfer_lbl_recurring)
            };
        }

    }


    /**
     * Stores the context, the bean and the flags, then refreshes right away so the rows match the
     * bean. The Boolean arguments are unboxed into primitive fields, so a null argument throws
     * NullPointerException.
     */
    public void setRecurringSettingsDialogValueBean(Context context, RecurringSettingsValueBean recurringSettings, Boolean allowRecurring, Boolean allowFuture) {

        this.context = context;
        this.recurringSettings = recurringSettings;
        this.allowRecurring = allowRecurring;
        this.allowFuture = allowFuture;
        refreshViews();
    }

    /**
     * to refresh all texts from recurring settings values
     */
    public void refreshViews() {
        // Each hint is the "choose" label joined directly to the header text from the bean.
        timeLayout.setHeaderText(recurringSettings.getTimeHeader());
        timeLayout.setContentHint(context.getString(R.string.mb2_transfer_lbl_choose) + recurringSettings.getTimeHeader());


        dateLayout.setHeaderText(recurringSettings.getDateHeader());

        dateLayout.setContentHint(context.getString(R.string.mb2_transfer_lbl_choose) + recurringSettings.getDateHeader());

        // Each branch sets the visibility for its mode and clears values that belong to the other
        // modes, so switching modes does not carry stale input forward.
        switch (recurringSettings.gettType()) {
            // Clearing the start date here means the recurring branch will apply its next-day
            // default again if the user later switches to recurring.
            case NOW_IN:
            case NOW:
                endDateLayout.setContentText("");
                frequencyLayout.setContentText("");
                recurringSettings.setSelectedStartDate(null);
                dateLayout.setVisibility(GONE);
                frequencyLayout.setVisibility(GONE);

                dateRangeLayout.setVisibility(GONE);
                break;
            case FUTURE_IN:
            case FUTURE:
                dateLayout.setVisibility(VISIBLE);
                frequencyLayout.setVisibility(GONE);

                dateRangeLayout.setVisibility(GONE);
                // As in the "now" branch, clearing the start date and the frequency and end texts
                // resets any earlier recurring choices.
                recurringSettings.setSelectedStartDate(null);
                endDateLayout.setContentText("");
                frequencyLayout.setContentText("");

                // Defaults only when no date has been chosen. The server date plus one day is
                // stored in the long "MMM dd, yyyy hh:mm:ss a" pattern and shown in the short "dd
                // MMM yyyy" pattern, so a date the user picked survives later refreshes.
                if (recurringSettings.getSelectedDate() == null) {
                    recurringSettings.setSelectedDate(SHDateTime.Formatter.toFormat(SHDateTime.DateCalculation.getDatePlusDay(ISubject.getInstance().getServerDate(), 1), "MMM dd, yyyy hh:mm:ss a"));
                    dateLayout.setContentText(
                            SHDateTime.Formatter.fromValueToValue(
                                    recurringSettings.getSelectedDate(),
                                    "MMM dd, yyyy hh:mm:ss a",
                                    "dd MMM yyyy"
                            )
                    );
                }

                break;
            case RECURRING_IN:
            case RECURRING:
                dateLayout.setVisibility(GONE);
                frequencyLayout.setVisibility(VISIBLE);
                dateRangeLayout.setVisibility(VISIBLE);

                // Enabling follows a chain: a frequency text enables the start date, and a start
                // date text enables the end date. Because every picker calls refreshViews, the
                // chain updates after each pick.
                if (!frequencyLayout.getContentText().isEmpty()) {
                    startDateLayout.setEnabled(true);
                } else {
                    startDateLayout.setEnabled(false);
                }

                if (!startDateLayout.getContentText().isEmpty()) {
                    endDateLayout.setEnabled(true);
                } else {
                    endDateLayout.setEnabled(false);
                }


                // Only the start date string is defaulted; the Date object is cleared. The end-date
                // picker and recurrence count fall back to the server date plus one day to match.
                if (recurringSettings.getSelectedStartDate() == null) {
                    recurringSettings.setDateSelectedStartDate(null);
                    recurringSettings.setSelectedStartDate(SHDateTime.Formatter.toFormat(SHDateTime.DateCalculation.getDatePlusDay(ISubject.getInstance().getServerDate(), 1), "MMM dd, yyyy hh:mm:ss a"));
                    startDateLayout.setContentText(
                            SHDateTime.Formatter.fromValueToValue(
                                    recurringSettings.getSelectedStartDate(),
                                    "MMM dd, yyyy hh:mm:ss a",
                                    "dd MMM yyyy"
                            )
                    );
                }

                break;
            // Resets to the "now" label by parsing the same string the time popup would return,
            // storing it as both the type and the selected time, and showing it in the time row.
            case DEFAULT:
                timeLayout.setContentText(context.getString(R.string.mb2_transfer_lbl_now));
                recurringSettings.settType(RecurringSettingsValueBean.TransactionType.fromString(context.getString(R.string.mb2_transfer_lbl_now)));
                recurringSettings.setSelectedTime(context.getString(R.string.mb2_transfer_lbl_now));
                break;
            default:
                break;

        }
    }

    /**
     * Returns true when the field required by the current type is empty. It starts as true, so
     * DEFAULT and any other unlisted type count as invalid. Recurring input becomes valid only
     * when the end date and frequency texts are both filled in.
     */
    public boolean isInputInvalid() {

        boolean invalid = true;

        switch (recurringSettings.gettType()) {
            case NOW_IN:
            case NOW:
                // check if time text is empty
                invalid = timeLayout.getContentText().isEmpty();
                break;
            case FUTURE_IN:
            case FUTURE:
                // check if date text is empty
                invalid = dateLayout.getContentText().isEmpty();
                break;
            case RECURRING_IN:
            case RECURRING:
                // valid only if end date and frequency are present
                if (!endDateLayout.getContentText().isEmpty()
                        && !endDateLayout.getContentText().isEmpty()
                        && !frequencyLayout.getContentText().isEmpty()
                ) {
                    invalid = false;
                }

        }

        return invalid;
    }


    /**
     * Opens the calendar at the server date plus one day. The picked date is stored in the long
     * pattern, shown in the short pattern, and then reported and refreshed.
     */
    private View.OnClickListener futureDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Date currDate = ISubject.getInstance().getServerDate();
            Date plusDate = SHDateTime.DateCalculation.getDatePlusDay(currDate, 1);
            new SHCalendarDialog(context, null, plusDate) {
                @Override
                public void onDateSet(Date date, String s, long l) {
                    recurringSettings.setSelectedDate(SHDateTime.Formatter.toFormat(date, "MMM dd, yyyy hh:mm:ss a"));
                    String dateDisplayed = SHDateTime.Formatter.fromValueToValue(recurringSettings.getSelectedDate(),
                            "MMM dd, yyyy hh:mm:ss a",
                            "dd MMM yyyy");
                    dateLayout.setContentText(dateDisplayed);
                    dataChangedListener.onDataChanged(recurringSettings);
                    refreshViews();
                }
            };
        }
    };
    /**
     * Besides the string, it keeps the picked Date object, which the end-date picker and the
     * recurrence count read. It clears the end date text, so changing the start date forces a new
     * end date and a new count.
     */
    private View.OnClickListener startDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Date currDate = ISubject.getInstance().getServerDate();
            Date plusDate = SHDateTime.DateCalculation.getDatePlusDay(currDate, 1);
            new SHCalendarDialog(context, null, plusDate) {

                @Override
                public void onDateSet(Date date, String s, long l) {
                    recurringSettings.setSelectedStartDate(SHDateTime.Formatter.toFormat(date, "MMM dd, yyyy hh:mm:ss a"));
                    recurringSettings.setDateSelectedStartDate(date);
                    endDateLayout.setContentText("");

                    String dateDisplayed = SHDateTime.Formatter.fromValueToValue(recurringSettings.getSelectedStartDate(),
                            "MMM dd, yyyy hh:mm:ss a",
                            "dd MMM yyyy");
                    startDateLayout.setContentText(dateDisplayed);

                    dataChangedListener.onDataChanged(recurringSettings);
                    refreshViews();
                }
            };
        }
    };
    private View.OnClickListener endDateClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The calendar opens at the chosen start date if one was picked, and otherwise at
            // server date plus one day, which matches the default start string that refreshViews
            // sets.
            Date selectedStartDate = recurringSettings.getDateSelectedStartDate();

            Date desiredDate = selectedStartDate == null
                    ? SHDateTime.DateCalculation.getDatePlusDay(ISubject.getInstance().getServerDate(), 1)
                    : selectedStartDate;

            new SHCalendarDialog(context, null, desiredDate) {

                @Override
                public void onDateSet(Date date, String s, long l) {
                    recurringSettings.setSelectedEndDate(SHDateTime.Formatter.toFormat(date, "MMM dd, yyyy hh:mm:ss a"));
                    String dateDisplayed = SHDateTime.Formatter.fromValueToValue(recurringSettings.getSelectedEndDate(),
                            "MMM dd, yyyy hh:mm:ss a",
                            "dd MMM yyyy");
                    endDateLayout.setContentText(dateDisplayed);

                    // The recurrence count comes from DateTime.getRecurringTime over start, end
                    // and frequency, and is stored as a String. The selected frequency's value
                    // must exactly match a DateTime.FrequencyType constant name, otherwise valueOf
                    // throws IllegalArgumentException; a frequency must also already be chosen.
                    if (recurringSettings.getDateSelectedStartDate() != null) {
                        recurringSettings.setRecurringTimes(
                                String.valueOf(
                                        DateTime.getRecurringTime(
                                                recurringSettings.getDateSelectedStartDate(),
                                                date,
                                                DateTime.FrequencyType.valueOf(recurringSettings.getSelectedFrequency().getValue())
                                        )
                                )
                        );
                    } else {
                        // When only the defaulted start string exists and no Date object, it
                        // counts from server date plus one day, the same date that default
                        // represents.
                        Date currDate = ISubject.getInstance().getServerDate();
                        Date plusDate = SHDateTime.DateCalculation.getDatePlusDay(currDate, 1);
                        recurringSettings.setRecurringTimes(
                                String.valueOf(
                                        DateTime.getRecurringTime(
                                                plusDate,
                                                date,
                                                DateTime.FrequencyType.valueOf(recurringSettings.getSelectedFrequency().getValue())
                                        )
                                )
                        );
                    }
                    dataChangedListener.onDataChanged(recurringSettings);
                    refreshViews();
                }
            };
        }
    };

    /**
     * Exposes the row views so callers can read or adjust them directly.
     */
    public GreatMBTextLayout getGtlTime() {
        return timeLayout;
    }

    public GreatMBTextLayout getGtlDate() {
        return dateLayout;
    }

    public GreatMBTextLayout getGtlRecurFrequency() {
        return frequencyLayout;
    }

    public GreatMBTextLayout getGtlRecurStartDateHeader() {
        return startDateLayout;
    }

    public GreatMBTextLayout getGtlRecurEndDateHeader() {
        return endDateLayout;
    }

    /**
     * Called with the same bean instance this view edits, not with a copy.
     */
    public interface OnDataChangedListener {
        void onDataChanged(RecurringSettingsValueBean recurringSettings);
    }
}
