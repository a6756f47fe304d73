/*
 * Builds a minimal account view with just two top rows, a heading and a currency with its
 * available balance, taken from constructor arguments rather than from an account detail.
 */
package com.norlanix.brivevex.mbanking2.activity.account.uiController;

import android.content.Context;
import android.widget.Toast;

import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;

public class PageAccountView extends BaseAccountPage
{
    private static final long serialVersionUID = -8140000285841338614L;

    private String currency;
    private String availableBalance;
    private boolean isOwe;

    /**
     * The fields are assigned before resetData runs because resetData reads isOwe, currency and
     * availableBalance. resetData ignores its SAccountDetail argument.
     */
    public PageAccountView(boolean isOwe, String currency, String availableBalance, Context context)
    {
        super(context);
        this.currency = currency;
        this.availableBalance = availableBalance;
        this.isOwe = isOwe;
        resetData(sAccountDetail, context);
    }

    @Override
    public void resetData(SAccountDetail sAccountDetail, Context context)
    {
        // When isOwe is true, the heading is outstandingBalance in upper case. Otherwise it is
        // yourTotalCcyBalance formatted with the currency.
        accountTopUiBeen.add(AccountTopUiBean.getStyle1(isOwe ? outstandingBalance.toUpperCase() : String.format(yourTotalCcyBalance, currency)));
        accountTopUiBeen.add(AccountTopUiBean.getStyle2(currency, availableBalance));
    }

    @Override
    public String getTitle()
    {
        return null;
    }

    @Override
    public void onClick(Context context, GreatMBTextViewC greatMBTextViewC) {

    }

    @Override
    public void onClick(Context context, GreatMBTextViewB greatMBTextViewB) {

    }

    @Override
    public void onClick(Context context, String textName, TopUiButtonBean topUiButtonBean)
    {
        // Any top-row button just shows its own label in a long toast, with no check of whether it
        // is enabled.
        Toast.makeText(context, textName, Toast.LENGTH_LONG).show();
    }
}
