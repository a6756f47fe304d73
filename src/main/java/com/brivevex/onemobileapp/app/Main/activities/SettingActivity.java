/*
 * Shows the settings screen as a list of menu rows and routes each tapped row to an external
 * module, another activity or a software token or fingerprint flow. loadSettingMenu builds the
 * list and installs the row-click handler and the switch listeners; it runs from onCreate, again
 * in every onResume and again after a profile reload, and each run replaces the adapter and its
 * listeners. Many entries only act once the static DashboardView.statusDashboard flag is true, and
 * a background thread started from onCreate polls that flag and then swaps the spinner for a
 * chevron on a fixed set of rows. Profile edits made in an external module come back through
 * onActivityResult, which, when StaticDataApp.isChangeProfile is set, re-fetches the profile,
 * writes it into StaticData.currentUser and the device data table, and rebuilds the menu. Static
 * state in StaticData, StaticDataApp and SessionTimer links this screen to the rest of the app.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lib.ocbcnispcore.caller.CallerActivity;
import com.lib.ocbcnispcore.caller.ONeMobile;
import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.domain.User;
import com.lib.ocbcnispcore.domain.UserProfile;
import com.lib.ocbcnispcore.model.BaseResponse;
import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.ImageUtil;
import com.lib.ocbcnispcore.util.LocaleHelper;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.SecurityTamper;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.lib.ocbcnispmodule.component.ui.CTextView;
import com.brivevex.app.cardlesswithdrawal.gocash.ui.maintenance.controllers.MaintenanceAccountController;
import com.brivevex.mobile.softwaretoken.utils.SecureStorageUtils;
import com.brivevex.mobile.softwaretoken.utils.SoftwareTokenUtils;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.GoCash.models.GoCashForm;
import com.brivevex.onemobileapp.app.GoCash.models.GoCashReq;
import com.brivevex.onemobileapp.app.Main.adapters.SettingMenuAdapter;
import com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO;
import com.brivevex.onemobileapp.app.Main.models.DeviceDataModel;
import com.brivevex.onemobileapp.app.Main.models.Setting;
import com.brivevex.onemobileapp.app.Main.views.DashboardView;
import com.brivevex.onemobileapp.app.Main.views.SettingView;
import com.brivevex.onemobileapp.app.Main.views.SuccessView;
import com.brivevex.onemobileapp.app.litemode.activities.FingerprintTncActivity;
import com.brivevex.onemobileapp.app.litemode.activities.SettingLiteModeActivity;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.IBaseResponse;
import com.brivevex.onemobileapp.config.SoftwareToken;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.services.AccountProfileService;
import com.brivevex.onemobileapp.services.GoCashServices;
import com.brivevex.onemobileapp.utils.ListViewUtil;
import com.brivevex.onemobileapp.utils.SessionTimer;
import com.tormero.onevcn_android.VDCHeader;
import com.norlanix.brivevex.mbanking2.call.AccDataPassingBean;
import com.norlanix.brivevex.mbanking2.call.CallMethods;
import com.norlanix.brivevex.mbanking2.util.ISubject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * The no-argument onCreate reads settingView, and the profile reload writes through deviceDataDao,
 * so setViewHolder and setUpDB must have assigned both before those paths run.
 */
public class SettingActivity extends BaseActivity {
    SettingView settingView;

    /**
     * Used only when a profile reload finishes, to replace the stored CUR_NAME and CUR_USR rows.
     */
    DeviceDataDAO deviceDataDao;

    /**
     * Holds the dashboard polling thread so onDestroy can interrupt it; it stays null until
     * updateContentAfterDashboardSuccess runs.
     */
    private Thread myThread;

    @Override
    public int setLayout() {
        return R.layout.onemobile_setting;
    }

    @Override
    public void setViewHolder() {
        settingView = ViewHolder(SettingView.class);
    }

    @Override
    public void setUpDB() {
        deviceDataDao = new DeviceDataDAO(this);
    }

