/*
 * Collects the insured person's details for a non-unit-link insurance purchase: full name, birth
 * date, gender, relationship, marital status and nationality. Each picker writes its chosen
 * MapPojo or formatted date into nonUnitLinkInsuredInputData, puts the display text into the
 * matching layout, and then reruns checkValidation to set the continue button's colour.
 * Nationality is chosen in a separate search screen, and the choice comes back through
 * onActivityResult. Continue copies the typed name into the data bean and sends the birth date and
 * gender key to the age-eligibility web service. It stores the reply and the input data on
 * intentResultBeanBanca, then opens either the insurance detail screen or the cannot-proceed
 * screen.
 */
package com.norlanix.brivevex.mbanking2.activity.bancassurance.buyNonUnitLink;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.dortaria.greatbase.shutil.SHCalendarDialog;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.BancaApplicationCannotProceedActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.base.BancaBaseActivity;
import com.norlanix.brivevex.mbanking2.activity.bancassurance.bean.NonUnitLinkInsuredInputData;
import com.norlanix.brivevex.mbanking2.activity.share.search.ShareSearchActivity;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.banca.SBancaCheckAgeIsEligible;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopListView;

import java.util.ArrayList;
import java.util.Date;

public class BuyNonUnitLinkInsuredInformationActivity extends BancaBaseActivity {

    /**
     * Name entry field. Its text is read straight from the input for validation and reaches the
     * data bean only when Continue is pressed.
     */
    private GreatMBInputLayout gilFullName;

    /**
     * Display rows whose content text is what checkValidation tests; the selected values
     * themselves are kept in nonUnitLinkInsuredInputData.
     */
    private GreatMBTextLayout gtlBirthDate;
    private GreatMBTextLayout gtlGender;
    private GreatMBTextLayout gtlRelationShip;
    private GreatMBTextLayout gtlMaritalStatus;
    private GreatMBTextLayout gtlNationality;

    private GreatMBButtonView gbnContinue;

    /**
     * Holds the insured selections. setupLayout either creates it fresh or takes it from the
     * NonUnitLinkBean when stored data is restored, and callCheckAgeIsEligibleWs hands it back to
     * that bean.
     */
    private NonUnitLinkInsuredInputData nonUnitLinkInsuredInputData;

    /**
     * Request code that links the search screen launched by popOutNationality to the result
     * handled in onActivityResult.
     */
    private final int REQUEST_CODE_CHOOSE_NATIONALITY = 1000;

    public BuyNonUnitLinkInsuredInformationActivity() {

    }

