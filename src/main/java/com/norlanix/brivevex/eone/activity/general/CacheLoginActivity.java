/*
 * Re-login path for a user who has cached onboarding input: after verification, the entered CIF
 * must match the cached one, and a mismatch shows an error dialog that logs the user out. On a
 * match, the CIF, user ID and phone are written into the stored user-input cache, all data is
 * fetched, and the cache's login navigator picks the next page. Cancel also logs out.
 */
package com.norlanix.brivevex.eone.activity.general;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.norlanix.brivevex.eone.R;
import com.norlanix.brivevex.eone.bean.result.cache.CacheUserInputRequestBean;
import com.norlanix.brivevex.eone.net.background.FetchAllData;
import com.norlanix.brivevex.eone.storage.CacheStore;
import com.norlanix.brivevex.eone.util.Loading;
import com.norlanix.brivevex.shbaselib_eone.shutil.SHAlert;

public class CacheLoginActivity extends VerifyUserActivity {

    @Override
    public void onCancelClicked() {
        navigateToLogout();
    }

    @Override
    public void saveAccountInfo(Activity context, String username, String cif, String phone) {
        Loading.showLoading(context);
        // Loading is shown first and cancelled before the mismatch dialog; the cached CIF must be
        // non-null for this comparison.
        if (!cacheBean.getCif().equals(cif)) {
            Loading.cancelLoading();
            SHAlert.showAlertDialog(context, getString(R.string.eo_lbl_err),
                    getString(R.string.eo_lbl_cacheError), new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            navigateToLogout();
                        }
                    });
            return;
        } else {
            // Reloads the stored cache rather than editing cacheBean, so the new CIF, user ID and
            // phone are saved to the persisted copy.
            CacheUserInputRequestBean currentUserInputCache = CacheStore.UserInputCache.load(context);
            currentUserInputCache.setCif(cif);
            currentUserInputCache.setUserId(username);
            currentUserInputCache.getGeneralInfo().setPhoneNumber(phone);
            CacheStore.UserInputCache.save(context, currentUserInputCache);

            final Context activityContext = context;

            FetchAllData.fetch(context, false, new FetchAllData.OnFetchStatus() {
                @Override
                public void onFetchAllSuccess() {
                    CacheStore.LoginNavigator.navigateToNextPage(activityContext);

                    // Navigation starts before the loading indicator is cancelled, and this is the
                    // only place in this callback where it is cancelled.
                    Loading.cancelLoading();
                }

                @Override
                public void onFetchError(String errorMessage) {
                }
            });
        }
    }

    @Override
    public String getPageTag() {
        return null;
    }
}
