/*
 * Builds the detail page for a single unit trust product from one SAccountUnitTrustDetail. The top
 * area holds the investment code, the name in a bold font, the last-updated date and a subscribe
 * button. The detail list holds an overview header, the owned market value, NAV per unit with its
 * change, and four two-column rows of product attributes. The constructor only stores the detail;
 * rows are added by resetData(Context). The subscribe button opens a notice dialog instead of
 * starting a subscription.
 */
package com.norlanix.brivevex.mbanking2.activity.account.uiController;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.account.sreturn.SAccountUnitTrustDetail;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;

public class PageUnitTrustProduct extends BaseAccountPage {


    private static final long serialVersionUID = -1755661658541986733L;
    /**
     * Every displayed value is read from this object, so it must be non-null when resetData runs.
     */
    private SAccountUnitTrustDetail sAccountUnitTrustDetail;

    public PageUnitTrustProduct(SAccountUnitTrustDetail sAccountUnitTrustDetail, Context context) {
        super(context);
        this.sAccountUnitTrustDetail = sAccountUnitTrustDetail;
    }

    @Override
    public void resetData(final Context context) {
        accountTopUiBeen.add(AccountTopUiBean.getStyle1(sAccountUnitTrustDetail.getInvestmentCode()));
        // The name is drawn at size 24 with the named font asset and the color7F333333 color
        // resolved from the context.
        accountTopUiBeen.add(AccountTopUiBean.getStyle4(sAccountUnitTrustDetail.getInvestmentName(), 24, "TheSans-B7Bold.otf", ContextCompat.getColor(context, R.color.color7F333333)));
        // The last-updated value is shown exactly as received, with no date reformatting.
        accountTopUiBeen.add(AccountTopUiBean.getStyle3(lastUpdated, sAccountUnitTrustDetail.getLastUpdatedDate()));
        accountTopUiBeen.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(subscribe, true)));
        // The overview header comes before all product rows, following the page's top-down order.
        accountDetailBeen.add(AccountDetailBean.getStyle1(overview));
        // The as-of caption is the asOf label followed by the product's last updated date and time.
        accountDetailBeen.add(AccountDetailBean.getStyle10(new StyleHeaderValue(totalOwnedMarketValue, sAccountUnitTrustDetail.getInvestmentCcy() + " ", sAccountUnitTrustDetail.getOwnedMarketValue(), asOf + " " + sAccountUnitTrustDetail.getLastUpdatedDate())));
        // The NAV text is the currency, a space and the NAV per unit; the NAV change is passed
        // separately, and the final argument is empty.
        accountDetailBeen.add(AccountDetailBean.getStyle11(true, sAccountUnitTrustDetail, new StyleHeaderValue(navUnit, sAccountUnitTrustDetail.getInvestmentCcy() + " " + sAccountUnitTrustDetail.getNAVPerUnit()), sAccountUnitTrustDetail.getNAVChange(), ""));
        accountDetailBeen.add(AccountDetailBean.getStyle4(new StyleHeaderValue(cutOffTime, "???"), new StyleHeaderValue(typeofFund, "???")));
        accountDetailBeen.add(AccountDetailBean.getStyle4(new StyleHeaderValue(investmentType, sAccountUnitTrustDetail.getInvestmentType()), new StyleHeaderValue(minSubscription, sAccountUnitTrustDetail.getMinSubscription())));
        // The investment policy list is joined into one string with the base class's
        // appendListToString.
        accountDetailBeen.add(AccountDetailBean.getStyle4(new StyleHeaderValue(investmentPolicy, appendListToString(sAccountUnitTrustDetail.getInvestmentPolicy())), new StyleHeaderValue(denomination, sAccountUnitTrustDetail.getDenomination())));
        accountDetailBeen.add(AccountDetailBean.getStyle4(new StyleHeaderValue(riskTolerance, sAccountUnitTrustDetail.getRiskTolerance()), new StyleHeaderValue(methodOfEvaluation, sAccountUnitTrustDetail.getMethodOfEvaluation())));
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onClick(Context context, String type, TopUiButtonBean topUiButtonBean) {
        super.onClick(context, type, topUiButtonBean);
        // The base handler has already run; a disabled button stops here without showing the
        // dialog.
        if (!topUiButtonBean.isEnable()) return;
        // The dialog shows the notice title and the under-development text, and its single button
        // only dismisses it.
        showProgressDialog(context, notice, functionUnderDevelopmentDesc, -1, new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Taps on this text view type do nothing on this page.
     */
    @Override
    public void onClick(Context mContext, GreatMBTextViewB greatMBTextViewB) {

    }

    /**
     * Taps on this text view type do nothing on this page.
     */
    @Override
    public void onClick(Context mContext, GreatMBTextViewC greatMBTextViewC) {

    }
}
