/*
 * Uploads the user's onboarding input to the server with the current navigation tags embedded,
 * then clears the tags and logs out. It also turns the quit dialog's button choice into either
 * that upload or a session refresh.
 */
package com.norlanix.brivevex.accountonboarding.net.background;

import android.content.Context;

import com.google.gson.Gson;
import com.norlanix.brivevex.accountonboarding.R;
import com.norlanix.brivevex.accountonboarding.activity.BaseActivity;
import com.norlanix.brivevex.accountonboarding.bean.request.CacheUserInputRequestBean;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SCacheAndCreateAccountFN;
import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRefreshSession;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;

/**
 * perform update
 */
public class UpdateUserInputData {

    /**
     * Shows the loading dialog, serialises the navigation tags to JSON in the input bean's page
     * cache field (which the fetch chain later restores as tags), and sends the bean. On a result
     * it clears the tags and logs out, so context must be a BaseActivity.
     */
    public static void update(final Context context, final OnUpdateStatus onUpdateStatus) {
        LoadingDialog.show(context);

        CacheUserInputRequestBean cache = OnboardingCache.UserInputCache.getUserInputCache(context);
        cache.setPageCacheJson(new Gson().toJson(OnboardingCache.NavigationTags.getTags(context)));

        new SetupWS().accountOnBoardingCacheUserInput(cache, new SimpleSoapResult<SCacheAndCreateAccountFN>(context) {
            @Override
            public void taskEndResult(SCacheAndCreateAccountFN sCacheAndCreateAccountFN) {
                OnboardingCache.NavigationTags.resetTags(context);

                LoadingDialog.dismiss();

                ((BaseActivity) context).goToLogout();
            }

        });
    }

    /**
     * On the quit dialog: caches the user input when coming back later,
     * or refreshes the session when returning to the previous page.
     */
    public static void uploadCacheUserInputIfNeeded(final BaseActivity activity, final UiDialogBaseBean uiDialogBean, String selectedButtonText) {
        // Nothing happens unless the dialog id matches the quit dialog, and the button is
        // recognised by comparing its text with the localised strings.
        boolean isClickedButtonQuitDialog = "dialog id quit".equals(uiDialogBean.getDialogId());
        boolean isClickedButtonComeBackLaterInQuitDialog = activity.getString(R.string.ob_dialog_coming_back_later).equals(selectedButtonText);
        boolean isClickedButtonReturnToPreviousPageInQuitDialog = activity.getString(R.string.ob_dialog_return_to_previous_page).equals(selectedButtonText);

        if (isClickedButtonQuitDialog) {
            if (isClickedButtonComeBackLaterInQuitDialog) {
                // Logout is done inside update itself, so the callbacks passed here are left
                // empty.
                UpdateUserInputData.update(activity, new UpdateUserInputData.OnUpdateStatus() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                    }
                });
            } else if (isClickedButtonReturnToPreviousPageInQuitDialog) {
                LoadingDialog.show(activity);
                // The loading dialog shown above is dismissed only when the refresh result
                // arrives.
                new SetupWS().accountOnBoardingRefreshSession(new SimpleSoapResult<SRefreshSession>(activity) {
                    @Override
                    public void taskEndResult(SRefreshSession sRefreshSession) {
                        LoadingDialog.dismiss();
                    }
                });
            }
        }
    }

    public interface OnUpdateStatus {
        void onSuccess();

        void onError();
    }
}
