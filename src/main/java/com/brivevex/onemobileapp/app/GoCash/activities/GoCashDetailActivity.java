/*
 * Shows one cash-withdrawal code: recipient number, amount, expiry time and the pass code fetched
 * from the server, and lets the user share or delete that code. Details arrive in one of two
 * forms. Either a Bundle from the history list, or a serialized submit response, which
 * loadDetailFromSubmitResult unpacks and from which it derives the expiry time. getExtras stores
 * them on detailView, where loadDetailContent, loadPassCode and getAbortDataParameter read them.
 * The loading indicator shown in getExtras is closed only when the pass-code request succeeds.
 * Closing, back, and a successful delete all return to GoCashHistoryActivity and finish this
 * screen.
 */
package com.brivevex.onemobileapp.app.GoCash.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.internal.LinkedTreeMap;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.ObjectParser;
import com.lib.ocbcnispcore.util.Parser;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.GoCash.models.GoCashAbortTransactionResult;
import com.brivevex.onemobileapp.app.GoCash.models.GoCashGetPassCodeBySessionResult;
import com.brivevex.onemobileapp.app.GoCash.models.GoCashReq;
import com.brivevex.onemobileapp.app.GoCash.popup.PopUpAbortTransaction;
import com.brivevex.onemobileapp.app.GoCash.views.GoCashDetailView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseModel;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.commons.models.ResponseBody;
import com.brivevex.onemobileapp.services.GoCashServices;
import com.dortaria.greatbase.shutil.SHUtils;

import java.util.Calendar;
import java.util.Date;

public class GoCashDetailActivity extends BaseActivity {

    /**
     * Holds the layout's widgets and also the transaction fields (amount, benePhone, status,
     * dateExpired, GoCashOTP, GoCashSessionId) that getExtras fills and every other method here
     * reads.
     */
    GoCashDetailView detailView;

    @Override
    public void setViewHolder() {
        detailView = ViewHolder(GoCashDetailView.class);
    }

    /**
     * loadDetailContent reads the detailView fields directly, so getExtras must already have
     * filled them or the status check dereferences null.
     */
    @Override
    public void onCreate() {
        btnbackAction();
        loadDetailContent();
        btnShareEvent();
        btnDeleteEvent();
    }

