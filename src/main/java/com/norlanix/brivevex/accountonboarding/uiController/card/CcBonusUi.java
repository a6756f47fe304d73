/*
 * Lets the user enter two airline membership numbers (Garuda and Krisflyer) on a card-application
 * step and keeps them in the shared user-input cache. loadData copies the cached values into
 * `bonus`, and buildUi reads `bonus` to prefill the inputs, so loadData must run first. onUiChange
 * dispatches on the clicked bean's tag. Back clears both cached values and closes the activity.
 * Continue validates both fields, saves them and opens the next screen with
 * `CcAdditionalInfoController`. Cancel saves and hands the quit dialog to the listener, and
 * dismissDialog later hides the overlay and passes the chosen button on to the upload helper.
 */
package com.norlanix.brivevex.accountonboarding.uiController.card;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dortaria.greatbase_aob.shutil.SHAlert;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.CcAdditionalInformationRB;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObImageBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObInputLayoutBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextBean;
import com.norlanix.brivevex.accountonboarding.bean.value.GetBonusBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache.UserInputCache;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;
import com.norlanix.brivevex.accountonboarding.dialogs.InputPatternValidator;
import com.norlanix.brivevex.accountonboarding.dialogs.QuitDialogFactory;
import com.norlanix.brivevex.accountonboarding.net.background.UpdateUserInputData;
import com.norlanix.brivevex.accountonboarding.uiController.BaseUiController;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

public class CcBonusUi extends BaseUiController {
    /**
     * These tags are final and set from literals, which makes them constant variables, so
     * onUiChange can use them as `case` labels; dropping `final` would break that switch.
     */
    private final String continueTag = "btnContinue";
    private final String cancelTag = "btnCancel";
    private final String headerTag = "header";
    private final String garudaTag = "garuda";
    private final String krisflyerTag = "krisflyer";

    /**
     * A snapshot of the cached membership values, used only to prefill the two inputs in buildUi.
     */
    private GetBonusBean bonus;

    public CcBonusUi(final Context context) {
        super(context);
    }

    @Override
    protected void loadData(final Context context) {
        bonus = new GetBonusBean();
        // The additional-information object is dereferenced directly, so this step expects the
        // cache to already hold one.
        CcAdditionalInformationRB cc = UserInputCache.getUserInputCache(context).getCcAdditionalInformation();

        bonus.setGarudaMiles(cc.getGarudaMember());
        bonus.setKrisflyer(cc.getKrisflyerMember());
    }

