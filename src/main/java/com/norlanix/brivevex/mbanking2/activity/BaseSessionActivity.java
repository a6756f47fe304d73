/*
 * Ties screens to the shared SHSessionTimer. A fresh create starts the timer with durations from
 * the login result, and each resume registers this activity as its listener. Countdown ticks drive
 * a warning dialog whose proceed button shows the seconds left, and it logs out when the count
 * reaches zero. Navigation helpers store the target intent, request code, fragment and flags in
 * fields and call refreshSession. That method shows loading, asks SetupWS for session info, and on
 * the result acts on the stored navigation type and restarts the timer. Only one pending
 * navigation is held, so a second call before the first result overwrites the fields.
 */
package com.norlanix.brivevex.mbanking2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortaria.greatbase.shutil.SHAlert;
import com.dortaria.greatbase.shutil.SHSessionTimer;
import com.norlanix.brivevex.mbanking2.R;
import com.norlanix.brivevex.mbanking2.bean.result.login.SRefreshSession;
import com.norlanix.brivevex.mbanking2.net.SetupWS;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;
import com.norlanix.brivevex.mbanking2.util.Loading;

public abstract class BaseSessionActivity extends BaseActivity implements SHSessionTimer.SessionTimerListener {
    // Status for intent navigate
    private final int SESSION_NEXT_PAGE = 1;
    private final int SESSION_NEXT_PAGE_WITH_REQUEST = 4;
    private final int SESSION_BACK_PRESS = 2;
    private final int SESSION_STAY_IN = 3;
    // intent navigate type
    private int sessionNavigateType;
    private Intent intentToaNavigate;
    private int requestCode;
    private boolean finished;
    /**
     * Set by the SkipError helpers and cleared by refreshSession as soon as it is read, so it
     * covers a single request.
     */
    private boolean isSkipAllError;
    private OnRefreshCompleteListener onRefreshCompleteListener;
    private final Object LOCK = new Object();
    private MaterialDialog mMaterialDialog;
    /**
     * Set only by the fragment variant so the started activity's result goes to that fragment; it
     * is cleared once used.
     */
    private Fragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creation after a restore skips this, so a recreated activity does not restart the shared
        // timer.
        if (savedInstanceState == null)
            createTimer();
    }

    public void createTimer()
    {
        // Without a login result the idle time is 360 s and the warning countdown 30 s; otherwise
        // both come in seconds from the login and are turned into milliseconds, so a session
        // duration of 300 becomes 300000.
        if (ISubject.getInstance().getPerformLogin() == null)
            SHSessionTimer.getInstance().setIdleTimeAndCountDownTime(360 *1000, 30 * 1000);
        else
            SHSessionTimer.getInstance().setIdleTimeAndCountDownTime(ISubject.getInstance().getPerformLogin().getSessionDuration() * 1000, ISubject.getInstance().getPerformLogin().getUpfrontNoticeTime() * 1000);

        SHSessionTimer.getInstance().setSessionTimerListener(this);
        SHSessionTimer.getInstance().startSessionTimer();
    }

    /**
     * Calls the inherited onCreate directly, which bypasses this class's onCreate and so never
     * creates the timer.
     */
    protected void onCreateSpecial(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registered on every resume so the callbacks point at this activity again after
        // another one has registered itself.
        SHSessionTimer.getInstance().setSessionTimerListener(this);
    }

    /**
     * Returning false opts the screen out: ticks cancel the dialog timer, and the end of the
     * countdown does not log out.
     */
    public abstract boolean onSessionFinished();

    @Override
    public void onDialogCountTimer(final int countDownSeconds, final boolean isShowAlert) {
        if (!onSessionFinished()) {
            SHSessionTimer.getInstance().cancelDialogTimer();
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    try {
                        String msg = getString(R.string.mb2_common_alert_sessionWarningMsg);

                        // A new dialog is built when the timer asks for an alert or none is open;
                        // later ticks only update the existing dialog's button.
                        if (isShowAlert || mMaterialDialog == null) {
                            // while loading is shown, restart the session timer instead of showing the dialog
                            if (Loading.isShowingLoading()) {
                                SHSessionTimer.getInstance().startSessionTimer();
                                return;
                            }

                            mMaterialDialog = SHAlert.showAlertDialog(BaseSessionActivity.this,
                                    getString(R.string.mb2_common_alert_noticeBtn),
                                    msg,
                                    getString(R.string.mb2_common_alert_proceedBtn) + " (" + countDownSeconds + ")",
                                    getString(R.string.mb2_common_alert_logoutBtn),
                                    new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            dialog.dismiss();

                                            // Proceed cancels the countdown and refreshes the
                                            // session with no follow-up listener; the negative
                                            // button logs out only if onSessionFinished still
                                            // returns true.
                                            if (which == DialogAction.POSITIVE) {
                                                // refresh timer
                                                SHSessionTimer.getInstance().cancelDialogTimer();
                                                stayWithRefreshSession(null);
                                            } else if (which == DialogAction.NEGATIVE && onSessionFinished())
                                                logout();

                                            mMaterialDialog = null;
                                        }
                                    });
                        }

                        if (mMaterialDialog != null) {
                            // The button text is rewritten on each tick; at zero the dialog is
                            // closed and the user is logged out if onSessionFinished still returns
                            // true.
                            findAllButtonTag((ViewGroup) mMaterialDialog.getView(), countDownSeconds);

                            if (countDownSeconds == 0) {
                                mMaterialDialog.dismiss();
                                mMaterialDialog = null;
                                if (onSessionFinished())
                                    logout();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Walks the dialog's view tree depth first and rewrites each button whose text starts with the
     * proceed label, so it matches whatever count was appended earlier. A match sitting directly
     * in v is returned at once; matches in nested groups are updated and the search goes on.
     */
    private Button findAllButtonTag(ViewGroup v, int countDownSeconds) {
        int childCount = v.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = v.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                findAllButtonTag((ViewGroup) childAt, countDownSeconds);
            } else if (childAt instanceof Button) {
                Button resultButton = (Button) childAt;
                if (resultButton.getText().toString().startsWith(getString(R.string.mb2_common_alert_proceedBtn)) ||
                        resultButton.getText().toString().startsWith(getString(R.string.mb2_common_alert_proceedBtn))) {
                    resultButton.setText(getString(R.string.mb2_common_alert_proceedBtn).concat("(" + countDownSeconds + ")"));
                    return resultButton;
                }
            }
        }
        return null;
    }

    public void nextWithRefreshSession(Intent intentToaNavigate) {
        nextWithRefreshSession(intentToaNavigate, false);
    }

    /**
     * Same as nextWithRefreshSession(intent, true): this activity is finished after the new one
     * starts.
     */
    public void nextWithRefreshSessionFinish(Intent intentToaNavigate) {
        this.intentToaNavigate = intentToaNavigate;
        this.finished = true;
        refreshSession(SESSION_NEXT_PAGE);
    }

    public void nextWithRefreshSessionSkipError(Intent intentToaNavigate, boolean isSkipAllError) {
        this.isSkipAllError = isSkipAllError;
        nextWithRefreshSession(intentToaNavigate, false);
    }

    public void nextWithRefreshSession(Intent intentToaNavigate, boolean isClosePage) {
        this.intentToaNavigate = intentToaNavigate;
        this.finished = isClosePage;
        refreshSession(SESSION_NEXT_PAGE);
    }

    /**
     * calling startActivityForResult
     */
    public void nextWithRefreshSessionWithResult(Intent intentToaNavigate, int requestCode) {
        nextWithRefreshSessionWithResultSkipError(intentToaNavigate, requestCode, false);
    }

    /**
     * The result of the started activity comes back to this activity under requestCode.
     */
    public void nextWithRefreshSessionWithResultSkipError(Intent intentToaNavigate, int requestCode, boolean isSkipAllError) {
        this.isSkipAllError = isSkipAllError;
        this.requestCode = requestCode;
        this.intentToaNavigate = intentToaNavigate;
        this.finished = false;
        refreshSession(SESSION_NEXT_PAGE_WITH_REQUEST);
    }

    public void nextWithRefreshSessionWithResultFragment(Intent intentToaNavigate, int requestCode, Fragment fragment) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        this.intentToaNavigate = intentToaNavigate;
        this.finished = false;
        refreshSession(SESSION_NEXT_PAGE_WITH_REQUEST);
    }

    public void backWithRefreshSession() {
        refreshSession(SESSION_BACK_PRESS);
    }

    /**
     * Takes the next-page path, not the back path: it starts the given intent and finishes this
     * activity only when isClosePage is true.
     */
    public void backWithRefreshSession(Intent intentToaNavigate, boolean isClosePage) {
        this.intentToaNavigate = intentToaNavigate;
        this.finished = isClosePage;
        refreshSession(SESSION_NEXT_PAGE);
    }

    public void stayWithRefreshSession(OnRefreshCompleteListener listener) {
        this.onRefreshCompleteListener = listener;
        refreshSession(SESSION_STAY_IN);
    }

    private void refreshSession(int sessionNavigateType) {
        this.sessionNavigateType = sessionNavigateType;
        // The flag is copied into a final local for the callback and reset at once, so it applies
        // to this request only.
        final boolean skipAllError = this.isSkipAllError;
        this.isSkipAllError = false;

        // Loading stays up until the result arrives, and while it is shown, onDialogCountTimer
        // restarts the timer instead of warning.
        Loading.showLoading(this);
        new SetupWS().retrieveSessionInfo(new SimpleSoapResult<SRefreshSession>(this) {
            @Override
            public boolean isSkipAllError() {
                return skipAllError;
            }

            @Override
            public void taskEndResult(SRefreshSession response) {
                Loading.cancelLoading();

                // The type is read from the field when the result arrives, not captured at call
                // time, so a newer call made in the meantime decides what happens.
                switch (BaseSessionActivity.this.sessionNavigateType) {
                    case SESSION_NEXT_PAGE:
                        startActivity(intentToaNavigate);
                        if (finished)
                            finish();
                        break;

                    case SESSION_BACK_PRESS:
                        finish();
                        break;

                    case SESSION_STAY_IN:
                        if (onRefreshCompleteListener != null)
                            onRefreshCompleteListener.onRefreshComplete();
                        onRefreshCompleteListener = null;
                        break;
                    case SESSION_NEXT_PAGE_WITH_REQUEST:
                        // The fragment is dropped after use so the next request with a result goes
                        // back to the activity.
                        if (fragment != null) {
                            fragment.startActivityForResult(intentToaNavigate, requestCode);
                            fragment = null;
                        } else
                            startActivityForResult(intentToaNavigate, requestCode);
                        break;
                }

                // refresh timer
                SHSessionTimer.getInstance().startSessionTimer();
            }
        });
    }

    /**
     * Returning itself makes BaseActivity's navigation helpers refresh the session before
     * navigating.
     */
    @Override
    public BaseSessionActivity getBaseSessionAc() {
        return this;
    }

    public interface OnRefreshCompleteListener {
        void onRefreshComplete();
    }
}
