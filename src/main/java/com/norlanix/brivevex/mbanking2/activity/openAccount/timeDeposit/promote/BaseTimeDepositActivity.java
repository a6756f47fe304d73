/*
 * Base for the time-deposit opening screens, carrying one TimeDepositResultBean and an
 * isFromAccountView flag from screen to screen. setupTopbar restores both from saved state or the
 * launching intent, onSaveInstanceState stores them, and passData attaches them to each intent
 * launched through startActivityForResult, so consecutive screens share the same state. Nested
 * helpers wrap the interest-payment and deposit-detail SOAP requests and a dropdown list. Each
 * helper starts its work in its constructor and hands the outcome to an abstract result method
 * that the subclass implements, typically as an anonymous class.
 */
package com.norlanix.brivevex.mbanking2.activity.openAccount.timeDeposit.promote;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.openAccount.BaseOpenAccountActivity;
import com.norlanix.brivevex.mbanking2.bean.TimeDepositResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.SMapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositGetDetails;
import com.norlanix.brivevex.mbanking2.bean.result.openAccount.sReturn.STimeDepositGetInterestPymnt;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextLayout;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PopListView;

public abstract class BaseTimeDepositActivity extends BaseOpenAccountActivity {

    /**
     * Used both as intent extra names and as saved-state keys, so setupTopbar reads the same names
     * from either source.
     */
    protected final static String KEY_TIME_DEPOSIT_RESULT_BEAN = "Time Deposit Result Bean";
    public final static String KEY_TIME_DEPOSIT_FROM_ACCOUNT_VIEW = "KEY_TIME_DEPOSIT_FROM_ACCOUNT_VIEW";
    protected TimeDepositResultBean timeDepositResultBean;
    protected boolean isFromAccountView;
    /**
     * Shared cancel handler for the subclass screens; it passes the inherited quitAlertDialog the
     * current isFromAccountView flag along with the cancel label and quit message.
     */
    public View.OnClickListener onCancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            quitAlertDialog(BaseTimeDepositActivity.this, isFromAccountView, FROM_LEVEL2_ACCOUNT_VIEW, getString(R.string.mb2_share_lbl_cancel),  getString(R.string.mb2_dialog_quit));
        }
    };

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saved under the keys setupTopbar reads, so after recreation the current bean and flag
        // are restored rather than the values from the original intent.
        outState.putSerializable(KEY_TIME_DEPOSIT_RESULT_BEAN, timeDepositResultBean);
        outState.putSerializable(KEY_TIME_DEPOSIT_FROM_ACCOUNT_VIEW, isFromAccountView);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();
        // Saved state takes precedence over intent extras. The fields are assigned only after
        // super.setupTopbar returns, the flag defaults to false when absent, and the bean stays
        // null if neither source holds it.
        if (savedInstanceState != null) {
            timeDepositResultBean = (TimeDepositResultBean) savedInstanceState.getSerializable(KEY_TIME_DEPOSIT_RESULT_BEAN);
            isFromAccountView = savedInstanceState.getBoolean(KEY_TIME_DEPOSIT_FROM_ACCOUNT_VIEW, false);
        } else {
            timeDepositResultBean = (TimeDepositResultBean) getIntent().getSerializableExtra(KEY_TIME_DEPOSIT_RESULT_BEAN);
            isFromAccountView = getIntent().getBooleanExtra(KEY_TIME_DEPOSIT_FROM_ACCOUNT_VIEW, false);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The bean and flag are added to the intent before launching, so the next screen can
        // restore them in its own setupTopbar.
        passData(intent);
        super.startActivityForResult(intent, requestCode);
    }

    private void passData(Intent intent) {
        intent.putExtra(KEY_TIME_DEPOSIT_RESULT_BEAN, timeDepositResultBean);
        intent.putExtra(KEY_TIME_DEPOSIT_FROM_ACCOUNT_VIEW, isFromAccountView);
    }

    /**
     * Replaces the current bean with a new empty one, discarding any restored or received state.
     */
    protected void initTimeDepositResultBean() {
        timeDepositResultBean = new TimeDepositResultBean();
    }

    /**
     * Linear, case-insensitive search of the loaded tenor list; the first matching key wins. For
     * example, with entries keyed "3" and "6", convertTenure("6") returns the second entry's value
     * and convertTenure("9") returns "". The bean's details and tenor list must already be loaded.
     */
    public String convertTenure(String value) {
        String tenure = "";

        for (MapPojo mapPojo : timeDepositResultBean.getsTimeDepositGetDetails().getListTenor().getMapPojo()) {
            if (mapPojo.getKey().equalsIgnoreCase(value)) {
                tenure = mapPojo.getValue();
                break;
            }
        }

        return tenure;
    }

    /**
     * Constructing an instance sends the interest-payment request with the two values and shows
     * the loading indicator. Only taskEndResult is overridden, so other outcomes follow
     * SimpleSoapResult's default handling. Being an inner class, it needs an enclosing activity
     * instance.
     */
    protected abstract class requestTimeDepositGetInterestPymtWs {
        protected requestTimeDepositGetInterestPymtWs(final Context context, String sessionTokenData, String value1, String value2) {
            Loading.showLoading(context);

            SetupWS ws = new SetupWS();
            ws.timeDepositGetInterestPayment(sessionTokenData, value1, value2,
                    new SimpleSoapResult<STimeDepositGetInterestPymnt>(context) {
                        @Override
                        public void taskEndResult(STimeDepositGetInterestPymnt result) {
                            // result runs before cancelLoading, so the indicator stays visible
                            // while the subclass handles the response.
                            requestTimeDepositGetInterestPymtWs.this.result(result);
                            Loading.cancelLoading();
                        }
                    });
        }

        abstract void result(STimeDepositGetInterestPymnt result);
    }

    /**
     * Static, so it holds no reference to the enclosing activity; constructing it fetches the
     * details for the given package code.
     */
    protected abstract static class FetchTimeDepositDetail {
        public FetchTimeDepositDetail(final Context context, String sessionTokenData, String timeDepositPackageCode) {
            Loading.showLoading(context);

            SetupWS ws = new SetupWS();
            ws.timeDepositGetDetails(sessionTokenData, timeDepositPackageCode,
                    new SimpleSoapResult<STimeDepositGetDetails>(context) {

                        // SimpleSoapResult reads this through isSkipError; it starts false and is
                        // set true only in the status-code branch below.
                        private boolean isSkip = false;

                        @Override
                        public void taskEndResult(STimeDepositGetDetails result) {
                            FetchTimeDepositDetail.this.result(result);
                            Loading.cancelLoading();
                        }

                        @Override
                        public void taskEndServerError(STimeDepositGetDetails result, boolean isSkipError) {
                            Loading.cancelLoading();
                            // For this one status code the generic error handling is bypassed:
                            // isSkip is set and TimeDepositErrorActivity is opened instead. Any
                            // other code goes to the default handler. result is not called on
                            // either error path.
                            if (result.getObHeader().getStatusCode().equalsIgnoreCase("MIB.0000173")) {
                                isSkip = true;
                                Intent intent = new Intent(context, TimeDepositErrorActivity.class);
                                context.startActivity(intent);
                            } else {
                                super.taskEndServerError(result, isSkipError);
                            }
                        }

                        @Override
                        public boolean isSkipError() {
                            return isSkip;
                        }
                    });
        }

        public abstract void result(STimeDepositGetDetails result);
    }

    /**
     * Opens a PopListView anchored to the layout that lists the entries of sMapPojo. The chosen
     * MapPojo is forwarded to result, and the position is ignored.
     */
    protected abstract class MapPojoListDropDown {
        public MapPojoListDropDown(final Context context, GreatMBTextLayout layout, SMapPojo sMapPojo) {
            new PopListView(context, layout, sMapPojo.getMapPojo(), new PopListView.OnSelectedMapPojoPosition() {
                @Override
                public void onSelected(int position, MapPojo mapPojo) {
                    result(mapPojo);
                }
            });
        }

        abstract void result(MapPojo mapPojo);
    }
}
