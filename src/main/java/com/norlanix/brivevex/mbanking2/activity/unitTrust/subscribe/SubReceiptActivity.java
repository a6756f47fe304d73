/*
 * Builds the acknowledgement screen shown after a unit trust subscription. setupData reads an
 * SUTAcknowledgementList from the launching intent, or from the saved bundle after recreation. It
 * turns each SListUnitTrustValue into a ReceiptsAckBean that carries a numbered title, a success
 * or failure note and content rows filled in by makeContents. It then hands that list to an
 * anonymous ReceiptsShareBaseFragment, which setupLayout later drives. onSaveInstanceState writes
 * the list back under the same key, so a restored activity rebuilds the same receipts.
 */
package com.norlanix.brivevex.mbanking2.activity.unitTrust.subscribe;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean;
import com.norlanix.brivevex.mbanking2.bean.ReceiptsAckBean.ReceiptsAckContentBean;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.SListUnitTrustValue;
import com.norlanix.brivevex.mbanking2.bean.result.unitTrust.sreturn.SUTAcknowledgementList;
import com.norlanix.brivevex.mbanking2.fragment.ReceiptsShareBaseFragment;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.util.ArrayList;
import java.util.List;

public class SubReceiptActivity extends BaseUTSubscribeActivity {
    /**
     * One key serves both as the intent extra read on first launch and as the bundle entry written
     * in onSaveInstanceState and read on restore.
     */
    public static final String KEY_DATA_UNIT_TRUST_SUBSCRIBE_RECEIPT = "key of unit trust subscribe receipt";

    @Override
    protected int innerContentId() {
        // The layout id comes from the shared receipt helper, so this screen uses whatever content
        // layout that helper renders into.
        return ReceiptsShareBaseFragment.innerContentId();
    }

