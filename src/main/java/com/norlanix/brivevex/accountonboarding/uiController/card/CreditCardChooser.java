/*
 * Drives the credit-card choice step of onboarding. loadData reads the offered cards from the
 * product cache and seeds chosenCard with the product type already in the cached user input.
 * buildUi relies on that state: it lays out a header, a pager with one image page per card, a
 * description, a benefits list and a Select button, then fills in the details. Each pager bind
 * switches the details to the card whose product type matches the pager bean's tag and keeps
 * chosenCard in step with what is shown. Select saves that product type and opens the next
 * controller in ShareUi1Activity, while Back clears it and finishes the activity.
 */
package com.norlanix.brivevex.accountonboarding.uiController.card;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.activity.share.ShareUi1Activity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.request.subbean.GeneralInfoRB;
import com.norlanix.brivevex.accountonboarding.bean.result.share.SLsCreditCardInfo;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCreditCardSelection;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObButtonBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObImageBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObSubHeaderBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObTextWithDotBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObViewPagerBean;
import com.norlanix.brivevex.accountonboarding.bean.value.ChooseCCBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache.ProductCache;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache.UserInputCache;
import com.norlanix.brivevex.accountonboarding.component.layout.Margin;
import com.norlanix.brivevex.accountonboarding.uiController.BaseUiController;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

import java.util.ArrayList;
import java.util.Arrays;

public class CreditCardChooser extends BaseUiController {
    /**
     * Card list from the product cache; its order sets the page order and the fallback to index 0.
     */
    private SCreditCardSelection cardSelection;
    /**
     * Mirror of the card currently shown. showCardDetails writes it, and saveData and the Select
     * handler read it.
     */
    private ChooseCCBean chosenCard;
    /**
     * Shared by several beans whose events onUiChange ignores through its default branch.
     */
    private final String tagNone = "ui tag none";
    private final String selectButtonTag = "btnSelect";
    private final String headerTag = "header";
    /**
     * Looked up with findBean by showCardDetails, which rewrites this bean's text for each card
     * shown.
     */
    private final String descriptionTag = "ui desciption tag";
    private final String benefitsTag = "ui benefits tag";

    public CreditCardChooser(Context context) {
        super(context);
    }

    @Override
    protected void loadData(Context context) {
        cardSelection = ProductCache.getCreditCardSelection(context);
        chosenCard = new ChooseCCBean();
        final GeneralInfoRB rb = UserInputCache.getUserInputCache(context).getGeneralInfo();
        // A null or unknown type matches no card, because equals(null) is false, so both
        // findCardIndex and showCardDetails fall back to the first card.
        chosenCard.setProductType(rb.getProductType());
    }

    @Override
    protected void buildUi(Context context) {
        UiBean headerBean = new UiBean(headerTag, new UiObHeaderBean(
                context.getString(R.string.ob_lbl_choose_card_caps),
                context.getString(R.string.ob_lbl_five_of_six),
                true,
                UiObHeaderBean.TypeActionClick.BACK));
        headerBean.setUiAction(UiBean.Ui1Action.CLICK);
        addHeader(headerBean);

        // Opens the pager on the cached card's page, or on page 0 when no card matches.
        PagerBuilder pagerBuilder = new PagerBuilder(findCardIndex(chosenCard.getProductType()));
        for (int i = 0; i < cardSelection.getLsCreditCardInfo().size(); i++) {
            // One page per card, titled and tagged with its product type, and holding just the
            // card image.
            pagerBuilder.setTitle(cardSelection.getLsCreditCardInfo().get(i).getProductType());
            UiObImageBean imageBean = new UiObImageBean(cardSelection.getLsCreditCardInfo().get(i).getCardImage(), -1, 250);
            imageBean.setMargin(new Margin(10, 0, 10, 0));
            imageBean.setScaleType(UiObImageBean.SCALE_TYPE.FIT_CENTER);
            pagerBuilder.addRow(new UiBean(cardSelection.getLsCreditCardInfo().get(i).getProductType(), imageBean));
            pagerBuilder.commitPage();
        }
        addHeader(new UiBean(tagNone, pagerBuilder.getPagers()));
        // Placeholder content only. The showCardDetails call at the end of buildUi puts the real
        // description and benefits into these beans.
        addContent(new UiBean(descriptionTag, UiObTextBean.newInstanceText(chosenCard.getCardDesc(), Gravity.START)));
        addContent(new UiBean(tagNone, new UiObSubHeaderBean(context.getString(R.string.ob_lbl_benefits_features_caps))));
        addContent(new UiBean(benefitsTag, new UiObTextWithDotBean(new ArrayList<String>())));

        UiBean uiBtnSgn = new UiBean(selectButtonTag, UiObButtonBean.newInstanceType1(context.getString(R.string.txt_select)));
        uiBtnSgn.setUiAction(UiBean.Ui1Action.CLICK);
        addFooter(uiBtnSgn);

        // Passes null containers because no views exist yet at this point, so only the beans and
        // chosenCard are updated.
        showCardDetails(null, chosenCard.getProductType());
    }

    @Override
    protected void saveData(Context context) {
        CacheUserInputRequestBean rb = UserInputCache.getUserInputCache(context);
        rb.getGeneralInfo().setProductType(chosenCard.getProductType());
        UserInputCache.saveUserInputCache(context, rb);
    }

