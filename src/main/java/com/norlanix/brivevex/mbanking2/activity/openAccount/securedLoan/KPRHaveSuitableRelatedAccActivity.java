/*
 * Lists the customer's accounts that can be linked to a secured housing loan offer, then sends an
 * ACCEPT response with the chosen account once it is verified. The account list comes as a
 * serialized bean in the launching intent or in saved state. A flag picks which of two layout
 * sections stays visible. Picking a row stores the account number in a static field and starts
 * verification, either by launching an activity or through a helper, depending on the server type.
 * The Verification callback restores that number and calls requestAcknowledgement, which calls the
 * web service and, on success, reuses the returned intent to open the acknowledgement screen.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.securedLoan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity;
import com.norlanix.brivevex.mbanking2.adapter.SecuredLoanAccountAdapter;
import com.norlanix.brivevex.mbanking2.bean.expandable.openAccount.OASecuredLoanExpandBean;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.ListAccount;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLGetAccount;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.securedLoan.sreturn.SSLOffer;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class KPRHaveSuitableRelatedAccActivity extends BaseSecuredLoanActivity {
    private boolean isKPRConv;
    public static final String IS_KPR_CONV = "IS KPR CONV";
    private SSLGetAccount sslGetAccount;
    protected static final String KEY_SECURED_LOAN_GET_ACC_BEAN = "KEY_SECURED_LOAN_GET_ACC_BEAN";
    /**
     * Static so that the static Verification class and requestAcknowledgement can read it without
     * an activity instance; it holds the number of the last clicked row.
     */
    private static String accountNo = "";

    @Override
    protected int innerContentId() {
        return R.layout.activity_secured_loan_kpr_have_suitable_related_account;
    }

    @Override
    protected void setupData() {
        // On first start both values come from the intent extras; after recreation they come from
        // the bundle that onSaveInstanceState writes under the same keys.
        if (savedInstanceState == null) {
            isKPRConv = getIntent().getBooleanExtra(IS_KPR_CONV, false);
            sslGetAccount = (SSLGetAccount) getIntent().getSerializableExtra(KEY_SECURED_LOAN_GET_ACC_BEAN);
        } else {
            isKPRConv = savedInstanceState.getBoolean(IS_KPR_CONV, false);
            sslGetAccount = (SSLGetAccount) savedInstanceState.getSerializable(KEY_SECURED_LOAN_GET_ACC_BEAN);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(IS_KPR_CONV, isKPRConv);
        outState.putSerializable(KEY_SECURED_LOAN_GET_ACC_BEAN, sslGetAccount);
    }

    @Override
    protected void setupLayout() {
        showTitle(getString(R.string.mb2_securedloan_lbl_relatedAccount_title));

        setTopbarWhite();
        showBack();

        RecyclerView recyclerView = findViewById(R.id.rvRelatedAccount);
        RecyclerView.ItemAnimator animator = recyclerView.getItemAnimator();
        // Change animations are switched off only when the animator is a DefaultItemAnimator, so
        // rebinding a row does not cross-fade it.
        if(animator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator)animator).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        SecuredLoanAccountAdapter mAdapter = new SecuredLoanAccountAdapter(this, makeCcy());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(mAdapter);

        mAdapter.setListener(new SecuredLoanAccountAdapter.OnLoanAccountClickListener() {
            @Override
            public void onRecyclerClick(ListAccount result) {
                // Stored before verification starts so that the Verification constructor can copy
                // it into the serialized callback.
                accountNo = result.getAccountNo();
                SHEServerType serverType = NetProperty.getInstance().getServerType();
                // LOCAL, PHILEO, SIT and vSIT open the verification activity directly, with the
                // callback under the "key call back" extra; UAT, vUAT and PRO go through
                // VerificationCodeHelper; any other server type matches no case, so nothing
                // starts.
                switch (serverType){
                    case LOCAL:
                    case PHILEO:
                    case SIT:
                    case vSIT:
                        Intent intent = new Intent(KPRHaveSuitableRelatedAccActivity.this, VerificationCodeActivityMB2.class);
                        intent.putExtra("key call back", new Verification(""));
                        nextWithRefreshSession(intent);
                        break;
                    case UAT:
                    case vUAT:
                    case PRO:
                        VerificationCodeHelper.goVerification(KPRHaveSuitableRelatedAccActivity.this, new Verification(""));
                        break;
                }

            }
        });

        // Only one of the two sections stays visible: rlKPRSyariah is hidden when the flag is
        // true, llKPRConvention when it is false.
        if (isKPRConv) {
            findViewById(R.id.rlKPRSyariah).setVisibility(View.GONE);
        } else {
            findViewById(R.id.llKPRConvention).setVisibility(View.GONE);
        }

        findViewById(R.id.gbtnCreateNewAcc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns without action when the OA_TD360 module is not allowed; otherwise
                // FetchTD360 runs with sProductList, and its noAllowAction hook sends the user to
                // the account overview.
                if (!BaseTopbarActivity.isAllowModule(KPRHaveSuitableRelatedAccActivity.this, BaseTopbarActivity.ModuleEnum.OA_TD360))
                    return;

                // Go to Open Account TD360
                new BaseOpenAccountActivity.FetchTD360(KPRHaveSuitableRelatedAccActivity.this, sProductList, true, false) {
                    @Override
                    protected void noAllowAction() {
                        backToAccountOverview();
                    }
                };
            }
        });
    }

    /**
     * Wraps every account from sslGetAccount in one group titled with the your-accounts string;
     * sslGetAccount must be non-null here because setupLayout calls this while building the
     * adapter.
     */
    private List<OASecuredLoanExpandBean> makeCcy() {
        List<OASecuredLoanExpandBean> data = new ArrayList<>();
        ArrayList<ListAccount> dashboardBeanArrayList = new ArrayList();

        dashboardBeanArrayList.addAll(sslGetAccount.getListAccount());
        data.add(new OASecuredLoanExpandBean(getString(R.string.mb2_securedloan_lbl_yourAccounts), dashboardBeanArrayList));

        return data;
    }

    /**
     * Callback handed to verification; being static, it holds no activity reference and carries
     * the chosen account number in its own field.
     */
    private static class Verification extends VerificationCallBack {
        private static final long serialVersionUID = -7635311590124438807L;
        private final String selectedAccountNo;

        public Verification(Serializable... params) {
            super(params);
            // Captures the static accountNo when the callback is built, which happens right after
            // the click stores it.
            selectedAccountNo = accountNo;
        }

        @Override
        public void result(Intent intent, Activity context, String refNo) {
            // Writes the captured number back because requestAcknowledgement reads the static
            // field, and a static field returns to its initial value if the process is recreated.
            accountNo = selectedAccountNo;
            requestAcknowledgement(intent, context, refNo);
        }

        @Override
        public void result(Intent intent, Activity context, BaseResponse response) {
            // refNo stays empty when the response is null or its response code is empty; otherwise
            // the response code is passed on as the verification token.
            String refNo = "";
            if (response != null && !TextUtils.isEmpty(response.getResponseBody().getResponseCode()))
                refNo = response.getResponseBody().getResponseCode();
            accountNo = selectedAccountNo;
            requestAcknowledgement(intent, context, refNo);
        }
    }

    /**
     * Makes two independent delayed posts on the current thread's looper: loading shows after 200
     * ms and the request fires after 1000 ms, so the call starts about 800 ms after the loading
     * indicator appears.
     */
    private static void requestAcknowledgement(Intent intent, Context context, String verificationToken) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(context);
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Sends the fixed action ACCEPT with the static accountNo and the verification
                // token.
                new SetupWS().securedLoanAcceptOfferResponse("ACCEPT", accountNo, verificationToken, new SimpleSoapResult<SSLOffer>(context) {
                    @Override
                    public void taskEndResult(SSLOffer entity) {
                        Loading.cancelLoading();
                        // On success the verification result intent is retargeted to the
                        // acknowledgement screen and keeps its extras; the returned SSLOffer is
                        // not read.
                        intent.setClass(context, KPRHaveSuitableRelatedAccAckActivity.class);
                        context.startActivity(intent);
                    }
                });
            }
        }, 1000);
    }
}