    private void btnbackAction() {
        detailView.getIbtnClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goHistory();
            }
        });
    }

    /**
     * With CLEAR_TOP, an existing history screen in the task has everything above it removed and
     * is brought forward instead of stacking a second copy; finish() then drops this detail screen
     * as well.
     */
    private void goHistory() {
        Intent intent = new Intent(GoCashDetailActivity.this, GoCashHistoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    private void btnDeleteEvent() {
        detailView.getBtnDeleteCode().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hide runs before show so an earlier instance is dismissed first; the confirm
                // listener hides the popup again before sending the abort request.
                PopUpAbortTransaction.hide();
                PopUpAbortTransaction.show(GoCashDetailActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PopUpAbortTransaction.hide();
                        submitAbortTransaction();
                    }
                });
            }
        });
    }

    /**
     * Sends the abort for this session and OTP; only a server error code of "000", compared
     * case-insensitively, counts as deleted and leads back to history.
     */
    private void submitAbortTransaction() {
        Loading.showLoading(this);

        GoCashServices.abortTransaction(this, getAbortDataParameter(), new IBaseResponse() {
            @Override
            public void onFinnish(boolean success, BaseResponse response) {
                if(success) {
                    GoCashAbortTransactionResult abortResult = response.getResponseBody().getGoCashAbortTransactionResult();
                    if(abortResult.getErrCode().equalsIgnoreCase("000")) {
                        Intent intent = new Intent(GoCashDetailActivity.this, GoCashHistoryActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        // The loading indicator is cancelled on both branches of a successful call
                        // so the spinner never outlives the response.
                        Loading.cancelLoading();
                        finish();
                    } else {
                        Loading.cancelLoading();
                        // On a non-"000" code the server's own error message is shown in a
                        // one-button dialog and the user stays on this screen.
                        DialogUtil.showDialog(GoCashDetailActivity.this, abortResult.getErrMsg(), getLanguage(), new ONeDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull ONeDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    }
                } else {
                    // A failed call is handed to the shared BaseActivity error handler with the
                    // raw response.
                    onError(GoCashDetailActivity.this, response);
                }
            }
        });
    }

    /**
     * Builds the abort request from the signed-in user, the OTP and session id held on detailView,
     * and the language from LocaleHelper; loadPassCode uses getLanguage() instead.
     */
    private GoCashReq getAbortDataParameter() {
        GoCashReq goCashReq = new GoCashReq();
        goCashReq.setUserName(StaticData.currentUser.getUserCode());
        goCashReq.setOtp(detailView.GoCashOTP);
        goCashReq.setSessionId(detailView.GoCashSessionId);
        goCashReq.setLang(LocaleHelper.getLanguage(this));

        return goCashReq;
    }

    private void btnShareEvent() {
        detailView.getBtnShareCode().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared text is the title, the pass code currently displayed and two trailing
                // newlines; if tapped before loadPassCode returns, it carries whatever the
                // pass-code view holds at that moment.
                String shareTitle = "\nShare Pass Code\n\n";
                CharSequence shareBody = detailView.getTvPassCode().getText();
                String shareReady = "\n\n";

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_TEXT, shareTitle + shareBody + shareReady);
                intent.setType("text/plain");
                startActivity(Intent.createChooser(intent, "Share"));
            }
        });
    }

    /**
     * Renders the stored fields, prefixing the amount with "IDR" after SHUtils formatting, then
     * starts the pass-code request.
     */
    private void loadDetailContent(){
        detailView.getTvRecipientNumber().setText(detailView.benePhone);
        detailView.getTvAmount().setText("IDR" + SHUtils.convertTextContainsCurrencyAmount(detailView.amount));
        // Any status other than ACTIVE, in any case, replaces the expiry time with the status text
        // itself; the submit path forces ACTIVE so a new code always shows its time.
        if(!detailView.status.equalsIgnoreCase("ACTIVE")) {
            detailView.getTvExpiredDate().setText(detailView.status);
        } else {
            detailView.getTvExpiredDate().setText(detailView.dateExpired);
        }

        loadPassCode();
    }

    /**
     * Requests the pass code by session id; a success writes the server result into the pass-code
     * view and closes the loading indicator that getExtras opened.
     */
    private void loadPassCode() {
        GoCashReq req = new GoCashReq();
        req.setSessionId(detailView.GoCashSessionId);
        req.setUserName(StaticData.currentUser.getUserCode());
        req.setLang(getLanguage());

        GoCashServices.getPasscode(this, req, new IBaseResponse() {
            @Override
            public void onFinnish(boolean success, BaseResponse response) {
                if(success) {
                    GoCashGetPassCodeBySessionResult result = response.getResponseBody().getGoCashGetPassCodeBySessionResult();
                    detailView.getTvPassCode().setText(result.getResult());
                    Loading.cancelLoading();
                } else {
                    onError(GoCashDetailActivity.this, response);
                }
            }
        });
    }

    @Override
    public void getExtras() {
        // The indicator stays up through loadDetailContent and is cancelled in loadPassCode's
        // success callback.
        Loading.showLoading(this);

        // An empty "bulkResponse" extra selects the Bundle sent by the history list; any other
        // value is treated as a serialized submit response.
        if(getIntent().getStringExtra("bulkResponse").isEmpty()) {
            detailView.amount = getIntent().getBundleExtra("detailGoCashTrx").getString("GoCashAmount");
            detailView.benePhone = getIntent().getBundleExtra("detailGoCashTrx").getString("GoCashBenePhone");
            detailView.status = getIntent().getBundleExtra("detailGoCashTrx").getString("GoCashBeneStatus");
            detailView.dateExpired = getIntent().getBundleExtra("detailGoCashTrx").getString("GoCashDateExpired");
            detailView.GoCashOTP = getIntent().getBundleExtra("detailGoCashTrx").getString("GoCashOTP");
            detailView.GoCashSessionId = getIntent().getBundleExtra("detailGoCashTrx").getString("GoCashSessionId");
        } else {
            loadDetailFromSubmitResult(getIntent().getStringExtra("bulkResponse"));
        }
    }

    /**
     * Parses the JSON string into BaseModel, then converts its Gson LinkedTreeMap payload into
     * ResponseBody to reach the submit result's return value.
     */
    private void loadDetailFromSubmitResult(String getExtras) {
        BaseModel baseModel = new ObjectParser<BaseModel>(BaseModel.class).parsetToObject(getExtras);
        ResponseBody responseBody = new ObjectParser<ResponseBody>(ResponseBody.class).parserLinkedTreeMapToObject((LinkedTreeMap) baseModel.getResponseObject());

        detailView.amount = responseBody.getGoCashSubmitTransactionResult().getResult().getLocalReturnValue().getLocalAmountPenarikan();
        detailView.benePhone = responseBody.getGoCashSubmitTransactionResult().getResult().getLocalReturnValue().getLocalIdAtauNomorPenerima();
        // A just-submitted code is treated as active, so loadDetailContent shows the computed
        // expiry time.
        detailView.status = "ACTIVE";
        detailView.GoCashOTP = responseBody.getGoCashSubmitTransactionResult().getResult().getLocalReturnValue().getLocalOTP();
        detailView.GoCashSessionId = responseBody.getGoCashSubmitTransactionResult().getResult().getLocalReturnValue().getLocalSessionID();
        // The creation time is assembled as day-month-year-hour-minute-second joined by hyphens to
        // match the pattern parsed below.
        String getOTPDate = " ";
        getOTPDate += responseBody.getGoCashSubmitTransactionResult().getResult().getLocalReturnValue().getLocalOTPCreationDate().getDayOfMonth() + "-";
        // Integer addition happens before the string concatenation, so the month gains one; a
        // month value of 2 is written as "3".
        getOTPDate += responseBody.getGoCashSubmitTransactionResult().getResult().getLocalReturnValue().getLocalOTPCreationDate().getMonth() + 1 + "-";
        getOTPDate += responseBody.getGoCashSubmitTransactionResult().getResult().getLocalReturnValue().getLocalOTPCreationDate().getYear() + "-";
        getOTPDate += responseBody.getGoCashSubmitTransactionResult().getResult().getLocalReturnValue().getLocalOTPCreationDate().getHourOfDay() + "-";
        getOTPDate += responseBody.getGoCashSubmitTransactionResult().getResult().getLocalReturnValue().getLocalOTPCreationDate().getMinute() + "-";
        getOTPDate += responseBody.getGoCashSubmitTransactionResult().getResult().getLocalReturnValue().getLocalOTPCreationDate().getSecond();

        // Convert Date Time
        Date date = Parser.stringFormatToDate(getOTPDate, "dd-MM-yyyy-HH-mm-ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Expiry is creation time plus thirty minutes, kept only as hours and minutes: a code
        // created at 14:10:00 shows "14:40".
        calendar.add(Calendar.MINUTE, 30);
        detailView.dateExpired = Parser.dateToStringFormat(calendar.getTime(), "HH:mm");
    }

    @Override
    public void onLanguage() {
        detailView.getTvTitle().setText(toTranslate(R.string.gocash_detail_title));
        detailView.getTvPleaseShare().setText(toTranslate(R.string.please_share));
        detailView.getTvForA().setText(toTranslate(R.string.for_withdrawal_amount_of));
        detailView.getTvCodeWill().setText(toTranslate(R.string.code_will_expires_at));
        detailView.getBtnDeleteCode().setText(toTranslate(R.string.delete_code));
        detailView.getBtnShareCode().setText(toTranslate(R.string.share_code));
    }

    @Override
    public int setLayout() {
        return R.layout.gocash_detail;
    }

    /**
     * Back goes through goHistory so the user lands on a refreshed history list rather than the
     * previous screen.
     */
    @Override
    public void onBackPressed() {
        goHistory();
    }

    /**
     * Each lifecycle override reports the event to the Dynatrace callback before calling the
     * superclass.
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
    public boolean onSessionFinished() {
        return true;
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
