/*
 * Lets the user pick a date and a half-hour time slot for a scheduled call, then either enter a
 * WhatsApp number or choose to meet an agent, and submits that schedule. setupData reads the
 * cut-off window, service area and holiday list from the launching intent or saved state. It fixes
 * the selectable range to the ten days starting the day after login and precomputes two slot
 * lists: one for that first day, limited by the time of day held in currentDateText, and one for
 * any later day. setupLayout relies on those fields, since it preselects the first non-weekend,
 * non-holiday date and that date's first slot. Date, time and dialog callbacks share selectedDate,
 * selectedTime and timeSlotValues, and updateContinueButton allows submission only while both the
 * date and time texts are filled.
 */
package com.norlanix.brivevex.accountonboarding.activity.EKYC;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dynatrace.android.callback.Callback;
import com.dortaria.greatbase_aob.shutil.SHAlert;
import com.dortaria.greatbase_aob.shutil.SHCalendarDialog;
import com.dortaria.greatbase_aob.shutil.SHDateTime;
import com.dortaria.greatbase_aob.shutil.SHLog;
import com.dortaria.greatbase_aob.shutil.SHUtils;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.AckStyle1Activity;
import com.norlanix.brivevex.accountonboarding.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.result.ekyc.sreturn.SCutOffTimeBean;
import com.norlanix.brivevex.accountonboarding.bean.result.ekyc.sreturn.SPublicHolidayBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRefreshSession;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBaseButtonStyle;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiButtonStyle2Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiDialogStyle4Bean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.component.GreatOBButtonView;
import com.norlanix.brivevex.accountonboarding.component.GreatOBHeaderView;
import com.norlanix.brivevex.accountonboarding.component.GreatOBTextLayout;
import com.norlanix.brivevex.accountonboarding.component.GreatTextView;
import com.norlanix.brivevex.accountonboarding.dialog.OnboardingDialogFragment;
import com.norlanix.brivevex.accountonboarding.dialogs.AppSession;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.dialogs.PopupMenuHelper;
import com.norlanix.brivevex.accountonboarding.dialogs.QuitDialogFactory;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Screen to select available time for the video call
 */
