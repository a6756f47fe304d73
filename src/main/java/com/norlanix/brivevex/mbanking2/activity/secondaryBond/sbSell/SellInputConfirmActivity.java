/*
 * Shows the confirmation step of selling a held bond before terms and conditions are fetched.
 * setupData reads the serialized sell confirmation from the intent and turns each product
 * transaction into a SellInputBean held in fullListSell. setupLayout then fills the fixed views
 * from the confirmation and adds one card per bean. Continue requests the sell terms and
 * conditions and forwards them, together with the same confirmation object, to SellTncActivity.
 * setupLayout reads both fields filled by setupData, so setupData has to run first.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSell;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.dortaria.greatbase.shutil.SHDateTime;
import com.dortaria.greatbase.shutil.SHFormatter;
import com.dortaria.greatbase.shutil.SHUtils;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.SecondaryBondBaseActivity;
import com.norlanix.brivevex.mbanking2.bean.result.preApproveLoan.SPALonaTnC;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SProductTransaction;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SellInputBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondSellConfirmation;
import com.norlanix.brivevex.mbanking2.component.GreatMBAccountCustomView;
import com.norlanix.brivevex.mbanking2.component.GreatMBButtonView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView;
import com.norlanix.brivevex.mbanking2.component.GreatMBTextView3T;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Formatter;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public class SellInputConfirmActivity extends SecondaryBondBaseActivity {
    public static String KEY_DATA_SB_SELL_CONFIRMATION = "KEY_DATA_SB_SELL_CONFIRMATION";
    /**
     * Filled only by setupData and read only by setupLayout, one entry per transaction in the
     * confirmation, in the same order.
     */
    private ArrayList<SellInputBean> fullListSell = new ArrayList<>();
    private SSecondaryBondSellConfirmation sSecondaryBondSellConfirmation;


    @Override
    protected int innerContentId() {
        return R.layout.activity_sell_input_confirm;
    }

    @Override
    protected void setupData() {
        // The confirmation comes from the intent, both on a fresh start and after recreation.
        if (savedInstanceState == null) {
            sSecondaryBondSellConfirmation = (SSecondaryBondSellConfirmation) getIntent().getSerializableExtra(KEY_DATA_SB_SELL_CONFIRMATION);
        } else {
            sSecondaryBondSellConfirmation = (SSecondaryBondSellConfirmation) getIntent().getSerializableExtra(KEY_DATA_SB_SELL_CONFIRMATION);
        }

        // With no confirmation or no transaction list, the list stays empty and no redeemable
        // cards are added later.
        if (sSecondaryBondSellConfirmation == null || sSecondaryBondSellConfirmation.getListProductTrx() == null) return;

        for (SProductTransaction r : sSecondaryBondSellConfirmation.getListProductTrx()){
            SellInputBean bean = new SellInputBean();
            // Per-transaction dates arrive as yyyy-MM-dd and are rewritten to day, full month name
            // and year in the user's language. The product-level date in setupLayout is parsed as
            // dd-MM-yyyy instead.
            bean.setSettlementDate(SHDateTime.Formatter.fromValueToValueWithLocale(r.getSettlementDate(), "yyyy-MM-dd", "dd MMMM yyyy", ISubject.getInstance().getLanguage()));
            bean.setNominalJual(r.getNominalJual());
            bean.setSecCcy(r.getSecCcy());
            bean.setProfitLossPercent(r.getProfitLossPercent());
            bean.setProfitLoss(r.getProfitLoss());

            fullListSell.add(bean);
        }
    }

    @Override
    protected void setupLayout() {
        showBack();
        setTopbarWhite();
        showTitle(getString(R.string.mb2_sb_sell_input_lbl_sell));

        GreatMBAccountCustomView account = findViewById(R.id.sellSourceOfFund);
        account.setMiddleText(sSecondaryBondSellConfirmation.getAccount().getProductName());
        account.setBottomText(Formatter.Account.format(sSecondaryBondSellConfirmation.getAccount().getAccountNumber(), sSecondaryBondSellConfirmation.getAccount().getAccountType()));
        // The currency code is joined to the formatted balance with no separator between them.
        account.setAmount(sSecondaryBondSellConfirmation.getAccount().getCurrencyCode() + SHFormatter.Amount.format(sSecondaryBondSellConfirmation.getAccount().getAvailableBalance()));

        GreatMBTextView3T detail1 = findViewById(R.id.gtv3TDetail1);
        detail1.setTopText(sSecondaryBondSellConfirmation.getProductDetails().getSecCategory());
        detail1.setMiddleText(sSecondaryBondSellConfirmation.getProductDetails().getMarketSecurityName());

        GreatMBTextView3T detail2 = findViewById(R.id.gtv3TDetail2);
        // The deal price is placed into the localized price template. The settlement date below
        // goes through the same locale-aware reformatting as in setupData, but from a dd-MM-yyyy
        // input.
        detail2.setTopText(getString(R.string.mb2_sb_owned_product_detail_lbl_price_value, sSecondaryBondSellConfirmation.getProductDetails().getDealPrice()));
        detail2.setBottomText(getString(R.string.mb2_sb_buy_input_lbl_settlement_date_lbl,
                SHDateTime.Formatter.fromValueToValueWithLocale(sSecondaryBondSellConfirmation.getProductDetails().getSettlementDate(), "dd-MM-yyyy", "dd MMMM yyyy", ISubject.getInstance().getLanguage())));

        GreatMBTextView view = findViewById(R.id.gtvAmount);
        view.setTypeface("TheSans-B7Bold.otf");
        view.setTextSize(24);
        // The headline total takes its currency from the inherited secondaryBondResultBean's
        // selected product, not from the confirmation's account.
        view.setText(secondaryBondResultBean.getSelectedProduct().getSecCcy() + SHFormatter.Amount.format(sSecondaryBondSellConfirmation.getTotalProceed()));

        LinearLayout redeemableLayout = findViewById(R.id.llRedeemableContainer);


        // Cards are appended in list order, below whatever the layout already holds in the
        // container.
        for (int i = 0; i < fullListSell.size(); i++) {
            View field = generateRedeemableField(fullListSell.get(i));
            redeemableLayout.addView(field);
        }

        View cancel = findViewById(R.id.gbvCancel);
        cancel.setOnClickListener(onCancelClick);

        GreatMBButtonView contButton = findViewById(R.id.gbvContinue);

        contButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading indicator shown here is cancelled only inside taskEndResult.
                Loading.showLoading(SellInputConfirmActivity.this);
                // The request uses the fixed code "SB001_SELL". The callback is bound to this
                // activity through SimpleSoapResult.
                new SetupWS().secondaryBondTnC("SB001_SELL", new SimpleSoapResult<SPALonaTnC>(SellInputConfirmActivity.this) {
                    @Override
                    public void taskEndResult(SPALonaTnC returnData) {
                        Loading.cancelLoading();
                        Intent intent = new Intent(SellInputConfirmActivity.this, SellTncActivity.class);

                        intent.putExtra("KEY_DATA_SB_SELL_TERM_AND_CONDITION", returnData);
                        // The confirmation is passed on unchanged under this class's own key, so
                        // the next screen reads it with the same constant.
                        intent.putExtra(SellInputConfirmActivity.KEY_DATA_SB_SELL_CONFIRMATION, sSecondaryBondSellConfirmation);

                        SellInputConfirmActivity.this.startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * Builds one card for a sell line. A vertical LinearLayout inside a CardView with 10dp margins
     * holds two GreatMBTextView3T rows. The first row shows profit or loss, its percentage and the
     * acquisition date. The second row, aligned to the end, shows that line's proceeds.
     */
    private View generateRedeemableField(SellInputBean dataBean){
        CardView cardView = new CardView(this);

        LinearLayout.LayoutParams cardParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        cardParam.setMargins(SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10),
                SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10));
        cardView.setLayoutParams(cardParam);

        LinearLayout parent = new LinearLayout(this);
        LinearLayout.LayoutParams parentParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.setLayoutParams(parentParam);
        parent.setOrientation(LinearLayout.VERTICAL);

        GreatMBTextView3T textView1 = new GreatMBTextView3T(this);
        LinearLayout.LayoutParams gtv3TParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        textView1.setLayoutParams(gtv3TParam);
        // The start padding is 16dp and the other three sides are 10dp. SHUtils.applyDimensionDp
        // converts the dp values to pixels for this context.
        textView1.setPadding(SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 10),
                SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10));

        textView1.setTopText(getString(R.string.mb2_sb_sell_input_lbl_profit_loss));
        // Every "-" is removed from the raw strings before amount formatting, so
        // SHFormatter.Amount only ever receives unsigned magnitudes. The bean's
        // getProfitLoss/getProfitLossPercent overloads are then given those formatted magnitudes
        // to build the displayed text.
        String profitLossPercentAsOriginal = dataBean.getProfitLossPercentAsOriginal().replace("-","");
        String profitLossAsOriginal = dataBean.getProfitLossAsOriginal().replace("-", "");
        textView1.setMiddleText(dataBean.getProfitLoss((SHFormatter.Amount.format(profitLossAsOriginal)))+" ("+dataBean.getProfitLossPercent((SHFormatter.Amount.format(profitLossPercentAsOriginal)))+")");
        // The percentage text is marked inside the middle line and coloured by
        // getPercentPlusMinusTextColor, which receives the same string that the bean returns for
        // the percent.
        textView1.setMiddleClickableText(dataBean.getProfitLossPercent((SHFormatter.Amount.format(profitLossPercentAsOriginal))), getPercentPlusMinusTextColor(dataBean.getProfitLossPercent((SHFormatter.Amount.format(profitLossPercentAsOriginal)))), null);

        textView1.setBottomText(getString(R.string.mb2_sb_sell_input_lbl_acquisition_date) + " " + dataBean.getSettlementDate());

        GreatMBTextView3T textView2 = new GreatMBTextView3T(this);
        LinearLayout.LayoutParams gtv3TParam2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        textView2.setLayoutParams(gtv3TParam2);
        textView2.setGravity(Gravity.END);
        textView2.setPadding(SHUtils.applyDimensionDp(this, 16), SHUtils.applyDimensionDp(this, 10),
                SHUtils.applyDimensionDp(this, 10), SHUtils.applyDimensionDp(this, 10));

        textView2.setTopText(getString(R.string.mb2_sb_sell_input_confirm_lbl_total_proceed));
        textView2.setTopGravity(Gravity.END);
        // Each card's proceeds figure is that line's nominalJual, shown with the selected
        // product's currency just like the headline total.
        textView2.setMiddleText(secondaryBondResultBean.getSelectedProduct().getSecCcy() + SHFormatter.Amount.format(dataBean.getNominalJual()));
        textView2.setMiddleGravity(Gravity.END);


        parent.addView(textView1);
        parent.addView(textView2);

        cardView.addView(parent);

        return cardView;
    }

}