    /**
     * Set in setupData and saved in onSaveInstanceState; it is the single source for every receipt
     * item built below.
     */
    SUTAcknowledgementList sutAcknowledgementList;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Without this entry the restore branch of setupData would read nothing back, and building
        // the receipts would fail after recreation.
        outState.putSerializable(KEY_DATA_UNIT_TRUST_SUBSCRIBE_RECEIPT, sutAcknowledgementList);
    }


    /**
     * Assigned only at the end of setupData, and setupLayout calls it without a null check, so
     * setupData has to run before setupLayout.
     */
    private ReceiptsShareBaseFragment receiptsActivityUiHelper;

    @Override
    protected void setupData() {
        // A null saved state means a fresh launch, so the data comes from the intent; otherwise it
        // comes from the state saved above.
        if (savedInstanceState == null) {
            Intent rIntent = getIntent();
            sutAcknowledgementList = (SUTAcknowledgementList) rIntent.getSerializableExtra(KEY_DATA_UNIT_TRUST_SUBSCRIBE_RECEIPT);
        } else {
            sutAcknowledgementList = (SUTAcknowledgementList) savedInstanceState.getSerializable(KEY_DATA_UNIT_TRUST_SUBSCRIBE_RECEIPT);
        }

        final ArrayList<ReceiptsAckBean> listData = new ArrayList<>();

        ArrayList<SListUnitTrustValue> listAcknowledgement = sutAcknowledgementList.getListAcknowledgementResult();
        // A missing inner list leaves listData empty, so the helper shows no receipts instead of
        // failing.
        if (listAcknowledgement != null) {
            for (int i = 0; i < listAcknowledgement.size(); i++) {
                SListUnitTrustValue unitTrustValue = listAcknowledgement.get(i);

                String strTrxTitle = "";
                String strTrxNote = "";
                String notes = "";
                int nTrxNoteColor = Color.WHITE;
                ArrayList<ReceiptsAckContentBean> cBean = new ArrayList<>();
                // The detail rows depend only on the item's fields, so they are built before the
                // status decides the title and note.
                makeContents(unitTrustValue, cBean);
                // A null status is turned into an empty string here because a switch on a null
                // String throws; an empty status then falls to the failure branch.
                String transferStatus = TextUtils.isEmpty(unitTrustValue.getTransferStatus()) ? "" : unitTrustValue.getTransferStatus();
                // Only the status name S counts as success; any other status, including an empty
                // one, takes the failure branch.
                switch (transferStatus) {
                    case "S":
                        strTrxTitle = getString(R.string.mb2_ut_lbl_subscribeSuccessful);
                        strTrxNote = getString(R.string.mb2_ut_lbl_keepReceipt);
                        nTrxNoteColor = Color.WHITE;
                        break;
                    default:
                        strTrxTitle = getString(R.string.mb2_ut_lbl_subscribeFailed);
                        // The failure note puts the error code and the error description on two
                        // lines, joined by an HTML line-break tag.
                        strTrxNote = getString(R.string.mb2_pymt_lbl_errorCode) + unitTrustValue.getErrorCode() + "<br>" + unitTrustValue.getErrorDesc();
                        // ARGB value for opaque red, so failure notes stand out from the white
                        // used for success.
                        nTrxNoteColor = 0xffff0000;
                        break;
                }

                // The title is prefixed with the item's position and the total with no separator
                // before the title text, so the second of three items reads "2 / 3" followed
                // directly by the title; notes is always empty here.
                ReceiptsAckBean item = new ReceiptsAckBean(
                        (i + 1) + " / " + listAcknowledgement.size() + strTrxTitle,
                        unitTrustValue.getTimeCreated(),
                        unitTrustValue.getTransferStatusDesc(),
                        unitTrustValue.getRefNo(),
                        transferStatus,
                        cBean,
                        notes,
                        strTrxNote,
                        nTrxNoteColor);
                listData.add(item);
            }
        }

        // The anonymous helper captures listData and this activity, so it renders exactly the
        // items built above.
        receiptsActivityUiHelper = new ReceiptsShareBaseFragment() {
            @Override
            public BaseTopbarActivity baseTopbarActivity() {
                return SubReceiptActivity.this;
            }

            @Override
            public List<ReceiptsAckBean> receiptsAckBeans() {
                return listData;
            }

            @Override
            public void onOkClick() {
                // OK and the close cross go to the same place: the level is the investment-detail
                // level when isFromInvestmentDetail is set, otherwise the share-detail level.
                quitTo(isFromAccountView, isFromInvestmentDetail ? FROM_LEVEL4_INVESTMENT_DETAIL : FROM_LEVEL3_SHARE_DETAIL, true);
            }

            @Override
            public void onCrossClick() {
                quitTo(isFromAccountView, isFromInvestmentDetail ? FROM_LEVEL4_INVESTMENT_DETAIL : FROM_LEVEL3_SHARE_DETAIL, true);
            }

            @Override
            public boolean isShowHelpIcon() {
                // The help icon is hidden, which is why onHelpClick below does nothing.
                return false;
            }

            @Override
            public void onHelpClick() {

            }
        };
        // The helper's data step runs here, so its layout step in setupLayout can use the prepared
        // list.
        receiptsActivityUiHelper.setupData();
    }

    @Override
    protected void setupLayout() {
        receiptsActivityUiHelper.setupLayout();
    }


    /**
     * Appends the rows in a fixed order: source of funds, product, a true-flag bean, then the
     * amount. Regular-investment (isRDB) items go on to tenure, start date, investment period,
     * insurance and auto-redeem rows; other items get fee, another true-flag bean and total.
     */
    private void makeContents(SListUnitTrustValue unitTrustValue, ArrayList<ReceiptsAckContentBean> cBean) {
        ReceiptsAckContentBean sourceOfFundBean = new ReceiptsAckContentBean();
        // The source-of-funds row shows the current subject's name from the ISubject singleton
        // together with the item's relation account number.
        sourceOfFundBean.addNormalContent(
                getString(R.string.mb2_ut_lbl_subscribeSourceOfFunds),
                ISubject.getInstance().getName(),
                unitTrustValue.getRelationAccountNo());
        cBean.add(sourceOfFundBean);

        ReceiptsAckContentBean productBean = new ReceiptsAckContentBean();
        productBean.addNormalContent(
                getString(R.string.mb2_ao_lbl_productName),
                unitTrustValue.getProductName());
        cBean.add(productBean);

        cBean.add(new ReceiptsAckContentBean(true));

        // Stays empty when the subscription type is null, which leaves the regular-investment
        // amount row with a blank label.
        String contentDetailTitle = "";
        String type = unitTrustValue.getSubscriptionType();
        if (type != null) {
            String contentType = String.valueOf(unitTrustValue.getSubscriptionType());
            // Three spellings each map to weekly and daily; every other value, such as "M", falls
            // to the monthly label.
            switch (contentType) {
                case "WEEKLY":
                case "W":
                case "MINGGUAN":
                    contentDetailTitle = getString(R.string.mb2_ut_lbl_weeklySubscriptionAmount);
                    break;
                case "DAILY":
                case "D":
                case "HARIAN":
                    contentDetailTitle = getString(R.string.mb2_ut_lbl_dailySubscriptionAmount);
                    break;
                default:
                    contentDetailTitle = getString(R.string.mb2_ut_lbl_monthlySubscriptionAmount);
                    break;
            }
        }

        ReceiptsAckContentBean amountBean = new ReceiptsAckContentBean();
        // Non-RDB items use the plain subscribe-amount label; RDB items use the frequency label
        // chosen above. The value is the currency code, a space, then the formatted amount.
        amountBean.addNormalContent(
                !unitTrustValue.isRDB() ?
                        getString(R.string.mb2_ut_lbl_subscribeAmount) :
                        contentDetailTitle,
                unitTrustValue.getProductCurrency() + " " + SHFormatter.Amount.format(unitTrustValue.getSubscriptionAmount()));
        cBean.add(amountBean);
        if (unitTrustValue.isRDB()) {
            // The tenor number is shown with the months label, so a tenor of 12 becomes "12 "
            // followed by that label.
            String tenor = unitTrustValue.getTenor() + " " + getString(R.string.mb2_ut_lbl_sub_tenure_months);
            ReceiptsAckContentBean tenureBean = new ReceiptsAckContentBean();
            tenureBean.addNormalContent(
                    getString(R.string.mb2_ut_lbl_sub_tenure),
                    tenor
            );
            cBean.add(tenureBean);

            ReceiptsAckContentBean maturityDateBean = new ReceiptsAckContentBean();
            maturityDateBean.addNormalContent(
                    getString(R.string.mb2_ut_lbl_startdate_effectivedate),
                    unitTrustValue.getStartDate(), ""
            );
            cBean.add(maturityDateBean);

            String contentTitle = "";
            // Uses the same type mapping as the amount label, this time choosing the
            // investment-period label, with monthly again as the fallback.
            if (unitTrustValue.getSubscriptionType() != null) {
                String contentType = String.valueOf(unitTrustValue.getSubscriptionType());
                switch (contentType) {
                    case "WEEKLY":
                    case "W":
                    case "MINGGUAN":
                        contentTitle = getString(R.string.mb2_ut_lbl_sub_weekly_invesment_period);
                        break;
                    case "DAILY":
                    case "D":
                    case "HARIAN":
                        contentTitle = getString(R.string.mb2_ut_lbl_sub_daily_invesment_period);
                        break;
                    default:
                        contentTitle = getString(R.string.mb2_ut_lbl_sub_monthly_invesment_period);
                        break;
                }
            }

            ReceiptsAckContentBean maturityPeriodBean = new ReceiptsAckContentBean();
            maturityPeriodBean.addNormalContent(
                    contentTitle,
                    SHDateTime.Formatter.fromValueToValue(
                            unitTrustValue.getMaturityDate(),
                            "MMM dd, yyyy hh:mm:ss a",
                            "dd MMM yyyy"));
            cBean.add(maturityPeriodBean);

            ReceiptsAckContentBean periodBean = new ReceiptsAckContentBean(true);
            cBean.add(periodBean);

            ReceiptsAckContentBean insuranceBean = new ReceiptsAckContentBean();
            String shieldPortionStr = unitTrustValue.getInsuranceVendorName();
            // "YES" or "YA" in any letter case counts as insured, and any other value shows NO.
            // getWithInsurance must not be null, because equalsIgnoreCase is called on it
            // directly.
            if (unitTrustValue.getWithInsurance().equalsIgnoreCase("YES") ||
                    unitTrustValue.getWithInsurance().equalsIgnoreCase("YA")) {
                // The vendor name is appended after " - " only when it is non-empty, so an insured
                // item with a vendor shows "YES - " followed by that name.
                if (TextUtils.isEmpty(shieldPortionStr)) {
                    insuranceBean.addNormalContent(
                            getString(R.string.mb2_ut_lbl_sub_insurance),
                            getString(R.string.mb2_ut_lbl_Yes).toUpperCase()
                    );
                } else {
                    insuranceBean.addNormalContent(
                            getString(R.string.mb2_ut_lbl_sub_insurance),
                            getString(R.string.mb2_ut_lbl_Yes).toUpperCase() + " - " + unitTrustValue.getInsuranceVendorName()
                    );
                }
            } else {
                if (TextUtils.isEmpty(shieldPortionStr)) {
                    insuranceBean.addNormalContent(
                            getString(R.string.mb2_ut_lbl_sub_insurance),
                            getString(R.string.mb2_ut_lbl_No).toUpperCase()
                    );
                } else {
                    insuranceBean.addNormalContent(
                            getString(R.string.mb2_ut_lbl_sub_insurance),
                            getString(R.string.mb2_ut_lbl_No).toUpperCase() + " - " + unitTrustValue.getInsuranceVendorName()
                    );
                }
            }
            cBean.add(insuranceBean);

            ReceiptsAckContentBean autoRedeemBean = new ReceiptsAckContentBean();
            // The auto-redeem flag shows the upper-cased Yes or No label.
            autoRedeemBean.addNormalContent(
                    getString(R.string.mb2_ut_lbl_sub_auto_redeem),
                    unitTrustValue.isAutoReedem() ?
                            getString(R.string.mb2_ut_lbl_Yes).toUpperCase() :
                            getString(R.string.mb2_ut_lbl_No).toUpperCase()
            );
            cBean.add(autoRedeemBean);
        } else {
            ReceiptsAckContentBean feeBean = new ReceiptsAckContentBean();
            // For non-RDB items the fee and the total use the same currency-plus-formatted-amount
            // form as the amount row.
            feeBean.addNormalContent(
                    getString(R.string.mb2_ut_lbl_subscribeFee),
                    unitTrustValue.getProductCurrency() + " " + SHFormatter.Amount.format(unitTrustValue.getFeeAmount()));
            cBean.add(feeBean);

            cBean.add(new ReceiptsAckContentBean(true));

            ReceiptsAckContentBean totalBean = new ReceiptsAckContentBean();
            totalBean.addNormalContent(
                    getString(R.string.mb2_ut_lbl_subscribeTotal),
                    unitTrustValue.getProductCurrency() + " " + SHFormatter.Amount.format(unitTrustValue.getTotalAmount()));
            cBean.add(totalBean);
        }
    }
}
