/*
 * Displays a confirmation screen for the pending transfers and, once the user passes verification,
 * sends the transfer acknowledgement request and opens the receipt screen. The total amount string
 * and the confirm result come from the launching intent or from saved state, and the transfer list
 * comes from the base class. The continue button picks a verification path by server type: one
 * path starts VerificationCodeActivityMB2 with a serializable callback, and the other goes through
 * VerificationCodeHelper and reports back through onActivityResult. Both paths end in the static
 * requestPaymentAcknowledgement, which optionally updates favourite beneficiaries and then calls
 * goAckPage.
 */
package com.norlanix.brivevex.mbanking2.activity.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.ocbcnispcore.model.BaseResponse;
import com.dortaria.greatbase.shnetwork.type.SHEServerType;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.VerificationCodeActivityMB2;
import com.norlanix.brivevex.mbanking2.adapter.TransferCartAdapter;
import com.norlanix.brivevex.mbanking2.bean.TransferCartBean;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferConfirmAckg;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferResult;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferUpdateFavBeneficiary;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.TransferResultBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.net.NetProperty;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.VerificationCallBack;
import com.norlanix.brivevex.mbanking2.util.VerificationCodeHelper;

import java.io.Serializable;
import java.util.ArrayList;

public class TransferConfirmActivity extends BaseTransferActivity {

    /**
     * The same key is used for the intent extra and for the saved instance state, so setupData
     * reads the confirm result the same way in both cases.
     */
    public static final String KEY_CONFIRM_RESULT_LIST = "key confirm result list";

    private STransferConfirmAckg sTransferConfirmAckg;
    /**
     * A preformatted display string that is shown as is in gtvAmount; it is never parsed.
     */
    private String totalValue;
    // TAC values of the first transfer, used by the static acknowledgement request
    private static String tacId;
    private static String tacCode;

    @Override
    protected int innerContentId() {
        return R.layout.content_transfer_confirmation;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // The key "key total amount" must match the one read in setupData, or the total is lost
        // when the activity is recreated.
        super.onSaveInstanceState(outState);

        outState.putString("key total amount", totalValue);
        outState.putSerializable(KEY_CONFIRM_RESULT_LIST, sTransferConfirmAckg);
    }

    @Override
    protected void setupData() {
        // A null saved state means a fresh launch, so the values come from the intent; otherwise
        // they come from the bundle written in onSaveInstanceState.
        if (savedInstanceState == null) {
            totalValue = (String) getIntent().getSerializableExtra("key total amount");
            sTransferConfirmAckg = (STransferConfirmAckg) getIntent().getSerializableExtra(KEY_CONFIRM_RESULT_LIST);
        } else {
            totalValue = (String) savedInstanceState.getSerializable("key total amount");
            sTransferConfirmAckg = (STransferConfirmAckg) savedInstanceState.getSerializable(KEY_CONFIRM_RESULT_LIST);
        }

        // With an empty transfer list the static TAC fields keep whatever values were stored
        // before.
        if (transferResultListBase.size() > 0) {
            tacId = transferResultListBase.get(0).getTacId();
            tacCode = transferResultListBase.get(0).getTacCode();
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_transfer_lbl_transfer));
        setTopbarWhite();

        GreatMBTextView gtvSubtitle = (GreatMBTextView) findViewById(R.id.gtvSubtitle);
        gtvSubtitle.setTypeface("TheSans-B5Plain.otf");
        gtvSubtitle.setTextSize(14);
        gtvSubtitle.setTextColor(ContextCompat.getColor(this, R.color.colorSubtitle));

        RecyclerView rvTransferCart = (RecyclerView) findViewById(R.id.rvTransferCart);
        rvTransferCart.addItemDecoration(
                new DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        );
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The adapter rows are built by makeAccount, so sTransferConfirmAckg must already be
        // loaded by setupData.
        TransferCartAdapter cartAdapter = new TransferCartAdapter(this, makeAccount(), false);
        rvTransferCart.setLayoutManager(layoutManager);
        rvTransferCart.setAdapter(cartAdapter);

        GreatMBTextView gtvTotalTransaction = (GreatMBTextView) findViewById(R.id.gtvTotalTransaction);
        gtvTotalTransaction.setTypeface("TheSans-B4SemiLight.otf");

