/*
 * Collects travel-insurance trip details (traveler type, number of travelers, trip type, departure
 * and arrival dates) and moves on to the area-selection step. Each picker or date dialog writes
 * its choice into the shared TravelFirstBean and also shows it in its layout. EnableButton then
 * recomputes the continue button's colour from the displayed texts. The trip type controls the
 * dates: an annual trip fills both dates and locks the arrival field, while a single trip limits
 * arrival to 183 days after its minimum date. When the bean is flagged as stored, the screen is
 * rebuilt from it on entry.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.travelFirst;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;

import com.dortaria.greatbase.shutil.SHCalendarDialog;
import com.dortaria.greatbase.shutil.SHDateTime.DateCalculation;
import com.dortaria.greatbase.shutil.SHDateTime.Formatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.TravelFirstBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SListTraveler;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SListTypeOfTrip;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;
import java.util.Date;

public class TravelFirstInformationActivity extends BancaBaseActivity {

    private GreatMBTextLayout gtlTravelerType;
    private GreatMBInputLayout gilNoOfTraveler;
    private GreatMBTextLayout gtlTypeOfTrip;
    private GreatMBTextLayout gtlDepartureDate;
    private GreatMBTextLayout gtlArrivalDate;
    private GreatMBButtonView gbnContinue;

    /**
     * Kept as a field so the dialog's button listener can hide the same host that showErrorDialog
     * created.
     */
    private DialogFactory.DialogHost dialogFragmentShow;

    /**
     * Wizard state shared with the other steps through intentResultBeanBanca; every picker
     * callback writes into it.
     */
    private TravelFirstBean travelFirstBean;

    @Override
    protected int innerContentId() {
        return R.layout.activity_travel_first_information;
    }

    @Override
    protected void setupData() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_tf_title_travel_information));
    }

    @Override
    protected void setupLayout() {

        gtlTravelerType = findViewById(R.id.gtlTravelerType);
        gilNoOfTraveler = findViewById(R.id.gilNoOfTraveler);
        gtlTypeOfTrip = findViewById(R.id.gtlTypeOfTrip);
        gtlDepartureDate = findViewById(R.id.gtlDepartureDate);
        gtlArrivalDate = findViewById(R.id.gtlArrivalDate);
        gbnContinue = findViewById(R.id.gbnContinue);

        // Every edit to the count, including the programmatic setText calls in the pickers, runs
        // EnableButton through the watcher below.
        gilNoOfTraveler.getContentInput().setInputType(InputType.TYPE_CLASS_NUMBER);
        gilNoOfTraveler.getContentInput().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                EnableButton();
            }
        });

        gtlTravelerType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTravelerTypeList(v);
            }
        });

        gtlTypeOfTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTripTypeList(v);
            }
        });

        gtlDepartureDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDepartureDate();
            }
        });

        gtlArrivalDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showArrivalDate();
            }
        });

        gbnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // parseInt reads the field text as it stands, so this handler needs a numeric
                // count to be present.
                int noOfTraveler = Integer.parseInt(gilNoOfTraveler.getContentInput().getText().toString());
                // The minimum check is skipped when the field is disabled, which is how the fixed
                // counts set for types "I" (1) and "D" (2) get through. A typed 2 for another type
                // shows the minimum error, 5 shows the maximum error, and 3 or 4 pass.
                if(noOfTraveler < 3 && gilNoOfTraveler.getContentInput().isEnabled()){
                    showErrorDialog(getString(R.string.error), getString(R.string.mb2_tf_lbl_arrival_number_traveler_min_error));
                } else if (noOfTraveler > 4 && gilNoOfTraveler.getVisibility() == View.VISIBLE){
                    showErrorDialog(getString(R.string.error), getString(R.string.mb2_tf_lbl_arrival_number_traveler_max_error));
                } else {
                    travelFirstBean.setNumberOfTraveler(noOfTraveler + "");
                    // Any count above one marks a multi-person trip, so the fixed "D" count of 2
                    // sets the flag and "I" does not.
                    travelFirstBean.setMultiPersonTraveler(noOfTraveler > 1);
                    intentResultBeanBanca.setTravelFirstBean(travelFirstBean);
                    Intent i = new Intent(TravelFirstInformationActivity.this, TravelFirstChooseAreaActivity.class);
                    nextWithRefreshSession(i);
                }
            }
        });

        // Fetched after the listeners are attached; none of them read the bean until the user
        // acts, but storeData below must come after this line.
        travelFirstBean = intentResultBeanBanca.getTravelFirstBean();

        if(travelFirstBean.isStoreData()){
            storeData();
        }
    }

    /**
     * Builds the picker items from the product detail's traveler list, using the code as key and
     * the name as value.
     */
    private void showTravelerTypeList(View v) {

        ArrayList<MapPojo> Items = new ArrayList<>();
        for (SListTraveler item : intentResultBeanBanca.getsBancaGetProductDetail().getListTraveler()) {
            Items.add(new MapPojo(item.getTravelerCode(), item.getTravelerName()));
        }

        new PopListView(this, v, Items, new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int position, MapPojo item) {

                travelFirstBean.setTravelerType(item);
                gtlTravelerType.setContentText(item.getValue());
                // Clears and locks the count before the type-specific branch, so an earlier count
                // never carries over to a new type.
                gilNoOfTraveler.setContentDisableClick();
                travelFirstBean.setNumberOfTraveler(null);
                gilNoOfTraveler.getContentInput().setText(null);

                // "I" and "D" traveler types have a fixed number of travelers
                if (item.getKey().equalsIgnoreCase("I")){
                    travelFirstBean.setNumberOfTraveler("1");
                    gilNoOfTraveler.getContentInput().setText("1");
                } else if (item.getKey().equalsIgnoreCase("D")){
                    travelFirstBean.setNumberOfTraveler("2");
                    gilNoOfTraveler.getContentInput().setText("2");
                } else {
                    gilNoOfTraveler.setContentEnable();
                }

                EnableButton();
            }
        });
    }

    /**
     * Lists the product's trip types. Choosing one resets or auto-fills both dates, because the
     * date rules depend on the trip type.
     */
    private void showTripTypeList(View v) {
        ArrayList<MapPojo> Items = new ArrayList<>();
        for (SListTypeOfTrip item : intentResultBeanBanca.getsBancaGetProductDetail().getListTypeOfTrip()) {
            Items.add(new MapPojo(item.getTypeOfTripCode(), item.getTypeOfTripName()));
        }

        new PopListView(this, v, Items, new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int position, MapPojo item) {

                travelFirstBean.setTripType(item);
                gtlTypeOfTrip.setContentText(item.getValue());

                if(isAnnualTrip()){
                    // For an annual trip, a server date D gives departure D plus 12 months minus
                    // one day, and arrival is that departure plus another 12 months.
                    Date date = DateCalculation.getDatePlusMonths(ISubject.getInstance().getServerDate(),12);
                    date = DateCalculation.getDatePlusDay(date,-1);
                    setDepartureDate(date);

                    date = DateCalculation.getDatePlusMonths(date,12);
                    setArrivalDate(date);
                    // The arrival field is locked here because the annual date is derived from
                    // departure and is not picked by hand.
                    gtlArrivalDate.setDisableClickWithHideImg(false);
                } else {
                    // For any non-annual type, both dates are cleared so dates chosen under the
                    // previous rules are not reused.
                    gtlArrivalDate.setEnableClick();
                    setDepartureDate(null);
                    setArrivalDate(null);
                }

                EnableButton();
            }
        });
    }

    private void showDepartureDate(){

        // Adding zero days gives the server date as the earliest selectable departure; no maximum
        // is passed.
        Date minDate = DateCalculation.getDatePlusDay(ISubject.getInstance().getServerDate(), 0);

        new SHCalendarDialog(this, null, minDate) {
            @Override
            public void onDateSet(Date minDate, String formattedDate, long dateCode) {

                setDepartureDate(minDate);

                // A new departure invalidates the arrival. Non-annual trips make the user pick it
                // again, while annual trips recompute it as departure plus 12 months.
                if (!isAnnualTrip()) {
                    setArrivalDate(null);
                } else {
                    Date date = DateCalculation.getDatePlusMonths(minDate,12);
                    setArrivalDate(date);
                }

                EnableButton();
            }
        };
    }

    /**
     * Keeps three values in step: the dd/MM/yyyy string and the Date in the bean, plus a dd MMMM
     * yyyy display text built from that string. Null clears all three, which EnableButton then
     * sees as an empty field.
     */
    private void setDepartureDate(Date minDate){

        if(minDate != null){
            String departureDate = Formatter.toFormat(minDate, "dd/MM/yyyy");
            travelFirstBean.setDepartureDate(departureDate);
            travelFirstBean.setDepartDate(minDate);
            gtlDepartureDate.setContentText(Formatter.fromValueToValue(travelFirstBean.getDepartureDate(),
                    "dd/MM/yyyy", "dd MMMM yyyy"));
        } else {
            travelFirstBean.setDepartureDate(null);
            travelFirstBean.setDepartDate(null);
            gtlDepartureDate.setContentText(null);
        }
    }

    private void showArrivalDate(){

        // Arrival cannot be earlier than the chosen departure, or than the server date if no
        // departure is set yet.
        Date minDate = travelFirstBean.getDepartDate() == null ?
                DateCalculation.getDatePlusDay(ISubject.getInstance().getServerDate(), 0) :
                DateCalculation.getDatePlusDay(travelFirstBean.getDepartDate(), 0);

        // Only single trips ("01" or "1") get a ceiling: 183 days after the minimum date. Other
        // types leave the calendar without a maximum.
        Date maxDate = isOneTypeTrip() ?
                DateCalculation.getDatePlusDay(minDate, 183) : null;

        new SHCalendarDialog(this, maxDate, minDate) {
            @Override
            public void onDateSet(Date date, String formattedDate, long dateCode) {
                setArrivalDate(date);
                EnableButton();
            }
        };
    }

    /**
     * Mirrors setDepartureDate for the arrival string, Date and display text, including clearing
     * all three on null.
     */
    private void setArrivalDate(Date minDate){
        if(minDate != null){
            String arrivalDate = Formatter.toFormat(minDate, "dd/MM/yyyy");
            travelFirstBean.setArrivalDate(arrivalDate);
            travelFirstBean.setArrivetDate(minDate);
            gtlArrivalDate.setContentText(Formatter.fromValueToValue(travelFirstBean.getArrivalDate(),
                    "dd/MM/yyyy", "dd MMMM yyyy"));
        } else {
            travelFirstBean.setArrivalDate(null);
            travelFirstBean.setArrivetDate(null);
            gtlArrivalDate.setContentText(null);
        }
    }

    /**
     * Judges completeness from the displayed texts rather than the bean, so the setters and
     * storeData must keep both aligned. It only updates the button colour, and the continue click
     * handler does its own count checks.
     */
    private void EnableButton() {
        if (gtlTravelerType.getContentText() != null && gtlTypeOfTrip.getContentText() != null && gtlDepartureDate.getContentText() != null
            && gtlArrivalDate.getContentText() != null){

            // An empty count keeps the button shown as disabled even when all four selections are
            // filled.
            if (gilNoOfTraveler.getContentInput().getText().toString().length() > 0){
                gbnContinue.updateEnabledColor(true);
            } else {
                gbnContinue.updateEnabledColor(false);
            }

        } else {
            gbnContinue.updateEnabledColor(false);
        }
    }

    /**
     * Treats trip key "02" or "2" as annual, ignoring case; with no trip type chosen, it answers
     * false.
     */
    private boolean isAnnualTrip() {
        if(travelFirstBean.getTripType() == null){
            return false;
        }
        return travelFirstBean.getTripType().getKey().equalsIgnoreCase("02")
                || travelFirstBean.getTripType().getKey().equalsIgnoreCase("2");
    }

    /**
     * Treats trip key "01" or "1" as a single trip; with no trip type chosen, it answers false.
     */
    private boolean isOneTypeTrip() {
        if(travelFirstBean.getTripType() == null){
            return false;
        }
        return travelFirstBean.getTripType().getKey().equalsIgnoreCase("01")
                || travelFirstBean.getTripType().getKey().equalsIgnoreCase("1");
    }

    private void showErrorDialog(String title, String message){
        // A new host is created on each call and attached to flDialogContainer, replacing the
        // reference the listener will hide.
        dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
        NormalUiDialogBean dialog = DialogFactory.buildOkDialogWithCross(this, title, message, false);
        dialogFragmentShow.show(dialog, new BaseDialogFragment.ButtonActionListener() {
            @Override
            public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
                // Only the OK action hides the dialog here; other action ids are ignored by this
                // listener.
                if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
                    dialogFragmentShow.hide();
                }
            }
        });
    }

    /**
     * Rebuilds the screen from a stored bean. It requires both the traveler type and the trip type
     * to be set, since their keys are read directly.
     */
    private void storeData(){
        for (SListTraveler item : intentResultBeanBanca.getsBancaGetProductDetail().getListTraveler()) {
            // Looks up the display name by matching the stored key to a product traveler code,
            // ignoring case. The count is restored only when a match is found.
            if(travelFirstBean.getTravelerType().getKey().equalsIgnoreCase(item.getTravelerCode())){
                gtlTravelerType.setContentText(item.getTravelerName());
                gilNoOfTraveler.getContentInput().setText(travelFirstBean.getNumberOfTraveler());

                // Locks the count again for the fixed-count types, matching what the picker does.
                if (travelFirstBean.getTravelerType().getKey().equalsIgnoreCase("I")
                        || travelFirstBean.getTravelerType().getKey().equalsIgnoreCase("D")){

                    gilNoOfTraveler.setContentDisableClick();
                }
                break;
            }
        }

        for (SListTypeOfTrip item : intentResultBeanBanca.getsBancaGetProductDetail().getListTypeOfTrip()) {
            if(travelFirstBean.getTripType().getKey().equalsIgnoreCase(item.getTypeOfTripCode())){
                gtlTypeOfTrip.setContentText(item.getTypeOfTripName());
                break;
            }
        }

        // Display texts come from the stored dd/MM/yyyy strings, not the stored Date objects.
        gtlDepartureDate.setContentText(Formatter.fromValueToValue(travelFirstBean.getDepartureDate(),
                "dd/MM/yyyy", "dd MMMM yyyy"));

        gtlArrivalDate.setContentText(Formatter.fromValueToValue(travelFirstBean.getArrivalDate(),
                "dd/MM/yyyy", "dd MMMM yyyy"));

        // Restores the arrival lock for annual trips so the user cannot override the derived date.
        if (isAnnualTrip()){
            gtlArrivalDate.setDisableClickWithHideImg(false);
        } else {
            gtlArrivalDate.setEnableClick();
        }

        // Run last, so the button colour reflects all of the restored fields.
        EnableButton();
    }
}
