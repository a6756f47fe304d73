/*
 * Shows a read-only overview of an obligation holding: the product name, outstanding units beside
 * the net asset value, and an estimated amount in the account currency. resetData only appends
 * rows to the inherited detail list, and the title bar is shown in white.
 */
package com.norlanix.brivevex.mbanking2.activity.account.uiController;

import android.content.Context;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountDetail;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;

public class PageObligation extends BaseAccountPage {

    private static final long serialVersionUID = 4124197145790129404L;

    public PageObligation(String index, SAccountDetail sAccountDetail, Context context) {
        super(index, sAccountDetail, context);
    }

    @Override
    public void resetData(SAccountDetail sAccountDetail, Context context) {
        this.sAccountDetail = sAccountDetail;

        // No top-section beans are added here; every row sits under the overview header.
        accountDetailBeen.add(AccountDetailBean.getStyle1(overview));
        accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(productName, sAccountDetail.getProductName())));
        // The net asset value goes through SHFormatter.Amount.format and gets a trailing percent
        // sign. Outstanding units are shown as received.
        accountDetailBeen.add(AccountDetailBean.getStyle4(new StyleHeaderValue(outstandingUnit, sAccountDetail.getOutstandingUnit()),
                new StyleHeaderValue(nav, SHFormatter.Amount.format(sAccountDetail.getNetAssetValue()) + "%")));
        // The estimated amount is the currency code, a space and the formatted balance.
        accountDetailBeen.add(AccountDetailBean.getStyle3(new StyleHeaderValue(estimatedAmount, sAccountDetail.getAccountCcy() + " " + SHFormatter.Amount.format(sAccountDetail.getBalance()))));
    }

    @Override
    public String getTitle() {
        return obligation;
    }

    @Override
    public boolean isShowWhiteTitle() {
        return true;
    }

    @Override
    public void onClick(Context context, GreatMBTextViewC greatMBTextViewC) {
        // ignore
    }

    @Override
    public void onClick(Context context, GreatMBTextViewB greatMBTextViewB) {}
}
