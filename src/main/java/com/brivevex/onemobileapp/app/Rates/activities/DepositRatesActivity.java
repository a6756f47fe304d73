/*
 * Fetches time-deposit rates and lists them as rows in a table. onCreate shows the loading
 * indicator and calls RatesServices.savingRate with a request that carries the cif, the user id
 * and the current language. On success onSuccessLoadData inflates one row for each TimeDeposits
 * entry into the table. On failure the response goes to onError.
 */
package com.brivevex.onemobileapp.app.Rates.activities;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Rates.models.ExchangeRates;
import com.brivevex.onemobileapp.app.Rates.models.TimeDeposits;
import com.brivevex.onemobileapp.app.Rates.views.DepositRatesView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.services.RatesServices;

import java.util.ArrayList;

public class DepositRatesActivity extends BaseActivity{
    DepositRatesView depositRatesView;

    @Override
    public int setLayout() {
        return R.layout.rates_deposit_rates;
    }

    @Override
    public void setViewHolder() {
        depositRatesView = ViewHolder(DepositRatesView.class);
    }

    @Override
    public void onCreate() {
        btnBackPressed(depositRatesView.getIbtnBack());
        loadDepositRate();
    }

    private void loadDepositRate() {
        Loading.showLoading(this);
        // The request reuses ExchangeRates.Request, and of its fields only the language changes
        // between calls.
        ExchangeRates.Request body = new ExchangeRates.Request();
        body.setCif("0000000000000000000");
        body.setUserId("000000000000");
        body.setLang(getLanguage());
        RatesServices.savingRate(this, body, new IBaseResponse() {
            @Override
            public void onFinnish(boolean isSuccess, BaseResponse response) {
                if (isSuccess) {
                    // Rows are added before the loading indicator is cancelled, and only this
                    // success branch cancels it here.
                    onSuccessLoadData(response.getResponseBody().getTimeDeposits());

                    Loading.cancelLoading();
                } else {
                    onError(DepositRatesActivity.this, response);
                }
            }
        });
    }

    private void onSuccessLoadData(ArrayList<TimeDeposits> listData) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // An empty list adds no rows. Each call appends to the table without clearing it, so the
        // table grows by listData.size() rows per call.
        for(int i=0; i<listData.size(); i++) {
            LinearLayout mLinearLayout = (LinearLayout) inflater.inflate(R.layout.rates_depositratesitem_adt, null);
            TextView tvMonth = (TextView)mLinearLayout.findViewById(R.id.tvSaldo);
            TextView tvRates = (TextView)mLinearLayout.findViewById(R.id.tvRates);
            tvMonth.setText(listData.get(i).getRangeOfMonth());
            // The rate is converted to text with String.valueOf and given a " %" suffix, while the
            // month range is shown as returned.
            tvRates.setText(String.valueOf(listData.get(i).getInteresetRate()) + " %");
            depositRatesView.getTlDepositRate().addView(mLinearLayout);
        }
    }

    @Override
    public boolean onSessionFinished() {
        // Returns true, whereas the other rate screens in this package return false.
        return true;
    }

    @Override
    public void onLanguage() {
        depositRatesView.getTvToolbarTitle().setText(toTranslate(R.string.deposit_rate));
        depositRatesView.getTvProduct().setText(toTranslate(R.string.product));
        depositRatesView.getTvRates().setText(toTranslate(R.string.interest));
    }
}
