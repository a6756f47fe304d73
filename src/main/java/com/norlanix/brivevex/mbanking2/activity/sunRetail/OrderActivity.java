/*
 * Presents one bond series for ordering: the series name and an order button in the top panel, a
 * menu of downloadable documents, and a block of order details read from the inherited result bean
 * filled by earlier steps. Pressing the order button shows an error dialog when step 2 holds no
 * account list. Otherwise it calls the register inquiry, stores the result on that same bean and
 * opens OrderInputActivity. Nothing is read from the intent or saved here, so every value depends
 * on the shared bean and on the steps that filled it.
 */
package com.norlanix.brivevex.mbanking2.activity.sunRetail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.result.sunRetail.sreturn.SBondsInquiryRegisterInvestor;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;
import com.norlanix.brivevex.mbanking2.util.PdfDownloaderURL;
import com.norlanix.brivevex.mbanking2.util.PopListView;

public class OrderActivity extends BaseSunRetailActivity {

    /**
     * Kept as a field so the dialog's own event callback can hide the host that showed it.
     */
    private DialogFactory.DialogHost dialogHost;

    @Override
    protected int innerContentId() {
        return R.layout.activity_order;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void setupLayout() {
        showBack();
        showRight(image(R.drawable.ic_more_red, view -> {
            // Menu entries come from a string array resource, and the chosen text, not its
            // position, picks the document.
            final String[] arrayList = getResources().getStringArray(R.array.sun_retail_order_info);

            new PopListView(this, view, arrayList, (iPos, sText) -> SHAlert.showAlertDialog(this,
                    null, getString(R.string.mb2_common_alert_download),
                    getString(R.string.mb2_common_alert_yesBtn), getString(R.string.mb2_common_alert_noBtn), (dialog, which) -> {
                // The confirm dialog is dismissed for either answer; only the positive action
                // starts a download.
                dialog.dismiss();
                if (which.equals(DialogAction.POSITIVE)) {
                    MapPojo mapPojo = getDownloadLink(sText);
                    // getDownloadLink maps the menu text to a key/value pair, and the downloader
                    // receives the value first, followed by the key.
                    new PdfDownloaderURL(this).execute(mapPojo.getValue(), mapPojo.getKey());
                }
            }));
        }));
        GreatMBTextView gtv2OverviewOrder = findViewById(R.id.gtvOverview);
        gtv2OverviewOrder.setTypeface("TheSans-B8ExtraBold.otf");
        LinearLayout llTopView = findViewById(R.id.llTopView);
        uiTop = new UIStyle.UITop(this, topUiButtonBean -> {
            // The button is recognised by its label, so this reacts only when the text equals the
            // order button string added below; changing one label without the other stops
            // ordering.
            if (topUiButtonBean.getText().equals(getString(R.string.mb2_sr_order_btn))) {
                // When step 2 returned no account list, an error dialog with a close cross is
                // shown instead of the inquiry.
                if (sunRetailResultBean.getsPrimaryBondsStep2().getListAccount() == null) {
                    // A new host is built on each press, attached to the inherited dialog
                    // container.
                    dialogHost = new DialogFactory.DialogHost(this, flDialogContainer);
                    NormalUiDialogBean dialogBean = DialogFactory.buildOkDialogWithCross(this,
                            getString(R.string.mb2_ao_alert_error), getString(R.string.mb2_sr_er_no_sbn_lbl), false);
                    dialogHost.show(dialogBean, event -> {
                        // Only the OK action, matched case-insensitively by its id string, hides
                        // the dialog.
                        if (event.getActionId().equalsIgnoreCase("key action ok")) {
                            dialogHost.hide();
                        }
                    });
                } else {
                    callWsPrimaryBondInquiryRegister();
                }
            }
        }, new UIStyle.UITop.OnGTVClickListener() {
            @Override
            public void onClick(GreatMBTextViewB gtv) {

            }
        }, new UIStyle.UITop.OnGTV2ClickListener() {
            @Override
            public void onClick(GreatMBTextViewC gtv) {

            }
        });
        // The series name heads the top panel at size 24, in the B7Bold face and in black.
        sunRetailTopUiBean.add(AccountTopUiBean.getStyle4(
                sunRetailResultBean.getsPrimaryBondsStep1().getSeri(), 24,
                "TheSans-B7Bold.otf", Color.BLACK));
        // This label is the same string the button handler compares against.
        sunRetailTopUiBean.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(getString(R.string.mb2_sr_order_btn), true)));
        // This replaces the ExtraBold face set earlier, so the overview header ends up drawn in
        // B7Bold.
        gtv2OverviewOrder.setTypeface("TheSans-B7Bold.otf");
        refreshTopUi(uiTop, llTopView, sunRetailTopUiBean);