    @Override
    public void bindViewPager(ViewGroup[] cons, Context context, UiBean uiBean, UiObViewPagerBean viewPagerBean, DialogResultListener listener) {
        super.bindViewPager(cons, context, uiBean, viewPagerBean, listener);
        // Uses the pager bean's tag as the product type to show. An unmatched tag makes
        // showCardDetails fall back to the first card.
        showCardDetails(cons, viewPagerBean.getTag());
    }

    @Override
    public void onUiChange(ViewGroup[] cons, View v, Context c, UiBean uiBean, DialogResultListener listener) {
        // The tag fields are final and initialised with literals, so they are constant expressions
        // that are valid as case labels.
        switch (uiBean.getTag()) {
            case headerTag:
                if (uiBean.getUiObHeaderBean().getTypeActionClick().equals(UiObHeaderBean.TypeActionClick.BACK)) {
                    // Clearing the type means that on re-entry loadData seeds an empty type, so
                    // the pager opens on the first card unless some card has an empty product
                    // type.
                    clearProductType(c);
                    ((BaseActivity) c).finish();
                }
                break;

            case selectButtonTag:
                // Saved before the next screen is created, so the cached input already holds the
                // product type that is on display.
                saveData(c);
                // The bonus flag comes from the card last copied in by showCardDetails and picks
                // which controller runs next.
                if (chosenCard.isBonus()) {
                    Intent intent = new Intent(c, ShareUi1Activity.class);
                    intent.putExtra("ui controller", new CcBonusUi(c));
                    startIntent((BaseActivity) c, intent);
                } else {
                    Intent intent = new Intent(c, ShareUi1Activity.class);
                    intent.putExtra("ui controller", new CcAdditionalInfoController(c));
                    startIntent((BaseActivity) c, intent);
                }
                break;


            default:
                break;
        }
    }

    private void clearProductType(Context context) {
        CacheUserInputRequestBean rb = UserInputCache.getUserInputCache(context);
        rb.getGeneralInfo().setProductType("");
        UserInputCache.saveUserInputCache(context, rb);
    }

    @Override
    public String getPageName() {
        return "CCCCI";
    }

    /**
     * Linear scan that returns the first match. For types [A, B, C], "B" gives 1, while "X" or an
     * empty list gives 0.
     */
    private int findCardIndex(String productType) {
        ArrayList<SLsCreditCardInfo> list = cardSelection.getLsCreditCardInfo();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getProductType().equals(productType))
                return i;
        }
        return 0;
    }

    /**
     * Finds the first card whose product type equals the given one. It updates the description and
     * benefits beans, copies every card field into chosenCard and rebuilds those views. tmpPageRef
     * stays empty when nothing matched.
     */
    private void showCardDetails(ViewGroup[] cons, String productType) {
        String tmpPageRef = "";
        for (SLsCreditCardInfo item : cardSelection.getLsCreditCardInfo()) {
            if (item.getProductType().equals(productType)) {
                UiBean descriptionBean = findBean(descriptionTag);
                descriptionBean.getUiObTextBean().setText(item.getCardDesc());

                // Benefits are stored as one "#"-separated string. For example, "Lounge#Cashback"
                // becomes ["Lounge", "Cashback"], and split drops trailing empty parts, so "a#b#"
                // gives two items. The ArrayList copy makes the fixed-size Arrays.asList result
                // growable.
                ArrayList<String> benefits = new ArrayList<>(Arrays.asList(item.getCardBenefits().split("#")));
                UiBean benefitBean = findBean(benefitsTag);
                benefitBean.getUiObTextWithDotBean().setBenefitList(benefits);

                tmpPageRef = item.getProductType();
                chosenCard.setProductType(item.getProductType());
                chosenCard.setBonus(item.isBonus());
                chosenCard.setCardBenefits(item.getCardBenefits());
                chosenCard.setCardDesc(item.getCardDesc());
                chosenCard.setCardImage(item.getCardImage());
                chosenCard.setCardType(item.getCardType());

                // Views are rebuilt only when a listener is attached. Otherwise only the beans
                // change, as when buildUi calls this before any views exist.
                if (uiListener != null){
                    uiListener.buildViews(cons,descriptionBean);
                    uiListener.buildViews(cons,benefitBean);
                }
                break;
            }
        }

        // No card matched the product type: fall back to the first card
        if (tmpPageRef.equals("")) {
            // The fallback needs at least one card: get(0) on an empty list throws
            // IndexOutOfBoundsException.
            UiBean descriptionBean = findBean(descriptionTag);
            descriptionBean.getUiObTextBean().setText(cardSelection.getLsCreditCardInfo().get(0).getCardDesc());

            ArrayList<String> benefits = new ArrayList<>(Arrays.asList(cardSelection.getLsCreditCardInfo().get(0).getCardBenefits().split("#")));
            UiBean benefitBean = findBean(benefitsTag);
            benefitBean.getUiObTextWithDotBean().setBenefitList(benefits);

            // Switches chosenCard to the first card, so that Select saves and routes on the card
            // whose details are now in the beans.
            chosenCard.setProductType(cardSelection.getLsCreditCardInfo().get(0).getProductType());
            chosenCard.setBonus(cardSelection.getLsCreditCardInfo().get(0).isBonus());
            chosenCard.setCardBenefits(cardSelection.getLsCreditCardInfo().get(0).getCardBenefits());
            chosenCard.setCardDesc(cardSelection.getLsCreditCardInfo().get(0).getCardDesc());
            chosenCard.setCardImage(cardSelection.getLsCreditCardInfo().get(0).getCardImage());
            chosenCard.setCardType(cardSelection.getLsCreditCardInfo().get(0).getCardType());
        }
    }
}
