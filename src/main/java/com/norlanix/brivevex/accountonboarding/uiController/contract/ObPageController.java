/*
 * Declares what an onboarding page controller must provide: nested lists of UiBean items in three
 * groups, view-pager binding, restoring state, handling an intent and activity results, UI change
 * and click events, dialog dismissal, button enabling, and a page name. Most of these calls take
 * the ViewGroup array the page is drawn into, so the implementation can rebuild its own views.
 */
package com.norlanix.brivevex.accountonboarding.uiController.contract;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlanix.brivevex.accountonboarding.bean.ui.UiBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.bean.ui.component.UiObViewPagerBean;
import com.norlanix.brivevex.accountonboarding.component.contract.ViewBuilder;
import com.norlanix.brivevex.accountonboarding.uiController.DialogResultListener;

import java.util.ArrayList;

public interface ObPageController {

    /**
     * Items come back as a list of lists of UiBean; the secondary and tertiary getters below
     * return separate groupings of the same shape.
     */
    public ArrayList<ArrayList<UiBean>> getPrimaryItems();

    public ArrayList<ArrayList<UiBean>> getSecondaryItems();

    public ArrayList<ArrayList<UiBean>> getTertiaryItems();

    /**
     * Binds a view pager described by uiObViewPagerBean into the given groups; uiListener receives
     * dialog results raised while it runs.
     */
    public void bindViewPager(final ViewGroup[] groups, final Context context, final UiBean uiBean, final UiObViewPagerBean uiObViewPagerBean, final DialogResultListener uiListener);

    public void setCallback(ViewBuilder callback);

    public void restoreState(final ViewGroup[] groups, final Context context, Bundle savedInstanceState);

    public void handleIntent(final ViewGroup[] groups, final Context context, final Intent intent);

    public void onActivityResult(final ViewGroup[] groups, final Context context, int requestCode, int resultCode, Intent data);

    public void onUiChange(final ViewGroup[] groups, final View view, final Context context, final UiBean uiBean, final DialogResultListener uiListener);

    public void onUiClick(final ViewGroup[] groups, final View view, final Context context, final UiBean uiBean, final DialogResultListener uiListener);

    public void dismissDialog(final ViewGroup[] groups, final Context context, FrameLayout goneLayout, UiDialogBaseBean baseBean, String result);

    /**
     * Turns the page's buttons on or off together, drawing the change into the given groups.
     */
    public void setButtonsEnabled(final ViewGroup[] groups, boolean isEnabled);

    /**
     * Returns a fixed string that identifies the page.
     */
    public String getPageName();

}
