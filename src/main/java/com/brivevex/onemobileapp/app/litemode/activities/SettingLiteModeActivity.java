/*
 * Shows the lite-mode settings list and a Save button that turns fingerprint login on or off for
 * this device. StaticDataApp.isFingerprintActive is first loaded from the stored registration and
 * then holds the choice made with the list's switch. Save compares that choice with the stored
 * registration and either registers StaticData.UserFingerprint or deletes the stored data. Save is
 * enabled only when the two differ and the terms checkbox is ticked, and switching on also needs a
 * default account id. The list opens SelectAccountActivity for registration or for picking the
 * default account, and onResume rebuilds the list and rechecks Save.
 */
package com.brivevex.onemobileapp.app.litemode.activities;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.model.FingerprintModel;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.FingerprintUtilities;
import com.lib.ocbcnispcore.util.ONeDialog;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO;
import com.brivevex.onemobileapp.app.litemode.adapters.SettingLiteModeAdapter;
import com.brivevex.onemobileapp.app.litemode.models.SettingLite;
import com.brivevex.onemobileapp.app.litemode.views.SettingLiteModeView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.config.StaticDataApp;
import com.brivevex.onemobileapp.utils.ListViewUtil;

import java.util.ArrayList;

public class SettingLiteModeActivity extends BaseActivity {

    SettingLiteModeView settingView;
    DeviceDataDAO deviceDataDao;

    @Override
    public int setLayout() {
        return R.layout.litemode_setting;
    }

    @Override
    public void setViewHolder() {
        settingView = ViewHolder(SettingLiteModeView.class);
    }

    @Override
    public void setUpDB() {
        deviceDataDao = new DeviceDataDAO(this);
    }

    /**
     * initFingerprintData must run before the first btnSaveAvailable, which reads
     * isFingerprintActive; loadSettingMenu runs here and again in onResume.
     */
    @Override
    public void onCreate() {
        btnBackPressed(settingView.getIbtnBack());
        initFingerprintData();
        loadSettingMenu();
        btnSaveAction();
        btnSaveAvailable();
        btnTncAction();
        cbTncAction();
    }

