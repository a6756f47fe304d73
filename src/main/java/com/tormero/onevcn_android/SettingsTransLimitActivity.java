/*
 * Lets the user pick a card from a spinner and set two limits with seek bars, then hands the
 * chosen values to SettingsTransLimitConfirm. onCreate wires the views, reads the global maximum
 * from the session and calls addData last, which fills the spinner from the JSON held in
 * CommonCons.LIST_ACCOUNT_OK. When the spinner selects a card, its listener copies that card's
 * fields into CommonCons and the session, then calls changeData to reset the bars and labels to
 * that card's amounts. The confirm screen reads the CommonCons values written here, so a card must
 * have been selected before the update button leads there.
 */
package com.tormero.onevcn_android;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.tormero.onevcn_android.adapter.SpinnerFontAdapter;
import com.tormero.onevcn_android.constants.CommonCons;
import com.tormero.onevcn_android.customview.FontButton;
import com.tormero.onevcn_android.helper.DialogHelper;
import com.tormero.onevcn_android.model.CardDetails;
import com.tormero.onevcn_android.model.VDCCard;
import com.tormero.onevcn_android.session.Session;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class SettingsTransLimitActivity extends ParentActivity{

    TextView tvTitle1, tvTitle2, tvCommunityName,tvOccName, tvIdr, tvNominal;
    TextView limit1, limit2;
    /**
     * Indonesian currency formatter; every label strips "Rp" from its output so the text reads as
     * a bare amount after the "IDR " prefix or on its own.
     */
    NumberFormat nf = NumberFormat.getCurrencyInstance(new Locale("id", "ID"));
    FontButton btnUpdateLimit;
    SeekBar sbLimit1, sbLimit2;
    Spinner spVC;
    SpinnerFontAdapter spinnerFontAdapter;
    Session session;
    List<VDCCard> listCard;
    /**
     * max is the seek bar upper bound counted in 100,000 steps, while currentRecr and currentEcom
     * hold the selected card's amounts in whole rupiah; for example a stored global maximum of
     * "5000000" gives max 50.
     */
    int max,currentRecr,currentEcom;
    /**
     * The same global maximum as max, kept unscaled in rupiah for display and for the warning
     * text.
     */
    double globalMax;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_trans_limit);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setOverflowIcon(ContextCompat.getDrawable(getApplicationContext(), R.mipmap.icon_option_menu));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.mipmap.ic_back_red);

        session = new Session(getApplicationContext());
        spVC = (Spinner) findViewById(R.id.spVC);
        spVC.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // Copies the selected card's fields into CommonCons static fields, which
                // SettingsTransLimitConfirm reads later for the card number, chunk and name.
                CommonCons.SETTING_PAN_VDC = ((VDCCard)spVC.getSelectedItem()).getLocalCONTRACT_NUMBER();
                CommonCons.SETTING_CHUNK_VDC = ((VDCCard)spVC.getSelectedItem()).getLocalCHUNK();
                CommonCons.SETTING_RBS_VDC = ((VDCCard)spVC.getSelectedItem()).getLocalRBS_NUMBER();
                CommonCons.SETTING_NAME_COMM = ((VDCCard)spVC.getSelectedItem()).getLocalCOMPANY_NAME();
                // The card amounts go through the session keys "2005setting" and "2006setting" and
                // are read back as ints, so Integer.parseInt throws NumberFormatException if a
                // stored amount is not plain integer text.
                session.set("2005setting", ((VDCCard)spVC.getSelectedItem()).getLocalRECR_AMOUNT());
                session.set("2006setting", ((VDCCard)spVC.getSelectedItem()).getLocalECOM_AMOUNT());
                currentRecr = Integer.parseInt(session.get("2005setting", ""));
                currentEcom = Integer.parseInt(session.get("2006setting", ""));
                changeData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Both amounts stay zero until the spinner selects a card, so the bars start empty.
        currentRecr = 0;
        currentEcom = 0;
        tvCommunityName = (TextView) findViewById(R.id.tvCommunityName);
        tvOccName = (TextView) findViewById(R.id.tvOccName);
        tvIdr = (TextView) findViewById(R.id.tvIdr);
        tvNominal = (TextView) findViewById(R.id.tvNominal);
        tvTitle1 = (TextView) findViewById(R.id.tvTitle1);
        tvTitle2 = (TextView) findViewById(R.id.tvTitle2);
        limit1 = (TextView) findViewById(R.id.limit1);
        limit2 = (TextView) findViewById(R.id.limit2);

        // Seek bar progress is counted in steps of IDR 100,000
        max = Integer.parseInt(session.get("limit_global_max", ""))/100000;
        nf.setParseIntegerOnly(true);
        // Parsed again as a double for display, from the same session value used for max.
        globalMax = new Double(session.get("limit_global_max", ""));
        tvNominal.setText(""+nf.format(globalMax).replaceAll("Rp", ""));
        sbLimit1 = (SeekBar) findViewById(R.id.sbLimit1);
        limit1.setText("IDR "+nf.format(currentRecr).replaceAll("Rp", ""));
        sbLimit1.setMax(max);
        // Integer division drops amounts below one step; for example currentRecr 1,250,000 gives
        // progress 12, while the label above still shows the exact 1,250,000 until the bar moves.
        sbLimit1.setProgress(currentRecr/100000);
        sbLimit1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Converts steps back to rupiah for the label; progress 12 is shown as 1,200,000.
                limit1.setText("IDR "+nf.format(i*100000).replaceAll("Rp", ""));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        sbLimit2 = (SeekBar) findViewById(R.id.sbLimit2);
        sbLimit2.setMax(max);
        sbLimit2.setProgress(currentEcom/100000);
        limit2.setText("IDR "+nf.format(currentEcom).replaceAll("Rp", ""));
        sbLimit2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                limit2.setText("IDR "+nf.format(i*100000).replaceAll("Rp", ""));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        btnUpdateLimit = (FontButton) findViewById(R.id.btnUpdateLimit);
        btnUpdateLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The two bars share the global maximum: with max 50, progress 30 and 25 sum to 55
                // and raise the warning, while a sum of exactly 50 passes.
                if ((sbLimit1.getProgress() + sbLimit2.getProgress())>max){
                    DialogHelper.showWarning(SettingsTransLimitActivity.this,getString(R.string.msg_max_limit)+" IDR "+nf.format(globalMax).replaceAll("Rp", ""));
                }else {
                    Intent s = new Intent(SettingsTransLimitActivity.this, SettingsTransLimitConfirm.class);
                    Bundle b = new Bundle();
                    // Sends progress steps rather than rupiah; the confirm screen multiplies each
                    // by 100,000.
                    b.putInt("recr_limit", sbLimit1.getProgress());
                    b.putInt("ecom_limit", sbLimit2.getProgress());
                    s.putExtras(b);
                    startActivity(s);
                }
            }
        });
        // Runs after the bars, labels and listeners exist, because a spinner selection calls
        // changeData, which writes to all of them.
        addData();
    }

    /**
     * Recomputes max from the session and resets both bars and labels to the amounts of the card
     * just selected, then shows that card's company name.
     */
    public void changeData() {
        max = Integer.parseInt(session.get("limit_global_max", ""))/100000;
        nf.setParseIntegerOnly(true);
        globalMax = new Double(session.get("limit_global_max", ""));
        tvNominal.setText(""+nf.format(globalMax).replaceAll("Rp", ""));
        limit1.setText("IDR "+nf.format(currentRecr).replaceAll("Rp", ""));
        sbLimit1.setMax(max);
        sbLimit1.setProgress(currentRecr/100000);
        sbLimit2.setProgress(currentEcom/100000);
        sbLimit2.setMax(max);
        limit2.setText("IDR "+nf.format(currentEcom).replaceAll("Rp", ""));
        // An empty company name is shown as "-" instead of a blank field.
        if (((VDCCard)spVC.getSelectedItem()).getLocalCOMPANY_NAME().length() > 0){
            tvOccName.setText(""+((VDCCard)spVC.getSelectedItem()).getLocalCOMPANY_NAME());
        }else {
            tvOccName.setText("-");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow acts as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Parses the account JSON into CardDetails and keeps only cards whose lowercased status is one
     * of three accepted strings; every other card is left out of the spinner.
     */
    private void addData() {
        listCard = new ArrayList<>();
        if (CommonCons.LIST_ACCOUNT_OK.length() > 0) {
            String jsonString = CommonCons.LIST_ACCOUNT_OK;
            CardDetails list = new Gson().fromJson(jsonString, CardDetails.class);
            if (list != null && list.getData().getDetails() != null) {
                for (VDCCard data : list.getData().getDetails()) {
                    if (data.getLocalCARDSTATUS().toLowerCase().equals("card ok") ||
                            data.getLocalCARDSTATUS().toLowerCase().equals("card blocked (by customer)") ||
                            data.getLocalCARDSTATUS().toLowerCase().equals("card blocked (virtual card)")) {
                        listCard.add(data);
                    }
                }

            }
        }
        // With no usable card, an info dialog is shown and its OK button finishes the screen; the
        // adapter below is still set with the empty list.
        if (listCard.size() == 0){
            DialogUtil.dialogNoImage(SettingsTransLimitActivity.this, getString(R.string.msg_info), getString(R.string.you_dont_have_vdc_card)
                    , "ok", new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            finish();
                        }
                    });
        }
        spinnerFontAdapter = new SpinnerFontAdapter(getApplicationContext(),
                R.layout.support_simple_spinner_dropdown_item,
                listCard);
        spVC.setAdapter(spinnerFontAdapter);
    }
}
