/*
 * Base activity for the app's screens. It fixes the creation order for subclasses: layout, crash
 * handler, database hook, view holder, then the extras, create and language hooks. It also runs
 * the idle-session flow: createTimer registers this activity with the shared SessionTimer, and
 * each countdown tick reaches onDialogCountTimer, which shows or updates a warning dialog. That
 * dialog either restarts the timer or leads to logout. Logout calls two server logouts and always
 * ends in forceLogout, which restarts InitialisationActivity in a cleared task. Server error
 * responses are handed to BaseException.
 */
package com.brivevex.onemobileapp.commons;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.dortaria.greatbase.shnetwork.type.SHENetErrorType;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.activities.InitialisationActivity;
import com.brivevex.onemobileapp.app.Main.models.LoginReq;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.config.Config;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.LoginServices;
import com.brivevex.onemobileapp.utils.SessionTimer;
import com.brivevex.onemobileapp.utils.UncaughtExceptionHandler;
import com.norlanix.brivevex.mbanking2.bean.result.SoapShareBaseBean;
import com.norlanix.brivevex.mbanking2.bean.result.logout.SPerformLogout;
import com.norlanix.brivevex.mbanking2.call.CallMethods;
import com.norlanix.brivevex.mbanking2.call.Fetch;
import com.norlanix.brivevex.mbanking2.net.SimpleSoapResult;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public abstract class BaseActivity extends AppCompatActivity implements IBaseActivity, SessionTimer.SessionTimerListener {
    /**
     * Guards mMaterialDialog so that timer ticks posted to the UI thread check and replace the
     * dialog one at a time.
     */
    private final Object LOCK = new Object();
    /**
     * The session warning dialog currently on screen, or null. Each button callback and the
     * zero-second tick reset it to null, so the next tick builds a fresh dialog.
     */
    private MaterialDialog mMaterialDialog;
    private OnRefreshCompleteListener onRefreshCompleteListener;//opsi refresh complete


    public abstract int setLayout();

    public abstract void setViewHolder();

    @Override
    public void setUpDB() {
    }

    @Override
    public void getExtras() {
    }

    @Override
    public void onLanguage() {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        // setContentView must run before setViewHolder so that the view holder can find views
        // inside the inflated layout.
        super.onCreate(bundle);
        setContentView(setLayout());
        // Installed on every activity creation, so the handler is bound to whichever activity was
        // created most recently.
        setExceptionHandler();
        setUpDB();
        setViewHolder();
        setContentInit();
    }

    public void setTransparentStatusBar() {
        // Setting FLAG_TRANSLUCENT_STATUS and then clearing it, together with the layout flags
        // below, makes content draw behind a status bar that is fully transparent rather than
        // tinted.
        setWindowFlag(this, true);

        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );

        setWindowFlag(this, false);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

    }

    private void setWindowFlag(Activity activity, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        if (on) {
            // Adds or removes only the translucent-status bit and leaves every other window flag
            // as it was.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Runs the subclass hooks in a fixed order: extras first, so the no-argument onCreate can use
     * them, then language, so texts are set after the views are ready.
     */
    public void setContentInit() {
        getExtras();
        onCreate();
        onLanguage();
    }

    private void setExceptionHandler() {
        //activate UncaughtExceptionHandler
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(BaseActivity.this));
    }

    @SuppressWarnings("unchecked")
    public <T> T ViewHolder(Class<T> filter) {

        T valueToReturn = null;
        try {
            Constructor<T> constant = filter.getConstructor(View.class);
            valueToReturn = constant.newInstance(findViewById(android.R.id.content));
        } catch (InstantiationException e) {
            e.printStackTrace();

        } catch (IllegalAccessException e) {
            e.printStackTrace();

        } catch (NoSuchMethodException e) {
            e.printStackTrace();

        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return valueToReturn;
    }

    public void createTimer() {
        // Only starts when a user is logged in. SessionTimer is a singleton, so the activity that
        // called this most recently is the one that receives the countdown callbacks.
        if (StaticData.currentUser != null) {
            SessionTimer.isStop = false;
            SessionTimer.getInstance().setIdleTimeAndCountDownTime(Config.SESSION_TIMEOUT_DIALOG, Config.SESSION_TIMEOUT_CONFIRM);
            SessionTimer.getInstance().setSessionTimerListener(this);
            SessionTimer.getInstance().startSessionTimer();
        }
    }

    @Override
    public void onDialogCountTimer(final int timeLeft, final boolean isForceShow) {
        // The timer is cancelled only when both conditions hold: this screen does not take part in
        // session expiry, and no user is logged in.
        if ((!onSessionFinished() && StaticData.currentUser == null)) {
            //matikan timer
            SessionTimer.getInstance().cancelDialogTimer();
            return;
        }

        runOnUiThread(() -> {
            synchronized (LOCK) {
                try {
                    final String message = getString(R.string.mb2_common_alert_sessionWarningMsg);
                    // A new dialog is built only when the caller forces it or none is showing.
                    // Later ticks fall through and only relabel the existing dialog.
                    if (isForceShow || mMaterialDialog == null) {
                        if (!SessionTimer.isStop) {
                            // While a loading indicator is visible, no warning is shown and the
                            // idle timer is restarted instead.
                            if (Loading.isShowingLoading()) {
                                SessionTimer.getInstance().startSessionTimer();
                                return;
                            }

                            MaterialDialog.Builder builder = new MaterialDialog.Builder(BaseActivity.this);
                            builder.title(getString(R.string.mb2_common_alert_noticeBtn));
                            builder.typeface("TheSans-B5Plain.otf", "TheSans-B5Plain.otf");
                            builder.content(message);
                            builder.positiveText(getString(R.string.mb2_common_alert_proceedBtn) + " (" + timeLeft + ")");
                            builder.negativeText(getString(R.string.mb2_common_alert_logoutBtn));

                            builder.cancelable(false);

                            builder.onPositive((dialog, which) -> {
                                SessionTimer.getInstance().cancelDialogTimer();
                                stayWithRefreshSession(null);
                                mMaterialDialog = null;
                            });
                            builder.onNegative((dialog1, which1) -> {
                                SessionTimer.getInstance().cancelDialogTimer();
                                if (onSessionFinished()) {
                                    //logoff
                                    logout();
                                }
                                mMaterialDialog = null;
                            });

                            mMaterialDialog = builder.show();
                        } else {
                            SessionTimer.getInstance().cancelDialogTimer();
                        }
                    }

                    if (mMaterialDialog != null) {
                        // The positive button is relabelled on every tick. For example, with 5
                        // seconds left it shows the proceed text followed by "(5)".
                        mMaterialDialog.getActionButton(DialogAction.POSITIVE).setText(getString(R.string.mb2_common_alert_proceedBtn) + "(" + timeLeft + ")");
                        // When the countdown reaches zero, the warning is closed. Screens that
                        // take part in session expiry then show a timeout dialog whose button logs
                        // out.
                        if (timeLeft == 0) {
                            mMaterialDialog.dismiss();
                            mMaterialDialog = null;
                            if (onSessionFinished()) {

                                DialogUtil.sessionTimeout(BaseActivity.this, toTranslate(R.string.session_timeout), getLanguage(), d -> {
                                    logout();
                                    d.dismiss();
                                });
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });
    }

    public interface OnRefreshCompleteListener {
        void onRefreshComplete();
    }

    //user punya opsi untuk menyetujui refresh session
    public void stayWithRefreshSession(OnRefreshCompleteListener onRefreshCompleteListener) {
        // The listener is stored in a field and is fired and cleared by refreshSession.
        this.onRefreshCompleteListener = onRefreshCompleteListener;
        refreshSession(3);
    }

    private void refreshSession(int refreshFrom) {
        // The listener is called at most once, because it is cleared straight after it runs. The
        // idle timer is then restarted.
        if (onRefreshCompleteListener != null)
            onRefreshCompleteListener.onRefreshComplete();

        onRefreshCompleteListener = null;

        //refresh Session timer
        SessionTimer.getInstance().startSessionTimer();
    }

    /**
     * Reads StaticData.currentUser for both the CIF and the user code; without a current user it
     * goes straight to forceLogout. Every branch ends in forceLogout, so the loading indicator is always cancelled
     * whatever the servers answer.
     */
    public void logout() {
        if (StaticData.currentUser == null) {
            forceLogout(BaseActivity.this);
            return;
        }
        Loading.showLoading(BaseActivity.this);
        LoginReq req = new LoginReq();
        // The CIF sent to the server is the encrypted form that ONCoreHelper builds from the
        // current user.
        req.setCif(ONCoreHelper.cifEncrypt(StaticData.currentUser));
        req.setUserName(StaticData.currentUser.getUserCode());
        req.setLang(LocaleHelper.getLanguage(this));

        LoginServices.logout(BaseActivity.this, req, (isSuccess, response) -> {
            // The second logout call is made only when ISubject holds a CIF. Its success and both
            // of its error paths all end in forceLogout.
            if (ISubject.getInstance().getCif() != null) {
                Fetch.logout(BaseActivity.this, new SimpleSoapResult<SPerformLogout>(BaseActivity.this) {
                    @Override
                    public void taskEndResult(SPerformLogout sPerformLogout) {
                        forceLogout(BaseActivity.this);
                    }
                }, new Fetch.IFetchErrorHandler() {
                    @Override
                    public void errorFromServer(SoapShareBaseBean soapShareBaseBean, boolean b) {
                        forceLogout(BaseActivity.this);
                    }

                    @Override
                    public void localError(SHENetErrorType shenErrorType) {
                        forceLogout(BaseActivity.this);
                    }
                });
            } else forceLogout(BaseActivity.this);

        });

    }

    public void forceLogout(Activity context) {
        // Cancels any loading indicator still showing, then opens InitialisationActivity with
        // IS_FORCE_LOG_OUT set. The task is cleared and this activity is finished.
        Loading.cancelLoading();
        Intent i = new Intent(context, InitialisationActivity.class);
        i.putExtra("IS_FORCE_LOG_OUT", true);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(i);
        context.finish();
    }

    public abstract boolean onSessionFinished();

    public void btnBackPressed(Button btn) {
        // Uses the superclass onBackPressed directly, so any onBackPressed override in a subclass
        // is skipped when this button is tapped.
        btn.setOnClickListener(view1 -> BaseActivity.super.onBackPressed());

    }

    public void btnBackPressed(ImageButton btn) {
        btn.setOnClickListener(view1 -> BaseActivity.super.onBackPressed());

    }

    public void btnBackPressed(ImageView btn) {
        btn.setOnClickListener(view1 -> BaseActivity.super.onBackPressed());
    }

    @Override
    public void onError(Activity mActivity, BaseResponse response) {
        BaseException.handleResponse(mActivity, response);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // FLAG_SECURE is set only while the activity is paused and cleared again on resume. The
        // window content is therefore protected while in the background, and screenshots work
        // while the screen is in use.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Texts are refreshed on every resume, so a language changed on another screen shows up
        // here too.
        onLanguage();
    }

    @Override
    protected void onPause() {
        super.onPause();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public String toTranslate(@StringRes int resId) {
        return getResources().getString(resId);
    }

    public void setLanguage(String lang) {
        LocaleHelper.setLocale(this, lang);
    }

    public String getLanguage() {
        return LocaleHelper.getLanguage(this);
    }

    public void setDefaultLang(String lang) {
        LocaleHelper.setLocale(this, lang);
        // The core library gets only "IN" or "EN". For example, "in" becomes "IN", while "id" or
        // "en" becomes "EN". A null lang throws NullPointerException.
        CallMethods.setLanguage(this, lang.equalsIgnoreCase("IN") ? "IN" : "EN");
    }

    protected String resolveDeviceId(boolean isNewId) {
        // The new device ID is used when either the app-wide flag or the argument asks for it.
        // Otherwise the stored ID is used.
        return (StaticDataApp.isSendNewDeviceId || isNewId) ? SharedPreferencesUtil.deviceIDNew(this) : SharedPreferencesUtil.deviceId(this);
    }

}
