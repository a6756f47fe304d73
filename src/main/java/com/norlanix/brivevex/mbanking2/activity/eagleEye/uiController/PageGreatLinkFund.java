/*
 * Fills an insurance-fund page with fixed values: resetEagleEyeData adds a market-value header
 * with an IDR amount and a policy number to the top list, and a product-detail block with product
 * name and policy date to the view-more list. The title is a fixed string and onCreate does
 * nothing.
 */
package com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountViewMoreBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;

public class PageGreatLinkFund extends BaseEagleEyePage {

    public PageGreatLinkFund(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Context context, Intent intent, Bundle savedInstanceState) {

    }

    @Override
    public void resetEagleEyeData(Context context) {
        eagTopUiBean.add(AccountTopUiBean.getStyle1(marketValue));
        eagTopUiBean.add(AccountTopUiBean.getStyle2("IDR", "4,500,000.00"));
        eagTopUiBean.add(AccountTopUiBean.getStyle3(policyNo, "1234567890123"));

        eagViewMoreBean.add(AccountViewMoreBean.getStyle1(productDetail));
        // Each view-more entry pairs an inherited label with a fixed value through
        // StyleHeaderValue.
        eagViewMoreBean.add(AccountViewMoreBean.getStyle2(new StyleHeaderValue(product, "MaxPrestige Care")));
        eagViewMoreBean.add(AccountViewMoreBean.getStyle2(new StyleHeaderValue(policyDate, "12 Sept 2016")));
    }

    @Override
    public boolean canRefreshHistory() {
        return false;
    }

    @Override
    public String getTitle() {
        return "Great Link Fund";
    }
}