public class ObAvailableTimeActivity extends BaseEKYCActivity
    implements OnboardingDialogFragment.DialogActionListener {

  /**
   * Identifies the WhatsApp dialog when its action returns through onDialogAction;
   * showWhatsAppNumberDialog builds the dialog bean with this id.
   */
  private final String whatsappDialogId = "dialog id enter whatsapp number";

  private GreatOBButtonView cancelButton;
  private GreatOBButtonView continueButton;

  private GreatOBTextLayout dateLayout;
  private GreatOBTextLayout timeLayout;
  private FrameLayout dialogContainer;

  /**
   * selectedDate is kept as yyyy-MM-dd and selectedTime as HH:mm:ss.
   */
  private String selectedDate;
  /**
   * Earliest selectable date (login date plus one day) formatted with dateTimeFormat.
   * isTodaySelected treats its date part as the day that uses todayTimeSlots, and
   * buildTodayTimeSlots reads its time part.
   */
  private String currentDateText;
  private String selectedTime;

  /**
   * Bounds handed to the calendar dialog: minDate is the login date plus one day and maxDate is
   * nine days after that, giving a ten-day range.
   */
  private Date minDate;
  private Date maxDate;

  /**
   * Built once in setupData. Each Date is parsed from HH:mm text, so only hour and minute carry
   * meaning and all slots compare on the same base day.
   */
  private ArrayList<Date> futureTimeSlots = new ArrayList<>();
  private ArrayList<Date> todayTimeSlots = new ArrayList<>();
  private ArrayList<String> publicHolidays = new ArrayList<>();
  private String serviceArea2;
  /**
   * h:mm a strings offered by the time popup for the current date. Stays null until a date with a
   * non-empty list is chosen or preselected, and is reset to null when the first day has no slots
   * left.
   */
  private String[] timeSlotValues = null;

  @Override
  protected int setContentView() {
    return R.layout.ob_activity_available_time;
  }

  @Override
  public String getScreenTitle() {
    return null;
  }

  @Override
  protected void setupData() {

    // savedInstanceState is null on first creation, so the beans come from the launching intent;
    // on recreation they come from the saved bundle under the same keys.
    if (savedInstanceState == null) {

      cutOffTimeBean = (SCutOffTimeBean) getIntent().getSerializableExtra("KEY_CUT_OFF_TIME_BEAN");
      serviceArea2 = (String) getIntent().getSerializableExtra("KEY_SERVICE_AREA");
      publicHolidayBean = (SPublicHolidayBean) getIntent().getSerializableExtra("KEY_PUBLIC_HOLIDAY_LIST");

    } else {

      cutOffTimeBean = (SCutOffTimeBean) savedInstanceState.getSerializable("KEY_CUT_OFF_TIME_BEAN");
      serviceArea2 = (String) savedInstanceState.getSerializable("KEY_SERVICE_AREA");
      publicHolidayBean = (SPublicHolidayBean) savedInstanceState.getSerializable("KEY_PUBLIC_HOLIDAY_LIST");

    }

    // Without a holiday list the field keeps its empty ArrayList, so isPublicHoliday simply finds
    // no match.
    if (publicHolidayBean.getListPublicHoliday() != null) {

      publicHolidays = publicHolidayBean.getListPublicHoliday();

    }

    minDate = SHDateTime.DateCalculation.getDatePlusDay(
        AppSession.getInstance().getLoginDate(), 1);
    maxDate = SHDateTime.DateCalculation.getDatePlusDay(minDate, 9);
    // Locale.US keeps month and AM/PM names fixed whatever the device locale is.
    currentDateText = new SimpleDateFormat(dateTimeFormat, Locale.US).format(minDate);

    // Only the HH:mm part of each cut-off string is used, so the same daily window applies to
    // every date in the range.
    futureTimeSlots = buildFutureTimeSlots(cutOffTimeBean.getListCutOffTime().getStartCOT(),
        cutOffTimeBean.getListCutOffTime().getEndCOT());

    todayTimeSlots = buildTodayTimeSlots(cutOffTimeBean.getListCutOffTime().getStartCOT(),
        cutOffTimeBean.getListCutOffTime().getEndCOT(),
        currentDateText);


    SHLog.e("setupData currentDatTime= " + currentDateText);
    SHLog.e("setupData start COT= " + cutOffTimeBean.getListCutOffTime().getStartCOT());
    SHLog.e("setupData end COT= " + cutOffTimeBean.getListCutOffTime().getEndCOT());

  }

  @Override
  protected void setupLayout() {
    cancelButton = (GreatOBButtonView) findViewById(R.id.govCancelClick);
    continueButton = (GreatOBButtonView) findViewById(R.id.gobvContinue);
    dateLayout = (GreatOBTextLayout) findViewById(R.id.gilDate);
    timeLayout = (GreatOBTextLayout) findViewById(R.id.gilTime);
    dialogContainer = findViewById(R.id.flDialogContainer);

    GreatTextView textView = (GreatTextView) findViewById(R.id.gtvSubTitle);
    textView.setText(highlightKeyword(getString(R.string.ob_lbl_available_time_subtitle), "video call"));

    GreatOBHeaderView headerView = findViewById(R.id.gobHeaderViewAvailableTime);
    headerView.setTypeActionClick(UiObHeaderBean.TypeActionClick.CANCEL);
    headerView.setOnBoxClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showDialogFragment(QuitDialogFactory.buildQuitDialog(ObAvailableTimeActivity.this));
      }
    });

    cancelButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showDialogFragment(QuitDialogFactory.buildQuitDialog(ObAvailableTimeActivity.this));
      }
    });

    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        showWhatsAppNumberDialog();
      }
    });

    dateLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The picker is limited to the range from minDate to maxDate. Weekends and holidays inside
        // that range are rejected only after they are picked.
        new SHCalendarDialog(ObAvailableTimeActivity.this, maxDate, minDate) {
          @Override
          public void onDateSet(Date pickedDate, String pickedDateText, long pickedDateMilis) {

            // The picked text arrives as dd MMM yyyy. One copy becomes the long display form, the
            // other the yyyy-MM-dd form used by the holiday and weekend checks, isTodaySelected
            // and the submitted schedule.
            String convertedDate = SHUtils.convertDateFormat("dd MMM yyyy", "dd MMMM yyyy", pickedDateText);
            String backendDate = SHUtils.convertDateFormat("dd MMM yyyy", "yyyy-MM-dd", pickedDateText);

            // A rejected date clears the date text but leaves selectedDate at its previous value;
            // the empty text is what keeps Continue disabled.
            if (isPublicHoliday(backendDate, publicHolidays) || isWeekend(backendDate)) {

              SHAlert.showAlertDialog(
                  ObAvailableTimeActivity.this,
                  ObAvailableTimeActivity.this.getString(R.string.ob_err_title),
                  ObAvailableTimeActivity.this.getString(R.string.ob_err_please_choose_another_date));
              dateLayout.setContentText("");

            } else {
              selectedDate = backendDate;

              // The first selectable day offers only the slots after its stored time of day. When
              // none remain, timeSlotValues becomes null so the popup does not show the previous
              // list.
              if (isTodaySelected()) {
                SHLog.i("Today arrayListCOTDateTime size= " + todayTimeSlots.size());
                SHLog.i("Today arrayListCOTDateTime length= " + formatTimes(todayTimeSlots).length);
                if (formatTimes(todayTimeSlots).length > 0) {
                  timeSlotValues = formatTimes(todayTimeSlots);
                } else {
                  timeSlotValues = null;
                }
              } else {
                SHLog.i("Future arrayListCOTDateTime size= " + futureTimeSlots.size());
                SHLog.i("Future arrayListCOTDateTime length= " + formatTimes(futureTimeSlots).length);
                if (formatTimes(futureTimeSlots).length > 0) {
                  timeSlotValues = formatTimes(futureTimeSlots);
                }
              }
              // Clearing the time forces a new pick, because the slots differ between the first
              // day and later days. selectedTime keeps its old value, but Continue stays disabled
              // until a time is shown again.
              timeLayout.setContentText("");
              dateLayout.setContentText(convertedDate);
            }
            updateContinueButton();
          }
        };
      }
    });

    timeLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        new PopupMenuHelper(ObAvailableTimeActivity.this, view, timeSlotValues, new PopupMenuHelper.OnStringSelectedListener() {
          @Override
          public void onItemSelected(int position, String item_text) {

            // Turns the popup text back into 24-hour form; for example, 1:30 PM becomes 13:30:00.
            String convertedTime = SHUtils.convertDateFormat("h:mm a", "HH:mm:ss", item_text);

            selectedTime = convertedTime;
            timeLayout.setContentText(item_text);
            updateContinueButton();
          }
        });
        // Runs as soon as the popup is opened, before any item is chosen.
        updateContinueButton();
      }
    });

    // Skip public holidays and weekends to find the first selectable date
    String pickedDateText = SHUtils.convertDateFormat(dateTimeFormat, "yyyy-MM-dd", currentDateText);
    // Works on yyyy-MM-dd text so that nextDay and both checks share one form. For example, a
    // Saturday start moves to Monday when that Monday is not a holiday.
    while (isPublicHoliday(pickedDateText, publicHolidays) || isWeekend(pickedDateText)) {
      pickedDateText = nextDay(pickedDateText);
    }

    // selectedDate is set from the same text, so a preselected later day uses futureTimeSlots
    // below.
    dateLayout.setContentText(SHUtils.convertDateFormat("yyyy-MM-dd", "dd MMMM yyyy", pickedDateText));

    selectedDate = pickedDateText;

    // The first entry of the matching list is preselected. If that list is empty, the time stays
    // blank and Continue remains disabled.
    if (isTodaySelected()) {
      if (formatTimes(todayTimeSlots).length > 0) {

        timeLayout.setContentText(formatTimes(todayTimeSlots)[0]);
        selectedTime = SHUtils.convertDateFormat("h:mm a", "HH:mm:ss", formatTimes(todayTimeSlots)[0]);
        timeSlotValues = formatTimes(todayTimeSlots);

      }

    } else {

      if (formatTimes(futureTimeSlots).length > 0) {

        timeLayout.setContentText(formatTimes(futureTimeSlots)[0]);
        selectedTime = SHUtils.convertDateFormat("h:mm a", "HH:mm:ss", formatTimes(futureTimeSlots)[0]);
        timeSlotValues = formatTimes(futureTimeSlots);

      }

    }

    updateContinueButton();
  }

  private void showWhatsAppNumberDialog() {
    String optionTextLeftBottom = "";
    // The dialog gets the meet-the-agent option text only when the service area is inside,
    // compared case-insensitively; otherwise that text stays empty.
    if (serviceArea2.equalsIgnoreCase("inside")) {
      optionTextLeftBottom = getString(R.string.ob_dialog_meet_the_agent);
    }
    ArrayList<UiBaseButtonStyle> listButton = new ArrayList<>();

    UiButtonStyle2Bean buttonStyle2Bean = new UiButtonStyle2Bean(getString(R.string.ob_dialog_confirm2), UiObButtonBean.ButtonType.TYPE_1, true);
    listButton.add(buttonStyle2Bean);

    UiDialogStyle4Bean dialogStyle4Bean = UiDialogStyle4Bean.newInstanceWithEditText(whatsappDialogId,
        getString(R.string.ob_dialog_enter_whatsapp_number_cap), buildWhatsAppDescription(),
        true, listButton, optionTextLeftBottom, getString(R.string.ob_dialog_whatsapp_number),
        getString(R.string.ob_dialog_enter_whatsapp_number_hint));
    dialogStyle4Bean.setStyle(2);

    // Whatsapp num maximum length = 13
    dialogStyle4Bean.setMaxLength(13);

    // Asks the dialog to validate its input as a phone number.
    dialogStyle4Bean.setValidatephoneNumber(true);

    showDialogFragment(dialogStyle4Bean);
  }

  /**
   * All dialogs share one container. It is made visible and its fragment replaced, so a new dialog
   * takes the place of any dialog already shown. Actions come back through this activity's
   * DialogActionListener implementation.
   */
  private void showDialogFragment(UiDialogBaseBean dialogBaseBean) {
    dialogContainer.setVisibility(View.VISIBLE);
    OnboardingDialogFragment onboardingDialogFragment = OnboardingDialogFragment.newInstance(dialogBaseBean);
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    fragmentTransaction.replace(dialogContainer.getId(), onboardingDialogFragment);
    fragmentTransaction.commit();
  }

  private String buildWhatsAppDescription() {
    String description = getString(R.string.ob_dialog_enter_whatsapp_number_desc);
    description = highlightKeyword(description, "video call");
    // The color attribute is the decimal form of the int returned by ContextCompat.getColor.
    String keyword = "<font color='" + ContextCompat.getColor(ObAvailableTimeActivity.this, R.color.colorRed)
        + "'>" + getString(R.string.ob_dialog_whatsapp_keyword) + "</font>";
    // The resulting text runs: highlighted description, colored keyword, then the second
    // description part, separated by spaces.
    description += " " + keyword + " " + getString(R.string.ob_dialog_enter_whatsapp_number_desc2);
    return description;
  }

  @Override
  public void onDialogAction(UiDialogBaseBean uiDialogBaseBean, String actionText) {
    // Dialogs are told apart by id; the quit dialog is matched on the literal id dialog id quit.
    if (uiDialogBaseBean.getDialogId().equals(whatsappDialogId)) {

      // Confirm submits a later schedule with the number typed into the dialog. The meet-the-agent
      // text, compared case-insensitively, submits with an empty number.
      if (actionText.equals(getString(R.string.ob_dialog_confirm2))) {
        submitSchedule("later", uiDialogBaseBean.getResultInputValue());
      } else if (actionText.equalsIgnoreCase(getString(R.string.ob_dialog_meet_the_agent))) {
        submitSchedule("meetAgent", "");
      }
    } else if (uiDialogBaseBean.getDialogId().equals("dialog id quit")) {
      if (getString(R.string.ob_dialog_coming_back_later).equals(actionText)) {

        // Both callbacks are empty, so the screen stays as it is whatever the update returns.
        UpdateUserInputData.update(ObAvailableTimeActivity.this, new UpdateUserInputData.OnUpdateStatus() {
          @Override
          public void onSuccess() {

          }

          @Override
          public void onError() {

          }
        });

      } else if (getString(R.string.ob_dialog_return_to_previous_page).equals(actionText)) {
        LoadingDialog.show(ObAvailableTimeActivity.this);
        // The loading dialog shown before the request is dismissed when the refreshed session
        // arrives. That same step hides the dialog container, so the quit dialog is no longer
        // visible.
        new SetupWS().accountOnBoardingRefreshSession(new SimpleSoapResult(this) {
          @Override
          public void taskEndResult(SoapShareBaseBean object) {
            onSessionRefreshed((SRefreshSession) object);
          }

          public void onSessionRefreshed(SRefreshSession object) {
            LoadingDialog.dismiss();
            dialogContainer.setVisibility(View.GONE);
          }
        });

      }
    }
  }

  /**
   * selectedDate goes out as yyyy-MM-dd and selectedTime as HH:mm:ss. On a result, the response is
   * cached as the acknowledgement before AckStyle1Activity is started.
   */
  private void submitSchedule(String scheduleType, String whatsappNumber) {
    new CreateAccountTask(this, scheduleType,
        selectedDate, selectedTime, whatsappNumber, serviceArea2) {
      @Override
      public void onCreateAccountResult(SCacheAndCreateAccountFN response) {
        OnboardingCache.ProductCache.saveCacheAcknowledgement(ObAvailableTimeActivity.this, response);
        Intent intent = new Intent(ObAvailableTimeActivity.this,
            AckStyle1Activity.class);
        ObAvailableTimeActivity.this.startActivity(intent);

      }
    };
  }

  /**
   * Decides from the displayed texts rather than from selectedDate or selectedTime, so clearing
   * either text is enough to block submission.
   */
  private boolean updateContinueButton() {
    if (!TextUtils.isEmpty(dateLayout.getContentText())
            && !TextUtils.isEmpty(timeLayout.getContentText())) {

      continueButton.setEnabled(true);
      continueButton.setTextColor(ContextCompat.getColor(this, R.color.colorWhite));
      return true;

    } else {

      continueButton.setEnabled(false);
      continueButton.setTextColor(ContextCompat.getColor(this, R.color.colorGrey));
      return false;

    }
  }

  /**
   * Compares the yyyy-MM-dd selectedDate with the date part of currentDateText, which is the day
   * after login, not the device's current day.
   */
  private boolean isTodaySelected() {

    String strToday = SHDateTime.Formatter.fromValueToValue(currentDateText, dateTimeFormat, "yyyy-MM-dd");

    return selectedDate.compareTo(strToday) == 0;
  }

  /**
   * Formats each slot with h:mm a in Locale.US, so 13:30 becomes 1:30 PM. The array keeps the
   * list's length and order.
   */
  private String[] formatTimes(ArrayList<Date> data) {
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("h:mm a", Locale.US);

    String[] time_string = new String[data.size()];
    for (int i = 0; i < data.size(); i++) {
      time_string[i] = simpleDateFormat.format(data.get(i));
    }
    return time_string;

  }

  /**
   * All four times are parsed from HH:mm, so they compare by time of day alone. If the current
   * time is exactly equal to either cut-off, no branch below matches and the list stays empty.
   */
  private ArrayList<Date> buildTodayTimeSlots(String startCOT, String endCOT, String currentDateTime) {

    ArrayList<Date> listCOTDateTime = new ArrayList<>();

    String strStartCOT = SHUtils.convertDateFormat("MMM dd, yyyy hh:mm:ss a", "HH:mm", startCOT);
    String strEndCOT = SHUtils.convertDateFormat("MMM dd, yyyy hh:mm:ss a", "HH:mm", endCOT);
    String strCurrentTime = SHUtils.convertDateFormat("MMM dd, yyyy hh:mm:ss a", "HH:mm", currentDateTime);

    String strEndDay = "00:00";

    SHLog.e("strStartCOT= " + strStartCOT);
    SHLog.e("strEndCOT= " + strEndCOT);
    SHLog.e("strCurrentTime= " + strCurrentTime);
    SHLog.e("strEndDay= " + strEndDay);

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.US);

    Date date1 = null;
    Date date2 = null;
    Date date3 = null;
    Date date4 = null;

    try {
      date1 = simpleDateFormat.parse(strStartCOT);
    } catch (ParseException e) {
      SHLog.i("time1 " + e.toString());
      e.printStackTrace();
    }

    try {
      date2 = simpleDateFormat.parse(strEndCOT);
    } catch (ParseException e) {
      SHLog.i("time2 " + e.toString());
      e.printStackTrace();
    }

    try {
      date3 = simpleDateFormat.parse(strCurrentTime);
    } catch (ParseException e) {
      SHLog.i("time3 " + e.toString());
      e.printStackTrace();
    }

    try {
      date4 = simpleDateFormat.parse(strEndDay);
    } catch (ParseException e) {
      SHLog.i("time4 " + e.toString());
      e.printStackTrace();
    }

    Calendar alpha = Calendar.getInstance();
    Calendar beta = Calendar.getInstance();
    Calendar charlie = Calendar.getInstance();
    Calendar echo = Calendar.getInstance();

    alpha.setTime(date1);
    beta.setTime(date2);
    charlie.setTime(date3);
    echo.setTime(date4);

    // Covers a current time of 00:00, or any time after midnight and before the start cut-off, and
    // offers the full window. For example, start 09:00, end 17:00 and current 07:45 give 09:00,
    // 09:30 through 17:00, which is 17 slots.
    if ((charlie.after(echo) && charlie.before(alpha)) || charlie.equals(echo)) {

      SHLog.i("hit first");

      Date date = alpha.getTime();

      listCOTDateTime.add(date);

      // The last slot added is the last one at or before the end cut-off. The end time itself is
      // offered when it lies on a half-hour step.
      while (!addThirtyMinutes(date).after(beta.getTime())) {
        date = addThirtyMinutes(date);
        listCOTDateTime.add(date);
      }
    } else if (charlie.after(alpha) && charlie.before(beta)) {

      SHLog.i("hit second");

      // The current time itself is not offered. For example, current 10:10 with end 17:00 starts
      // at 10:30, because addThirtyMinutes rounds up; current 10:30 starts at 11:00. The last slot
      // is 17:00.
      Date date = charlie.getTime();

      while (!addThirtyMinutes(date).after(beta.getTime())) {
        date = addThirtyMinutes(date);
        listCOTDateTime.add(date);
      }
    } else if (charlie.after(beta)) {

      // After the end cut-off the first day has no slots, so the list stays empty.
      SHLog.i("hit third");

    }
    return listCOTDateTime;
  }

  /**
   * Later days get the whole window starting at the start cut-off; when start is not before end,
   * the list is empty. For example, 09:15 to 10:40 gives 09:15, 09:30, 10:00 and 10:30, because
   * the first step rounds up to the next half-hour mark.
   */
  private ArrayList<Date> buildFutureTimeSlots(String startCOT, String endCOT) {

    ArrayList<Date> listCOTDateTime = new ArrayList<>();

    String strStartCOT = SHUtils.convertDateFormat("MMM dd, yyyy hh:mm:ss a", "HH:mm", startCOT);
    String strEndCOT = SHUtils.convertDateFormat("MMM dd, yyyy hh:mm:ss a", "HH:mm", endCOT);

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.US);

    Date date1 = null;
    Date date2 = null;

    try {
      date1 = simpleDateFormat.parse(strStartCOT);
    } catch (ParseException e) {
      SHLog.i("time1 " + e.toString());
      e.printStackTrace();
    }

    try {
      date2 = simpleDateFormat.parse(strEndCOT);
    } catch (ParseException e) {
      SHLog.i("time2 " + e.toString());
      e.printStackTrace();
    }

    Calendar alpha = Calendar.getInstance();
    Calendar beta = Calendar.getInstance();

    alpha.setTime(date1);
    beta.setTime(date2);

    if (alpha.before(beta)) {

      SHLog.i("getCOTTimeList " +
          "Before working hours");

      Date date = alpha.getTime();

      listCOTDateTime.add(date);

      while (!addThirtyMinutes(date).after(beta.getTime())) {
        date = addThirtyMinutes(date);
        listCOTDateTime.add(date);
      }
    }
    return listCOTDateTime;
  }

  /**
   * Moves to the next half-hour mark rather than adding a fixed 30 minutes: 09:10 becomes 09:30,
   * 09:00 becomes 09:30, and 09:30 becomes 10:00. Seconds are left untouched.
   */
  private Date addThirtyMinutes(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    //ROUNDING OF MIN
    calendar.add(Calendar.MINUTE, 30 - (calendar.get(Calendar.MINUTE) % 30));
    return calendar.getTime();
  }

  /**
   * Calendar.add carries over month and year boundaries, so the last day of a month becomes the
   * first day of the next.
   */
  private String nextDay(String date) {
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    Calendar calendar = Calendar.getInstance();
    try {
      calendar.setTime(sdf.parse(date));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    calendar.add(Calendar.DATE, 1);
    return sdf.format(calendar.getTime());
  }

  /**
   * Matches the exact yyyy-MM-dd text, ignoring case, so holiday entries in any other format never
   * match. Duplicate entries do no harm.
   */
  private boolean isPublicHoliday(String date, ArrayList<String> holidays) {
    for (int i = 0; i < holidays.size(); i++) {
      if (holidays.get(i).equalsIgnoreCase(date)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Parses yyyy-MM-dd in the default time zone and checks whether DAY_OF_WEEK is Saturday or
   * Sunday.
   */
  private boolean isWeekend(String pickedDateText) {
    Calendar alpha = Calendar.getInstance();
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    try {
      alpha.setTime(simpleDateFormat.parse(pickedDateText));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    int day = alpha.get(Calendar.DAY_OF_WEEK);
    return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
  }

  /**
   * Each lifecycle override below passes the activity to the matching Callback hook before calling
   * super, so every framework event is paired with its hook.
   */
  @Override
  protected void onCreate(Bundle bundle) {
    Callback.onCreate(this);
    super.onCreate(bundle);
  }

  @Override
  protected void onDestroy() {
    Callback.onDestroy(this);
    super.onDestroy();
  }

  @Override
  protected void onPause() {
    Callback.onPause(this);
    super.onPause();
  }

  @Override
  protected void onPostCreate(Bundle bundle) {
    Callback.onPostCreate(this);
    super.onPostCreate(bundle);
  }

  @Override
  protected void onPostResume() {
    Callback.onPostResume(this);
    super.onPostResume();
  }

  @Override
  protected void onRestart() {
    Callback.onRestart(this);
    super.onRestart();
  }

  @Override
  protected void onResume() {
    Callback.onResume(this);
    super.onResume();
  }

  @Override
  protected void onStart() {
    Callback.onStart(this);
    super.onStart();
  }

  @Override
  protected void onStop() {
    Callback.onStop(this);
    super.onStop();
  }
}
