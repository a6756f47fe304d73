/*
 * Collects the input for a unit trust subscription and writes each choice into the shared
 * utSubscribeResultBean. The inputs are transaction type and amount, plus tenure, start date,
 * auto-redeem and insurance for the recurring types. setupLayout restores earlier values from that
 * bean and wires listeners that update it and call checkEmptyField to enable or grey out Continue.
 * It then calls showHideFields for the current type. Continue checks the tenure, may ask the
 * public-holiday service about the start date, and then isValidate checks the minimum amount
 * before opening the cart screen, or the insurance questions when insurance is included. The
 * calendar field holds the start date and is shared by the weekend shift, the date picker and
 * Continue.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHAmountTextChangeListener;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHTextWatchBase;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.UTSubscribeResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTSwitchInsuranceQuestions;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTValidatePublicHoliday;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBInputLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopListView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * utSubscribeResultBean, savedInstanceState, isFromInvestmentDetail and the navigation helpers
 * used below are not declared here, so they come from BaseUTSubscribeActivity or its parents; the
 * bean carries the whole subscription between screens.
 */
public class SubInputInfoActivity extends BaseUTSubscribeActivity {

    private GreatMBTextLayout gtlTransactionType, gtlWantAutoRedeem, gtlWantInsurance, gtlStartSubscriptionDate, gtlMonthTenure;
    private GreatMBInputLayout gilTenure, gilInputAmt;
    private GreatMBButtonView gobvContinue;
    private GreatMBCheckBoxView gcbvIncludeFee;
    private GreatMBTextView gtvErrorSubscriptionDate, gtvTenure;
    private LinearLayout llTenure;
    private GreatMBTextView gtvBelowTenureLabel;
    /**
     * Starts at the current moment and is then moved to the restored date, shifted off a weekend,
     * or set by the picker; every later formatting of the start date reads this one object.
     */
    final Calendar calendar = Calendar.getInstance();
    /**
     * Picks which back behaviour the top bar uses; it is read once in setupData, before
     * setupLayout wires the back button.
     */
    private boolean isFromAccountView;
    /**
     * Set once a date is chosen in the picker, not when the picker is only opened. Once it is
     * true, Continue skips its own public-holiday check.
     */
    private boolean isStartDateClicked = false;

