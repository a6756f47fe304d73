/*
 * Detail screen for a bond that can be redeemed early. setupLayout fills the header and a set of
 * labeled rows from the step-2 early redemption details in the shared bean, while setupData does
 * nothing. The overflow menu lists order-info labels; picking one asks for confirmation and, on
 * yes, resolves the label through getDownloadLink and passes the document's value and key to
 * PdfDownloaderURL. The header shows the security number and one button. Tapping the button opens
 * EarlyRedemptionInputActivity, or shows an error dialog in the dialog container when step 2 has
 * no list account. The bean's step-2 data must be loaded before this screen starts.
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
import com.dortaria.greatbase.shutil.SHLog;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.bean.TopUiButtonBean;
import com.norlanix.brivevex.mbanking2.bean.result.MapPojo;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewB;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextViewC;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.util.PdfDownloaderURL;
import com.norlanix.brivevex.mbanking2.util.PopListView;

public class EarlyRedemptionAvailableActivity extends BaseSunRetailActivity {

    /**
     * Created anew on each tap with no account and kept in a field so the dialog callback can hide
     * it.
     */
    private DialogFactory.DialogHost dialogFragmentShow;

    @Override
    protected int innerContentId() {
        return R.layout.activity_early_redemption_available;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void setupLayout() {
        showBack();

        showRight(
                image(R.drawable.ic_more_red, rightImage -> {
                    String[] orderInfo = getResources().getStringArray(R.array.sun_retail_order_info);
                    // Only the selected label is used; its position is ignored.
                    new PopListView(EarlyRedemptionAvailableActivity.this, rightImage, orderInfo, (PopListView.OnSelectedStringPosition) (position, stringObject) -> {
                        SHAlert.showAlertDialog(EarlyRedemptionAvailableActivity.this,
                                null,
                                getString(R.string.mb2_common_alert_download),
                                getString(R.string.mb2_common_alert_yesBtn),
                                getString(R.string.mb2_common_alert_noBtn),
                                (dialog, which) -> {
                                    // The dialog is dismissed for either answer, and only the
                                    // positive action starts a download.
                                    dialog.dismiss();
                                    if (which.equals(DialogAction.POSITIVE)) {
                                        MapPojo linkDownload = getDownloadLink(stringObject);
                                        // The document value is passed first and its key, such as
                                        // SKU, second.
                                        new PdfDownloaderURL(EarlyRedemptionAvailableActivity.this).execute(linkDownload.getValue(), linkDownload.getKey());
                                    }
                                });
                    });
                })
        );

        uiTop = new UIStyle.UITop(EarlyRedemptionAvailableActivity.this, bean -> {
            // Header clicks are filtered by label text, so only the button added below reacts.
            if(bean.getText().equals(getString(R.string.mb2_sr_ercia_lbl))){
                SHLog.i("Order Click");

                // Without a list account there is nothing to redeem from, so the error dialog
                // replaces navigation.
                if(sunRetailResultBean.getsPrimaryBondsStep2().getListAccount() == null){
                    dialogFragmentShow = new DialogFactory.DialogHost(EarlyRedemptionAvailableActivity.this, flDialogContainer);
                    NormalUiDialogBean dialog = DialogFactory.buildOkDialogWithCross(EarlyRedemptionAvailableActivity.this, getString(R.string.mb2_ao_alert_error), getString(R.string.mb2_sr_er_no_sbn_lbl), false);
                    dialogFragmentShow.show(dialog, uiDialogBeanBase -> {
                        // Only the OK action closes the dialog.
                        if(uiDialogBeanBase.getActionId().equalsIgnoreCase("key action ok")){
                            dialogFragmentShow.hide();
                        }
                    });

                }else{
                    startActivity(new Intent(EarlyRedemptionAvailableActivity.this, EarlyRedemptionInputActivity.class));

                }
            }
        }, new UIStyle.UITop.OnGTVClickListener() {
            @Override
            public void onClick(GreatMBTextViewB greatMBTextViewB) {
            }
        }, new UIStyle.UITop.OnGTV2ClickListener() {
            @Override
            public void onClick(GreatMBTextViewC greatMBTextViewC) {
            }
        });

        LinearLayout llTopView = findViewById(R.id.llTopView);
        // Rows are appended in display order: first the security number at size 28 in bold black,
        // then the button whose label the click handler compares against.
        sunRetailTopUiBean.add(AccountTopUiBean.getStyle4(sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().getSecurityNo(), 28, "TheSans-B7Bold.otf", Color.BLACK));
        sunRetailTopUiBean.add(AccountTopUiBean.getStyle6(new TopUiButtonBean(getString(R.string.mb2_sr_ercia_lbl), true)));

        GreatMBTextView gtvOverview = findViewById(R.id.gtvOverview);
        gtvOverview.setTypeface("TheSans-B7Bold.otf");
        // Runs after both rows are appended so the header shows them together.
        refreshTopUi(uiTop, llTopView, sunRetailTopUiBean);

        GreatMBTextView3T gtv3TTypeOfBond = findViewById(R.id.gtv3TTypeOfBond);
        GreatMBTextView3T gtv3TSettlementDate = findViewById(R.id.gtv3TSettlementDate);
        GreatMBTextView3T gtv3TMaturityDate = findViewById(R.id.gtv3TMaturityDate);
        GreatMBTextView3T gtv3TCouponDate = findViewById(R.id.gtv3TCouponDate);
        GreatMBTextView3T gtv3TCouponRate = findViewById(R.id.gtv3TCouponRate);
        GreatMBTextView3T gtv3TLastOrderDate = findViewById(R.id.gtv3TLastOrderDate);
        GreatMBTextView3T gtv3TSettlementEarlyRedemption = findViewById(R.id.gtv3TSettlementEarlyRedemption);
        GreatMBTextView3T gtv3TMaxEarlyRedemption = findViewById(R.id.gtv3TMaxEarlyRedemption);
        GreatMBTextView3T gtv3TMinEarlyRedemption = findViewById(R.id.gtv3TMinEarlyRedemption);

        gtv3TTypeOfBond.setMiddleText(sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().getTypeofBond());
        // Dates are parsed with "MMM dd, yyyy hh:mm:ss a" and shown as day, full month name and
        // year; this row and the settlement early redemption row show the same field.
        gtv3TSettlementDate.setMiddleText(SHDateTime.Formatter.fromValueToValue(
                sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().getSettlementEarlyRedemption(), "MMM dd, yyyy hh:mm:ss a", "dd MMMM yyyy")
        );

        gtv3TMaturityDate.setMiddleText(SHDateTime.Formatter.fromValueToValue(sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().getMaturityDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMMM yyyy"));
        gtv3TCouponDate.setMiddleText(sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().getCouponDate());
        // The rate is formatted and then given a percent sign.
        gtv3TCouponRate.setMiddleText(SHFormatter.Amount.format(sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().getCouponRate(), false) +"%");
        // Unlike the other dates, this one keeps the time, in 24-hour format.
        gtv3TLastOrderDate.setMiddleText(SHDateTime.Formatter.fromValueToValue(
                sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().getLastRedemptionDate(), "MMM dd, yyyy hh:mm:ss a", "dd MMMM yyyy HH:mm")
        );
        gtv3TSettlementEarlyRedemption.setMiddleText(
                SHDateTime.Formatter.fromValueToValue(sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().getSettlementEarlyRedemption(), "MMM dd, yyyy hh:mm:ss a", "dd MMMM yyyy"));
        // The maximum uses the server's description text as is, while the minimum below is
        // formatted locally with an IDR prefix.
        gtv3TMaxEarlyRedemption.setMiddleText(sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().getMaxNominalRedemptionDesc());
        gtv3TMinEarlyRedemption.setMiddleText("IDR "+SHFormatter.Amount.format(sunRetailResultBean.getsPrimaryBondsStep2().getEarlyRedemtionDetails().getMinNominalRedemption()));
    }

    /**
     * Nothing to load here: the data comes from the bean that the base restores in setupTopbar.
     */
    @Override
    protected void setupData() {

    }
}
