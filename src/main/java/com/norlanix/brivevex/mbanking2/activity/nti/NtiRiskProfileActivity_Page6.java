/*
 * Shows the customer's risk profile result as an icon, a title, a description and a pie chart of
 * portfolio composition with a hand-built legend, then lets the customer agree and continue. Setup
 * reads the risk profile from the shared intent bean, and reads an origin code, an action code and
 * an account detail from the launching intent or saved state into static fields. Continue opens
 * NtiChooseAccountActivity_Page7 when the origin code is null or empty; otherwise it starts a
 * verification step chosen by server type. Verification results reach the static
 * requestAcknowledgement, which submits the profile through SetupWS and routes to a screen picked
 * by the origin code.
 */
package com.norlanix.brivevex.mbanking2.activity.nti;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.account.uiController.BaseAccountPage;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondMainActivity;
import com.norlanix.brivevex.mbanking2.activity.sunRetail.PrimaryBondActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.BaseUnitTrustActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.UnitTrustOwnedProductListActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.UnitTrustProductDetailActivity;
import com.norlanix.brivevex.mbanking2.activity.unitTrust.UnitTrustRiskProfileActivity;
import com.norlanix.brivevex.mbanking2.bean.ChartBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.nti.SPortofolioComposition;
import com.norlanix.brivevex.mbanking2.bean.result.nti.SRiskProfile;
import com.norlanix.brivevex.mbanking2.bean.result.nti.sreturn.SNtiRiskProfile;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductDetail;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTProductList;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBCheckBoxView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class NtiRiskProfileActivity_Page6 extends BaseNtiActivity {

    /**
     * Continue button; its colour is switched by the agreement checkbox and by checkCache when a
     * cached NTI session exists.
     */
    private GreatMBButtonView gbvContinue;
    private PieChart mChart;
    /**
     * Risk profile being shown, filled by checkCache; setRiskProfileLayout and initPieChart read
     * it, so it must be set before either runs.
     */
    private SRiskProfile sRiskProfile;

    /**
     * Counter behind analyzeColor; each call increments it, and nothing in this class resets it.
     */
    private int colorQueue = 0;
    private boolean fromCache = false;
    private GreatMBCheckBoxView gcbAgreeRiskProfile;
    /**
     * Kept static because the static requestAcknowledgement and the serializable
     * VerificationRedeem read them without an activity reference, so setupData must fill them
     * before any verification result arrives.
     */
    private static String getFromRdbBSrb,getRetakeRiskProfileActioncode;
    private static SAccountDetail sAccountDetail;
    /**
     * Both spellings are kept because typeOfRiskProfileMatching returns the single-S form while a
     * server title may already be the double-S form; setRiskProfileLayout draws both with the same
     * icon.
     */
    private static final String AGGRESIVE = "AGGRESIVE";
    private static final String AGGRESSIVE = "AGGRESSIVE";
    private static final String BALANCE = "BALANCE";
    private static final String CONSERVATIVE = "CONSERVATIVE";
    private static final String GROWTH = "GROWTH";
    private static final String HIGHLY_AGGRESSIVE = "HIGHLY AGGRESSIVE";
    /**
     * Extra keys shared with the launching screens and with the intents this page builds; the same
     * keys are reused in saved state.
     */
    public static final String FROM_RDB_B_SRB = "from rdb/b/srb";
    public static final String RETAKE_RISK_PROFILE_ACTIONCODE = "actionCode_retakeriskprofile";
    public static final String SACCOUNTDETAIL = "sAccountDetail";

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Persists the static extras so setupData can restore them from savedInstanceState when
        // the activity is recreated instead of reading the intent again.
        outState.putString(FROM_RDB_B_SRB, getFromRdbBSrb);
        outState.putString(RETAKE_RISK_PROFILE_ACTIONCODE, getRetakeRiskProfileActioncode);
        outState.putSerializable(SACCOUNTDETAIL, sAccountDetail);
    }


    @Override
    protected int innerContentId() {
        return R.layout.activity_nti_risk_profile;
    }

    @Override
    protected void setupData() {
        // Registers this page's cache key in the shared page cache list; a case-insensitive match
        // sets fromCache, and only a missing key is appended, so repeated visits add no
        // duplicates.
        pageCache = "NTICompositionVC";
        for (int i = 0; i < getPageCacheList().size(); i++){
            if (pageCacheList.get(i).equalsIgnoreCase(pageCache)){
                fromCache = true;
            }
        }

        if(!fromCache){
            pageCacheList.add(pageCache);
        }

        // A fresh launch reads the values from the intent; a recreated activity reads them from
        // the bundle written in onSaveInstanceState.
        if (savedInstanceState == null){
            getFromRdbBSrb = getIntent().getStringExtra(FROM_RDB_B_SRB);
            getRetakeRiskProfileActioncode = getIntent().getStringExtra(RETAKE_RISK_PROFILE_ACTIONCODE);
            sAccountDetail = (SAccountDetail) getIntent().getSerializableExtra(SACCOUNTDETAIL);
        }else {
            getFromRdbBSrb = savedInstanceState.getString(FROM_RDB_B_SRB);
            getRetakeRiskProfileActioncode = savedInstanceState.getString(RETAKE_RISK_PROFILE_ACTIONCODE);
            sAccountDetail = (SAccountDetail) savedInstanceState.getSerializable(SACCOUNTDETAIL);
        }

        // Adds this page to the shared list of risk profile pages so quitAlertDialog can finish
        // all of them together.
        getRiskProfileQuestionPage().add(this);
    }

    @Override
    protected void setupLayout() {

        gbvContinue = findViewById(R.id.gbvContinue);
        gcbAgreeRiskProfile = findViewById(R.id.gcbAgreeRiskProfile);
        showBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quitAlertDialog();
            }
        });
        showTitle(getString(R.string.mb2_nti_lbl_risk_profile_title));
        setTopbarWhite();

        // Must run after gbvContinue and gcbAgreeRiskProfile are found, since it may update both,
        // and before the layout and chart steps below, which dereference sRiskProfile.
        checkCache();

        // The trimmed title is first mapped to a type key; for example "Tinggi" becomes
        // "AGGRESIVE", while a title with no mapping is passed through and matched by
        // setRiskProfileLayout after upper-casing.
        setRiskProfileLayout(typeOfRiskProfileMatching(""+ sRiskProfile.getRiskProfileTitle().trim()),sRiskProfile.getRiskProfileTitle().trim());
        initPieChart();

        GreatMBTextView gtvSubTitle = findViewById(R.id.gtvSubTitle);

        // A non-empty origin code always shows the standard subtitle; a null or empty one shows
        // the insurance subtitle only when the step-one data says the risk profile questions were
        // not answered. Every branch sets the same description text.
        if(getFromRdbBSrb != null){

            if (!getFromRdbBSrb.equals("")){
                gtvSubTitle.setText(getString(R.string.mb2_nti_lbl_risk_profile_subTitle));
                ((GreatMBTextView) findViewById(R.id.gtvRiskProfileDesc)).setText(sRiskProfile.getRiskProfileDesc());

            }else{
                if(!iniIntentBean().getsNtiStep1().isDoRiskProfileQuestions()){
                    gtvSubTitle.setText(getString(R.string.mb2_nti_lbl_risk_profile_subTitle_with_insurance));
                    ((GreatMBTextView) findViewById(R.id.gtvRiskProfileDesc)).setText(sRiskProfile.getRiskProfileDesc());
                }else{
                    gtvSubTitle.setText(getString(R.string.mb2_nti_lbl_risk_profile_subTitle));
                    ((GreatMBTextView) findViewById(R.id.gtvRiskProfileDesc)).setText(sRiskProfile.getRiskProfileDesc());
                }
            }

        }else{
            if(!iniIntentBean().getsNtiStep1().isDoRiskProfileQuestions()){
                gtvSubTitle.setText(getString(R.string.mb2_nti_lbl_risk_profile_subTitle_with_insurance));
                ((GreatMBTextView) findViewById(R.id.gtvRiskProfileDesc)).setText(sRiskProfile.getRiskProfileDesc());
            }else{
                gtvSubTitle.setText(getString(R.string.mb2_nti_lbl_risk_profile_subTitle));
                ((GreatMBTextView) findViewById(R.id.gtvRiskProfileDesc)).setText(sRiskProfile.getRiskProfileDesc());
            }
        }

        // Tapping the highlighted word reopens the optional questions page and finishes this one,
        // so the customer can retake the questions.
        gtvSubTitle.setClickableText(getString(R.string.mb2_nti_lbl_risk_profile_subTitle_highlighted_word), Color.RED, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(NtiRiskProfileActivity_Page6.this, NtiRiskProfileQuestionsActivity_Page5Optional.class);
                startActivity(intent);
                finish();
            }
        });






        // Only the button colour follows the checkbox state here; the continue handler itself
        // performs no checkbox test.
        gcbAgreeRiskProfile.getCheckBox().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(gcbAgreeRiskProfile.getCheckBox().isChecked()){
                    gbvContinue.updateEnabledColor(true);
                }else{
                    gbvContinue.updateEnabledColor(false);
                }
            }
        });





        gbvContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty origin code means the new-account flow; any other value means a
                // retake launched from a product screen, which needs verification first.
                if(getFromRdbBSrb != null){

                    if(!getFromRdbBSrb.equals("")){

                        SHEServerType serverType = NetProperty.getInstance().getServerType();

                        // Local and test server types open VerificationCodeActivityMB2 directly
                        // with the callback and the three extras; UAT-like and production types go
                        // through VerificationCodeHelper, whose result comes back in
                        // onActivityResult. Server types not listed do nothing.
                        switch (serverType){
                            case LOCAL:case vSIT:case SIT:case PHILEO:
                                Intent i = new Intent(NtiRiskProfileActivity_Page6.this, VerificationCodeActivityMB2.class);
                                i.putExtra("key call back", new VerificationRedeem());
                                i.putExtra(FROM_RDB_B_SRB, getFromRdbBSrb);
                                i.putExtra(RETAKE_RISK_PROFILE_ACTIONCODE, getRetakeRiskProfileActioncode);
                                i.putExtra(SACCOUNTDETAIL, sAccountDetail);

                                nextWithRefreshSession(i);

                                break;

                            case vUAT:case UAT: case PRO:
                                VerificationCodeHelper.goVerification(NtiRiskProfileActivity_Page6.this, new VerificationRedeem());

                                break;
                        }
                    }else{
                        newAccountFlow();
                    }

                }else{
                    newAccountFlow();
                }



            }
        });
    }

    /**
     * Opens the account selection page without finishing this one, so back returns here.
     */
    private void newAccountFlow() {
        Intent i = new Intent(NtiRiskProfileActivity_Page6.this, NtiChooseAccountActivity_Page7.class);
        startActivity(i);
    }


    /**
     * Picks the icon from the type key: unknown keys leave RISK_TYPE at -1 so no icon is set. For
     * example "rendah - menengah" maps to "BALANCE", giving RISK_TYPE 1 and the balance icon.
     */
    private void setRiskProfileLayout(String type_risk_profile , String riskProfileTitle){
        ImageView ivRiskProfile = findViewById(R.id.ivRiskProfile);
        GreatMBTextView gtvRiskProfile = findViewById(R.id.gtvRiskProfile);


        int RISK_TYPE = -1;

        switch (type_risk_profile.toUpperCase()) {
            case CONSERVATIVE:
                RISK_TYPE = 0;
                break;

            case BALANCE:
                RISK_TYPE = 1;
                break;

            case AGGRESIVE:
                RISK_TYPE = 2;
                break;

            case AGGRESSIVE:
                RISK_TYPE = 3;
                break;

            case GROWTH:
                RISK_TYPE = 4;
                break;

            case HIGHLY_AGGRESSIVE:
                RISK_TYPE = 5;
                break;
        }


        switch (RISK_TYPE) {
            case 0:
                ivRiskProfile.setImageResource(R.drawable.ic_risk_conservative);
                gtvRiskProfile.setText(getString(R.string.mb2_nti_lbl_risk_profile_conservative));
                break;

            case 1:
                ivRiskProfile.setImageResource(R.drawable.ic_risk_balance);
                gtvRiskProfile.setText(getString(R.string.mb2_nti_lbl_risk_profile_balance));
                break;

            case 2:
            case 3:
                ivRiskProfile.setImageResource(R.drawable.ic_risk_aggresive);
                gtvRiskProfile.setText(getString(R.string.mb2_nti_lbl_risk_profile_aggressive));
                break;

            case 4:
                ivRiskProfile.setImageResource(R.drawable.ic_risk_growth);
                gtvRiskProfile.setText(getString(R.string.mb2_nti_lbl_risk_profile_growth));
                break;

            case 5:
                ivRiskProfile.setImageResource(R.drawable.ic_risk_highly_aggressive);
                gtvRiskProfile.setText(getString(R.string.mb2_nti_lbl_risk_profile_highly_aggressive));
                break;

        }

        // Whatever label the switch chose, the text ends as the trimmed server title, so the
        // displayed wording comes from the server and the switch decides only the icon.
        gtvRiskProfile.setText(riskProfileTitle);
    }

    /**
     * Configures a rotatable donut chart with no description, no centre text and no tap
     * highlighting, then fills it from the risk profile's portfolio composition.
     */
    private void initPieChart(){
        mChart = findViewById(R.id.chart1);

        mChart.getDescription().setEnabled(false);

        mChart.setExtraOffsets(5, 10, 5, 5);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setHoleRadius(48f);
        mChart.setTransparentCircleRadius(51f);

        mChart.setDrawCenterText(false);

        mChart.setRotationAngle(0);

        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(false);

        ArrayList<ChartBean> mDataChart = new ArrayList<>();

        // Each composition entry becomes one slice with the next colour from analyzeColor;
        // Float.parseFloat throws NumberFormatException if a portfolio value is not numeric.
        for (SPortofolioComposition s : sRiskProfile.getPortofolioComposition()) {
            mDataChart.add(new ChartBean(Float.parseFloat(s.getPortofolioValue()), s.getPortofolioDesc(), analyzeColor()));
        }

        drawChart(mDataChart, true);
        // The 1400 ms animation grows slices along the Y axis; setData in drawChart must run first
        // so there is data to animate.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        drawLegend(mDataChart);
        // The chart's own legend is turned off and entry labels get size 0, so the llLegend rows
        // built by drawLegend carry all visible labels.
        mChart.getLegend().setEnabled(false);
        mChart.setEntryLabelColor(Color.BLACK);
        mChart.setEntryLabelTextSize(0f);
    }

    /**
     * Each slice is sized by the bean's percent and labelled with its value; colours are copied in
     * the same order as entries so slice i gets datas[i]'s colour.
     */
    private void drawChart(ArrayList<ChartBean> datas, boolean isShowValueInChart) {
        final ArrayList<PieEntry> yVals1 = new ArrayList<>();

        PieDataSet dataSet;
        for (int i = 0; i < datas.size(); i++) {
            if (isShowValueInChart)
                yVals1.add(new PieEntry(datas.get(i).getPercent(), "" + datas.get(i).getValue(), ContextCompat.getDrawable(this, R.drawable.ic_not_saved_grey)));
            else
                yVals1.add(new PieEntry(datas.get(i).getPercent(), "" + datas.get(i).getValue(), ContextCompat.getDrawable(this, R.drawable.ic_not_saved_grey)));
        }

        dataSet = new PieDataSet(yVals1, "");

        dataSet.setSliceSpace(0f);
        dataSet.setSelectionShift(10f);

        ArrayList<Integer> colors = new ArrayList<>();
        for (ChartBean d : datas)
            colors.add(d.getColor());

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);
        // Value text is given size 0 below, so the percent formatter only defines the text format
        // and no numbers appear on slices.
        data.setValueFormatter(new PercentFormatter(new DecimalFormat("###,###,##0.00")));
        data.setValueTextSize(0f);
        data.setValueTextColor(Color.BLACK);

        mChart.setData(data);
        // Clears any highlight left from earlier data before the redraw.
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    /**
     * Rebuilds the legend from scratch: removeAllViews prevents rows from stacking if it is called
     * again, then a title row is followed by one row per slice in chart order.
     */
    private void drawLegend(ArrayList<ChartBean> datas) {
        LinearLayout llLegend = findViewById(R.id.llLegend);
        llLegend.removeAllViews();

        GreatMBTextView gtvTitle = new GreatMBTextView(this);
        gtvTitle.setTextSize(14);
        LinearLayout.LayoutParams paramsTitle = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        paramsTitle.gravity = Gravity.CENTER_VERTICAL;
        gtvTitle.setLayoutParams(paramsTitle);
        gtvTitle.setText(getString(R.string.mb2_nti_lbl_risk_profile_portfolio_composition));

        llLegend.addView(gtvTitle);

        for (int i = 0; i < datas.size(); i++) {
            ChartBean d = datas.get(i);
            llLegend.addView(createLegendRow("" + d.getPercent(), d.getValue(), d.getColor()));
        }
    }

    /**
     * Builds one horizontal row: a 10 dp coloured oval followed, after a 10 dp margin, by the
     * value text in 12 sp black.
     */
    private View createLegendRow(String textColor, String textValue, int color) {
        LinearLayout ll = new LinearLayout(this);
        ll.setPadding(SHUtils.applyDimensionDp(this, 10),
                SHUtils.applyDimensionDp(this, 1),
                SHUtils.applyDimensionDp(this, 10),
                SHUtils.applyDimensionDp(this, 1));

        LinearLayout.LayoutParams lLayoutD = new LinearLayout.LayoutParams(SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10));
        lLayoutD.gravity = Gravity.CENTER_VERTICAL;

        ImageView ivColor = new ImageView(this);
        customView(ivColor, color, Color.BLACK);

        LinearLayout.LayoutParams lLayoutT = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lLayoutT.leftMargin = SHUtils.applyDimensionDp(this, 10);
        lLayoutT.gravity = Gravity.CENTER_VERTICAL;
        GreatMBTextView gtv = new GreatMBTextView(this);
        gtv.setText(textValue);
        gtv.setTypeface("TheSans-B3Light.otf");
        gtv.setTextSize(12);
        gtv.setTextColor(Color.BLACK);

        ll.addView(ivColor, lLayoutD);
        ll.addView(gtv, lLayoutT);

        return ll;
    }

    /**
     * Fills the view's background with an oval of the given background colour.
     */
    public void customView(View v, int warnaBg, int warnaStroke) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.OVAL);
        gd.setColor(warnaBg);
        v.setBackground(gd);
    }

    /**
     * Hands out colours by call order: the first three calls return colours 1, 2 and 3, and every
     * later call returns colour 1, so five slices get 1, 2, 3, 1, 1.
     */
    public int analyzeColor() {
        colorQueue++;
        switch (colorQueue) {
            case 1:
                return ContextCompat.getColor(this, R.color.riskProfileColor1);

            case 2:
                return ContextCompat.getColor(this, R.color.riskProfileColor2);

            case 3:
                return ContextCompat.getColor(this, R.color.riskProfileColor3);

            default:
                return ContextCompat.getColor(this, R.color.riskProfileColor1);

        }
    }


    /**
     * Prefers the profile from the loaded-question data when it has a portfolio composition,
     * otherwise falls back to the step-one profile. An existing NTI cache pre-ticks the agreement
     * box and enables the button colour, since the customer already agreed earlier.
     */
    public void checkCache(){
        if(iniIntentBean().getsNtiLoadQuestion().getRiskProfile().getPortofolioComposition() != null) {
            sRiskProfile = iniIntentBean().getsNtiLoadQuestion().getRiskProfile();
        }else {
            sRiskProfile = iniIntentBean().getsNtiStep1().getRiskProfile();
        }

        if(iniIntentBean().getNtiCache() != null){
            gcbAgreeRiskProfile.setChecked(true);
            gbvContinue.updateEnabledColor(true);
        }
    }

    /**
     * On a positive answer, finishes every page registered in the risk profile page list,
     * including this one; a negative answer only closes the dialog.
     */
    protected void quitAlertDialog() {

        SHAlert.showAlertDialog(this, null, getString(R.string.mb2_nti_lbl_err_cancel_risk_profile),
                getString(R.string.mb2_common_alert_yesBtn),
                getString(R.string.mb2_common_alert_noBtn), new MaterialDialog.SingleButtonCallback()
        {
            @Override public void onClick(
                    @NonNull
                    MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                if (which.equals(DialogAction.POSITIVE)) {
                    for (Activity rp : getRiskProfileQuestionPage()){
                        rp.finish();
                    }
                }
            }
        });
    }

    /**
     * Case-insensitive exact match against five fixed titles, each mapped to a type key; any other
     * title is returned unchanged so that setRiskProfileLayout can still match an English key.
     */
    public String typeOfRiskProfileMatching(String riskProfileTitle) {
        if (riskProfileTitle.equalsIgnoreCase("Rendah".trim())){
            return "CONSERVATIVE";
        }else if(riskProfileTitle.equalsIgnoreCase("Rendah - Menengah".trim())){
            return "BALANCE";
        }else if(riskProfileTitle.equalsIgnoreCase("Menengah - Tinggi".trim())){
            return "GROWTH";
        }else if(riskProfileTitle.equalsIgnoreCase("Tinggi".trim())){
            return "AGGRESIVE";
        }else if (riskProfileTitle.equalsIgnoreCase("Sangat Tinggi".trim())){
            return "HIGHLY AGGRESSIVE";
        }else {
            return riskProfileTitle;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only UAT-like and production server types handle the result here, matching the branch
        // that used VerificationCodeHelper; the other types receive their result through the
        // VerificationRedeem callback instead.
        SHEServerType serverType = NetProperty.getInstance().getServerType();
        switch (serverType) {
            case vUAT:
            case UAT:
            case PRO:
            {

                callUATPRO(requestCode, resultCode, data);

            }
            break;
        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data) {
        // The helper turns the activity result into an outcome: failure shows a retry alert,
        // success submits the profile, and reaching the verification limit logs the customer out.
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)) {
            case FAILED_OTP:
                SHAlert.showAlertDialog(NtiRiskProfileActivity_Page6.this, getString(R.string.error), getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            case SUCESS_OTP:
                if (data == null) {
                    // fall back to a fresh intent when the result carries none
                    data = new Intent(NtiRiskProfileActivity_Page6.this, VerificationCodeActivityMB2.class);
                }
                // Passes an empty verification response because this path has no response code to
                // forward.
                requestAcknowledgement(data,NtiRiskProfileActivity_Page6.this,"");
                break;
            case HIT_MAXIMUN_VERI:
                logout();
                break;
        }
    }

    /**
     * Shows the loading dialog after 200 ms and calls the service after 1000 ms with the stored
     * action code; both Handlers are created on the calling thread, so this must be called from a
     * thread with a Looper.
     */
    private static void requestAcknowledgement(final Intent data, final Context activity, String verificationCodeResponse) {
        new Handler().postDelayed(() -> Loading.showLoading(activity), 200);
        new Handler().postDelayed(() -> new SetupWS().ntiRiskProfile(getRetakeRiskProfileActioncode,verificationCodeResponse, new SimpleSoapResult<SNtiRiskProfile>(activity) {
            @Override
            public void taskEndResult(SNtiRiskProfile bean) {
                Loading.cancelLoading();

                // Routes on the origin code: "U", "B" and "S" reuse the verification intent,
                // retarget it and add the service result; the unit trust codes go through helper
                // navigation; any other code starts nothing after loading is cancelled.
                if (getFromRdbBSrb.equals("U")){

                    data.setClass(activity, UnitTrustRiskProfileActivity.class);
                    // CLEAR_TOP with SINGLE_TOP returns to an existing instance of the target
                    // screen, removing the screens above it, instead of stacking a new copy.
                    data.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    data.putExtra("isRiskProfileExpired", bean.isRiskProfileExpired());
                    data.putExtra("riskProfileDate", bean.getRiskProfileExpiredDate());
                    data.putExtra("KEY_DATA_UT_RISK_PROFILE", bean);
                    activity.startActivity(data);

                }else if (getFromRdbBSrb.equals("B")){

                    data.setClass(activity, SecondaryBondMainActivity.class);
                    data.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    data.putExtra("isRiskProfileExpired", bean.isRiskProfileExpired());
                    data.putExtra("riskProfileDate", bean.getRiskProfileExpiredDate());
                    data.putExtra("KEY_DATA_SB_RISK_PROFILE",bean);
                    activity.startActivity(data);

                }else if (getFromRdbBSrb.equals("S")){

                    data.setClass(activity, PrimaryBondActivity.class);
                    data.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    data.putExtra("isRiskProfileExpired", bean.isRiskProfileExpired());
                    data.putExtra("riskProfileDate", bean.getRiskProfileExpiredDate());
                    data.putExtra("KEY_DATA_PB_RISK_PROFILE",bean);
                    activity.startActivity(data);

                }else if (getFromRdbBSrb.equals("OP")){
                    // These four codes hand off to the unit trust module; the subscribe, redeem
                    // and switch paths also need the sAccountDetail saved with the page.
                    BaseAccountPage.GoModule.UnitTrust unitTrust = new BaseAccountPage.GoModule.UnitTrust();
                    unitTrust.goSubOwnedProductList(activity);
                }else if (getFromRdbBSrb.equals("SUB")){
                    BaseAccountPage.GoModule.UnitTrust unitTrust = new BaseAccountPage.GoModule.UnitTrust();
                    unitTrust.goSubInputInfoActivity(activity , sAccountDetail, true, true);
                }else if(getFromRdbBSrb.equals("RED")){
                    BaseAccountPage.GoModule.UnitTrust unitTrust = new BaseAccountPage.GoModule.UnitTrust();
                    unitTrust.goToRedeem(activity, sAccountDetail, true);
                }else if (getFromRdbBSrb.equals("SWI")){
                    BaseAccountPage.GoModule.UnitTrust unitTrust = new BaseAccountPage.GoModule.UnitTrust();
                    unitTrust.goToSwitch(activity, sAccountDetail, true);
                }else if (getFromRdbBSrb.equals("UT_OWNED_PRODUCT")){
                    // Fetches the owned product list for the selected account first and only opens
                    // the list screen in the callback, carrying the expiry flag from the service
                    // result.
                    new BaseUnitTrustActivity.FetchOwnedProductList(ISubject.getInstance().getSelectedAccKey(), activity,false) {
                        @Override
                        public void result(SUTProductList sUTProductList) {
                            Intent intent = new Intent(activity, UnitTrustOwnedProductListActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("key of own product list data", sUTProductList);
                            intent.putExtra("isRiskProfileExpired", bean.isRiskProfileExpired());
                            activity.startActivity(intent);
                        }
                    };

                }else if (getFromRdbBSrb.equals("UT_PRODUCT_DETAIL")){

                    // Uses the unit trust currently selected in ISubject to fetch its detail, then
                    // opens the detail screen with both the fetched detail and the selected item.
                    new BaseUnitTrustActivity.FetchProductDetail(ISubject.getInstance().getsListUnitTrust().getProductUUID(), ISubject.getInstance().getsListUnitTrust().getProductCode(), activity) {
                        @Override
                        public void result(SUTProductDetail sUTProductDetail) {

                            Intent intent = new Intent(activity, UnitTrustProductDetailActivity.class);

                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            intent.putExtra("key data of selected owned product", sUTProductDetail);
                            intent.putExtra("key data of selected list unit trust",  (Serializable) ISubject.getInstance().getsListUnitTrust());
                            intent.putExtra("key daya isRDB", ISubject.getInstance().getsListUnitTrust().isRDB());
                            intent.putExtra("isRiskProfileExpired", bean.isRiskProfileExpired());
                            activity.startActivity(intent);

                        }
                    };

                }

            }
            @Override
            public void taskEndServerError(SNtiRiskProfile bean, boolean doSomething) {

                Loading.cancelLoading();


                // One specific status code opens the retake error page with the origin code so it
                // can route back; any other server error shows an alert only.
                if(bean.getObHeader().getStatusCode().equals("MIB.0000175")) {

                    data.setClass(activity,NtiRetakeRiskProfileErrorActivity.class);
                    data.putExtra("error_retake_riskprofile","ntiRiskProfileerror");
                    data.putExtra("from rdb/b/srb", getFromRdbBSrb);
                    activity.startActivity(data);

                }else{
                    SHAlert.showAlertDialog(activity, "Error", "Please enter correct Token");
                }

            }
        }), 1000);

    }




    /**
     * Passed as an intent extra to the verification screen, which calls back into
     * requestAcknowledgement with the activity it runs in.
     */
    private static class VerificationRedeem extends VerificationCallBack {

        private static final long serialVersionUID = -7635311590124438807L;

        public VerificationRedeem(Serializable... arg) {
            super(arg);
        }

        @Override
        public void result(Intent i, Activity act, String paramString) {
            requestAcknowledgement(i,act,paramString);
        }

        @Override
        public void result(Intent paramIntent, Activity paramActivity, BaseResponse baseResponse) {
            String verificationCodeResponse = "";
            if (baseResponse != null && !TextUtils.isEmpty(baseResponse.getResponseBody().getResponseCode())) {
                verificationCodeResponse = baseResponse.getResponseBody().getResponseCode();
            }
            requestAcknowledgement(paramIntent, paramActivity, verificationCodeResponse);
        }

    }
}