    @Override
    protected int innerContentId() {
        // The base activity inflates this layout as the screen body, so every findViewById below
        // depends on these ids being present in it.
        return R.layout.activity_subscribe_input_info;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // Adds no entries of its own, so the restore branch in setupData reads only what the base
        // classes put in the bundle; Bundle.getBoolean gives false for a key that is absent.
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {
        // A null bundle means a fresh start, so the flag comes from the launching intent with
        // false as the default; after recreation it comes from the saved bundle instead.
        if (savedInstanceState == null) {
            isFromAccountView = getIntent().getBooleanExtra("key is from account view", false);
        } else {
            // Restore its value
            isFromAccountView = savedInstanceState.getBoolean("key is from account view");
        }
    }

    @Override
    protected void setupLayout() {

        // Coming from the account view always shows the quit dialog, and the level constant passed
        // to it depends on isFromInvestmentDetail. Otherwise, a second entry in first-time-create
        // mode goes back plainly, and every other case goes back through backWithRefreshSession.
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFromAccountView){
                    quitAlertDialog(SubInputInfoActivity.this,true,isFromInvestmentDetail ? FROM_LEVEL4_INVESTMENT_DETAIL : FROM_LEVEL3_SHARE_DETAIL);
                }else {
                if(utSubscribeResultBean.getResultBeanMode().equals(UTSubscribeResultBean.ResultBeanMode.FIRST_TIME_CREATE)
                        && utSubscribeResultBean.isSecondEntry()) {
                    goBack();
                }else{
                    backWithRefreshSession();
                }
                }
            }
        });

        setTopbarWhite();
        showTitle(getString(R.string.mb2_ut_lbl_subscribe));

        GreatMBUnitTrustCustomView greatMBUnitTrustCustomView = findViewById(R.id.gutcvSubTo);

        gtlTransactionType = findViewById(R.id.gtlTransactionType);
        gilTenure = findViewById(R.id.gilTenure);
        gtvBelowTenureLabel = findViewById(R.id.gtvBelowTenureLabel);
        gtlStartSubscriptionDate = findViewById(R.id.gtlStartSubscriptionDate);
        gtvErrorSubscriptionDate = findViewById(R.id.gtvErrorSubscriptionDate);
        gtlWantAutoRedeem = findViewById(R.id.gtlWantAutoRedeem);
        gtlWantInsurance = findViewById(R.id.gtlWantInsurance);
        gilInputAmt = findViewById(R.id.gilInputAmt);
        gobvContinue = findViewById(R.id.gobvContinue);
        gcbvIncludeFee = findViewById(R.id.gcbvIncludeFee);
        gtvTenure = findViewById(R.id.gtvTenure);
        gtlMonthTenure = findViewById(R.id.gilMonthTenure);
        llTenure = findViewById(R.id.llTenure);

        // Called with no argument, so the checkbox component sets up its own click toggling;
        // isValidate later reads its checked state.
        gcbvIncludeFee.setOnClickListener();

        greatMBUnitTrustCustomView.setMiddleText(utSubscribeResultBean.getProductName());
        greatMBUnitTrustCustomView.setRiskProfile(utSubscribeResultBean.getProductRiskProfile());
        // The header shows the product currency, a space, and then the NAV as formatted by
        // SHFormatter.Amount.
        greatMBUnitTrustCustomView.setAmount(utSubscribeResultBean.getProductCurrency()+" "+SHFormatter.Amount.format(utSubscribeResultBean.getNav()));

        // restore previously entered values
        if(!TextUtils.isEmpty(utSubscribeResultBean.getSubscriptionAmount())){
            gilInputAmt.getContentInput().setText(utSubscribeResultBean.getSubscriptionAmount());
            // The include-fee checkbox is restored only for one-time top-up, because
            // showHideFields shows it only for that type and unticks it for the recurring types.
            if(utSubscribeResultBean.isSelectedOneTimeTopUp()){
                gcbvIncludeFee.setChecked(utSubscribeResultBean.isIncludeFeeFlag());
            }
        }
        if(!TextUtils.isEmpty(utSubscribeResultBean.getTenure())){
            gilTenure.getContentInput().setText(utSubscribeResultBean.getTenure());
        }
        if(!TextUtils.isEmpty(utSubscribeResultBean.getStartDate())){

            // The bean keeps the start date as yyyy-MM-dd while the label shows dd MMMM yyyy in US
            // English, that is, a two-digit day, the full month name and the year. Parsing into
            // calendar also makes the picker open on that date and makes Continue check that same
            // date.
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            try {
                calendar.setTime(outputFormat.parse(utSubscribeResultBean.getStartDate()));
                String outputDate = sdf.format(calendar.getTime());
                gtlStartSubscriptionDate.setContentText(outputDate);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }else{
            // a weekend start date moves to the next Monday
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
            SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            // Saturday adds 2 days and Sunday adds 1, both landing on Monday, and weekdays stay as
            // they are. Each branch both shows the date and stores it in the bean as yyyy-MM-dd,
            // so the bean has a start date even if the picker is never opened.
            if(day == Calendar.SATURDAY){
                calendar.add(Calendar.DATE, 2);
                gtlStartSubscriptionDate.setContentText(sdf.format(calendar.getTime()));
                String outputDate2 = outputFormat.format(calendar.getTime());
                utSubscribeResultBean.setStartDate(outputDate2);
            }else if(day == Calendar.SUNDAY){
                calendar.add(Calendar.DATE, 1);
                gtlStartSubscriptionDate.setContentText(sdf.format(calendar.getTime()));
                String outputDate2 = outputFormat.format(calendar.getTime());
                utSubscribeResultBean.setStartDate(outputDate2);
            }else{
                gtlStartSubscriptionDate.setContentText(sdf.format(calendar.getTime()));
                String outputDate2 = outputFormat.format(calendar.getTime());
                utSubscribeResultBean.setStartDate(outputDate2);
            }
        }
        if(!TextUtils.isEmpty(utSubscribeResultBean.getWantAutoRedeem())){
            gtlWantAutoRedeem.setContentText(utSubscribeResultBean.getWantAutoRedeem());
        }
        // The insurance label mirrors the bean flag here; showHideFields may overwrite both the
        // flag and the label right after for the recurring types.
        if(utSubscribeResultBean.isInsuranceIncluded()){
            gtlWantInsurance.setContentText(getString(R.string.mb2_ut_lbl_Yes));
        }else{
            gtlWantInsurance.setContentText(getString(R.string.mb2_ut_lbl_No));
        }


        // Each change is stored through SHFormatter.Amount.formatRemoveComma, the form that
        // isValidate later parses with Double.valueOf, and the Continue state is rechecked at
        // once.
        SHAmountTextChangeListener.get2DecimalListener(gilInputAmt.getContentInput(), new SHAmountTextChangeListener.SpecialAmountListener() {
            @Override
            public void onAmountChanged(String amount) {
                utSubscribeResultBean.setSubscriptionAmount(SHFormatter.Amount.formatRemoveComma(amount));
                checkEmptyField();
            }
        });

        findViewById(R.id.gobvCancel).setOnClickListener(onCancelClick);

        gtlTransactionType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup lists only what getFilterTrxType allows. A one-time pick sets the
                // top-up flag; the other picks clear it and set the letter M, W or D. An item that
                // matches none of the labels leaves the previous letter unchanged.
                new PopListView(SubInputInfoActivity.this, v, getFilterTrxType(), new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int selectedPosition, String item) {
                        if(item.equalsIgnoreCase(getString(R.string.mb2_ut_lbl_oneTimeTopUp))){
                            utSubscribeResultBean.setSelectedOneTimeTopUp(true);
                        }else{
                            utSubscribeResultBean.setSelectedOneTimeTopUp(false);
                            if(item.equalsIgnoreCase(getString(R.string.mb2_ut_lbl_monthlySubscriptionDropdown))){
                                utSubscribeResultBean.setSubscriptionType('M');
                            }else if(item.equalsIgnoreCase(getString(R.string.mb2_ut_lbl_weeklySubscriptionDropdown))){
                                utSubscribeResultBean.setSubscriptionType('W');
                            }else if(item.equalsIgnoreCase(getString(R.string.mb2_ut_lbl_dailySubscriptionDropdown))){
                                utSubscribeResultBean.setSubscriptionType('D');
                            }
                        }
                        utSubscribeResultBean.setTransactionType(item);
                        gtlTransactionType.setContentText(item);

                        // Switching type clears tenure, auto-redeem and insurance in both the
                        // views and the bean before showHideFields runs. showHideFields then fills
                        // in its defaults, so auto-redeem ends as No and insurance as Yes when
                        // eligible; running the steps in the other order would wipe those
                        // defaults.
                        gilTenure.getContentInput().setText("");
                        gtlWantAutoRedeem.setContentText("");
                        gtlWantInsurance.setContentText("");

                        utSubscribeResultBean.setTenure("");
                        utSubscribeResultBean.setWantAutoRedeem("");
                        utSubscribeResultBean.setInsuranceIncluded(false);
                        showHideFields(item);
                        checkEmptyField();
                    }
                });
            }
        });

        // Stores the raw tenure text on every edit, including the clearing done by a type switch;
        // an empty value makes isEmpty report the form incomplete while the tenure field is
        // visible.
        gilTenure.getContentInput().addTextChangedListener(new SHTextWatchBase() {
            @Override
            public void afterTextChanged(Editable s) {
                utSubscribeResultBean.setTenure(s.toString());
                checkEmptyField();
            }
        });


        gtlStartSubscriptionDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on calendar's current date. onDateSet writes the picked day
                // into calendar before the server answers, so the shared date changes even when
                // the service then rejects it.
                final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, monthOfYear);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        // Set before validation starts, so from now on Continue relies on
                        // validateSubscriptionDate's result and sends no holiday check of its own.
                        isStartDateClicked = true;

                        validateSubscriptionDate(calendar);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

                // Selectable dates run from today up to two years ahead.
                Calendar startDate = Calendar.getInstance();
                datePickerDialog.setMinDate(startDate);
                Calendar endDate = Calendar.getInstance();
                endDate.add(Calendar.YEAR, 2);
                datePickerDialog.setMaxDate(endDate);

                // disable weekends
                while (startDate.before(endDate)){
                    int weekday = startDate.get(Calendar.DAY_OF_WEEK);
                    if (weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY) {
                        Calendar[] week = new Calendar[1];
                        week[0] = startDate;
                        datePickerDialog.setDisabledDays(week);
                    }
                    startDate.add(Calendar.DAY_OF_MONTH, 1);
                }
                datePickerDialog.setAccentColor(getResources().getColor(R.color.red));

                datePickerDialog.show(getSupportFragmentManager(), "DatepickerDialog");
            }
        });


        // One Yes/No list from resources serves both the auto-redeem and the insurance popups.
        final String[] arrayStringYesNo = getResources().getStringArray(R.array.unit_trust_yes_no_selection);
        gtlWantAutoRedeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopListView(SubInputInfoActivity.this, v, arrayStringYesNo, new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int selectedPosition, String item) {
                        utSubscribeResultBean.setWantAutoRedeem(item);
                        gtlWantAutoRedeem.setContentText(item);
                        checkEmptyField();
                    }
                });
            }
        });

        gtlWantInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new PopListView(SubInputInfoActivity.this, v, arrayStringYesNo, new PopListView.OnSelectedStringPosition() {
                    @Override
                    public void onSelected(int selectedPosition, String item) {
                        // The flag is true only when the picked item equals the Yes label ignoring
                        // case; any other item counts as No.
                        if(item.equalsIgnoreCase(getString(R.string.mb2_ut_lbl_Yes))){
                            utSubscribeResultBean.setInsuranceIncluded(true);
                        }else {
                            utSubscribeResultBean.setInsuranceIncluded(false);
                        }
                        gtlWantInsurance.setContentText(item);
                        checkEmptyField();
                    }
                });
            }
        });

        // A visible tenure field means a recurring type is selected; one-time top-up skips the
        // tenure and date checks and compares the amount against the new-fund or add-fund minimum.
        gobvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gilTenure.getVisibility() == View.VISIBLE){
                    // The tenure must be at least 12 and a multiple of 6: 18 passes, 15 fails the
                    // multiple check, and 6 fails the lower bound. Both failures show the same
                    // tenure error.
                    if(Integer.parseInt(utSubscribeResultBean.getTenure()) >= 12){
                        if(!checkDivisibleBy6(Integer.parseInt(utSubscribeResultBean.getTenure()))){
                            SHAlert.showAlertDialog(SubInputInfoActivity.this, getString(R.string.error), getString(R.string.mb2_ut_error_tenure));
                        }else {
                            if(!isStartDateClicked){ // jika pertama kali masuk layar ini tanpa klik datePicker, maka kita perlu init
                                SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
                                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                String outputDate2 = outputFormat.format(calendar.getTime());
                                // The default or restored start date has never been sent to the
                                // server, so it is checked here first, and the amount check runs
                                // only on success; recurring types compare against getMinRDBSubs.
                                new SetupWS().unitTrustSubscribeValidatePublicHoliday(outputDate2, new SimpleSoapResult<SUTValidatePublicHoliday>(SubInputInfoActivity.this){
                                    @Override
                                    public void taskEndResult(SUTValidatePublicHoliday result) {
                                        if(!utSubscribeResultBean.isFromTopUp() && utSubscribeResultBean.isSubNew()){
                                            isValidate(utSubscribeResultBean.getMinRDBSubs());
                                        }else {
                                            isValidate(utSubscribeResultBean.getMinRDBSubs());
                                        }
                                    }

                                    @Override
                                    public void taskEndServerError(SUTValidatePublicHoliday result, boolean isProcess) {
                                        // Each of the two known status codes shows its own date
                                        // error text, disables Continue and redraws the label from
                                        // calendar. Any other code leaves the screen as it is, and
                                        // in every case the amount check is not reached.
                                        if (result.getObHeader().getStatusCode().equals("MIB.0000173")) {
                                            gtvErrorSubscriptionDate.setVisibility(View.VISIBLE);
                                            gtvErrorSubscriptionDate.setText(R.string.mb2_ut_error_startdate_bourseday);
                                            gobvContinue.updateEnabledColor(false);
                                            gtlStartSubscriptionDate.setContentText(sdf.format(calendar.getTime()));
                                        } else if (result.getObHeader().getStatusCode().equals("MIB.0000174")) {
                                            gtvErrorSubscriptionDate.setVisibility(View.VISIBLE);
                                            gtvErrorSubscriptionDate.setText(R.string.mb2_ut_error_startdate_maxonemonth);
                                            gobvContinue.updateEnabledColor(false);
                                            gtlStartSubscriptionDate.setContentText(sdf.format(calendar.getTime()));
                                        }
                                    }
                                });
                            }else {// start date was already validated from the date picker
                                if(!utSubscribeResultBean.isFromTopUp() && utSubscribeResultBean.isSubNew()){
                                    isValidate(utSubscribeResultBean.getMinRDBSubs());
                                }else {
                                    isValidate(utSubscribeResultBean.getMinRDBSubs());
                                }
                            }
                        }
                    }else{
                        SHAlert.showAlertDialog(SubInputInfoActivity.this, getString(R.string.error), getString(R.string.mb2_ut_error_tenure));
                    }
                }else {
                    // A new fund (not from top-up and isSubNew) must meet getMinSubNew; every
                    // other one-time case must meet getMinSubAdd.
                    if(!utSubscribeResultBean.isFromTopUp() && utSubscribeResultBean.isSubNew()){
                        isValidate(utSubscribeResultBean.getMinSubNew());
                    }else {
                        isValidate(utSubscribeResultBean.getMinSubAdd());
                    }
                }
            }
        });

        // Sets the initial type from the bean. The one-time flag takes precedence; for a non-RDB
        // product the selector is also locked, since getFilterTrxType would offer only that one
        // item.
        if(utSubscribeResultBean.isSelectedOneTimeTopUp()){
            gtlTransactionType.setContentText(getString(R.string.mb2_ut_lbl_oneTimeTopUp));
            utSubscribeResultBean.setTransactionType(getString(R.string.mb2_ut_lbl_oneTimeTopUp));
            showHideFields(getString(R.string.mb2_ut_lbl_oneTimeTopUp));
            if(!utSubscribeResultBean.isRDB()){ // for non-RDB state, user only allows one-time Top-up
                gtlTransactionType.setDisableClickWithHideImg(true);
            }
        }else{
            switch (utSubscribeResultBean.getSubscriptionType()){
                // M and any unrecognised letter fall through to monthly, and only this branch
                // writes M back, so an unknown letter is normalised to M in the bean.
                case 'M':
                default:
                    gtlTransactionType.setContentText(getString(R.string.mb2_ut_lbl_monthlySubscriptionDropdown));
                    utSubscribeResultBean.setTransactionType(getString(R.string.mb2_ut_lbl_monthlySubscriptionDropdown));
                    utSubscribeResultBean.setSubscriptionType('M');
                    showHideFields(getString(R.string.mb2_ut_lbl_monthlySubscriptionDropdown));
                    break;
                case 'W':
                    gtlTransactionType.setContentText(getString(R.string.mb2_ut_lbl_weeklySubscriptionDropdown));
                    utSubscribeResultBean.setTransactionType(getString(R.string.mb2_ut_lbl_weeklySubscriptionDropdown));
                    showHideFields(getString(R.string.mb2_ut_lbl_weeklySubscriptionDropdown));
                    break;
                case 'D':
                    gtlTransactionType.setContentText(getString(R.string.mb2_ut_lbl_dailySubscriptionDropdown));
                    utSubscribeResultBean.setTransactionType(getString(R.string.mb2_ut_lbl_dailySubscriptionDropdown));
                    showHideFields(getString(R.string.mb2_ut_lbl_dailySubscriptionDropdown));
                    break;
            }
        }
        // Runs once after all restoring and defaults so Continue starts in the right state.
        checkEmptyField();
    }

    /**
     * Shows the fields for the given type label and writes the defaults that go with it. It is
     * called both at start-up and after every type pick, so the bean's insurance and auto-redeem
     * values may change here.
     */
    private void showHideFields(String trxType){
        if(trxType.equalsIgnoreCase(getString(R.string.mb2_ut_lbl_oneTimeTopUp))){
            gilTenure.setVisibility(View.GONE);
            gtvBelowTenureLabel.setVisibility(View.GONE);
            gtlStartSubscriptionDate.setVisibility(View.GONE);
            gtlWantAutoRedeem.setVisibility(View.GONE);
            gtlWantInsurance.setVisibility(View.GONE);
            gcbvIncludeFee.setVisibility(View.VISIBLE);
            llTenure.setVisibility(View.GONE);
            gtlMonthTenure.setVisibility(View.GONE);
            gtvTenure.setVisibility(View.GONE);

            // Picks the minimum shown in the header: getMinSubNew for a new fund, otherwise
            // getMinSubAdd.
            if(!utSubscribeResultBean.isFromTopUp() && utSubscribeResultBean.isSubNew()){ // for Subscribe New Fund
                gilInputAmt.getHeaderText().setText(getString(R.string.mb2_ut_lbl_subTopUpAmt,utSubscribeResultBean.getProductCurrency() + " " + SHFormatter.Amount.format(utSubscribeResultBean.getMinSubNew())));
                gilInputAmt.getContentInput().setHint(getString(R.string.mb2_ut_lbl_subInputTopUpAmt));
            }else { // for Subscribe Add Fund
                gilInputAmt.getHeaderText().setText(getString(R.string.mb2_ut_lbl_subTopUpAmt,utSubscribeResultBean.getProductCurrency() + " " + SHFormatter.Amount.format(utSubscribeResultBean.getMinSubAdd())));
                gilInputAmt.getContentInput().setHint(getString(R.string.mb2_ut_lbl_subInputTopUpAmt));
            }

            // Runs after the check above, so whenever isSubNew is true the header ends with the
            // subscription label and getMinSubNew, even if isFromTopUp is also true.
            if(utSubscribeResultBean.isSubNew()){
                gilInputAmt.getHeaderText().setText(getString(R.string.mb2_ut_lbl_subMonthlySubscription,utSubscribeResultBean.getProductCurrency() + " " + SHFormatter.Amount.format(utSubscribeResultBean.getMinSubNew())));
                gilInputAmt.getContentInput().setHint(getString(R.string.mb2_ut_lbl_subInputAmt));
            }

        }else { // show RDB fields
            gilTenure.setVisibility(View.VISIBLE);
            gtvBelowTenureLabel.setVisibility(View.VISIBLE);
            gtlStartSubscriptionDate.setVisibility(View.VISIBLE);
            gtlWantAutoRedeem.setVisibility(View.VISIBLE);
            gcbvIncludeFee.setVisibility(View.GONE);
            // Unticked because isValidate copies the checkbox state into the bean, so the
            // recurring types always store false for the fee flag.
            gcbvIncludeFee.setChecked(false);
            llTenure.setVisibility(View.VISIBLE);
            gtvTenure.setVisibility(View.VISIBLE);
            gtlMonthTenure.setVisibility(View.VISIBLE);
            // Insurance shows only when the insurance module is allowed and the product is
            // eligible; in that case the flag is set to true and Yes is shown whatever the flag
            // was before. Otherwise the flag is cleared and the field is hidden, so isEmpty
            // ignores it.
            if(isAllowModule(BaseTopbarActivity.ModuleEnum.UT_INSURANCE, false)){ // Check allow status of the insurance module
                if(utSubscribeResultBean.isEligibleInsurance()){
                    gtlWantInsurance.setVisibility(View.VISIBLE);
                    if(utSubscribeResultBean.isInsuranceIncluded()){
                        utSubscribeResultBean.setInsuranceIncluded(true);
                        gtlWantInsurance.setContentText(getString(R.string.mb2_ut_lbl_Yes));
                    }else {
                        utSubscribeResultBean.setInsuranceIncluded(true);
                        gtlWantInsurance.setContentText(getString(R.string.mb2_ut_lbl_Yes));
                    }
                }else {
                    utSubscribeResultBean.setInsuranceIncluded(false);
                    gtlWantInsurance.setVisibility(View.GONE);
                }
            }else {
                utSubscribeResultBean.setInsuranceIncluded(false);
                gtlWantInsurance.setVisibility(View.GONE);
            }

            // The hint under the tenure field follows the chosen frequency; a label matching none
            // of the three leaves the text as it was.
            if(trxType.equalsIgnoreCase(getString(R.string.mb2_ut_lbl_monthlySubscriptionDropdown))){
                gtvBelowTenureLabel.setText(getString(R.string.mb2_ut_lbl_autodebetlabel_monthly));
            }else if(trxType.equalsIgnoreCase(getString(R.string.mb2_ut_lbl_weeklySubscriptionDropdown))){
                gtvBelowTenureLabel.setText(getString(R.string.mb2_ut_lbl_autodebetlabel_weekly));
            }else if(trxType.equalsIgnoreCase(getString(R.string.mb2_ut_lbl_dailySubscriptionDropdown))){
                gtvBelowTenureLabel.setText(getString(R.string.mb2_ut_lbl_autodebetlabel_daily));
            }

            // Recurring subscriptions show getMinRDBSubs as the minimum, the same value Continue
            // later checks the amount against.
            if(!utSubscribeResultBean.isFromTopUp() && utSubscribeResultBean.isSubNew()){ // for Subscribe New Fund
                gilInputAmt.getHeaderText().setText(getString(R.string.mb2_ut_lbl_subMonthlySubscription,utSubscribeResultBean.getProductCurrency() + " " + SHFormatter.Amount.format(utSubscribeResultBean.getMinRDBSubs())));
                gilInputAmt.getContentInput().setHint(getString(R.string.mb2_ut_lbl_subInputAmt));
            }else { // for Subscribe Add Fund
                gilInputAmt.getHeaderText().setText(getString(R.string.mb2_ut_lbl_subMonthlySubscription,utSubscribeResultBean.getProductCurrency() + " " + SHFormatter.Amount.format(utSubscribeResultBean.getMinRDBSubs())));
                gilInputAmt.getContentInput().setHint(getString(R.string.mb2_ut_lbl_subInputAmt));
            }

            // restore the previous choice, default to "No"
            if(!TextUtils.isEmpty(utSubscribeResultBean.getWantAutoRedeem())){
                gtlWantAutoRedeem.setContentText(utSubscribeResultBean.getWantAutoRedeem());
            }else{
                utSubscribeResultBean.setWantAutoRedeem(getString(R.string.mb2_ut_lbl_No));
                gtlWantAutoRedeem.setContentText(getString(R.string.mb2_ut_lbl_No));
            }
        }
    }

    /**
     * RDB products offer four choices in this order: one-time, daily, weekly, monthly; any other
     * product offers only one-time top-up.
     */
    private ArrayList<String> getFilterTrxType(){
        ArrayList<String> arrayList = new ArrayList<>();
        if(utSubscribeResultBean.isRDB()) {
            arrayList.add(getString(R.string.mb2_ut_lbl_oneTimeTopUp));
            arrayList.add(getString(R.string.mb2_ut_lbl_dailySubscriptionDropdown));
            arrayList.add(getString(R.string.mb2_ut_lbl_weeklySubscriptionDropdown));
            arrayList.add(getString(R.string.mb2_ut_lbl_monthlySubscriptionDropdown));
        }else {
            arrayList.add(getString(R.string.mb2_ut_lbl_oneTimeTopUp));
        }
        return arrayList;
    }

    /**
     * isEmpty returns true when the form is incomplete, so Continue is greyed out in that case and
     * enabled otherwise.
     */
    private void checkEmptyField(){
        // Check fields changed
        if(isEmpty()){
            gobvContinue.updateEnabledColor(false);
        }else{
            gobvContinue.updateEnabledColor(true);
        }
    }

    /**
     * Only visible fields count, so one-time top-up needs just an amount. A visible start-date
     * error counts as incomplete, whatever else has been filled.
     */
    private boolean isEmpty(){
        // Check visibility field for error date
        if(gtvErrorSubscriptionDate.getVisibility() == View.VISIBLE){
            return true;
        }

        // Check visibility field for RDB field
        if(gilTenure.getVisibility() == View.VISIBLE){
            if(utSubscribeResultBean.getTenure().isEmpty()){
                return true;
            }
        }
        if(gtlWantAutoRedeem.getVisibility() == View.VISIBLE){
            if(utSubscribeResultBean.getWantAutoRedeem().isEmpty()){
                return true;
            }
        }
        if(gtlWantInsurance.getVisibility() == View.VISIBLE){
            if(TextUtils.isEmpty(gtlWantInsurance.getContentText()))
                return true;
        }
        if(TextUtils.isEmpty(utSubscribeResultBean.getSubscriptionAmount())) {
            return true;
        }

        return false;
    }

    // Check minimal amount subscription
    // Check have insurance or dont
    private void isValidate(String minimalValue){

        if(Double.valueOf(utSubscribeResultBean.getSubscriptionAmount()) < Double.valueOf(SHFormatter.Amount.formatRemoveComma(minimalValue))){
            SHAlert.showAlertDialog(SubInputInfoActivity.this, getString(R.string.error), getString(R.string.mb2_ut_error_minSub,minimalValue));
        }else {

            // For IDR the converted amount is simply the entered amount; other currencies leave
            // the converted amount unchanged here.
            if(utSubscribeResultBean.getProductCurrency().equalsIgnoreCase("IDR")) {
                utSubscribeResultBean.setConvertedSubAmt(utSubscribeResultBean.getSubscriptionAmount());
            }

            utSubscribeResultBean.setIncludeFeeFlag(gcbvIncludeFee.isChecked());

            // One-time top-up never carries insurance, so the flag is reset before going to the
            // cart. CLEAR_TOP with SINGLE_TOP brings back an existing cart instance on the task
            // and closes the screens above it, instead of stacking a new one.
            if(utSubscribeResultBean.getTransactionType().equalsIgnoreCase(getString(R.string.mb2_ut_lbl_oneTimeTopUp))){
                utSubscribeResultBean.setInsuranceIncluded(false); // for reset insurance
                Intent i = new Intent(SubInputInfoActivity.this, SubCartActivity.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                nextWithRefreshSession(i);
            }else{
                if(utSubscribeResultBean.isInsuranceIncluded()){
                    // The product UUID, code and tenure are sent for the insurance questions. The
                    // questions screen opens with the result as an extra, and the loading dialog
                    // is cancelled in this success callback after that screen starts.
                    Loading.showLoading(SubInputInfoActivity.this);
                    new SetupWS().unitTrustSubscribeInsuranceQuestion(utSubscribeResultBean.getProductUUID(),utSubscribeResultBean.getProductCode(),utSubscribeResultBean.getTenure(), new SimpleSoapResult<SUTSwitchInsuranceQuestions>(SubInputInfoActivity.this) {
                        @Override
                        public void taskEndResult(SUTSwitchInsuranceQuestions wsResult) {
                            Intent intent = new Intent(SubInputInfoActivity.this, SubInsuranceQuestions.class);
                            intent.putExtra("key data of insurance question", wsResult);
                            startActivity(intent);
                            Loading.cancelLoading();
                        }
                    });
                }else {
                    Intent i = new Intent(SubInputInfoActivity.this, SubCartActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    nextWithRefreshSession(i);
                }
            }
        }

    }

    /**
     * Returns whether the tenure leaves no remainder when divided by 6: 24 gives 0 and true, and
     * 20 gives 2 and false.
     */
    boolean checkDivisibleBy6(int x) {
        if (x % 6 == 0)
            return true;
        else
            return false;
    }

    /**
     * Sends the picked date as yyyy-MM-dd. On success it shows the date, hides the error, enables
     * Continue and stores the date in the bean. On a known error code the label and error text
     * change but the bean keeps its previous start date.
     */
    private void validateSubscriptionDate(Calendar calendar){
        final SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        final String outputDate = outputFormat.format(calendar.getTime());
        new SetupWS().unitTrustSubscribeValidatePublicHoliday(outputDate, new SimpleSoapResult<SUTValidatePublicHoliday>(SubInputInfoActivity.this){
            @Override
            public void taskEndResult(SUTValidatePublicHoliday result) {
                gtlStartSubscriptionDate.setContentText(sdf.format(calendar.getTime()));
                gtvErrorSubscriptionDate.setVisibility(View.GONE);
                gobvContinue.updateEnabledColor(true);
                utSubscribeResultBean.setStartDate(outputDate);
            }

            @Override
            public void taskEndServerError(SUTValidatePublicHoliday result, boolean isProcess) {
                // Each of the two status codes sets its own error text. Making the error label
                // visible is what later keeps isEmpty true, beyond the direct disabling done here.
                if (result.getObHeader().getStatusCode().equals("MIB.0000173")) {
                    gtlStartSubscriptionDate.setContentText(sdf.format(calendar.getTime()));
                    gtvErrorSubscriptionDate.setText(getString(R.string.mb2_ut_error_startdate_bourseday));
                    gtvErrorSubscriptionDate.setVisibility(View.VISIBLE);
                    gobvContinue.updateEnabledColor(false);
                } else if (result.getObHeader().getStatusCode().equals("MIB.0000174")) {
                    gtlStartSubscriptionDate.setContentText(sdf.format(calendar.getTime()));
                    gtvErrorSubscriptionDate.setText(getString(R.string.mb2_ut_error_startdate_maxonemonth));
                    gtvErrorSubscriptionDate.setVisibility(View.VISIBLE);
                    gobvContinue.updateEnabledColor(false);
                }
            }
        });
    }

    /**
     * This and each lifecycle override below pass the event to the monitoring Callback class
     * first, then run the normal activity behaviour through super.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The monitoring callback is told of the destroy before super runs, matching the order
        // used by every other override.
        com.dynatrace.android.callback.Callback.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The order matches onCreate: the monitoring call comes first, then super.
        com.dynatrace.android.callback.Callback.onPause(this);
        super.onPause();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onPostCreate(this);
        super.onPostCreate(savedInstanceState);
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
        // The start event is reported before super, like the other overrides.
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        // The stop event is reported before super, like the other overrides.
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }

}
