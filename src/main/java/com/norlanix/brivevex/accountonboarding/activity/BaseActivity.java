package com.norlanix.brivevex.accountonboarding.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;

import com.norlanix.brivevex.accountonboarding.bean.result.share.sreturn.SRefreshSession;
import com.norlanix.brivevex.accountonboarding.bean.ui.UiDialogBaseBean;
import com.norlanix.brivevex.accountonboarding.cache.OnboardingCache;
import com.norlanix.brivevex.accountonboarding.component.GreatOBButtonView;
import com.norlanix.brivevex.accountonboarding.dialog.OnboardingDialogFragment;
import com.norlanix.brivevex.accountonboarding.dialogs.LoadingDialog;
import com.norlanix.brivevex.accountonboarding.net.SetupWS;
import com.norlanix.brivevex.accountonboarding.net.SimpleSoapResult;

/**
 * Base of the onboarding screens: double-tap guard, the dialog container, orientation, and
 * opening the next screen once the server session is refreshed.
 */
public abstract class BaseActivity extends SuperBaseActivity {

    private long lastClickTime;

    /**
     * Each screen with a title joins the application's page path (OnboardingCache.NavigationTags),
     * which is cached with the user's input and followed when an unfinished application resumes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnboardingCache.NavigationTags.addTag(this, getScreenTitle());
    }

    /**
     * The base creation (session, language, the setup hooks) without joining the page path: for
     * the landing screen, which starts the path itself.
     */
    protected void initBaseCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * True for a tap that comes less than 0.4 s after the previous accepted one.
     */
    public boolean isDoubleClick() {
        long now = System.currentTimeMillis();
        if (Math.abs(now - lastClickTime) < 400) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /**
     * Shows the dialog in the screen's container, replacing the one it holds. Its buttons report
     * to the screen's OnboardingDialogFragment.DialogActionListener.
     */
    public void showDialogFragment(FrameLayout container, UiDialogBaseBean dialogBean, String tag) {
        container.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(container.getId(), OnboardingDialogFragment.newInstance(dialogBean), tag);
        transaction.commit();
    }

    /**
     * Refreshes the server session, then opens the screen.
     */
    public void startActivityAfterRefresh(final Intent intent) {
        LoadingDialog.show(this);
        new SetupWS().accountOnBoardingRefreshSession(new SimpleSoapResult<SRefreshSession>(this) {
            @Override
            public void taskEndResult(SRefreshSession bean) {
                LoadingDialog.dismiss();
                startActivity(intent);
            }
        });
    }

    public void setLandscape(boolean landscape) {
        setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Enables the button once its field holds text.
     */
    public void setButtonEnabled(String text, View button) {
        if (button instanceof GreatOBButtonView) {
            ((GreatOBButtonView) button).setDisabledState(TextUtils.isEmpty(text));
        } else {
            button.setEnabled(!TextUtils.isEmpty(text));
        }
    }

    /** Full screen, bars hidden (the camera screens). */
    public void setImmersiveMode() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * Takes the focus (and so the cursor) away from the fields in the container.
     */
    public void clearChildFocus(ViewGroup container) {
        if (container != null && container.findFocus() != null) {
            container.findFocus().clearFocus();
        }
    }
}