        GreatMBTextView3T gtv3TSecurityAccountNumber = findViewById(R.id.gtv3TSecurityAccountNumber);
        GreatMBTextView3T gtv3TSID = findViewById(R.id.gtv3TSID);
        GreatMBTextView3T gtv3TTypeOfBond = findViewById(R.id.gtv3TTypeOfBond);
        GreatMBTextView3T gtv3TSettlementDate = findViewById(R.id.gtv3TSettlementDate);
        GreatMBTextView3T gtv3TMaturityDate = findViewById(R.id.gtv3TMaturityDate);
        GreatMBTextView3T gtv3TCouponDate = findViewById(R.id.gtv3TCouponDate);
        GreatMBTextView3T gtv3TCouponRate = findViewById(R.id.gtv3TCouponRate);
        GreatMBTextView3T gtv3TLastOrderDate = findViewById(R.id.gtv3TLastOrderDate);
        GreatMBTextView3T gtv3TRemainProductQuota = findViewById(R.id.gtv3TRemainProductQuota);
        GreatMBTextView3T gtv3TMinInvestAccount = findViewById(R.id.gtv3TMinInvestAccount);

        gtv3TSecurityAccountNumber.setMiddleText(sunRetailResultBean.getsPrimaryBondsStep2().getSecurittiesAccountNumber());
        gtv3TSID.setMiddleText(sunRetailResultBean.getsPrimaryBondsStep1().getSid());
        gtv3TTypeOfBond.setMiddleText(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getTypeofBond());
        // Dates from step 2 arrive as text in the pattern MMM dd, yyyy hh:mm:ss a and are
        // reformatted to day, full month name and year, which drops the time.
        gtv3TSettlementDate.setMiddleText(SHDateTime.Formatter.fromValueToValue(
                sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getSettlementDate(),
                "MMM dd, yyyy hh:mm:ss a", "dd MMMM yyyy"));
        gtv3TMaturityDate.setMiddleText(SHDateTime.Formatter.fromValueToValue(
                sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getMaturityDate(),
                "MMM dd, yyyy hh:mm:ss a", "dd MMMM yyyy"));
        // The coupon date is shown exactly as received, without reformatting.
        gtv3TCouponDate.setMiddleText(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getCouponDate());
        // The coupon rate is formatted with the flag set to false and followed by a percent sign.
        gtv3TCouponRate.setMiddleText(SHFormatter.Amount.format(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getCouponRate(), false) + "%");
        // The last order date keeps its time, converted to 24-hour hours and minutes.
        gtv3TLastOrderDate.setMiddleText(SHDateTime.Formatter.fromValueToValue(
                sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getLastOrderDate(),
                "MMM dd, yyyy hh:mm:ss a", "dd MMMM yyyy HH:mm"));
        // Amounts get the currency code with no space, so the formatted remaining quota follows
        // IDR directly.
        gtv3TRemainProductQuota.setMiddleText("IDR" + SHFormatter.Amount.format(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getRemainingQuota()));
        gtv3TMinInvestAccount.setMiddleText("IDR" + SHFormatter.Amount.format(sunRetailResultBean.getsPrimaryBondsStep2().getOrderDetails().getMinOrder()));
    }

    /**
     * Looks up the investor registration for the step-1 series id while the loading indicator is
     * shown.
     */
    private void callWsPrimaryBondInquiryRegister() {
        Loading.showLoading(this);
        new SetupWS().srPrimaryBondInquiryRegister(sunRetailResultBean.getsPrimaryBondsStep1().getIdSeri(), new SimpleSoapResult<SBondsInquiryRegisterInvestor>(this) {
            @Override
            public void taskEndResult(final SBondsInquiryRegisterInvestor bean) {
                Loading.cancelLoading();
                // The result is put on the inherited result bean before the next screen starts,
                // and the intent carries no extras, so that bean is the only place this result is
                // left for later screens.
                OrderActivity.this.sunRetailResultBean.setsBondsInquiryRegisterInvestor(bean);
                OrderActivity.this.startActivity(new Intent(OrderActivity.this, OrderInputActivity.class));
            }
        });
    }

}
