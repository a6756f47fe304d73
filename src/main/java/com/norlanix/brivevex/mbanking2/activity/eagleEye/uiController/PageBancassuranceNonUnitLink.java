/*
 * Builds the policy history page for a bancassurance product whose entries are shown as plain
 * date, type and amount rows. The constructor stores the inquiry result and currency, then
 * resetEagleEyeData adds a policy number row and a history header. It then calls refreshHistory,
 * which appends one row per entry. The title and policy number come from the first entry; with no
 * entries both are empty strings and only the two header rows exist.
 */
package com.norlanix.brivevex.mbanking2.activity.eagleEye.uiController;

import android.content.Context;

import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.SEagListFilterDetails;
import com.norlanix.brivevex.mbanking2.bean.result.eagleeye.sreturn.SEagInquiryDetails;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.StyleHeaderValue;
import com.norlanix.brivevex.mbanking2.component.style.GMargin;

public class PageBancassuranceNonUnitLink extends BaseEagleEyePage {
    private static final long serialVersionUID = -4752002640513433188L;

    private String currency;

    private SEagInquiryDetails sEagInquiryDetails;

    /**
     * The fields are assigned before resetEagleEyeData because it reads them. The labels it uses
     * were already loaded by super(context).
     */
    public PageBancassuranceNonUnitLink(Context context, SEagInquiryDetails sEagInquiryDetails, String currency) {
        super(context);
        this.sEagInquiryDetails = sEagInquiryDetails;
        this.currency = currency;
        resetEagleEyeData(context);
    }

    @Override
    public boolean isWhiteTopbar() {
        return true;
    }

    @Override
    public String getTitle() {
        return sEagInquiryDetails.getListFilterDetails().size() > 0 ?
                sEagInquiryDetails.getListFilterDetails().get(0).getProductMedLevel() : "";
    }

    @Override
    public void resetEagleEyeData(Context context) {
        // Stays an empty string when the inquiry returned no entries, so the policy row is still
        // added.
        String polNo = "";
        if (sEagInquiryDetails.getListFilterDetails().size() > 0) {
            polNo = sEagInquiryDetails.getListFilterDetails().get(0).getAccountNo();
        }
        eagTopUiBean.add(AccountTopUiBean.getStyle3(policyNo, polNo).setMargin(new GMargin(0, 0, 0, 0)));
        eagDetailBean.add(AccountDetailBean.getStyle1(history));
        refreshHistory(context, sEagInquiryDetails, 1);
    }

    @Override
    public void refreshHistory(Context context, SEagInquiryDetails inquiryDetails, int filterIndex) {
        // Each entry becomes a style-17 row made of the formatted placement date, the transaction
        // type detail, and the current balance formatted as an amount and joined with the
        // currency. Rows are appended after the existing ones, so calling this again adds the
        // entries a second time.
        for (int i = 0; i < inquiryDetails.getListFilterDetails().size(); i++) {
            SEagListFilterDetails filterDetails = inquiryDetails.getListFilterDetails().get(i);
            StyleHeaderValue styleHeaderValue = new StyleHeaderValue(
                    getDate(filterDetails.getPlacementDateStr()),
                    filterDetails.getTrnTypeDetail(),
                    SHUtils.convertCurrencyAmount(currency,
                            SHFormatter.Amount.format(filterDetails.getCurrentBalance()))
            );
            eagDetailBean.add(AccountDetailBean.getStyle17(styleHeaderValue));
        }
    }

    @Override
    public boolean canRefreshHistory() {
        return false;
    }

}
