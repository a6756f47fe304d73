/*
 * Uploads the cached onboarding input to the server and handles the quit and cancel actions of a
 * session dialog. update first stores the current page tags as JSON in the cached bean, so that a
 * later FetchAllData run can restore them, and then sends the bean. On success it clears the page
 * cache and logs out. The context must be a BaseActivity, because the success callback casts it.
 * uploadCacheUserInputIfNeeded chooses between uploading, logging out and refreshing the session,
 * and refreshSession requests a session refresh behind a loading indicator.
 */
package com.norlanix.brivevex.eone.net.background;

import android.content.Context;

import com.google.gson.Gson;
import com.norlanix.brivevex.eone.activity.BaseActivity;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.bean.result.cache.sreturn.SInputCache;
import com.norlanix.brivevex.eone.bean.result.share.SRefreshSession;
import com.norlanix.brivevex.eone.bean.uibean.UIDialogBeanBase;
import com.norlanix.brivevex.eone.net.SetupWS;
import com.norlanix.brivevex.eone.net.SimpleSoapResult;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.util.ISubject;
import com.norlanix.brivevex.eone.util.Loading;

public class UpdateUserInputData {

    public static void update(final Context context, final OnUpdateStatus OnUpdateStatus) {
        Loading.showLoading(context);

        CacheUserInputRequestBean userInputBean = CacheStore.UserInputCache.get(context);
        // The serialized tags travel inside the bean; FetchAllData later reads them back through
        // getPageCacheJson and savePageCache.
        userInputBean.setPageCacheJson(new Gson().toJson(CacheStore.LoginNavigator.getPageTags(context)));

        SetupWS setupWS = new SetupWS();
        setupWS.accountOnBoardingCacheUserInput(userInputBean, new SimpleSoapResult<SInputCache>(context) {
            @Override
            public void taskEndResult(SInputCache commandReturn) {
                /**
                 * Pas Updated userInput harus di hapus clear page
                 */
                CacheStore.LoginNavigator.clearPageCache(context);
                Loading.cancelLoading();
                ((BaseActivity) context).navigateToLogout();
            }
        });
    }


    /**
     * Saat user melakukan kill session saat login, data di simpen dulu ke server sebelum session direfresh
     */
    public static void uploadCacheUserInputIfNeeded(final BaseActivity baseActivity, UIDialogBeanBase uiDialogBeanBase) {
        // Action ids other than the two listed cases fall through the switch and do nothing.
        switch (uiDialogBeanBase.getActionId()) {
            case "key action quit":
                // When isFromMB2 is true, the input is not uploaded. A session refresh is started
                // and logout follows at once, without waiting for the refresh result.
                if (ISubject.getInstance().isFromMB2()) {
                    refreshSession(baseActivity);
                    baseActivity.navigateToLogout();
                } else
                    UpdateUserInputData.update(baseActivity, new OnUpdateStatus() {
                        @Override
                        public void onSuccess() {
                        }


                        @Override
                        public void onError() {
                        }
                    });
                break;

            case "key action cancel":
                refreshSession(baseActivity);
                break;
        }
    }


    /**
     * The loading indicator is cancelled only in the success callback shown here.
     */
    public static void refreshSession(Context context) {
            Loading.showLoading(context);

            SetupWS setupWS = new SetupWS();
            setupWS.accountOnBoardingRefreshSession(new SimpleSoapResult<SRefreshSession>(context) {
                @Override
                public void taskEndResult(SRefreshSession commandReturn) {
                    Loading.cancelLoading();
                }
            });
    }


    public interface OnUpdateStatus {
        void onSuccess();

        void onError();
    }
}