        GreatMBTextView gtvAmount = (GreatMBTextView) findViewById(R.id.gtvAmount);
        gtvAmount.setTypeface("TheSans-B7Bold.otf");
        gtvAmount.setTextSize(24);
        gtvAmount.setText(totalValue);

        findViewById(R.id.govCancelClick).setOnClickListener(onCancelClick);
        findViewById(R.id.gobvContinue).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LOCAL, SIT, PHILEO and vSIT launch the verification activity directly. UAT, vUAT
                // and PRO use VerificationCodeHelper, whose outcome comes back through
                // onActivityResult. Any other server type does nothing on click.
                SHEServerType serverType = NetProperty.getInstance().getServerType();
                switch (serverType){
                    case LOCAL:
                    case SIT:
                    case PHILEO:
                    case vSIT:
                        // The array order matters: VerificationTransfer.result casts index 0 to
                        // the transaction UUID String and index 1 to the transfer list.
                        Serializable[] serializables = new Serializable[]{sTransferConfirmAckg.getTransactionUUID(), transferResultListBase};
                        Intent intent = new Intent(TransferConfirmActivity.this, VerificationCodeActivityMB2.class);
                        intent.putExtra("key call back", new VerificationTransfer(serializables));
                        nextWithRefreshSession(intent);
                        break;
                    case UAT:
                    case vUAT:
                    case PRO:
                        Serializable[] serializables2 = new Serializable[]{sTransferConfirmAckg.getTransactionUUID(), transferResultListBase};
                        VerificationCodeHelper.goVerification(TransferConfirmActivity.this, new VerificationTransfer(serializables2));
                        break;
                    default:
                        break;
                }
            }
        });

    }

    /**
     * Static so it holds no reference to this activity and can travel as a serializable intent
     * extra. The activity it acts on is handed to result by the caller.
     */
    private static class VerificationTransfer extends VerificationCallBack{

        public VerificationTransfer(Serializable... serializables) {
            super(serializables);
        }

        private static final long serialVersionUID = -7635311590124438807L;

        @Override
        public void result(final Intent intent, Activity activity, String noteOptional) {
            // The optional note from verification is passed through as the TAC value of the
            // acknowledgement request.
            requestPaymentAcknowledgement(intent, activity, (String) getSerializables().get(0), (ArrayList<TransferResultBean>) getSerializables().get(1), noteOptional);
        }

        @Override
        public void result(Intent intent, Activity activity, BaseResponse response) {
            // The response code becomes the TAC value, falling back to an empty string when the
            // response is null or its code is empty.
            final String rc = response != null && !TextUtils.isEmpty(response.getResponseBody().getResponseCode()) ? response.getResponseBody().getResponseCode() : "";
            requestPaymentAcknowledgement(intent, activity, (String) getSerializables().get(0), (ArrayList<TransferResultBean>) getSerializables().get(1), rc);
        }
    }

    /**
     * Builds the cart rows: a "from" header, the first result as the source row, a "to" header,
     * then one row per result. For example, 3 results give 6 rows. An empty result list gives no
     * rows at all, not even headers.
     */
    private ArrayList<TransferCartBean> makeAccount(){
        if (sTransferConfirmAckg.getObListTransResult().size() == 0){
            return new ArrayList<>();
        }

        ArrayList<TransferCartBean> cartList = new ArrayList<>();
        cartList.add(new TransferCartBean(getString(R.string.mb2_transfer_lbl_transferFromCap)));
        cartList.add(new TransferCartBean(TransferCartBean.ContentType.CONTENT_CART_FROM, sTransferConfirmAckg.getObListTransResult().get(0)));
        cartList.add(new TransferCartBean(getString(R.string.mb2_transfer_lbl_transferToCaps)));
        for (STransferResult result : sTransferConfirmAckg.getObListTransResult()){
            cartList.add(new TransferCartBean(TransferCartBean.ContentType.CONTENT_CONFIRM_TO, result));
        }
        return cartList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only UAT, vUAT and PRO handle the verification result here. The other server types
        // finish through the callback passed to the verification activity.
        SHEServerType serverType = NetProperty.getInstance().getServerType();
        switch (serverType){
            case UAT:
            case vUAT:
            case PRO:
                callUATPRO(requestCode, resultCode, data);
                break;
            default:
                break;
        }
    }

    private void callUATPRO(int requestCode, int resultCode, Intent data){
        switch (VerificationCodeHelper.onActivityResult(requestCode, resultCode, data)){

            case SUCESS_OTP:
                // When no result intent comes back, a new Intent is made so that goAckPage still
                // has an intent to retarget. The TAC value sent is an empty string.
                requestPaymentAcknowledgement(data != null ? data : new Intent(TransferConfirmActivity.this, VerificationCodeActivityMB2.class),
                        this, sTransferConfirmAckg.getTransactionUUID(), transferResultListBase, "");
                break;
            case HIT_MAXIMUN_VERI:
                // Reaching the verification attempt limit ends the session instead of letting the
                // user retry.
                logout();
                break;
            case FAILED_OTP:
                SHAlert.showAlertDialog(this,
                        getString(R.string.error),
                        getString(R.string.mb2_share_lbl_pleaseTryAgainLater));
                break;
            default:
                break;
        }
    }

    /**
     * Static so VerificationTransfer can call it without an activity instance. The context must be
     * an Activity, because goAckPage casts it to finish it.
     */
    private static void requestPaymentAcknowledgement(final Intent dataLocal, final Context dataLocalContext, final String TransactionUUID, final ArrayList<TransferResultBean> transferResultListBase, final String tacValueOpt){
        // The TAC fields are re-read from the list passed in, so the request uses the first
        // transfer of this list rather than whatever was last stored.
        if (transferResultListBase.size() > 0) {
            tacId = transferResultListBase.get(0).getTacId();
            tacCode = transferResultListBase.get(0).getTacCode();
        }

        // The loading indicator appears after 200 ms and the request starts after 1000 ms. Both
        // Handlers bind to the calling thread's Looper, so this must run on a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.showLoading(dataLocalContext);
            }
        }, 200);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                new SetupWS().performFundTransferAckg(TransactionUUID, tacValueOpt, tacId, tacCode, new SimpleSoapResult<STransferConfirmAckg>(dataLocalContext) {
                    @Override
                    public void taskEndResult(final STransferConfirmAckg sTransferConfirmAckg) {

                        // The flag becomes true if any transfer type is not "OAT"
                        // (case-insensitive). For example, [OAT, IBG] gives true, while [OAT, OAT]
                        // gives false and skips the favourite update.
                        boolean displayFavResponse = false;
                        for(TransferResultBean transferResultBean : transferResultListBase){
                            if(transferResultBean.getTransferType().equalsIgnoreCase("OAT")){
                                continue;
                            }
                            displayFavResponse = true;
                        }

                        if(displayFavResponse){
                            // isSkipError returns true, and both success and server error go to
                            // the acknowledgement page, so the receipt appears whatever the
                            // favourite update returns.
                            new SetupWS().fundTransferUpdateFavBeneficiary(transferResultListBase, new SimpleSoapResult<STransferUpdateFavBeneficiary>(dataLocalContext) {
                                @Override
                                public void taskEndResult(STransferUpdateFavBeneficiary sUpdateFav) {

                                    goAckPage(dataLocal, dataLocalContext, sTransferConfirmAckg);
                                }

                                @Override
                                public boolean isSkipError() {
                                    return true;
                                }

                                @Override
                                public void taskEndServerError(STransferUpdateFavBeneficiary sUpdateFav, boolean isSkipError) {
                                    goAckPage(dataLocal, dataLocalContext, sTransferConfirmAckg);
                                }
                            });
                        } else {
                            goAckPage(dataLocal, dataLocalContext, sTransferConfirmAckg);
                        }
                    }
                });
            }
        }, 1000L);


    }

    /**
     * Clears the loading dialog, retargets the given intent to TransferReceiptActivity with the
     * acknowledgement attached, starts it and finishes the calling activity, so that Back does not
     * return to the confirmation.
     */
    private static void goAckPage(Intent data, Context context, STransferConfirmAckg ackList){
        Loading.cancelLoading();
        data.setClass(context, TransferReceiptActivity.class);
        data.putExtra("key acknowledgement result list", ackList);
        context.startActivity(data);
        ((Activity) context).finish();
    }
}
