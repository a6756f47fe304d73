/*
 * Lets the user pick a weekday appointment date and a half-hour time slot within a ten-day window,
 * then collects a WhatsApp number or a meet-agent choice and submits it with that selection.
 * setupData restores the cut-off-time, service-area and holiday beans, fixes the date window from
 * the holiday response's header time, and precomputes two slot lists: one for the window's first
 * day and one for every later day. initViews relies on those values: it wires the date, time and
 * continue controls and preselects the first non-holiday weekday with its earliest slot. Date and
 * time picks update selectedDate, selectedTime and timeSlotLabels, which updateContinueButton and
 * submitAvailableTime then read.
 */
package com.norlanix.brivevex.eone.activity.funding;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.activity.general.dialog.DialogFactory;
import com.norlanix.brivevex.eone.activity.general.dialog.ShareDialogFragment;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SCutOffTimeBean;
import com.norlanix.brivevex.eone.bean.result.funding.sreturn.SPublicHolidayBean;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.bean.uibean.dialog.InputUiDialogBean;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.component.GreatEOButtonView;
import com.norlanix.brivevex.eone.component.GreatEOTextLayout;
import com.norlanix.brivevex.eone.net.background.UpdateUserInputData;
import com.norlanix.brivevex.eone.util.PopListView;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHCalendarDialog;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHDateTime;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Implements ShareDialogCallback so the WhatsApp and quit dialogs report their chosen actions back
 * through onActionSelected.
 */
public class EkycAvailableTimeActivity extends BaseFundingActivity implements ShareDialogFragment.ShareDialogCallback {
    /**
     * Pattern shared by currentDateTime and the cut-off times; it is used with Locale.US, so month
     * names and AM/PM are parsed and written in English.
     */
    public static String dateTimePattern = "MMM dd, yyyy hh:mm:ss a";
    public SCutOffTimeBean     cutOffTimeBean;
    public String              serviceArea;
    public SPublicHolidayBean publicHolidayBean;
    /**
     * Holiday dates as strings, matched against yyyy-MM-dd values; the list stays empty when the
     * bean carries no holiday list.
     */
    private ArrayList<String> publicHolidays = new ArrayList<>();
    /**
     * Half-hour slots for any day after the window's first day; each Date carries only a time of
     * day, on the epoch date produced by parsing HH:mm.
     */
    private ArrayList<Date> futureTimeSlots = new ArrayList<>();
    /**
     * Slots for the window's first day, starting from the time of day held in currentDateTime.
     */
    private ArrayList<Date> todayTimeSlots = new ArrayList<>();
    /**
     * Calendar bounds: minDate is the day after the server response time and maxDate nine days
     * later, giving a ten-day range.
     */
    private Date minDate;
    private Date maxDate;
    /**
     * minDate rendered with dateTimePattern; isToday treats its date as today, and
     * getTodayTimeSlots uses its time of day as the current time.
     */
    private String currentDateTime;
    private GreatEOTextLayout dateLayout;
    private GreatEOTextLayout timeLayout;
    private GreatEOButtonView continueButton;

