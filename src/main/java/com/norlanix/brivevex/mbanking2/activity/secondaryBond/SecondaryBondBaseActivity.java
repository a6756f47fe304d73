/*
 * Shared base for the secondary bond screens. It keeps one SecondaryBondResultBean alive across
 * the flow: setupTopbar restores it from saved state or the launching intent, onSaveInstanceState
 * stores it, and the startActivityForResult override copies it into each outgoing intent. The
 * class also offers dialog helpers that share the dialogFragmentShow host, and colour mappings for
 * percent strings and risk categories. Two nested fetchers show a loading indicator, call a SOAP
 * service and hand the response to an abstract result method.
 */
package com.norlanix.brivevex.mbanking2.activity.secondaryBond;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.activity.BaseTopbarActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbBuy.BuyInputActivity;
import com.norlanix.brivevex.mbanking2.activity.secondaryBond.sbSell.SellInputActivity;
import com.norlanix.brivevex.mbanking2.activity.share.UIStyle;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.SecondaryBondResultBean;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondAccountListing;
import com.norlanix.brivevex.mbanking2.bean.result.secondaryBond.sReturn.SSecondaryBondProductListInquiry;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountDetailBean;
import com.norlanix.brivevex.mbanking2.bean.ui.AccountTopUiBean;
import com.norlanix.brivevex.mbanking2.bean.ui.UIDialogBeanBase;
import com.norlanix.brivevex.mbanking2.bean.ui.dialog.NormalUiDialogBean;
import com.norlanix.brivevex.mbanking2.component.GreatMBUnitTrustCustomView;
import com.norlanix.brivevex.mbanking2.fragment.dialog.BaseDialogFragment;
import com.norlanix.brivevex.mbanking2.fragment.dialog.DialogFactory;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.Loading;

import java.util.ArrayList;

public abstract class SecondaryBondBaseActivity extends BaseTopbarActivity {

    /**
     * Flow state shared by every screen of the bond flow. It stays null if neither saved state nor
     * the launching intent held it, so code that dereferences it assumes an earlier screen
     * supplied it.
     */
    public SecondaryBondResultBean secondaryBondResultBean;
    public UIStyle.UITop uiTop;
    protected ArrayList<AccountTopUiBean> secondaryBondTopUiBean = new ArrayList<>();
    protected ArrayList<AccountDetailBean> secondaryBondDetailUiBean = new ArrayList<>();

    protected static final String KEY_SECONDARY_BOND_RESULT_BEAN = "KEY_SECONDARY_BOND_RESULT_BEAN";