    @Override
    protected int innerContentId() {
        return R.layout.activity_buy_non_unit_link_insured_information;
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_nou_insured_information_title));

        gilFullName = (GreatMBInputLayout) findViewById(R.id.gilFullName);

        gtlBirthDate = (GreatMBTextLayout) findViewById(R.id.gtlBirthDate);
        gtlNationality = (GreatMBTextLayout) findViewById(R.id.gtlNationality);
        gtlGender = (GreatMBTextLayout) findViewById(R.id.gtlGender);
        gtlRelationShip = (GreatMBTextLayout) findViewById(R.id.gtlRelationShip);
        gtlMaritalStatus = (GreatMBTextLayout) findViewById(R.id.gtlMaritalStatus);

        gtlBirthDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBirthdayDate();
            }
        });

        gilFullName.getContentInput().setMaxLength(40);

        // Each edit to the name reruns validation, so the continue colour tracks whether the name
        // is empty.
        gilFullName.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                checkValidation();
            }
        });

        gtlGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popOutGender();
            }
        });

        gtlMaritalStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popOutMaritalStatus();
            }
        });

        gtlRelationShip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popOutRelationsShip();
            }
        });

        gtlNationality.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popOutNationality();
            }
        });

        gbnContinue = (GreatMBButtonView) findViewById(R.id.gbnContinue);

        gbnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is copied into the data bean only at this point, so the value sent on
                // is whatever the field holds when Continue is pressed.
                nonUnitLinkInsuredInputData.setFullName(gilFullName.getContentInput().getText().toString());
                callCheckAgeIsEligibleWs();
            }
        });

        GreatMBButtonView gbnCancel = (GreatMBButtonView) findViewById(R.id.gbnCancel);
        gbnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel asks for confirmation through the base class's quit dialog instead of
                // closing directly.
                quitAlertDialog(BuyNonUnitLinkInsuredInformationActivity.this);
            }
        });



        // restore previously entered insured data when it was kept
        if (intentResultBeanBanca.getNonUnitLinkBean().isStoreData()) {

            if (intentResultBeanBanca.getNonUnitLinkBean().getNonUnitLinkInsuredInputData() != null) {
                nonUnitLinkInsuredInputData = intentResultBeanBanca.getNonUnitLinkBean().getNonUnitLinkInsuredInputData();

                // storeData fills every view from the saved bean and then validates.
                storeData();
            } else {
                checkValidation();
            }
        } else {
            // Starts a new, empty entry. Every display row is blank, so the validation that
            // follows sets the disabled colour.
            nonUnitLinkInsuredInputData = new NonUnitLinkInsuredInputData();

            checkValidation();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful nationality search is handled. A cancelled search leaves the earlier
        // nationality in place.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHOOSE_NATIONALITY) {
            // The search screen returns the picked MapPojo under this key. The whole item is kept
            // in the bean and its value becomes the display text.
            if (data.hasExtra("key search result")) {
                MapPojo mapPojo = (MapPojo) data.getSerializableExtra("key search result");
                nonUnitLinkInsuredInputData.setNationality(mapPojo);
                gtlNationality.setContentText(mapPojo.getValue());
                checkValidation();
            }
        }
    }

    private void showBirthdayDate() {

        // The server date, not the device clock, is the reference point for the calendar.
        Date serverDate = ISubject.getInstance().getServerDate();
        // Adding zero months passes the server date through unchanged; the dialog receives it as
        // its first date bound, with null as the second.
        Date minDate = SHDateTime.DateCalculation.getDatePlusMonths(serverDate, 0);

        new SHCalendarDialog(BuyNonUnitLinkInsuredInformationActivity.this, minDate, null) {
            @Override
            public void onDateSet(Date date, String date_yyyy_MM_dd, long timeMillis) {
                // The picked date is forwarded so that it is stored and displayed in the two
                // formats used by setBirthdayDate.
                setBirthdayDate(date);
            }
        };
    }

    /**
     * Stores the date as dd/MM/yyyy for the web service and shows it as dd MMMM yyyy. For example,
     * 5 March 1990 is stored as 05/03/1990 and shown as 05 March 1990, with the month name
     * depending on the locale. On null only the display is cleared and the stored value is left
     * untouched. Validation reads the display, so clearing it switches continue to the disabled
     * colour.
     */
    private void setBirthdayDate(Date date) {

        if (date != null) {
            nonUnitLinkInsuredInputData.setBirthDate(SHDateTime.Formatter.toFormat(date, "dd/MM/yyyy"));
            gtlBirthDate.setContentText(SHDateTime.Formatter.toFormat(date, "dd MMMM yyyy"));
        } else {
            gtlBirthDate.setContentText(null);
        }
        checkValidation();
    }

    private void popOutGender() {

        // Gender options come from the product detail's gender list and are copied into a new list
        // for the pop-up. The chosen item's key is later sent to the eligibility service.
        ArrayList<MapPojo> listItem = new ArrayList<>(intentResultBeanBanca.getsBancaGetProductDetail().getListGender().getMapPojo());

        // The pop-up is anchored to the gender row. A selection stores the MapPojo, shows its
        // value and revalidates.
        new PopListView(BuyNonUnitLinkInsuredInformationActivity.this, gtlGender, listItem, new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int position, MapPojo mapPojo) {
                nonUnitLinkInsuredInputData.setGender(mapPojo);
                gtlGender.setContentText(mapPojo.getValue());
                checkValidation();
            }
        });
    }

    /**
     * Follows the same pattern as popOutGender, using the relationship list from the product
     * detail.
     */
    public void popOutRelationsShip() {

        ArrayList<MapPojo> listItem = new ArrayList<>(intentResultBeanBanca.getsBancaGetProductDetail().getListRelationShip().getMapPojo());

        new PopListView(BuyNonUnitLinkInsuredInformationActivity.this, gtlRelationShip, listItem, new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int position, MapPojo mapPojo) {
                nonUnitLinkInsuredInputData.setRelationShip(mapPojo);
                gtlRelationShip.setContentText(mapPojo.getValue());
                checkValidation();
            }
        });
    }

    /**
     * Follows the same pattern as popOutGender, using the marital status list from the product
     * detail.
     */
    public void popOutMaritalStatus() {

        ArrayList<MapPojo> listItem = new ArrayList<>(intentResultBeanBanca.getsBancaGetProductDetail().getListMaritalStatus().getMapPojo());

        new PopListView(BuyNonUnitLinkInsuredInformationActivity.this, gtlMaritalStatus, listItem, new PopListView.OnSelectedMapPojoPosition() {
            @Override
            public void onSelected(int position, MapPojo mapPojo) {
                nonUnitLinkInsuredInputData.setMaritalStatus(mapPojo);
                gtlMaritalStatus.setContentText(mapPojo.getValue());
                checkValidation();
            }
        });
    }

    /**
     * Unlike the other pickers, nationality options come from the NonUnitLinkBean's retrieved
     * nationality list and are chosen in a full search screen. The result is handled in
     * onActivityResult, not in a callback.
     */
    public void popOutNationality() {

        ArrayList<MapPojo> listItem = new ArrayList<>(intentResultBeanBanca.getNonUnitLinkBean().getsRetrieveNationality().getNationalityList().getMapPojo());

        startSearchActivity(BuyNonUnitLinkInsuredInformationActivity.this, getString(R.string.mb2_nou_insured_information_nationality), listItem, REQUEST_CODE_CHOOSE_NATIONALITY);
    }

    /**
     * Cancels any loading indicator, then packs the title and list into a ShareSearchValue under
     * the key "key search data" and starts the search for a result. The three empty strings fill
     * the remaining constructor arguments. The context must be a BaseActivity because of the cast
     * before startActivityForResult.
     */
    private void startSearchActivity(Context context, String title, ArrayList<MapPojo> mapPojoList, int requestCode) {
        Loading.cancelLoading();
        Intent intent = new Intent(context, ShareSearchActivity.class);

        ShareSearchActivity.ShareSearchValue shareSearchValue = new ShareSearchActivity.ShareSearchValue(title, "", "", "", mapPojoList);

        intent.putExtra("key search data", shareSearchValue);

        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Shows loading and sends the stored birth date in dd/MM/yyyy form together with the gender
     * key. On a result it cancels loading and saves both the reply and the input data on
     * intentResultBeanBanca before navigating, so later screens can read them.
     */
    public void callCheckAgeIsEligibleWs() {
        Loading.showLoading(BuyNonUnitLinkInsuredInformationActivity.this);
        SetupWS setupWS = new SetupWS();
        setupWS.bancaCheckAgeIsEligible(nonUnitLinkInsuredInputData.getBirthDate(), nonUnitLinkInsuredInputData.getGender().getKey(), new SimpleSoapResult<SBancaCheckAgeIsEligible>(BuyNonUnitLinkInsuredInformationActivity.this) {
            @Override
            public void taskEndResult(SBancaCheckAgeIsEligible result) {
                Loading.cancelLoading();
                intentResultBeanBanca.setsBancaCheckAgeIsEligible(result);
                intentResultBeanBanca.getNonUnitLinkBean().setNonUnitLinkInsuredInputData(nonUnitLinkInsuredInputData);
                // eligible
                if (result.getAgeIsEligible().equalsIgnoreCase("Y")) {
                    Intent intent = new Intent(BuyNonUnitLinkInsuredInformationActivity.this, BuyNonUnitLinkEnterInsuranceDetailActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(BuyNonUnitLinkInsuredInformationActivity.this, BancaApplicationCannotProceedActivity.class);
                    intent.putExtra("KEY_BANCA_IS_AGE_NOT_ELIGIBLE", true);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Checks only the six displayed texts, not the data bean. It returns true and sets the enabled
     * colour only when none of the six is empty; otherwise it returns false and sets the disabled
     * colour.
     */
    public boolean checkValidation() {
        if (!TextUtils.isEmpty(gilFullName.getContentInput().getText().toString()) &&
                !TextUtils.isEmpty(gtlBirthDate.getContentText()) &&
                !TextUtils.isEmpty(gtlNationality.getContentText()) &&
                !TextUtils.isEmpty(gtlGender.getContentText()) &&
                !TextUtils.isEmpty(gtlRelationShip.getContentText()) &&
                !TextUtils.isEmpty(gtlMaritalStatus.getContentText())
                ) {
            gbnContinue.updateEnabledColor(true);
            return true;
        } else {
            gbnContinue.updateEnabledColor(false);
            return false;
        }
    }

    /**
     * Refills the views from a restored bean. The birth date is converted from the stored
     * dd/MM/yyyy to the display form, so 05/03/1990 becomes 05 March 1990. Setting the name text
     * also fires the text watcher's validation before the final explicit call.
     */
    private void storeData() {
        gilFullName.getContentInput().setText(nonUnitLinkInsuredInputData.getFullName());
        gtlGender.setContentText(nonUnitLinkInsuredInputData.getGender().getValue());
        gtlRelationShip.setContentText(nonUnitLinkInsuredInputData.getRelationShip().getValue());
        gtlMaritalStatus.setContentText(nonUnitLinkInsuredInputData.getMaritalStatus().getValue());
        gtlNationality.setContentText(nonUnitLinkInsuredInputData.getNationality().getValue());

        gtlBirthDate.setContentText(
                SHDateTime.Formatter.fromValueToValue(nonUnitLinkInsuredInputData.getBirthDate(), "dd/MM/yyyy", "dd MMMM yyyy"));
        checkValidation();
    }

    /**
     * Each lifecycle override reports the event to the monitoring Callback hook before delegating
     * to the superclass.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(bundle);
    }

    @Override
    protected void onDestroy() {
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle bundle) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(bundle);
    }

    @Override
    protected void onPostResume() {
        com.dynatrace.android.callback.Callback.onPostResume(this);
        super.onPostResume();
    }

    @Override
    protected void onRestart() {
        com.dynatrace.android.callback.Callback.onRestart(this);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        com.dynatrace.android.callback.Callback.onResume(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