    @Override
    protected void buildUi(final Context context) {
        // The header has an empty subtitle and a BACK click type, which onUiChange checks before
        // clearing input and finishing.
        UiBean<UiObHeaderBean> header = new UiBean<>(headerTag, new UiObHeaderBean(context.getString(R.string.ob_lbl_cc_get_bonus_caps), "", false, UiObHeaderBean.TypeActionClick.BACK));
        header.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(header);

        addContent(new UiBean("ui tag none", new UiObImageBean(R.drawable.plane, 100, 100)));
        addContent(new UiBean("ui tag none", UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_cc_get_bonus_voyage_miles_desc), Gravity.CENTER)));

        // Prefilled from `bonus`, so returning to this screen shows the numbers entered earlier.
        UiBean<UiObInputLayoutBean> garuda = new UiBean<>(garudaTag, UiObInputLayoutBean.newInstanceNormal(context.getString(R.string.ob_lbl_cc_garude_mbm), bonus.getGarudaMiles(), context.getString(R.string.ob_lbl_cc_garude_mbm), 20));
        addContent(garuda);
        UiBean<UiObInputLayoutBean> krisflyer = new UiBean<>(krisflyerTag, UiObInputLayoutBean.newInstanceNormal(context.getString(R.string.ob_lbl_cc_krisflyer_mbm), bonus.getKrisflyer(), context.getString(R.string.ob_lbl_cc_krisflyer_mbm), 20));
        addContent(krisflyer);

        UiObTextBean tnc = UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_tnc), Gravity.START);
        tnc.setMargin(new Margin(10, 10, 5, 0));
        addContent(new UiBean("ui tag none", tnc));
        UiObTextBean tncDescription = UiObTextBean.newInstanceText(context.getString(R.string.ob_lbl_bonus_tnc), Gravity.START);
        tncDescription.setMargin(new Margin(10, 0, 5, 10));
        addContent(new UiBean("ui tag none", tncDescription));

        UiBean<UiObButtonBean> cancel = new UiBean<>(cancelTag, UiObButtonBean.newInstanceType0(context.getString(R.string.btn_cancel)));
        cancel.setUiAction(UiBean.Ui1Action.CLICK);
        UiBean<UiObButtonBean> continued = new UiBean<>(continueTag, UiObButtonBean.newInstanceType1(context.getString(R.string.btn_continue)));
        continued.setUiAction(UiBean.Ui1Action.CLICK);
        addFooter(cancel, continued);
    }

    @Override
    protected void saveData(final Context context) {
        CacheUserInputRequestBean input = UserInputCache.getUserInputCache(context);
        CcAdditionalInformationRB cc = input.getCcAdditionalInformation();

        // Reads the current text of each input by tag and writes it into the same cached request
        // object, which is then persisted as a whole.
        cc.setGarudaMember(findBean(garudaTag).getUiObInputLayoutBean().getResultInputValue());
        cc.setKrisflyerMember(findBean(krisflyerTag).getUiObInputLayoutBean().getResultInputValue());

        UserInputCache.saveUserInputCache(context, input);
    }

    @Override
    public void onUiChange(final ViewGroup[] itemClicked, final View view, final Context context, final UiBean clickedBean, final DialogResultListener listener) {
        // A tag with no matching case, such as the "ui tag none" content beans, falls through and
        // does nothing.
        String tag = clickedBean.getTag();
        switch (tag) {
            case headerTag:
                if (clickedBean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    // Going back wipes both stored numbers, so abandoning this step leaves no
                    // membership data in the cache.
                    clearInput(context);
                    ((BaseActivity) context).finish();
                }
                break;
            case continueTag:
                // Nothing is saved or navigated unless both fields pass validation; a failure
                // shows its own alert instead.
                if (validateMembers(context)) {
                    saveData(context);
                    Intent intent = new Intent(context, ShareUi1Activity.class);
                    intent.putExtra("ui controller", new CcAdditionalInfoController(context));
                    startIntent((BaseActivity) context, intent);
                }
                break;
            case cancelTag:
                // Cancel saves first, so the typed numbers stay in the cache whichever choice the
                // user makes in the quit dialog.
                saveData(context);
                listener.onResult(QuitDialogFactory.buildQuitDialog(context));
                break;
        }
    }

    @Override
    public void dismissDialog(final ViewGroup[] children, Context context, FrameLayout containerIndexLayout, final
            UiDialogBaseBean viewDialog, String buttonIndex) {
        // The overlay is hidden for every button, and the button index decides whether cached
        // input is uploaded.
        containerIndexLayout.setVisibility(View.GONE);
        UpdateUserInputData.uploadCacheUserInputIfNeeded((BaseActivity) context, viewDialog, buttonIndex);
    }

    @Override
    public String getPageName() {
        return "CCBI";
    }

    /**
     * Checks Garuda first and then Krisflyer, stopping at the first failure, so at most one alert
     * is shown per tap.
     */
    private boolean validateMembers(Context context) {
        if (!InputPatternValidator.isMatchingSecondRule(findBean(garudaTag).getUiObInputLayoutBean().getResultInputValue())) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title), context.getString(R.string.ob_err_please_enter_valid_garuda_miles_member_no));
            return false;
        }
        if (!InputPatternValidator.isMatchingSecondRule(findBean(krisflyerTag).getUiObInputLayoutBean().getResultInputValue())) {
            SHAlert.showAlertDialog(context, context.getString(R.string.ob_err_title), context.getString(R.string.ob_err_please_enter_valid_krisflyer_miles_member_no));
            return false;
        }
        return true;
    }

    private void clearInput(Context context) {
        CacheUserInputRequestBean  input = UserInputCache.getUserInputCache(context);
        CcAdditionalInformationRB cc = input.getCcAdditionalInformation();
        // Cleared to empty strings rather than null, so later reads of these fields still get a
        // String.
        cc.setGarudaMember("");
        cc.setKrisflyerMember("");
        UserInputCache.saveUserInputCache(context, input);
    }
}