    /**
     * Every dialog helper reassigns this host before showing. Each OK listener reads the field
     * only when it is clicked, so it hides whichever host was assigned most recently.
     */
    protected DialogFactory.DialogHost dialogFragmentShow;

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the bean here lets setupTopbar recover it after the activity is recreated,
        // including changes such as a selected product set after launch.
        outState.putSerializable(KEY_SECONDARY_BOND_RESULT_BEAN, secondaryBondResultBean);
    }

    @Override
    protected void setupTopbar() {
        super.setupTopbar();

        // Saved state is checked first so that a recreated screen keeps its updated bean instead
        // of the possibly older copy in the original intent.
        if (savedInstanceState != null) {
            secondaryBondResultBean = (SecondaryBondResultBean) savedInstanceState.getSerializable(KEY_SECONDARY_BOND_RESULT_BEAN);
        } else {
            secondaryBondResultBean = (SecondaryBondResultBean) getIntent().getSerializableExtra(KEY_SECONDARY_BOND_RESULT_BEAN);
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // The extra is attached before delegating, so the next screen receives the current bean.
        // On Android, startActivity calls without options also pass through this two-argument
        // method.
        passData(intent);
        super.startActivityForResult(intent, requestCode);
    }

    private void passData(Intent intent) {
        intent.putExtra(KEY_SECONDARY_BOND_RESULT_BEAN, secondaryBondResultBean);
    }

    /**
     * The uiTop and secondaryBondTopUiBean parameters shadow the fields of the same names. A null
     * list skips the refresh, but the view is still measured afterwards.
     */
    public void refreshTopUi(UIStyle.UITop uiTop, final LinearLayout llTopView, ArrayList<AccountTopUiBean> secondaryBondTopUiBean){
        if (secondaryBondTopUiBean!=null){
            uiTop.refresh(llTopView, secondaryBondTopUiBean);
        }
        // Height and width are only valid after layout, so the sizes are read in a global layout
        // callback rather than immediately.
        llTopView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
            @Override
            public void onGlobalLayout(){
                // The listener removes itself first so the top image is sized once, not again on
                // every later layout pass.
                llTopView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = llTopView.getHeight();
                setTopImageHeight(height);
                setTopImageWidth(llTopView.getWidth());
            }
        });
    }

    /**
     * Only the action id "key action ok" hides the dialog. Any other action id reaching this
     * listener is ignored here.
     */
    public void showProductNotAvailableDialog(){
        dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
        NormalUiDialogBean normalUiDialogBean = DialogFactory.buildOkDialogWithCross(this,
                getString(R.string.mb2_sb_buy_choose_product_dialog_lbl_title),
                getString(R.string.mb2_sb_buy_choose_product_dialog_lbl_desc),
                false);
        dialogFragmentShow.show(normalUiDialogBean, new BaseDialogFragment.ButtonActionListener() {
            @Override
            public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
                if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
                    dialogFragmentShow.hide();
                }
            }
        });
    }

    /**
     * A minus sign wins over a plus: "-1.2%" maps to colorD2002D, "+0.8%" maps to color00A7A5, and
     * "3%", empty or null text falls back to black.
     */
    public int getPercentPlusMinusTextColor (String data){
        if (!TextUtils.isEmpty(data)) {
            if(data.contains("-")){
                return ContextCompat.getColor(this, R.color.colorD2002D);
            }else if (data.contains("+")) {
                return ContextCompat.getColor(this, R.color.color00A7A5);
            }
        }
        return Color.BLACK;
    }

    public int setRiskProfileTextColor(String riskCategory){
        // Null or empty text becomes NONE without calling fromText. Any other enum value not
        // listed below falls to the default black.
        GreatMBUnitTrustCustomView.TypeRiskProfile typeRiskProfile = TextUtils.isEmpty(riskCategory) ? GreatMBUnitTrustCustomView.TypeRiskProfile.NONE : GreatMBUnitTrustCustomView.TypeRiskProfile.fromText(riskCategory);
        switch (typeRiskProfile) {
            case GROWTH:
            case GROWTH_ID:
                return ContextCompat.getColor(this, R.color.color_growth);
            case BALANCED:
            case BALANCED_ID:
                return ContextCompat.getColor(this, R.color.color_balance);
            case EXTRAORDINARILY_VERY_HIGH:
            case LUAR_BIASA_SANGAT_TINGGI:
            case AGGRESSIVE:
            case AGGRESSIVE2:
            case AGGRESSIVE_ID:
                return ContextCompat.getColor(this, R.color.color_aggressive);
            // Conservative profiles reuse the growth colour resource, not a separate one.
            case CONSERVATIVE:
            case CONSERVATIVE_ID:
                return ContextCompat.getColor(this, R.color.color_growth);
            case NONE:
                return ContextCompat.getColor(this, R.color.colorBlack);
            default:
                return ContextCompat.getColor(this, R.color.colorBlack);
        }
    }

    /**
     * showAllowingStateLoss lets the dialog appear even after the activity state has been saved.
     * On OK, the flags bring an existing BuyInputActivity to the front and clear the screens above
     * it, and nextWithRefreshSession then launches that intent.
     */
    public void showErrorBuyExpiredDialog(final String title, final String msg, final Context mContext) {
        dialogFragmentShow = new DialogFactory.DialogHost(mContext, flDialogContainer);
        NormalUiDialogBean normalUiDialogBean = DialogFactory.buildOkDialogWithCross(mContext, title, msg, false);
        dialogFragmentShow.showAllowingStateLoss(normalUiDialogBean, new BaseDialogFragment.ButtonActionListener() {
            @Override
            public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
                if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
                    dialogFragmentShow.hide();
                    Intent i = new Intent(mContext, BuyInputActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    nextWithRefreshSession(i);
                }
            }
        });
    }

    /**
     * Mirrors showErrorBuyExpiredDialog, but OK returns to SellInputActivity with the same
     * single-top and clear-top flags.
     */
    public void showErrorSellExpiredDialog(final String title, final String msg, final Context mContext) {
        dialogFragmentShow = new DialogFactory.DialogHost(mContext, flDialogContainer);
        NormalUiDialogBean normalUiDialogBean = DialogFactory.buildOkDialogWithCross(mContext, title, msg, false);
        dialogFragmentShow.showAllowingStateLoss(normalUiDialogBean, new BaseDialogFragment.ButtonActionListener() {
            @Override
            public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
                if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
                    dialogFragmentShow.hide();
                    Intent i = new Intent(mContext, SellInputActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    nextWithRefreshSession(i);
                }
            }
        });
    }

    public void showCutOfTimeDialog(String message) {
        dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
        NormalUiDialogBean normalUiDialogBean = DialogFactory.buildOkDialogWithCross(this,
                getString(R.string.mb2_sb_landing_lbl_dialog_cot_title),
                message, false);
        dialogFragmentShow.show(normalUiDialogBean, new BaseDialogFragment.ButtonActionListener() {
            @Override
            public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
                if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
                    dialogFragmentShow.hide();
                }
            }
        });
    }

    /**
     * Uses the same cut-off title resource as showCutOfTimeDialog; only the message differs.
     */
    public void showErrorProductDialog(String message) {
        dialogFragmentShow = new DialogFactory.DialogHost(this, flDialogContainer);
        NormalUiDialogBean normalUiDialogBean = DialogFactory.buildOkDialogWithCross(this,
                getString(R.string.mb2_sb_landing_lbl_dialog_cot_title),
                message, false);
        dialogFragmentShow.show(normalUiDialogBean, new BaseDialogFragment.ButtonActionListener() {
            @Override
            public void onActionClickListener(UIDialogBeanBase uiDialogBeanBase) {
                if (uiDialogBeanBase.getActionId().equalsIgnoreCase("key action ok")) {
                    dialogFragmentShow.hide();
                }
            }
        });
    }

    /**
     * Constructing a subclass starts the request at once, so the loading indicator appears as soon
     * as the object exists. result is called only when the response holds at least one account.
     */
    public static abstract class FetchSBSourceOfFund {
        protected FetchSBSourceOfFund(final Context mContext) {
            Loading.showLoading(mContext);
            new SetupWS().secondaryBondAccountListing(new SimpleSoapResult<SSecondaryBondAccountListing>(mContext) {
                @Override
                public void taskEndResult(SSecondaryBondAccountListing result) {
                    // Loading is cancelled before branching, so neither the error alert nor the
                    // result path leaves the spinner on screen.
                    Loading.cancelLoading();
                    // A null or empty account list shows an error alert and returns early; the
                    // subclass's result method is never called in that case.
                    if (result.getListAccount() == null || result.getListAccount().size() == 0) {
                        SHAlert.showAlertDialog(mContext, mContext.getString(R.string.mb2_ao_alert_error),
                                mContext.getString(R.string.mb2_ut_eror_noSourceOfFund), new MaterialDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                        dialog.dismiss();
                                    }
                                });
                        return;
                    }

                    // The qualified this is needed because the enclosing SimpleSoapResult also
                    // defines methods. It routes the call to the fetcher's abstract result.
                    FetchSBSourceOfFund.this.result(result);
                }
            });
        }

        public abstract void result(SSecondaryBondAccountListing result);
    }

    public static abstract class FetchSBProductListInquiry {
        /**
         * The package-private constructor limits subclasses to this package. Unlike the
         * source-of-fund fetcher, the response is passed on unchecked.
         */
        FetchSBProductListInquiry(String securityRating, final Context mContext){
            Loading.showLoading(mContext);
            new SetupWS().secondaryBondProductListInquiry(securityRating, new SimpleSoapResult<SSecondaryBondProductListInquiry>(mContext) {
                @Override
                public void taskEndResult(SSecondaryBondProductListInquiry result) {
                    Loading.cancelLoading();
                    FetchSBProductListInquiry.this.result(result);
                }
            });
        }

        public abstract void result(SSecondaryBondProductListInquiry result);
    }
}