    private void cbTncAction() {
        settingView.getCbTnc().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Every tick or untick re-evaluates Save, since the checkbox is one of its
                // conditions.
                btnSaveAvailable();
            }
        });
    }


    private void btnTncAction() {
        settingView.getBtnTnc().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingLiteModeActivity.this, FingerprintTncActivity.class));
            }
        });
    }

    private void btnSaveAction() {
        settingView.getBtLiteFingerprintSave().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only two changes do anything: registering when nothing is stored and the switch
                // is on, or deleting stored data when the switch is off; if the switch matches the
                // stored state, neither branch runs.
                if (!SharedPreferencesUtil.checkFingerprintRegisterData(SettingLiteModeActivity.this) && StaticDataApp.isFingerprintActive) {
                    SharedPreferencesUtil.registerFingerprint(SettingLiteModeActivity.this, StaticData.UserFingerprint);
                    DialogUtil.showDialogWithImage(SettingLiteModeActivity.this, getResources().getString(R.string.fingerprint_activated_success), getResources().getString(R.string.fingerprint_activated_success_desc), R.drawable.fingerprint_activation_success, "OK".toUpperCase(), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                } else if (SharedPreferencesUtil.checkFingerprintRegisterData(SettingLiteModeActivity.this) && !StaticDataApp.isFingerprintActive) {
                    SharedPreferencesUtil.deleteDeviceFingerprintData(SettingLiteModeActivity.this, false);
                    DialogUtil.showDialogWithImage(SettingLiteModeActivity.this, getResources().getString(R.string.fingerprint_disabled), getResources().getString(R.string.fingerprint_disabled_desc), R.drawable.ic_smile, "OK".toUpperCase(), new ONeDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull ONeDialog dialog) {
                            dialog.dismiss();
                        }
                    });
                }


                // After any press the checkbox is cleared and Save rechecked, so each further
                // change needs the terms accepted again; after a successful save the stored state
                // matches the switch, so the button goes grey.
                settingView.getCbTnc().setChecked(false);
                btnSaveAvailable();

            }
        });
    }

    private void btnSaveAvailable() {
        // && binds tighter than ||, so this reads as two cases: not registered, switch on, box
        // ticked and StaticData.accountIdDefault not empty; or registered, switch off and box
        // ticked. With nothing stored, the switch on and the box ticked but no default account id,
        // the first case fails and Save stays disabled.
        if (!SharedPreferencesUtil.checkFingerprintRegisterData(this) && StaticDataApp.isFingerprintActive && settingView.getCbTnc().isChecked() && !StaticData.accountIdDefault.equalsIgnoreCase("") || SharedPreferencesUtil.checkFingerprintRegisterData(this) && !StaticDataApp.isFingerprintActive && settingView.getCbTnc().isChecked()) {
            //actived, trigger save
            settingView.getBtLiteFingerprintSave().setEnabled(true);
            settingView.getBtLiteFingerprintSave().setBackgroundColor(getResources().getColor(R.color.btnRed));
            settingView.getBtLiteFingerprintSave().setTextColor(getResources().getColor(R.color.text_white));
        } else {
            //deactived
            settingView.getBtLiteFingerprintSave().setEnabled(false);
            settingView.getBtLiteFingerprintSave().setBackgroundColor(getResources().getColor(R.color.btnGreyText));
            settingView.getBtLiteFingerprintSave().setTextColor(getResources().getColor(R.color.text_black));
        }
    }

    /**
     * Resets the pending choice to the stored state; it runs only from onCreate, so a switch
     * changed before opening another screen survives onResume.
     */
    private void initFingerprintData() {
        StaticDataApp.isFingerprintActive = SharedPreferencesUtil.checkFingerprintRegisterData(this);
    }

    private void loadSettingMenu() {

        settingView.getBtLiteFingerprintSave().setText(getResources().getString(R.string.fingerprint_save).toUpperCase());
        settingView.getCbTnc().setText(getResources().getString(R.string.please_read_fp_tnc));
        settingView.getBtnTnc().setText(getResources().getString(R.string.terms_and_conditions).toUpperCase());

        // A new adapter is built on every call, so a fresh start builds it twice and each return
        // to the screen replaces the adapter and both listeners.
        final ArrayList<SettingLite> menuLite = SettingLite.MenuLite(this);
        final SettingLiteModeAdapter SettingLiteModeAdapter = new SettingLiteModeAdapter(this, menuLite);
        settingView.getLvLiteSetting().setAdapter(SettingLiteModeAdapter);
        settingView.getLvLiteSetting().setDivider(null);
        ListViewUtil.setListViewHeightBasedOnChildren(settingView.getLvLiteSetting());

        settingView.getLvLiteSetting().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SettingLite menu = (SettingLite) adapterView.getAdapter().getItem(i);
                // Maps the row's id to a menu constant; this local name hides the menu list above
                // inside the listener.
                SettingLite.MenuLite menuLite = SettingLite.MenuLite.fromString(menu.getId());
                switch (menuLite) {
                    case FINGERPRINT_REGISTER:
                        ArrayList<FingerprintModel> fpStatus = FingerprintModel.Status(SettingLiteModeActivity.this);
                        // Below API 23 a tap on the register row does nothing. From API 23 on, an
                        // unconfigured device sensor leads to the system security settings, an
                        // unregistered app goes to account selection, and an existing registration
                        // only shows a toast.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (FingerprintUtilities.checkDeviceFingerprint(SettingLiteModeActivity.this).equalsIgnoreCase(FingerprintModel.Status.NOTCONFIGURED.toString())) {
                                DialogUtil.showDialog(SettingLiteModeActivity.this, fpStatus.get(FingerprintModel.Status.getIndex(FingerprintModel.Status.NOTCONFIGURED.toString())).getTitle(), getLanguage(), new ONeDialog.SingleButtonCallback() {
                                    @Override
                                    public void onClick(@NonNull ONeDialog dialog) {
                                        startActivity(new Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS));
                                        dialog.dismiss();
                                    }
                                });
                            } else if (!SharedPreferencesUtil.checkFingerprintRegisterData(SettingLiteModeActivity.this)) {
                                Intent intent = new Intent(SettingLiteModeActivity.this, SelectAccountActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(SettingLiteModeActivity.this, fpStatus.get(FingerprintModel.Status.getIndex(FingerprintModel.Status.REGISTERED.toString())).getTitle(), Toast.LENGTH_LONG).show();
                            }
                        }

                        break;
                    case DEFAULT_ACCOUNT:
                        // Choosing a default account needs the switch on; isfromDashbord is
                        // cleared before opening SelectAccountActivity, otherwise a dialog asks
                        // the user to enable fingerprint first.
                        if (StaticDataApp.isFingerprintActive) {
                            StaticDataApp.isfromDashbord = false;
                            Intent intent = new Intent(SettingLiteModeActivity.this, SelectAccountActivity.class);
                            startActivity(intent);
                        } else {
                            DialogUtil.showDialogWithImage(SettingLiteModeActivity.this, getResources().getString(R.string.fingerprint_enabled), getResources().getString(R.string.fingerprint_enabled_desc), R.drawable.fingerprint_activation, "OK", new ONeDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull ONeDialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                        }
                        break;
                }
            }
        });

        // The local variable shares the adapter class's name, so this call goes to the instance
        // just created. Flipping the switch only changes the shared flag and rechecks Save;
        // nothing is stored until Save is pressed.
        SettingLiteModeAdapter.setOnShareListerner(new SettingLiteModeAdapter.OnShareListerner() {
            @Override
            public void onCheckedChangedListerner(CompoundButton buttonView, boolean isChecked, int pos) {
                StaticDataApp.isFingerprintActive = isChecked;
                btnSaveAvailable();
            }
        });

    }

    @Override
    public void onLanguage() {
        settingView.getTvToolbarTitle().setText(toTranslate(R.string.fingerprint));
    }

    @Override
    protected void onResume() {
        // Runs on first start and on every return, for example from SelectAccountActivity or the
        // terms screen, so the list and the Save state pick up changes made there to the shared
        // static fields.
        super.onResume();
        loadSettingMenu();
        btnSaveAvailable();
    }

    /**
     * Opened after the login: an idle session ends here with a logout.
     */
    @Override
    public boolean onSessionFinished() {
        return true;
    }
}
