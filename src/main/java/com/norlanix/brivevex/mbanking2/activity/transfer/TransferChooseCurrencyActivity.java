/*
 * Shows the beneficiary of a validated transfer and lets the user pick the currency to send in.
 * setupData restores the STransferValidate from the launching intent or, after recreation, from
 * saved state, and setupLayout reads it to fill the header and the currency list. Picking a
 * currency records it on the inherited transfer bean, fetches the transfer limit, keeps that
 * limit, and opens the input screen with the same validate result.
 */
package com.norlanix.brivevex.mbanking2.activity.transfer;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.adapter.CurrencyAdapter;
import com.norlanix.brivevex.mbanking2.bean.result.STransferLimit;
import com.norlanix.brivevex.mbanking2.bean.result.account.SAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.transfer.STransferValidate;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class TransferChooseCurrencyActivity extends BaseTransferActivity {

    /**
     * One key serves the incoming intent extra, the saved-state entry and the extra handed to the
     * next screen.
     */
    public static final String KEY_VALIDATE_RESULT = "key validate result";
    private STransferValidate sTransferValidate;

    @Override
    protected int innerContentId() {
        return R.layout.content_transfer_choose_currency;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the validate result lets setupData take its else branch after recreation instead
        // of reading the intent again.
        outState.putSerializable(KEY_VALIDATE_RESULT, sTransferValidate);
    }

    @Override
    protected void setupData() {
        // setupLayout dereferences sTransferValidate without a null check, so one of these two
        // sources must hold the value.
        if (savedInstanceState == null) {
            sTransferValidate = (STransferValidate) getIntent().getSerializableExtra(KEY_VALIDATE_RESULT);
        } else {
            sTransferValidate = (STransferValidate) savedInstanceState.getSerializable(KEY_VALIDATE_RESULT);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        showTitle(getString(R.string.mb2_transfer_lbl_chooseCurrency));
        setTopbarWhite();

        ((GreatMBTextView) findViewById(R.id.gtlProductName)).setText(sTransferValidate.getBeneAccountName());

        ((GreatMBTextView) findViewById(R.id.gtlAccountNumber)).setText(Formatter.Account.format(sTransferValidate.getBeneAccountNo(), SAccountListing.AccountType.SAVING_ACCOUNT) + "(" + this.getString(R.string.mb2_transfer_lbl_multicurrency) + ")");

        RecyclerView rvChooseCurrency = findViewById(R.id.rvChooseCurrency);

        ArrayList<String> obCurrency;
        // For a multicurrency beneficiary account, the codes from getListCcyCode are offered;
        // otherwise only the codes from getListBeneAccountCcyCode are offered.
        if (sTransferValidate.isBeneAccountMcBit()) {
            obCurrency = sTransferValidate.getListCcyCode();
        } else {
            obCurrency = sTransferValidate.getListBeneAccountCcyCode();
        }

        LinearLayoutManager llm = new LinearLayoutManager(this);
        CurrencyAdapter currencyAdapter =
                new CurrencyAdapter(this, obCurrency);
        rvChooseCurrency.setLayoutManager(llm);
        rvChooseCurrency.setAdapter(currencyAdapter);
        currencyAdapter.setListener(new CurrencyAdapter.OnCurrencyClickListener() {
            @Override
            public void onClick(String currencyCode) {
                // The chosen code is stored on the inherited transfer bean before the limit fetch
                // starts, and the loading dialog stays up until result runs.
                transferResultBeanBase.setAccCurrency(currencyCode);
                Loading.showLoading(TransferChooseCurrencyActivity.this);
                new FetchTransferLimit() {
                    @Override
                    public void result(STransferLimit sTransferLimit) {
                        Loading.cancelLoading();
                        // The limit is kept in the inherited field rather than in the intent; only
                        // the validate result travels onward as an extra.
                        TransferChooseCurrencyActivity.this.sTransferLimit = sTransferLimit;
                        Intent intent = new Intent(TransferChooseCurrencyActivity.this,
                                TransferOCBCInputActivity.class);
                        intent.putExtra(KEY_VALIDATE_RESULT, sTransferValidate);
                        startActivity(intent);

                    }
                };
            }
        });
    }
}
