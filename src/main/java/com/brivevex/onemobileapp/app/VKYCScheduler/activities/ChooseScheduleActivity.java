/*
 * Lets the user pick one day from a schedule handed in through the launching intent and then one
 * hour slot in the morning, afternoon or evening section, and submits that choice with
 * Fetch.acknowledgeVKYCSchedule. Date and slot clicks write into shared fields (selectedDay,
 * selectedDate, the three slot keys and selectedTimeLabel), and checkEmptyField reads them after
 * each change to enable or disable the submit button. setupChooseDateLayout reads svkycSchedule,
 * so the extras must be loaded before onCreate runs. On success it sets a reminder alarm 15
 * minutes before the slot starts and opens FailActivity with the success texts. A server error
 * with one specific status code opens FailActivity with the not-available texts instead.
 */
package com.brivevex.onemobileapp.app.VKYCScheduler.activities;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.activities.DashboardActivity;
import com.brivevex.onemobileapp.app.VKYCScheduler.adapters.ScheduleAfternoonAdapter;
import com.brivevex.onemobileapp.app.VKYCScheduler.adapters.ScheduleDateAdapter;
import com.brivevex.onemobileapp.app.VKYCScheduler.adapters.ScheduleEveningAdapter;
import com.brivevex.onemobileapp.app.VKYCScheduler.adapters.ScheduleMorningAdapter;
import com.brivevex.onemobileapp.app.VKYCScheduler.views.ChooseScheduleView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.utils.Notification;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.vkyc.SListSchedule;
import com.norlanix.brivevex.mbanking2.bean.result.vkyc.sreturn.SVKYCAcknowledgement;
import com.norlanix.brivevex.mbanking2.bean.result.vkyc.sreturn.SVKYCSchedule;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class ChooseScheduleActivity extends BaseActivity {

    /**
     * Bound in setViewHolder and used by every method that touches the layout, so it must be set
     * before onCreate.
     */
    ChooseScheduleView scheduleView;
    /**
     * Replaced in getExtras by the intent's "listSchedule" extra. The empty object from the
     * constructor only keeps the field non-null until then.
     */
    private SVKYCSchedule svkycSchedule;
    /**
     * The schedule entry the user last tapped. Its morning, afternoon and evening parts supply the
     * slot lists that each section's adapter receives when it is rebuilt.
     */
    private SListSchedule chosenDate;
    /**
     * The three slot fields hold the key of the chosen slot. At most one is non-empty, because
     * each slot click clears the other two and a date click clears all three. selectedTimeLabel
     * holds that slot's display value, such as "08:00-09:00", and time is built only at submit.
     */
    String selectedDay,selectedDate,time,morningSlot, afternoonSlot,
            eveningSlot,selectedTimeLabel;
    /**
     * Open or closed state of each section's list, flipped by its chevron button.
     */
    boolean morningExpanded,afternoonExpanded,eveningExpanded;
    private ScheduleMorningAdapter morningAdapter;
    private ScheduleAfternoonAdapter afternoonAdapter;
    private ScheduleEveningAdapter eveningAdapter;
    /**
     * Fixed slot lists filled once in onCreate. The same MapPojo objects go to every adapter built
     * for any date, so their selected flags are the highlight state shared across rebuilds.
     */
    private ArrayList<MapPojo> morningTime;
    private ArrayList<MapPojo> afternoonTime;
    private ArrayList<MapPojo> eveningTime;

    /**
     * Every string starts as "" so the equalsIgnoreCase checks in checkEmptyField never see null
     * before the first click.
     */
    public ChooseScheduleActivity() {
        svkycSchedule = new SVKYCSchedule();
        chosenDate = new SListSchedule();
        selectedDay = "";
        selectedDate = "";
        morningSlot = "";
        afternoonSlot = "";
        eveningSlot = "";
        selectedTimeLabel = "";
        morningExpanded = false;
        afternoonExpanded = false;
        eveningExpanded = false;
        morningTime = new ArrayList<>();
        afternoonTime = new ArrayList<>();
        eveningTime = new ArrayList<>();
    }

    @Override
    public int setLayout() {
        return R.layout.activity_choose_schedule;
    }

    @Override
    public void setViewHolder() {
        scheduleView = ViewHolder(ChooseScheduleView.class);
    }

    @Override
    public void onCreate() {
        // The back button and onBackPressed both go to DashboardActivity rather than the previous
        // screen. FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing dashboard
        // instance.
        scheduleView.getIbtnBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ChooseScheduleActivity.this, DashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });

        // The slot lists are filled before any adapter exists, because adapters are only built on
        // a date click. The checkEmptyField call that follows disables submit at start, since
        // selectedDay is still "".
        defaultMorningTime();
        defaultAfternoonTime();
        defaultEveningTime();
        setupChooseDateLayout();
        checkEmptyField();

        scheduleView.getBtnSubmit().setOnClickListener(v -> {
            // Example: day "Monday", a date and label "09:00-10:00" give "Monday, <date>", a
            // newline, then the filler string, a space and "09:00-10:00". This is the value placed
            // into the success description.
            time = selectedDay  + ", " + selectedDate + "\n" + getResources().getString(R.string.one_mobile_vkyc_scheduler_date_filler) + " " + selectedTimeLabel;
            Loading.showLoading(ChooseScheduleActivity.this);
            // Exactly one of the three slot arguments is non-empty, because submit is enabled only
            // once a slot is chosen.
            Fetch.acknowledgeVKYCSchedule(this, selectedDay, selectedDate, morningSlot,
                    afternoonSlot, eveningSlot, new SimpleSoapResult<SVKYCAcknowledgement>(this) {
                @Override
                public void taskEndResult(SVKYCAcknowledgement record) {
                    // The reminder is scheduled from the date and label before this screen
                    // finishes.
                    setAlarm(selectedDate,selectedTimeLabel);
                    Loading.cancelLoading();
                    Intent intent = new Intent();
                    // FailActivity also serves as the success screen. Only the title and
                    // description extras differ.
                    intent.setClass(ChooseScheduleActivity.this, FailActivity.class);
                    intent.putExtra("title",getResources().getString(R.string.one_mobile_vkyc_scheduler_success_title));
                    intent.putExtra("desc",getResources().getString(R.string.one_mobile_vkyc_scheduler_success_subtitle,time));
                    startActivity(intent);
                    finish();
                }
            }, new Fetch.IFetchErrorHandler() {
                public void errorFromServer(SoapShareBaseBean resBean,boolean isFromServer) {
                    // Only this status code opens the not-available screen, which also gets a
                    // second description line through "desc2".
                    if(resBean.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000182")){
                        Loading.cancelLoading();
                        Intent intent = new Intent();
                        intent.setClass(ChooseScheduleActivity.this, FailActivity.class);
                        intent.putExtra("title",getResources().getString(R.string.one_mobile_vkyc_scheduler_error_notavailable_title));
                        intent.putExtra("desc",getResources().getString(R.string.one_mobile_vkyc_scheduler_error_notavailable_description));
                        intent.putExtra("desc2",getResources().getString(R.string.one_mobile_vkyc_scheduler_success_subtitle2));
                        startActivity(intent);
                        finish();
                    }
                }

                // On a local network error the spinner closes and the screen stays, with all
                // selections intact so submit can be pressed again.
                public void localError(SHENetErrorType netError) {
                    Loading.cancelLoading();
                }
            });
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(ChooseScheduleActivity.this, DashboardActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void getExtras() {
        // Cast of the serializable "listSchedule" extra.
        svkycSchedule = (SVKYCSchedule) getIntent().getSerializableExtra("listSchedule");
    }

    private void setupChooseDateLayout(){
        // Every entry is deselected so no day appears highlighted when the screen opens, even if
        // the passed data carried a selection.
        ArrayList<SListSchedule> scheduleList = svkycSchedule.getListSchedule();
        for (int i = 0; i < scheduleList.size(); i++) {
            scheduleList.get(i).setSelected(false);
        }

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(ChooseScheduleActivity.this, LinearLayoutManager.HORIZONTAL, false);
        final ScheduleDateAdapter dateAdapter = new ScheduleDateAdapter(scheduleList);
        // A tap marks that day as the only selected one, copies its day and date, and clears all
        // slot keys so a slot from an earlier day cannot be submitted. It then rebuilds the slot
        // sections from the new day's data.
        dateAdapter.setRecycleViewOnClickListener(new ScheduleDateAdapter.RecyclerViewOnClickListener() {
            @Override
            public void recyclerViewListClicked(View v, int position) {
                for (int i = 0; i < scheduleList.size(); i++) {
                    if(i == position){
                        scheduleList.get(i).setSelected(true);
                        selectedDay = scheduleList.get(i).getDay();
                        selectedDate = scheduleList.get(i).getDate();
                        chosenDate = scheduleList.get(i);
                        morningSlot = "";
                        afternoonSlot = "";
                        eveningSlot = "";
                        setupChooseMorningLayout();
                        setupChooseAfternoonLayout();
                        // The evening section is set up when the chosen date has evening data,
                        // and rebuilt without slots when an earlier date set it up. Until then
                        // eveningAdapter stays null, which is why the morning and afternoon
                        // handlers check it before refreshing.
                        if(scheduleList.get(i).getEvening() != null || eveningAdapter != null){
                            setupChooseEveningLayout();
                        }
                        checkEmptyField();
                    } else {
                        scheduleList.get(i).setSelected(false);
                    }
                }

                // Refreshing the whole list redraws both the newly highlighted day and the one
                // that was cleared.
                dateAdapter.notifyDataSetChanged();
            }
        });

        scheduleView.getRvScheduleDate().setLayoutManager(mLayoutManager);
        scheduleView.getRvScheduleDate().setAdapter(dateAdapter);
    }

    private void setupChooseMorningLayout() {
        // Each rebuild collapses the list and resets the chevron, so a new day always starts with
        // its morning slots hidden.
        scheduleView.getRvMorning().setVisibility(View.GONE);
        scheduleView.getIbtnMorning().setImageResource(R.drawable.ic_chevron_red_down);

        // A day without morning data passes an empty list rather than null to the adapter.
        ArrayList<MapPojo> slotTime = new ArrayList<>();
        if(chosenDate.getMorning() != null){
            slotTime = chosenDate.getMorning().getMapPojo();
        }

        LinearLayoutManager mLayoutManagerTime = new LinearLayoutManager(ChooseScheduleActivity.this, LinearLayoutManager.VERTICAL, false);
        morningAdapter = new ScheduleMorningAdapter(morningTime, slotTime);
        morningAdapter.setRecycleViewOnClickListener(new ScheduleMorningAdapter.RecyclerViewOnClickListener() {
            @Override
            public void recyclerViewListClicked(View v, int position) {
                // Marks only the tapped slot as selected and stores its key and label. It clears
                // the afternoon and evening keys so one slot at most is sent.
                for (int i = 0; i < morningTime.size(); i++) {
                    if(i == position){
                        morningTime.get(i).setSelected(true);
                        morningSlot = morningTime.get(i).getKey();
                        afternoonSlot = "";
                        eveningSlot = "";
                        selectedTimeLabel = morningTime.get(i).getValue();

                        // Clearing the flags in the other two lists keeps a single highlighted
                        // slot across all three sections.
                        for (int j = 0; j < afternoonTime.size(); j++) {
                            afternoonTime.get(j).setSelected(false);
                        }
                        for (int j = 0; j < eveningTime.size(); j++) {
                            eveningTime.get(j).setSelected(false);
                        }
                        checkEmptyField();
                    } else {
                        morningTime.get(i).setSelected(false);
                    }
                }

                morningAdapter.notifyDataSetChanged();
                // afternoonAdapter is non-null here, because a date click builds the afternoon
                // section right after the morning one. eveningAdapter exists only once a day with
                // evening data has been picked, so it is checked first.
                afternoonAdapter.notifyDataSetChanged();
                if(eveningAdapter != null){
                    eveningAdapter.notifyDataSetChanged();
                }
            }
        });

        scheduleView.getRvMorning().setLayoutManager(mLayoutManagerTime);
        scheduleView.getRvMorning().setAdapter(morningAdapter);

        // Reinstalls the three chevron listeners. Each rebuild calls this again, and the new
        // listeners replace the earlier identical ones.
        showOnlyOneDropdown();
    }

    private void setupChooseAfternoonLayout() {
        // Same rebuild as the morning section, working on the afternoon views, list and key.
        scheduleView.getRvAfternoon().setVisibility(View.GONE);
        scheduleView.getIbtnAfternoon().setImageResource(R.drawable.ic_chevron_red_down);

        // A day without afternoon data gives the adapter an empty list.
        ArrayList<MapPojo> slotTime = new ArrayList<>();
        if(chosenDate.getAfternoon() != null){
            slotTime = chosenDate.getAfternoon().getMapPojo();
        }

        LinearLayoutManager mLayoutManagerTime = new LinearLayoutManager(ChooseScheduleActivity.this, LinearLayoutManager.VERTICAL, false);
        afternoonAdapter = new ScheduleAfternoonAdapter(afternoonTime, slotTime);
        afternoonAdapter.setRecycleViewOnClickListener(new ScheduleAfternoonAdapter.RecyclerViewOnClickListener() {
            @Override
            public void recyclerViewListClicked(View v, int position) {
                // Selecting an afternoon slot clears the morning and evening keys and flags,
                // mirroring the morning handler.
                for (int i = 0; i < afternoonTime.size(); i++) {
                    if(i == position){
                        afternoonTime.get(i).setSelected(true);
                        morningSlot = "";
                        afternoonSlot = afternoonTime.get(i).getKey();
                        eveningSlot = "";
                        selectedTimeLabel = afternoonTime.get(i).getValue();

                        for (int j = 0; j < morningTime.size(); j++) {
                            morningTime.get(j).setSelected(false);
                        }

                        for (int j = 0; j < eveningTime.size(); j++) {
                            eveningTime.get(j).setSelected(false);
                        }
                        checkEmptyField();
                    } else {
                        afternoonTime.get(i).setSelected(false);
                    }
                }
                // morningAdapter was built before this adapter in the same date click, so it can
                // be refreshed without a null check.
                morningAdapter.notifyDataSetChanged();
                afternoonAdapter.notifyDataSetChanged();
                if(eveningAdapter != null){
                    eveningAdapter.notifyDataSetChanged();
                }
            }
        });

        scheduleView.getRvAfternoon().setLayoutManager(mLayoutManagerTime);
        scheduleView.getRvAfternoon().setAdapter(afternoonAdapter);

        showOnlyOneDropdown();
    }

    private void setupChooseEveningLayout() {
        // Built only when the current or an earlier chosen day had evening data. It then follows
        // the same rebuild steps as the other two sections.
        scheduleView.getRvEvening().setVisibility(View.GONE);
        scheduleView.getIbtnEvening().setImageResource(R.drawable.ic_chevron_red_down);

        ArrayList<MapPojo> slotTime = new ArrayList<>();
        if(chosenDate.getEvening() != null){
            slotTime = chosenDate.getEvening().getMapPojo();
        }

        LinearLayoutManager mLayoutManagerTime = new LinearLayoutManager(ChooseScheduleActivity.this, LinearLayoutManager.VERTICAL, false);
        eveningAdapter = new ScheduleEveningAdapter(eveningTime, slotTime);
        eveningAdapter.setRecycleViewOnClickListener(new ScheduleEveningAdapter.RecyclerViewOnClickListener() {
            @Override
            public void recyclerViewListClicked(View v, int position) {
                // Selecting an evening slot clears the morning and afternoon keys and flags.
                for (int i = 0; i < eveningTime.size(); i++) {
                    if(i == position){
                        eveningTime.get(i).setSelected(true);
                        morningSlot = "";
                        afternoonSlot = "";
                        eveningSlot = eveningTime.get(i).getKey();
                        selectedTimeLabel = eveningTime.get(i).getValue();

                        for (int j = 0; j < morningTime.size(); j++) {
                            morningTime.get(j).setSelected(false);
                        }

                        for (int j = 0; j < afternoonTime.size(); j++) {
                            afternoonTime.get(j).setSelected(false);
                        }
                        checkEmptyField();
                    } else {
                        eveningTime.get(i).setSelected(false);
                    }
                }
                // No null check is needed on eveningAdapter, because this handler belongs to it.
                morningAdapter.notifyDataSetChanged();
                afternoonAdapter.notifyDataSetChanged();
                eveningAdapter.notifyDataSetChanged();
            }
        });


        scheduleView.getRvEvening().setLayoutManager(mLayoutManagerTime);
        scheduleView.getRvEvening().setAdapter(eveningAdapter);

        showOnlyOneDropdown();
    }

    /**
     * Each chevron toggles only its own list and icon according to its own flag. Opening one
     * section leaves the others as they are.
     */
    private void showOnlyOneDropdown(){
        scheduleView.getIbtnMorning().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!morningExpanded) {
                    morningExpanded = true;
                    scheduleView.getRvMorning().setVisibility(View.VISIBLE);
                    scheduleView.getIbtnMorning().setImageResource(R.drawable.ic_chevron_red_up);
                } else {
                    morningExpanded = false;
                    scheduleView.getIbtnMorning().setImageResource(R.drawable.ic_chevron_red_down);
                    scheduleView.getRvMorning().setVisibility(View.GONE);
                }
            }
        });
        scheduleView.getIbtnAfternoon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!afternoonExpanded) {
                    afternoonExpanded = true;
                    scheduleView.getRvAfternoon().setVisibility(View.VISIBLE);
                    scheduleView.getIbtnAfternoon().setImageResource(R.drawable.ic_chevron_red_up);
                } else {
                    afternoonExpanded = false;
                    scheduleView.getIbtnAfternoon().setImageResource(R.drawable.ic_chevron_red_down);
                    scheduleView.getRvAfternoon().setVisibility(View.GONE);
                }
            }
        });
        scheduleView.getIbtnEvening().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!eveningExpanded) {
                    eveningExpanded = true;
                    scheduleView.getRvEvening().setVisibility(View.VISIBLE);
                    scheduleView.getIbtnEvening().setImageResource(R.drawable.ic_chevron_red_up);
                } else {
                    eveningExpanded = false;
                    scheduleView.getIbtnEvening().setImageResource(R.drawable.ic_chevron_red_down);
                    scheduleView.getRvEvening().setVisibility(View.GONE);
                }
            }
        });
    }

    private void showTime(){
        if(morningExpanded){
            scheduleView.getRvMorning().setVisibility(View.VISIBLE);
            scheduleView.getRvAfternoon().setVisibility(View.GONE);
            scheduleView.getRvEvening().setVisibility(View.GONE);
            scheduleView.getIbtnAfternoon().setImageResource(R.drawable.ic_chevron_red_down);
            scheduleView.getIbtnEvening().setImageResource(R.drawable.ic_chevron_red_down);
        } else if (afternoonExpanded){
            scheduleView.getRvMorning().setVisibility(View.GONE);
            scheduleView.getRvAfternoon().setVisibility(View.VISIBLE);
            scheduleView.getRvEvening().setVisibility(View.GONE);
            scheduleView.getIbtnMorning().setImageResource(R.drawable.ic_chevron_red_down);
            scheduleView.getIbtnEvening().setImageResource(R.drawable.ic_chevron_red_down);
        } else if (eveningExpanded){
            scheduleView.getRvMorning().setVisibility(View.GONE);
            scheduleView.getRvAfternoon().setVisibility(View.GONE);
            scheduleView.getRvEvening().setVisibility(View.VISIBLE);
            scheduleView.getIbtnMorning().setImageResource(R.drawable.ic_chevron_red_down);
            scheduleView.getIbtnAfternoon().setImageResource(R.drawable.ic_chevron_red_down);
        }
    }

    /**
     * Submit is enabled only when a day is chosen and one slot key is non-empty. Right after a
     * date click all keys are "", so it is disabled. After tapping "09:00-10:00", morningSlot
     * becomes "Q0910" and it is enabled.
     */
    private void checkEmptyField() {
        if (selectedDay.equalsIgnoreCase("") || selectedDate.equalsIgnoreCase("")){
            scheduleView.getBtnSubmit().setEnabled(false);
        } else if (morningSlot.equalsIgnoreCase("") && afternoonSlot.equalsIgnoreCase("")
                && eveningSlot.equalsIgnoreCase("")) {
            scheduleView.getBtnSubmit().setEnabled(false);
        } else {
            scheduleView.getBtnSubmit().setEnabled(true);
        }
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }

    /**
     * day must use the dd/MM/yyyy pattern below, and time is a slot label whose first five
     * characters are the start time.
     */
    public void setAlarm(String day, String time){
        // From label "13:00-14:00" it keeps "13:00", giving "<date> 13:00". A label shorter than
        // five characters would throw StringIndexOutOfBoundsException here, outside the try.
        String reminderTime = day + " " + time.substring(0,5);
        // Locale.ENGLISH keeps the numeric pattern independent of the device locale.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(formatter.parse(reminderTime));
            // Example: a 13:00 start gives 12:45. Calendar.add rolls the hour, and the day if
            // needed, when the minutes go below zero.
            calendar.add(Calendar.MINUTE, -15);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(getApplicationContext(), Notification.class);
        // The request code is fixed and the intent is the same for every booking, so
        // FLAG_UPDATE_CURRENT returns the same PendingIntent. AlarmManager.set then replaces any
        // earlier alarm, so only the latest booking gets a reminder.
        PendingIntent pIntent = PendingIntent.getBroadcast(getApplicationContext(), 10000, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) getApplicationContext().getSystemService(ALARM_SERVICE);
        // RTC_WAKEUP measures wall-clock time and wakes the device when the reminder is due.
        manager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pIntent);
        }

    /**
     * Each key is what is sent to the server for that slot. Each value is shown to the user and is
     * also the label that setAlarm reads the start time from.
     */
    private void defaultMorningTime(){
        morningTime.add(new MapPojo("Q0809","08:00-09:00"));
        morningTime.add(new MapPojo("Q0910","09:00-10:00"));
        morningTime.add(new MapPojo("Q1011","10:00-11:00"));
        morningTime.add(new MapPojo("Q1112","11:00-12:00"));
    }

    /**
     * Afternoon slots run from 12:00 to 18:00 in one-hour steps, continuing where the morning list
     * ends.
     */
    private void defaultAfternoonTime(){
        afternoonTime.add(new MapPojo("Q1213","12:00-13:00"));
        afternoonTime.add(new MapPojo("Q1314","13:00-14:00"));
        afternoonTime.add(new MapPojo("Q1415","14:00-15:00"));
        afternoonTime.add(new MapPojo("Q1516","15:00-16:00"));
        afternoonTime.add(new MapPojo("Q1617","16:00-17:00"));
        afternoonTime.add(new MapPojo("Q1718","17:00-18:00"));
    }

    /**
     * The evening section offers just two slots. It appears only after a day with evening data has
     * been picked.
     */
    private void defaultEveningTime(){
        eveningTime.add(new MapPojo("Q1819","18:00-19:00"));
        eveningTime.add(new MapPojo("Q1920","19:00-20:00"));
    }
}