    /**
     * Chosen date as yyyy-MM-dd and time as HH:mm:ss, the forms submitAvailableTime passes on.
     */
    private String selectedDate;
    private String selectedTime;
    /**
     * Labels offered by the time picker; null until a list is chosen, and handed to PopListView as
     * is.
     */
    private String[] timeSlotLabels = null;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written under the same keys setupData reads from the intent, so a recreated activity
        // gets back the same inputs.
        outState.putSerializable("KEY_CUT_OFF_TIME_BEAN", cutOffTimeBean);
        outState.putSerializable("KEY_SERVICE_AREA", serviceArea);
        outState.putSerializable("KEY_PUBLIC_HOLIDAY_LIST", publicHolidayBean);
    }

    @Override
    protected void setupData() {
        // savedState is null on first creation, so the inputs come from the launching intent;
        // otherwise they come from the bundle written in onSaveInstanceState.
        if (savedState == null) {
            cutOffTimeBean = (SCutOffTimeBean) getIntent().getSerializableExtra("KEY_CUT_OFF_TIME_BEAN");
            serviceArea = (String) getIntent().getSerializableExtra("KEY_SERVICE_AREA");
            publicHolidayBean = (SPublicHolidayBean) getIntent().getSerializableExtra("KEY_PUBLIC_HOLIDAY_LIST");
        } else {
            cutOffTimeBean = (SCutOffTimeBean) savedState.getSerializable("KEY_CUT_OFF_TIME_BEAN");
            serviceArea = (String) savedState.getSerializable("KEY_SERVICE_AREA");
            publicHolidayBean = (SPublicHolidayBean) savedState.getSerializable("KEY_PUBLIC_HOLIDAY_LIST");
        }

        if (publicHolidayBean.getListPublicHoliday() != null) {
            this.publicHolidays = publicHolidayBean.getListPublicHoliday();
        }

        // Parses the header time with yyyy-MM-dd HH:mm:ss and adds one day; the time of day is
        // kept and later serves as the current time for the first day's slots.
        this.minDate = SHDateTime.DateCalculation.getDatePlusDay(SHDateTime.Formatter.toDate(publicHolidayBean.getObHeader().getResponseTime(),"yyyy-MM-dd HH:mm:ss"),1); //next day
        this.maxDate = SHDateTime.DateCalculation.getDatePlusDay(minDate,9);
        this.currentDateTime = new SimpleDateFormat(dateTimePattern, Locale.US).format(minDate);

        // Both slot lists are built once here; the date picker and the preselection below only
        // choose between them.
        futureTimeSlots = getFutureTimeSlots(cutOffTimeBean.getListCutOffTime().getStartCOT(), cutOffTimeBean.getListCutOffTime().getEndCOT());
        todayTimeSlots = getTodayTimeSlots(cutOffTimeBean.getListCutOffTime().getStartCOT(), cutOffTimeBean.getListCutOffTime().getEndCOT(), currentDateTime);

        SHLog.i("Start plusDate= " + minDate);
        SHLog.i("Start crrentDateTime= " + currentDateTime) ;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.eo_activity_available_time;
    }

    @Override
    public void initViews() {
        dateLayout = findViewById(R.id.gtlDate);
        timeLayout = findViewById(R.id.gtlTime);
        continueButton = findViewById(R.id.gobvContinue);

        setTitle2(getString(R.string.eo_lbl_available_time_title));

        // The quit dialog is answered in onActionSelected under its quit-and-cache tag.
        setCrossButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog(DialogFactory.quitAndCacheDialog(EkycAvailableTimeActivity.this));
            }
        });

        findViewById(R.id.gobvCancel).setOnClickListener(clickListener);

        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tag;
                // Only an inside service area passes the meet-agent label to the dialog;
                // onActionSelected matches that same string as an action id to submit meetAgent.
                if (serviceArea.equalsIgnoreCase("inside")) {
                    tag = getString(R.string.eo_dialog_meet_the_agent);
                } else {
                    tag = "";
                }
                InputUiDialogBean dialogBean = DialogFactory.whatsappInputDialog(EkycAvailableTimeActivity.this, getString(R.string.eo_dialog_enter_whatsapp_number_cap), buildWhatsAppMessage(), true, getString(R.string.eo_dialog_whatsapp_number), getString(R.string.eo_dialog_enter_whatsapp_number_hint), tag);
                showDialog(dialogBean);
            }
        });

        dateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is limited to the minDate to maxDate window; str arrives as dd MMM
                // yyyy and is turned into a display form and the yyyy-MM-dd form used for checks.
                new SHCalendarDialog(EkycAvailableTimeActivity.this, maxDate, minDate) {
                    @Override
                    public void onDateSet(Date date, String str, long timestamp) {
                        String dateFormat = SHDateTime.Formatter.fromValueToValue(str, "dd MMM yyyy", "dd MMMM yyyy");
                        String dateFormat2 = SHDateTime.Formatter.fromValueToValue(str, "dd MMM yyyy", "yyyy-MM-dd");
                        // Weekends and holidays are rejected and the date field is cleared, which
                        // disables continue through updateContinueButton.
                        if (containsDate(dateFormat2, publicHolidays) || isWeekend(dateFormat2)) {
                            SHAlert.showAlertDialog(EkycAvailableTimeActivity.this, getString(R.string.eo_alert_error), getString(R.string.eo_err_please_choose_another_date));
                            dateLayout.setInputContent("");
                        } else {
                            selectedDate = dateFormat2;
                            if (isToday()) {
                                //set to today time
                                SHLog.i("Today arrayListCOTDateTime size= " + todayTimeSlots.size());
                                SHLog.i("Today arrayListCOTDateTime length= " + formatTimeSlots(todayTimeSlots).length);
                                // An empty first-day list sets the labels to null, so the time
                                // picker has nothing to offer.
                                if (formatTimeSlots(todayTimeSlots).length > 0) {
                                    timeSlotLabels = formatTimeSlots(todayTimeSlots);
                                } else {
                                    timeSlotLabels = null;
                                }
                            } else {
                                //set to future time
                                SHLog.i("Future arrayListCOTDateTime size= " + futureTimeSlots.size());
                                SHLog.i("Future arrayListCOTDateTime length= " + formatTimeSlots(futureTimeSlots).length);
                                if (formatTimeSlots(futureTimeSlots).length > 0) {
                                    timeSlotLabels = formatTimeSlots(futureTimeSlots);
                                }
                            }
                            // The time field is cleared after every accepted date, so continue
                            // stays disabled until a slot is picked again.
                            timeLayout.setInputContent("");
                            dateLayout.setInputContent(dateFormat);
                        }
                        updateContinueButton();
                    }
                };
            }
        });

        timeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SHLog.i("Time Has been Click");
                new PopListView(EkycAvailableTimeActivity.this, v, timeSlotLabels, new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int index, String name) {
                        // Labels are in h:mm a; for example, 2:30 PM becomes 14:30:00.
                        String strFormattedTimeSlot = SHDateTime.Formatter.fromValueToValue(name, "h:mm a", "HH:mm:ss");
                        selectedTime = strFormattedTimeSlot;
                        timeLayout.setInputContent(name);
                        updateContinueButton();
                    }
                });
                // Runs as soon as the popup is built, before any selection; the callback above
                // refreshes the button again once a slot is picked.
                updateContinueButton();
            }
        });

        String earliestWorkingDateStr = SHDateTime.Formatter.fromValueToValue(currentDateTime, dateTimePattern, "yyyy-MM-dd");
        // skip public holidays and weekends
        while (containsDate(earliestWorkingDateStr, publicHolidays) || isWeekend(earliestWorkingDateStr)) {
            earliestWorkingDateStr = nextDay(earliestWorkingDateStr);
        }

        String monthChooserlblResponseString = SHDateTime.Formatter.fromValueToValue(earliestWorkingDateStr, "yyyy-MM-dd", "dd MMMM yyyy");

        dateLayout.setInputContent(monthChooserlblResponseString);

        selectedDate = earliestWorkingDateStr;

        // isToday holds only when the loop skipped no day; then the first-day list applies,
        // otherwise the later-day list does.
        if (isToday()) {
            //set to today time
            if (formatTimeSlots(todayTimeSlots).length > 0) {
                // Preselects the earliest slot, showing its label and storing it as HH:mm:ss.
                timeLayout.setInputContent(formatTimeSlots(todayTimeSlots)[0]);
                selectedTime = SHDateTime.Formatter.fromValueToValue(formatTimeSlots(todayTimeSlots)[0], "h:mm a", "HH:mm:ss");
                timeSlotLabels = formatTimeSlots(todayTimeSlots);
            }
        } else {
            //set to future time
            if (formatTimeSlots(futureTimeSlots).length > 0) {
                timeLayout.setInputContent(formatTimeSlots(futureTimeSlots)[0]);
                selectedTime = SHDateTime.Formatter.fromValueToValue(formatTimeSlots(futureTimeSlots)[0], "h:mm a", "HH:mm:ss");
                timeSlotLabels = formatTimeSlots(futureTimeSlots);
            }
        }

        updateContinueButton();
    }
    
    @Override
    public String getModuleType() {
        return null;
    }

    @Override
    public void onActionSelected(UIDialogBeanBase uiDialogBeanBase) {
        // Dispatches on the dialog tag first and then on the action id; actions under other tags
        // or ids are ignored.
        if (uiDialogBeanBase.getTag().equalsIgnoreCase("key dialog whatsapp")) {
            if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action continue")) {
                submitAvailableTime("later", uiDialogBeanBase.getResultInputValue());
            } else if (uiDialogBeanBase.getActionId().equalsIgnoreCase(getString(R.string.eo_dialog_meet_the_agent))) {
                submitAvailableTime("meetAgent", "");
            }
        } else if (uiDialogBeanBase.getTag().equalsIgnoreCase("key dialog quit and cache")) {
            UpdateUserInputData.uploadCacheUserInputIfNeeded(EkycAvailableTimeActivity.this, uiDialogBeanBase);
            clearDialogs();
        }
    }

    private void submitAvailableTime(String type, String whatsAppNumber) {
        // Reloads the user input cache into the inherited cacheBean; an existing cache goes
        // through requireSmsToken, otherwise the account is submitted directly, both with the same
        // selection.
        cacheBean = CacheStore.UserInputCache.load(this);
        if (cacheBean.isExisting()) {
            requireSmsToken(type, selectedDate, selectedTime, whatsAppNumber, serviceArea);
        } else {
            submitFundAccount(EkycAvailableTimeActivity.this, type, selectedDate, selectedTime, whatsAppNumber, serviceArea);
        }
    }

    /**
     * Continue is enabled only when both fields show text, and the grey or white text color
     * mirrors that state.
     */
    private boolean updateContinueButton() {
        boolean isEnable;
        if (TextUtils.isEmpty(dateLayout.getGtvText().getText().toString()) ||
                TextUtils.isEmpty(timeLayout.getGtvText().getText().toString())) {
            isEnable = false;
            continueButton.setEnabled(isEnable);
            continueButton.setTextColor(ContextCompat.getColor(this, R.color.colorGrey));
        } else {
            isEnable = true;
            continueButton.setEnabled(isEnable);
            continueButton.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
        }
        return isEnable;
    }

    /**
     * Comparing the strings works because both sides are zero-padded yyyy-MM-dd.
     */
    private boolean isToday() {
        String strCurrentDate = SHDateTime.Formatter.fromValueToValue(currentDateTime, dateTimePattern, "yyyy-MM-dd");
        if (selectedDate.compareTo(strCurrentDate) == 0) {
            return true;
        }
        return false;
    }

    /**
     * Keeps the input order; for example, a Date at 14:30 becomes 2:30 PM.
     */
    private String[] formatTimeSlots(ArrayList<Date> listTime){
        SimpleDateFormat myDateObj = new SimpleDateFormat("h:mm a", Locale.US);
        String[] strTimeList = new String[listTime.size()];

        for (int i=0;i<listTime.size();i++) {
            strTimeList[i] = myDateObj.format(listTime.get(i));
        }

        return strTimeList;
    }

    /**
     * Reduces start, end and current to HH:mm, so all three parse to times on the same epoch date
     * and compare by time of day alone.
     */
    private ArrayList<Date> getTodayTimeSlots(String strCOTSTartDateTime, String strCOTEndDateTime, String strCurrentDateTime) {
        ArrayList<Date> arrayListCOTDateTime = new ArrayList<>();

        final String TIME_PATTERN = "HH:mm";

        // A pattern for parsing
        String dt1 = SHDateTime.Formatter.fromValueToValue(strCOTSTartDateTime, "MMM dd, yyyy hh:mm:ss a", TIME_PATTERN);
        String dt2 = SHDateTime.Formatter.fromValueToValue(strCOTEndDateTime, "MMM dd, yyyy hh:mm:ss a", TIME_PATTERN);
        String dt3 = SHDateTime.Formatter.fromValueToValue(strCurrentDateTime, "MMM dd, yyyy hh:mm:ss a", TIME_PATTERN);

        String strStartCOT = dt1;
        String strEndCOT = dt2;
        String strCurrentTime = dt3;
        // Midnight, used by the first branch to recognise a current time before the window opens.
        String strEndDay = "00:00";

        SimpleDateFormat DATEFORMAT = new SimpleDateFormat(TIME_PATTERN, Locale.US);

        SHLog.e("strStartCOT= " + strStartCOT);
        SHLog.e("strEndCOT= " + strEndCOT);
        SHLog.e("strCurrentTime= " + strCurrentTime);
        SHLog.e("strEndDay= " + strEndDay);

        Date d1 = null;
        Date d2 = null;
        Date d3 = null;
        Date d4 = null;

        try {
            d1 = DATEFORMAT.parse(strStartCOT);
        } catch (ParseException e) {
            SHLog.i("time1 " + e.toString());
            e.printStackTrace();
        }
        try {
            d2 = DATEFORMAT.parse(strEndCOT);
        } catch (ParseException e) {
            SHLog.i("time2 " + e.toString());
            e.printStackTrace();
        }
        try {
            d3 = DATEFORMAT.parse(strCurrentTime);
        } catch (ParseException e) {
            SHLog.i("time3 " + e.toString());
            e.printStackTrace();
        }
        try {
            d4 = DATEFORMAT.parse(strEndDay);
        } catch (ParseException e) {
            SHLog.i("time4 " + e.toString());
            e.printStackTrace();
        }

        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        Calendar cal3 = Calendar.getInstance();
        Calendar cal4 = Calendar.getInstance();

        cal1.setTime(d1);
        cal2.setTime(d2);
        cal3.setTime(d3);
        cal4.setTime(d4);

        // && binds tighter than ||, so this reads as (after midnight and before start) or exactly
        // midnight. For example, with start 09:00 and end 17:00, current 07:45 gives 09:00, 09:30
        // and so on up to 17:00, seventeen slots.
        if (cal3.after(cal4) && cal3.before(cal1) || cal3.equals(cal4)) {
            //befoe COT start day
            SHLog.i("hit first");
            Date futureDate = cal1.getTime();

            arrayListCOTDateTime.add(futureDate);

            while (!nextHalfHour(futureDate).after(cal2.getTime())) {
                futureDate = nextHalfHour(futureDate);
                arrayListCOTDateTime.add(futureDate);
            }
        } else if (cal3.after(cal1) && cal3.before(cal2)) {
            //between
            SHLog.i("hit second");
            // The current time lies strictly inside the window and is not added itself; the first
            // slot is the next half-hour mark, so 10:10 gives 10:30 first and 10:30 gives 11:00.
            Date futureDate = cal3.getTime();
            // The end is inclusive: a step that lands exactly on the end is still added.
            while (!nextHalfHour(futureDate).after(cal2.getTime())) {
                futureDate = nextHalfHour(futureDate);
                arrayListCOTDateTime.add(futureDate);
            }
        } else if (cal3.after(cal2)) {
            //after COT end day
            SHLog.i("hit third");
        }
        // A current time at or after the end leaves the list empty, so no slots are offered for
        // that day.
        return arrayListCOTDateTime;
    }


    /**
     * Applies the same slot rule without a current time; start must be strictly before end or the
     * list is empty. For example, 08:15 to 10:00 gives 08:15, 08:30, 09:00, 09:30 and 10:00,
     * because the first step only reaches the next mark.
     */
    private ArrayList<Date> getFutureTimeSlots(String strCOTSTartDateTime, String strCOTEndDateTime) {
        ArrayList<Date> arrayListCOTDateTime = new ArrayList<>();

        final String TIME_PATTERN = "HH:mm";

        // A pattern for parsing
        String dt1 = SHDateTime.Formatter.fromValueToValue(strCOTSTartDateTime, dateTimePattern, TIME_PATTERN);
        String dt2 = SHDateTime.Formatter.fromValueToValue(strCOTEndDateTime, dateTimePattern, TIME_PATTERN);

        String strStartCOT = dt1;
        String strEndCOT = dt2;

        SimpleDateFormat DATEFORMAT = new SimpleDateFormat(TIME_PATTERN, Locale.US);

        Date d1 = null;
        Date d2 = null;

        try {
            d1 = DATEFORMAT.parse(strStartCOT);
        } catch (ParseException e) {
            SHLog.i("time1 " + e.toString());
            e.printStackTrace();
        }
        try {
            d2 = DATEFORMAT.parse(strEndCOT);
        } catch (ParseException e) {
            SHLog.i("time2 " + e.toString());
            e.printStackTrace();
        }

        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        cal1.setTime(d1);
        cal2.setTime(d2);

        if (cal1.before(cal2)) {
            SHLog.i("getCOTTimeList Before working hours");

            Date futureDate = cal1.getTime();

            arrayListCOTDateTime.add(futureDate);

            while (!nextHalfHour(futureDate).after(cal2.getTime())) {
                futureDate = nextHalfHour(futureDate);
                arrayListCOTDateTime.add(futureDate);
            }
        }
        return arrayListCOTDateTime;
    }

    /**
     * Rounds up to the next :00 or :30 and always moves forward: minute 10 adds 20 and minute 30
     * adds 30. Seconds are left unchanged.
     */
    private Date nextHalfHour(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int minute = calendar.get(Calendar.MINUTE);
        calendar.add(Calendar.MINUTE, 30 - minute % 30);
        return calendar.getTime();
    }

    /**
     * Adds one calendar day, with Calendar rolling over month and year ends, and returns it in the
     * same yyyy-MM-dd form.
     */
    private String nextDay(String publicDat) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(publicDat));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        c.add(Calendar.DATE, 1);  // number of days to add
        String publicDate2 = sdf.format(c.getTime());
        return publicDate2;
    }

    /**
     * Joins the two description strings around the keyword, which sits in a font tag whose color
     * attribute is the resolved red color int.
     */
    private String buildWhatsAppMessage() {
        return getString(R.string.eo_dialog_enter_whatsapp_number_desc)
                + " "
                + ("<font color='" + ContextCompat.getColor(EkycAvailableTimeActivity.this, R.color.colorRed) + "'>" + getString(R.string.eo_dialog_whatsapp_keyword) + "</font>")
                + " "
                + getString(R.string.eo_dialog_enter_whatsapp_number_desc2);
    }

    /**
     * Linear, case-insensitive exact match; an entry matches only if it uses the same yyyy-MM-dd
     * form as the caller.
     */
    private boolean containsDate(String str, ArrayList<String> list) {
        for(int i = 0; i < list.size(); i++) {
            if(list.get(i).equalsIgnoreCase(str)){
                return true;
            }
        }
        return false;
    }

    private boolean isWeekend(String dateString) {

        Calendar myCal = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        try {
            myCal.setTime(sdf.parse(dateString));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // DAY_OF_WEEK depends on the date alone, not on the locale's first day of the week, so
        // Saturday and Sunday always count as the weekend.
        int dayOfWeek = myCal.get(Calendar.DAY_OF_WEEK);

        if ((dayOfWeek == Calendar.SUNDAY) || (dayOfWeek == Calendar.SATURDAY)) {
			return true;
		}

        return false;
    }
}
