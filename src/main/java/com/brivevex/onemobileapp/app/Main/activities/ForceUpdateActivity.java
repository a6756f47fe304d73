/*
 * Shows an update prompt filled from StaticDataApp.appVersion: version text, description, and a
 * close button that depends on the version's priority. The update button opens the version's
 * download URL with an ACTION_VIEW intent. Closing the prompt resets login state and then
 * reconciles the stored user with the cached device-binding result. Depending on the result's
 * error code and the CUR_NAME and CUR_USR rows in the device-data store, it keeps, rewrites or
 * wipes the local user and device credentials. It then moves on to LandingOneMobileActivity.
 * Pressing back ends the process instead.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.dao.DeviceDataDAO;
import com.brivevex.onemobileapp.app.Main.models.DeviceDataModel;
import com.brivevex.onemobileapp.app.Main.views.ForceUpdateView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.config.SoftwareToken;
import com.brivevex.onemobileapp.config.StaticDataApp;

public class ForceUpdateActivity extends BaseActivity {

    ForceUpdateView forceUpdateView;

    /**
     * Set in setUpDB; a key/value store that deviceConfirmationProcess reads and writes under the
     * CUR_NAME and CUR_USR parameter codes.
     */
    DeviceDataDAO deviceDataDao;

    @Override
    public int setLayout() {
        return R.layout.onemobile_force_update;
    }

    @Override
    public void setViewHolder() {
        forceUpdateView = ViewHolder(ForceUpdateView.class);
    }

    @Override
    public void setUpDB() {
        deviceDataDao = new DeviceDataDAO(this);
    }

    @Override
    public void onCreate() {
        // The close listener is attached before the content is filled; setUpContent only changes
        // the button's visibility, so the listener stays attached even when the button is gone.
        btnCloseClicked();
        setUpContent();
    }

    private void setUpContent(){
        forceUpdateView.getTvVersionValue().setText(StaticDataApp.appVersion.getAppVersion());
        forceUpdateView.getTvUpdate().setText(StaticDataApp.appVersion.getDescVersion());

        // priority 1 means the update is mandatory, so the close button is hidden
        if(StaticDataApp.appVersion.getPriority() == 1){
            forceUpdateView.getIbtnClose().setVisibility(View.GONE);
        } else {
            // Any priority other than 1, including 0, leaves the prompt dismissible.
            forceUpdateView.getIbtnClose().setVisibility(View.VISIBLE);
        }

        forceUpdateView.getBtnForceUpdate().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The intent carries only the download URL and no target package, so the
                    // system picks whichever installed app can view that URI.
                    intent.setData(Uri.parse(StaticDataApp.appVersion.getDownloadUrl()));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(StaticDataApp.appVersion.getDownloadUrl()));
                    startActivity(intent);
                }
            }
        });
    }

    private void btnCloseClicked(){
        forceUpdateView.getIbtnClose().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deviceConfirmationProcess();
            }
        });
    }

    private void deviceConfirmationProcess() {
        // Both values are read before any deletion below, so every comparison uses what was stored
        // at the moment the prompt was closed.
        String curUsr = deviceDataDao.findByParamCode("CUR_USR");
        String curName = deviceDataDao.findByParamCode("CUR_NAME");

        // These resets run on every path, so the landing screen starts with no current user and no
        // fingerprint login.
        StaticData.isFingerprintLogin = false;
        StaticDataApp.isFinishInit = false;
        StaticData.currentUser = null;

        BaseResponse deviceBindingResult = StaticDataApp.deviceBindingResult;
        // Only a binding result with error code "00005" can keep or store a user; any other code
        // goes to the wipe at the end. The result and its error code must be non-null here.
        if (deviceBindingResult.getErrorCode().equalsIgnoreCase("00005")) {
            if (curName != null && curName != "" && !curName.isEmpty()) {
                if ((!curUsr.isEmpty() || curUsr != null || !curUsr.equals(""))) {
                    // The comparison ignores case, so a stored "alice" against a bound "ALICE"
                    // keeps everything. A stored "bob" wipes both rows, the software token
                    // registration, fingerprint data, the saved user name and both device ids.
                    if (!curUsr.equalsIgnoreCase(deviceBindingResult.getResponseBody().getDeviceBindedConfirmationResult().getDeviceData().getBindedRetailUserName())) {
                        deviceDataDao.deleteByParamCode("CUR_NAME");
                        deviceDataDao.deleteByParamCode("CUR_USR");
                        SoftwareToken.unregister(this);
                        SharedPreferencesUtil.deleteDeviceFingerprintData(this,true);
                        SharedPreferencesUtil.userName(this,null);
                        SharedPreferencesUtil.deleteDeviceId(this);
                        SharedPreferencesUtil.deleteNewDeviceId(this);
                    }
                }
            } else {
                // With no stored name, the old rows and saved user name are cleared before the
                // bound name is possibly written back.
                deviceDataDao.deleteByParamCode("CUR_NAME");
                deviceDataDao.deleteByParamCode("CUR_USR");
                SharedPreferencesUtil.userName(this,null);
                // For a PENDING device status, the bound name is kept only in memory as
                // StaticData.temporarilyUsername. For any other status, it is persisted as both
                // CUR_NAME and CUR_USR and in shared preferences. deviceStatus must be non-null.
                if (!StaticDataApp.deviceStatus.equalsIgnoreCase("PENDING")) {
                    DeviceDataModel cusr = new DeviceDataModel();
                    cusr.setParamCode("CUR_NAME");
                    cusr.setParamValue(deviceBindingResult.getResponseBody().getDeviceBindedConfirmationResult().getDeviceData().getBindedRetailUserName());
                    deviceDataDao.insert(cusr);

                    DeviceDataModel c_usr = new DeviceDataModel();
                    c_usr.setParamCode("CUR_USR");
                    c_usr.setParamValue(deviceBindingResult.getResponseBody().getDeviceBindedConfirmationResult().getDeviceData().getBindedRetailUserName());
                    deviceDataDao.insert(c_usr);
                    SharedPreferencesUtil.userName(this,deviceBindingResult.getResponseBody().getDeviceBindedConfirmationResult().getDeviceData().getBindedRetailUserName());
                } else {
                    StaticData.temporarilyUsername = deviceBindingResult.getResponseBody().getDeviceBindedConfirmationResult().getDeviceData().getBindedRetailUserName();
                }
            }
        } else {
            if ((!curUsr.isEmpty() || curUsr != null || !curUsr.equals(""))) {
                // This is the same full wipe as the mismatch case above, applied when the error
                // code is not "00005".
                deviceDataDao.deleteByParamCode("CUR_NAME");
                deviceDataDao.deleteByParamCode("CUR_USR");
                SoftwareToken.unregister(this);
                SharedPreferencesUtil.deleteDeviceFingerprintData(this,true);
                SharedPreferencesUtil.userName(this,null);
                SharedPreferencesUtil.deleteDeviceId(this);
                SharedPreferencesUtil.deleteNewDeviceId(this);
            }
        }

        Intent home = new Intent(this, LandingOneMobileActivity.class);
        startActivity(home);
        // finish removes the prompt, so back from the landing screen does not return here.
        finish();
    }

    @Override
    public boolean onSessionFinished() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back exits the whole process with status 1 instead of returning to an earlier screen.
        System.exit(1);
    }

    @Override
    public void onLanguage() {
        // Only the static labels are translated here; the version and description texts come from
        // setUpContent.
        forceUpdateView.getTvTitle().setText(toTranslate(R.string.update_available));
        forceUpdateView.getTvVersion().setText(toTranslate(R.string.version));
        forceUpdateView.getTvDesc().setText(toTranslate(R.string.force_update_desc));
        forceUpdateView.getTvWhatNew().setText(toTranslate(R.string.what_news));
    }
}
