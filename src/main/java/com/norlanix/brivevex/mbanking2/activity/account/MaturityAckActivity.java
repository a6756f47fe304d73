/*
 * Shows the outcome of an account maintenance acknowledgement for a maturity change. The account
 * index, a syariah flag and the acknowledgement bean are read from the intent, or from saved state
 * after recreation. Status code "000" shows the success panel; any other code, or an empty one,
 * shows the failure panel with the code and status text. Either action reloads the first page of
 * account history and returns to ShareDetailActivity with the new data.
 */
package com.norlanix.brivevex.mbanking2.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountMaintenanceAckgt;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

public class MaturityAckActivity extends BaseTopbarActivity {

    /**
     * These three keys are used both for the intent extras and for the saved-state bundle, so
     * setupData reads the same names on both paths.
     */
    public static final String KEY_INDEX = "index";
    public static final String KEY_FROM_SYARIAH = "from syariah";
    public static final String KEY_ACCOUNT_MAINTENANCE = "key_account_maintenance";

    private String index;
    private boolean isSyariah;
    private SAccountMaintenanceAckgt sAccountMaintenanceAckgt;

    /**
     * Each lifecycle override passes the activity to the matching Callback hook before running the
     * framework method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.dynatrace.android.callback.Callback.onCreate(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int innerContentId() {
        return R.layout.activity_maturity_ack;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // All three values are saved so that a recreated activity can rebuild the screen without
        // the original intent.
        outState.putString(KEY_INDEX, index);
        outState.putBoolean(KEY_FROM_SYARIAH, isSyariah);
        outState.putSerializable(KEY_ACCOUNT_MAINTENANCE, sAccountMaintenanceAckgt);
    }

    @Override
    protected void setupData() {
        if(savedInstanceState == null){
            index = getIntent().getStringExtra(KEY_INDEX);
            isSyariah = getIntent().getBooleanExtra(KEY_FROM_SYARIAH, false);
            sAccountMaintenanceAckgt = (SAccountMaintenanceAckgt) getIntent().getSerializableExtra(KEY_ACCOUNT_MAINTENANCE);
        }else{
            index = savedInstanceState.getString(KEY_INDEX);
            isSyariah = savedInstanceState.getBoolean(KEY_FROM_SYARIAH, false);
            sAccountMaintenanceAckgt = (SAccountMaintenanceAckgt) savedInstanceState.getSerializable(KEY_ACCOUNT_MAINTENANCE);
        }
    }

    @Override
    protected void setupLayout() {
        // The result screen is drawn without the top bar.
        hideTopbar();

        final GreatMBTextView txtDoneTitle = findViewById(R.id.gtvDone);
        final GreatMBTextView txtDoneDesc = findViewById(R.id.gtvDesc);
        final RelativeLayout rlView = findViewById(R.id.rlView);
        final RelativeLayout rlFailed = findViewById(R.id.rlFailed);
        GreatMBButtonView btnOK = findViewById(R.id.gbvOk);
        GreatMBTextView txtFailedTitle = findViewById(R.id.gtvFailed);
        GreatMBTextView txtFailedDesc = findViewById(R.id.gtvFailedDesc);
        GreatMBTextView txtErrorMessage = findViewById(R.id.gtvFailedErrorMessage);

        // Typefaces are set by font file name: extra bold for the titles, semi-light for the
        // descriptions.
        txtDoneTitle.setTypeface("TheSans-B8ExtraBold.otf");
        txtDoneDesc.setTypeface("TheSans-B4SemiLight.otf");
        txtFailedTitle.setTypeface("TheSans-B8ExtraBold.otf");
        txtFailedDesc.setTypeface("TheSans-B4SemiLight.otf");

        // TextUtils.isEmpty checks the status code before equalsIgnoreCase, so a null or empty
        // code takes the failure branch instead of throwing.
        if (!TextUtils.isEmpty(sAccountMaintenanceAckgt.getObAccountMaintenanceAckgtResponseBeanList().getStatusCd()) && sAccountMaintenanceAckgt.getObAccountMaintenanceAckgtResponseBeanList().getStatusCd().equalsIgnoreCase("000")) {
            rlView.setVisibility(View.VISIBLE);
            rlFailed.setVisibility(View.GONE);

            // On success the whole success panel is the tap target; on failure only the OK button
            // is. Both run the same history reload.
            rlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callRetriveAccTransHistoryWs();
                }
            });

            // For syariah accounts the description is swapped for the syariah text; otherwise the
            // layout's default text stays.
            if (isSyariah) {
                txtDoneDesc.setText(getString(R.string.mb2_ao_lbl_successChangeMaturitySyariah));
            }

        } else {
            // The error line is built as "code: status". For example, code "E01" with status
            // "Failed" shows "E01: Failed".
            txtErrorMessage.setText(sAccountMaintenanceAckgt.getObAccountMaintenanceAckgtResponseBeanList().getStatusCd()+": "
                        +sAccountMaintenanceAckgt.getObAccountMaintenanceAckgtResponseBeanList().getStatus());
            rlView.setVisibility(View.GONE);
            rlFailed.setVisibility(View.VISIBLE);

            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callRetriveAccTransHistoryWs();
                }
            });

        }
    }

    private void callRetriveAccTransHistoryWs() {
        Loading.showLoading(MaturityAckActivity.this);
        SetupWS ws = new SetupWS();
        // Requests page "1" with a page size of "10" for the account index this screen was opened
        // with.
        ws.retrieveAccountTransactionHistory(index, "", "", "1", "10",
                new SimpleSoapResult<SAccountDetail>(this) {
                    @Override
                    public void taskEndResult(SAccountDetail sAccountDetail) {
                        Loading.cancelLoading();
                        Intent intent = new Intent(MaturityAckActivity.this, ShareDetailActivity.class);
                        // CLEAR_TOP with SINGLE_TOP means that if ShareDetailActivity is already
                        // in the task, the activities above it, this one included, are finished.
                        // The existing instance then receives the intent in onNewIntent instead of
                        // being created again.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        // The extra keys are literal strings here, not constants, so the receiving
                        // activity has to read exactly "key update" and "sAccountDetail".
                        intent.putExtra("key update", true);
                        intent.putExtra("sAccountDetail", sAccountDetail);
                        startActivity(intent);

                    }
                });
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
        com.dynatrace.android.callback.Callback.onStart(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        com.dynatrace.android.callback.Callback.onStop(this);
        super.onStop();
    }
}