    @Override
    public void onCreate() {
        btnBackPressed(settingView.getIbtnBack());

        // The menu is built before polling starts because updateView finds row views through the
        // ListView's children, and those only exist once the adapter is set.
        loadSettingMenu();
        updateContentAfterDashboardSuccess();
    }

    private void loadSettingMenu() {
        // Row positions follow the order of this list, and updateListMenu and configSoftwareToken
        // both address rows by position, so changing the order or length of Setting.Menu shifts
        // which rows they touch.
        final ArrayList<Setting> settingMenus = Setting.Menu(this);
        final SettingMenuAdapter settingMenuAdapter = new SettingMenuAdapter(this, settingMenus);
        settingView.getLvSetting().setAdapter(settingMenuAdapter);
        settingView.getLvSetting().setDivider(null);
        // Sizes the ListView from the heights of its rows, so it must run after the adapter is set
        // and the divider removed.
        ListViewUtil.setListViewHeightBasedOnChildren(settingView.getLvSetting());
        settingView.getLvSetting().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View view, final int position, long id) {
                Click.onlyOne(new Click.ClickListener() {
                    @Override
                    public void process() {
                        // Rows are dispatched by their Setting id rather than by position, so
                        // reordering the menu does not change what a row opens.
                        Setting.Menu menu = Setting.Menu.fromString(
                                ((Setting) parent.getAdapter().getItem(position)).getId());

                        switch (menu) {
                            case PROFILE:
                                // Until the dashboard has loaded, tapping this row does nothing;
                                // the row still shows its spinner, because updateListMenu has not
                                // yet run.
                                if (DashboardView.statusDashboard) {
                                    // The session dialog timer is stopped before handing control
                                    // to an external module.
                                    SessionTimer.stopDialogTimer();
                                    // Set so that when the module returns with a STAY result,
                                    // onActivityResult reloads the account profile;
                                    // callAccountProfile clears it again.
                                    StaticDataApp.isChangeProfile = true;
                                    CallMethods.goModule(SettingActivity.this,
                                            AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSettingsProfile));
                                }
                                break;
                            case EDIT_PROFILE:
                                if (DashboardView.statusDashboard) {
                                    Loading.showLoading(SettingActivity.this);
                                    SessionTimer.stopDialogTimer();
                                    StaticDataApp.isChangeProfile = true;
                                    CallMethods.goModule(SettingActivity.this,
                                            AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSettingsIBMB));
                                    // The loading indicator is dismissed right after goModule
                                    // returns, so it is only shown while that call runs.
                                    Loading.cancelLoading();
                                }
                                break;
                            case CHANGE_PASS:
                                // Not gated on the dashboard flag. Success and failure both lead
                                // to the dashboard without a success screen, while cancel only
                                // finishes the activity handed back by the password flow.
                                ONeMobile.sharedInstance().changePassword(SettingActivity.this, getLanguage(),
                                        new CallerActivity() {
                                            @Override
                                            public void onSuccess(Activity activity, BaseResponse baseResponse) {
                                                goDashboardWithoutSuccessScreen(activity);
                                            }

                                            @Override
                                            public void onFailure(Activity activity, BaseResponse baseResponse) {
                                                goDashboardWithoutSuccessScreen(activity);
                                            }

                                            @Override
                                            public void onCancel(Activity activity) {
                                                activity.finish();
                                            }
                                        });
                                break;
                            case MANAGE_RECIPIENT:
                                // Same gate and timer stop as PROFILE, but isChangeProfile is left
                                // untouched, so returning from this module does not reload the
                                // profile. The other module entries below follow the same pattern.
                                if (DashboardView.statusDashboard) {
                                    SessionTimer.stopDialogTimer();
                                    CallMethods.goModule(SettingActivity.this,
                                            AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSettingsManageTransactionsRecipient));
                                }
                                break;
                            case MANAGE_SCHEDULE:
                                if (DashboardView.statusDashboard) {
                                    SessionTimer.stopDialogTimer();
                                    CallMethods.goModule(SettingActivity.this,
                                            AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSettingsManageTransactionsSchedule));
                                }
                                break;
                            case MANAGE_QRPAY:
                                if (DashboardView.statusDashboard) {
                                    SessionTimer.stopDialogTimer();
                                    CallMethods.goModule(SettingActivity.this,
                                            AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleQRPaymentAccount));
                                }
                                break;
                            case MANAGE_GOCASH:
                                // Not gated on the dashboard flag; manageGocash calls the service
                                // at once using StaticData.currentUser.
                                manageGocash();
                                break;
                            case SEUCRE_NOTIF:
                                if (DashboardView.statusDashboard) {
                                    SessionTimer.stopDialogTimer();
                                    CallMethods.goModule(SettingActivity.this,
                                            AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSettingsEmailNotificationInternal));
                                }
                                break;
                            case EMAIL_NOTIF:
                                if (DashboardView.statusDashboard) {
                                    SessionTimer.stopDialogTimer();
                                    CallMethods.goModule(SettingActivity.this,
                                            AccDataPassingBean.newInstance(AccDataPassingBean.MBModules.MBModuleSettingsEmailNotificationExternal));
                                }
                                break;
                            case BOUND_DEVICE:
                                // Plain screens open without the dashboard gate and without
                                // stopping the dialog timer.
                                startActivity(new Intent(SettingActivity.this, BoundDeviceActivity.class));
                                break;
                            case CHANGE_LANG:
                                startActivity(new Intent(SettingActivity.this, ChangeLanguageActivity.class));
                                break;
                            case ABOUT:
                                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
                                break;
                            case CONTACT_US:
                                startActivity(new Intent(SettingActivity.this, ContactUsActivity.class));
                                break;
                            case FAQ:
                                startActivity(new Intent(SettingActivity.this, FaqActivity.class));
                                break;
                            case ST_CHANGE_PIN:
                                SessionTimer.stopDialogTimer();
                                // On success a fresh SettingActivity is started from the activity
                                // handed back, and that activity is finished; on failure
                                // logoutSoftwareToken shows the session timeout dialog, which ends
                                // in a forced logout.
                                SoftwareTokenUtils.changePIN(SettingActivity.this, new SoftwareTokenUtils.MethoDCallerInterface() {
                                    @Override
                                    public void onSuccess(Activity activity) {
                                        activity.startActivity(new Intent(activity, SettingActivity.class)
                                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                        activity.finish();
                                    }

                                    @Override
                                    public void onFailure(Activity activity) {
                                        logoutSoftwareToken(activity);
                                    }
                                });
                                break;
                            case ST_ACTIVATE:
                                // An activated token leads to a yes/no forgot-PIN dialog; a token
                                // that is not active goes straight into setup. Both flows end with
                                // the same restart-or-logout callbacks as the PIN change.
                                if (SoftwareTokenUtils.isActivated(SettingActivity.this)) {
                                    DialogUtil.customButton(SettingActivity.this,
                                            toTranslate(R.string.forgot_pin),
                                            toTranslate(R.string.forgot_pin_detail),
                                            R.drawable.ic_sidemenu_token,
                                            toTranslate(R.string.yes),
                                            toTranslate(R.string.no),
                                            new ONeDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull ONeDialog dialog) {
                                                    dialog.dismiss();
                                                    SessionTimer.stopDialogTimer();
                                                    // The existing token registration is dropped before
                                                    // the forgot flow starts.
                                                    SoftwareToken.unregister(SettingActivity.this);
                                                    SoftwareTokenUtils.forgot(SettingActivity.this,
                                                            new SoftwareTokenUtils.MethoDCallerInterface() {
                                                                @Override
                                                                public void onSuccess(Activity activity) {
                                                                    activity.startActivity(
                                                                            new Intent(activity,
                                                                                    SettingActivity.class).
                                                                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                                                            Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                                                    activity.finish();
                                                                }

                                                                @Override
                                                                public void onFailure(Activity activity) {
                                                                    logoutSoftwareToken(activity);
                                                                }
                                                            });
                                                }
                                            },
                                            new ONeDialog.SingleButtonCallback() {
                                                @Override
                                                public void onClick(@NonNull ONeDialog dialog) {
                                                    dialog.dismiss();
                                                }
                                            });
                                } else {
                                    SessionTimer.stopDialogTimer();
                                    // The two boolean arguments are passed through to
                                    // SoftwareTokenUtils.setup as they stand.
                                    SoftwareTokenUtils.setup(SettingActivity.this, false, true, new SoftwareTokenUtils.MethoDCallerInterface() {
                                        @Override
                                        public void onSuccess(Activity activity) {
                                            activity.startActivity(new Intent(activity, SettingActivity.class)
                                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                                            activity.finish();
                                        }

                                        @Override
                                        public void onFailure(Activity activity) {
                                            logoutSoftwareToken(activity);
                                        }
                                    });
                                }
                                break;
                            case VDC:
                                // finish only schedules this activity's teardown, so it can still
                                // serve as the context for the VDCHeader call that follows.
                                finish();
                                SessionTimer.stopDialogTimer();
                                VDCHeader.sharedInstance().setting(SettingActivity.this, getLanguage());
                                break;
                            case FINGERPRINT:
                                startActivity(new Intent(SettingActivity.this, SettingLiteModeActivity.class));
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });

        // Listeners for the switches inside rows; the position passed in is the adapter position
        // of the row that was toggled.
        settingMenuAdapter.setOnShareListerner(new SettingMenuAdapter.OnShareListerner() {
            @Override
            public void onCheckedChangedListerner(CompoundButton compoundButton, boolean isCheck, int position) {
                // Only the label and the stored transaction method change here; no server call is
                // made.
                configSoftwareToken(position, isCheck);
            }

            @Override
            public void onFingerPrintForTransaction(CompoundButton compoundButton, boolean isCheck, int position) {
                // The static secure storage is cleared before any change, whether the switch was
                // turned on or off.
                SecureStorageUtils.clearStaticStorage(SettingActivity.this);
                if (isCheck) {
                    SoftwareTokenUtils.TNCFPForTransaction(SettingActivity.this, new SoftwareTokenUtils.OnSuccessOTP() {
                        @Override
                        public void onSuccess(Activity activity, String otp) {
                            // The flag is stored under the SHA-256 of the key name, with the value
                            // Y or N.
                            SecureStorageUtils.putString(SettingActivity.this, SecurityTamper.getBasicSHA256("isUseFinger"), "Y");
                            SharedPreferencesUtil.registerFingerprint(SettingActivity.this, StaticData.UserFingerprint);
                            activity.startActivity(new Intent(activity, SettingActivity.class)
                                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                            activity.finish();
                        }

                        @Override
                        public void onFailure(Activity activity, String rsp_code, String message) {
                            // N is written before the response code is checked, so a failed enable
                            // always leaves the flag off.
                            SecureStorageUtils.putString(SettingActivity.this, SecurityTamper.getBasicSHA256("isUseFinger"), "N");
                            // Both 500 and 403 end in the session timeout dialog and a forced
                            // logout; any other code shows the server message and finishes the
                            // activity after it is dismissed.
                            switch (rsp_code) {
                                case "500":
                                    logoutSoftwareToken(activity);
                                    break;
                                case "403":
                                    logoutSoftwareToken(activity);
                                    break;
                                default:
                                    DialogUtil.showDialog(activity, message, getLanguage(), new ONeDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull ONeDialog dialog) {
                                            dialog.dismiss();
                                            activity.finish();
                                        }
                                    });
                                    break;
                            }
                        }
                    });
                } else {
                    // Turning the switch off only writes N locally; no other call is made.
                    SecureStorageUtils.putString(SettingActivity.this, SecurityTamper.getBasicSHA256("isUseFinger"), "N");
                }
            }

            @Override
            public void onFingerPrintAccess(CompoundButton compoundButton, boolean isCheck, int position) {
                // Turning it on opens the terms screen; turning it off deletes the device
                // fingerprint data at once and shows a confirmation dialog.
                if (isCheck) {
                    startActivity(new Intent(SettingActivity.this, FingerprintTncActivity.class));
                } else {
                    SharedPreferencesUtil.deleteDeviceFingerprintData(SettingActivity.this, false);
                    DialogUtil.showDialogWithImage(SettingActivity.this, getResources().getString(R.string.fingerprint_disabled),
                            getResources().getString(R.string.fingerprint_disabled_desc),
                            R.drawable.ic_smile, "OK".toUpperCase(), new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                }
            }
        });
    }

    /**
     * Requires StaticData.currentUser to be set, since the request is built from its account list,
     * CIF and user code. On success the maintenance screen receives the service's plan response as
     * loginData together with goCash set to true.
     */
    private void manageGocash() {
        Loading.showLoading(this);

        GoCashForm goCashForm = new GoCashForm();
        goCashForm.setListAccount(StaticData.currentUser.getListAccountPerCIF());

        GoCashReq goCashReq = new GoCashReq();
        // The CIF goes through ONCoreHelper.cifEncrypt, while the user name field carries the user
        // code.
        goCashReq.setCif(ONCoreHelper.cifEncrypt(StaticData.currentUser));
        goCashReq.setUserName(StaticData.currentUser.getUserCode());
        goCashReq.setGoCashForm(goCashForm);
        goCashReq.setLang(LocaleHelper.getLanguage(this));

        GoCashServices.getAccount(this, goCashReq, new IBaseResponse() {
            @Override
            public void onFinnish(boolean success, com.brivevex.onemobileapp.commons.models.BaseResponse response) {
                if (success) {
                    // The loading indicator is cancelled before the next screen starts; the
                    // failure path hands the response to onError instead.
                    Loading.cancelLoading();
                    Intent intent = new Intent(SettingActivity.this, MaintenanceAccountController.class);
                    intent.putExtra("loginData", response.getPlanResponse());
                    intent.putExtra("goCash", true);
                    startActivity(intent);
                } else {
                    onError(SettingActivity.this, response);
                }
            }
        });
    }

    @Override
    public void onLanguage() {
        settingView.getTvToolbarTitle().setText(toTranslate(R.string.setting));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The new default account flag is cleared here without any other action.
        if (ISubject.getInstance().isNewDefaultAccount()) {
            ISubject.getInstance().setNewDefaultAccount(false);
        }
        // Rebuilding on each resume lets the rows reflect token or fingerprint changes made on
        // other screens. On first start this runs right after onCreate's build, so the menu is
        // built twice.
        loadSettingMenu();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The module result is reduced to a status: LOGOUT clears the static user and restarts at
        // InitialisationActivity in a cleared task; STAY reloads the profile only when a profile
        // entry launched the module. Any other status is ignored.
        CallMethods.CallResultBean CRB = CallMethods.onActivityResultV3(requestCode, resultCode, data);
        switch (CRB.getTypeStatus()) {
            case LOGOUT:
                StaticData.currentUser = null;
                Intent intent = new Intent(SettingActivity.this, InitialisationActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                break;
            case STAY:
                if (StaticDataApp.isChangeProfile) {
                    callAccountProfile();
                }
                break;
        }
    }

    /**
     * Fetches the profile for the encrypted CIF of the current user; isChangeProfile is cleared
     * after both success and failure, so each return triggers at most one reload.
     */
    private void callAccountProfile() {
        Loading.showLoading(this);
        User user = new User();
        user.setCif(ONCoreHelper.cifEncrypt(StaticData.currentUser));

        AccountProfileService.inquiry(this, user, new IBaseResponse() {
            @Override
            public void onFinnish(boolean success, com.brivevex.onemobileapp.commons.models.BaseResponse response) {
                if (success) {
                    onSuccessLoadProfile(response);
                } else {
                    onError(SettingActivity.this, response);
                }
                StaticDataApp.isChangeProfile = false;
            }
        });
    }

    private void onSuccessLoadProfile(com.brivevex.onemobileapp.commons.models.BaseResponse response) {
        // Nickname, user name, email and raw image bytes are copied from the response into the
        // static current user.
        UserProfile userProfile = response.getResponseBody().getUser();
        StaticData.currentUser.setNickname(userProfile.getNickname());
        StaticData.currentUser.setUserName(userProfile.getUserName());
        StaticData.currentUser.setEmail(userProfile.getEmail());

        StaticData.imageProfile = userProfile.getImage();

        // When the response carries image bytes they are cached as they are. Otherwise the default
        // user icon is converted to a bitmap, scaled to 50 by 50 pixels, encoded as JPEG at
        // quality 100 and cached. Both branches pass the same name, profilePictureBitmap.
        if (userProfile.getImage() != null && userProfile.getImage().length != 0) {
            String photoPath = ImageUtil.storeImageToCacheDir(this, userProfile.getImage(),
                    "profilePictureBitmap", R.drawable.ic_default_user);
            StaticData.currentUser.setImageUri(photoPath);
        } else {
            Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_default_user);
            Bitmap bitmapIcon = ImageUtil.drawableToBitmap(icon);
            int size = 50;
            Bitmap newBitmapIcon = Bitmap.createScaledBitmap(bitmapIcon, size, size, true);

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            newBitmapIcon.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            String photoPath = ImageUtil.storeImageToCacheDir(this, baos.toByteArray(),
                    "profilePictureBitmap", R.drawable.ic_default_user);
            StaticData.currentUser.setImageUri(photoPath);
        }

        // The old rows are deleted before inserting, so repeated reloads do not stack rows under
        // the same parameter code.
        deviceDataDao.deleteByParamCode("CUR_NAME");
        deviceDataDao.deleteByParamCode("CUR_USR");

        DeviceDataModel model = new DeviceDataModel();
        model.setParamCode("CUR_NAME");
        // Stores the display name derived by the current user object after the new nickname and
        // user name were set above.
        model.setParamValue(StaticData.currentUser.getDisplayName());
        deviceDataDao.insert(model);

        DeviceDataModel model1 = new DeviceDataModel();
        model1.setParamCode("CUR_USR");
        model1.setParamValue(StaticData.currentUser.getUserFuid());
        deviceDataDao.insert(model1);

        // Rebuilds the menu so rows that show profile data pick up the new values.
        loadSettingMenu();

        // The loading indicator stays up for a fixed 2000 ms after the rebuild, then is dismissed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Loading.cancelLoading();
            }
        }, 2000);
    }

    /**
     * Opens SuccessActivity set to return to the dashboard, with a translated done title and the
     * passcode-changed text, then finishes the given activity.
     */
    private void goDashboard(Activity activity) {
        Intent intent = new Intent(activity, SuccessActivity.class)
                .putExtra("after", SuccessView.SuccessType.Dashboard.toString())
                .putExtra("title", toTranslate(R.string.done).toUpperCase())
                .putExtra("desc", toTranslate(R.string.success_change_passcode))
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * Works on the activity handed back by the password flow, which need not be this one;
     * CLEAR_TOP brings an existing DashboardActivity forward and clears the activities above it.
     */
    private void goDashboardWithoutSuccessScreen(Activity activity) {
        activity.startActivity(new Intent(activity, DashboardActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        activity.finish();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // Interrupting ends the polling loop, either at the next isInterrupted check or by waking
        // the sleep with an InterruptedException.
        if (myThread != null) {
            myThread.interrupt();
        }
        super.onDestroy();
    }

    @Override
    public boolean onSessionFinished() {
        return true;
    }

    // Polls every second until the dashboard has loaded, then refreshes the menu rows
    private void updateContentAfterDashboardSuccess() {
        // Each pass sleeps one second, then posts a check to the UI thread, because list row views
        // may only be touched there. The loop ends once the dashboard status becomes true, after
        // one more update of the rows, or when the thread is interrupted.
        myThread = new Thread() {
            @Override
            public void run() {

                try {
                    while (!isInterrupted()) {
                        if (!DashboardView.statusDashboard) {
                            Thread.sleep(1000);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The flag is checked again on the UI thread because it may
                                    // have become true during the sleep. If so, the next loop pass
                                    // also posts an update, so rows can be updated twice; this
                                    // does no harm, since updateView only sets visibility.
                                    if (DashboardView.statusDashboard) {
                                        updateListMenu();
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    updateListMenu();
                                }
                            });
                            break;
                        }

                    }
                } catch (InterruptedException e) {
                    // stop polling when interrupted
                }
            }
        };

        myThread.start();
    }


    /**
     * The numbers are adapter positions in the list built by Setting.Menu and must follow any
     * change to its order or length.
     */
    private void updateListMenu() {
        updateView(1);
        updateView(3);
        updateView(6);
        updateView(7);
        updateView(8);
        updateView(9);
        updateView(10);
        updateView(12);
        updateView(13);
    }

    private void updateView(int i) {
        // Adapter positions are converted to child indices: with position 6 and first visible
        // position 4, child 2 is used. A row that is scrolled out of view yields null and is
        // skipped.
        final View view = settingView.getLvSetting().getChildAt(i - settingView.getLvSetting().getFirstVisiblePosition());
        if (view == null)
            return;

        ProgressBar progressSideBar = view.findViewById(R.id.progressSideBar);
        ImageView ivChevronRight = view.findViewById(R.id.ivChevronRight);

        // Each view is checked for null because a row layout may lack the spinner or the chevron.
        if (progressSideBar != null) {
            progressSideBar.setVisibility(View.GONE);
        }
        if (ivChevronRight != null) {
            ivChevronRight.setVisibility(View.VISIBLE);
        }
    }

    private void configSoftwareToken(int i, boolean isCheck) {
        // Uses the same position to child mapping as updateView, so it expects the toggled row to
        // be on screen.
        final View view = settingView.getLvSetting().getChildAt(i - settingView.getLvSetting().getFirstVisiblePosition());
        CTextView tvTitle = view.findViewById(R.id.tvTitle);
        CTextView tvTitleDesc = view.findViewById(R.id.tvTitleDesc);

        // The row text, the stored preference and StaticData.transactionUse are all set together,
        // to SW when the switch is on and to SMS when it is off, so they agree after every toggle.
        if (isCheck) {
            tvTitle.setText(toTranslate(R.string.software_token).toUpperCase());
            tvTitleDesc.setText(toTranslate(R.string.software_token_detail));
            SharedPreferencesUtil.softwareToken(this, "SW");
            StaticData.transactionUse = "SW";
        } else {
            tvTitle.setText(toTranslate(R.string.sms_token).toUpperCase());
            tvTitleDesc.setText(toTranslate(R.string.sms_token_detail));
            SharedPreferencesUtil.softwareToken(this, "SMS");
            StaticData.transactionUse = "SMS";
        }
    }

    /**
     * Shows the session timeout dialog on the given activity; dismissing it calls forceLogout on
     * that same activity.
     */
    public void logoutSoftwareToken(final Activity activity) {
        DialogUtil.sessionTimeout(activity, toTranslate(R.string.session_timeout), getLanguage(), new ONeDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull ONeDialog dialog) {
                dialog.dismiss();
                forceLogout(activity);
            }
        });
    }

}
