/*
 * Lists the devices bound to the signed-in user and routes a tap on one of them. loadBoundDevice
 * builds a DeviceBinding request from the stored device ids, the language and the current user,
 * then calls the listing service. On success, onSuccessLoadDevice installs a fresh adapter and
 * click handler; on failure the refresh spinner stops and onError reports the response. The list
 * is loaded in onCreate, on pull-to-refresh and in every onResume. A tapped device leads to
 * SwitchDeviceActivity, BoundDeviceDetailActivity or a dialog, depending on whether it is the
 * primary device and whether it is this handset.
 */
package com.brivevex.onemobileapp.app.Main.activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;

import com.lib.ocbcnispcore.config.StaticData;
import com.lib.ocbcnispcore.util.Click;
import com.lib.ocbcnispcore.util.DialogUtil;
import com.lib.ocbcnispcore.util.ONCoreHelper;
import com.lib.ocbcnispcore.util.SharedPreferencesUtil;
import com.lib.ocbcnispmodule.component.loading.Loading;
import com.brivevex.onemobileapp.R;
import com.brivevex.onemobileapp.app.Main.adapters.BoundDeviceAdapter;
import com.brivevex.onemobileapp.app.Main.models.DeviceBinding;
import com.brivevex.onemobileapp.app.Main.views.BoundDeviceView;
import com.brivevex.onemobileapp.commons.BaseActivity;
import com.brivevex.onemobileapp.commons.models.BaseResponse;
import com.brivevex.onemobileapp.services.DeviceBindingServices;

import java.util.List;

public class BoundDeviceActivity extends BaseActivity {

    BoundDeviceView boundDeviceView;
    /**
     * Compared case-insensitively against each tapped item's device level, so "primary" and
     * "PRIMARY" both count as primary.
     */
    public static final String PRIMARY_DEVICE_LEVEL = "PRIMARY";

    @Override
    public int setLayout() {
        return R.layout.onemobile_bound_device;
    }

    @Override
    public void setViewHolder() {
        boundDeviceView = ViewHolder(BoundDeviceView.class);
    }

    @Override
    public void onCreate() {
        btnBackPressed(boundDeviceView.getIbtnBack());
        loadBoundDevice();
        pullToRefresh();
    }


    @Override
    public boolean onSessionFinished() {
        return true;
    }

    /**
     * Clearing the adapter before reloading empties the list while the request runs. Both branches
     * of loadBoundDevice's callback stop the spinner again.
     */
    private void pullToRefresh(){
        boundDeviceView.getSrlBoundDevice().setColorSchemeResources(R.color.colorPrimary);
        boundDeviceView.getSrlBoundDevice().setOnRefreshListener(() -> {
            boundDeviceView.getLvDeviceBinding().setAdapter(null);
            loadBoundDevice();
        });
    }

    private void loadBoundDevice(){
        Loading.showLoading(this);
        DeviceBinding deviceBinding = new DeviceBinding();
        // On Android 10 (Q) and above only the stored deviceId is sent. Below Q, the stored
        // deviceId goes out as the old id and deviceIDNew as the current id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
            deviceBinding.setDeviceId(SharedPreferencesUtil.deviceId(BoundDeviceActivity.this));
        else {
            deviceBinding.setOldDeviceId(SharedPreferencesUtil.deviceId(BoundDeviceActivity.this));
            deviceBinding.setDeviceId(SharedPreferencesUtil.deviceIDNew(BoundDeviceActivity.this));
        }
        deviceBinding.setLang(getLanguage());
        // StaticData.currentUser must be non-null here, since both the encrypted CIF and the user
        // code are read from it.
        deviceBinding.setCif(ONCoreHelper.cifEncrypt(StaticData.currentUser));
        deviceBinding.setUserName(StaticData.currentUser.getUserCode());
        DeviceBindingServices.listDevice(BoundDeviceActivity.this, deviceBinding, (isSuccess, response) -> {
            if (isSuccess)
                onSuccessLoadDevice(response);
            else {
                // Only the spinner is stopped in this branch before onError handles the failed
                // response.
                boundDeviceView.getSrlBoundDevice().setRefreshing(false);
                onError(BoundDeviceActivity.this, response);
            }
        });
    }

    private void onSuccessLoadDevice(BaseResponse response){
        // A new adapter is built on every successful load, replacing whatever list was shown
        // before.
        List<DeviceBinding> deviceBindingList = response.getResponseBody().getListOfDeviceData();
        BoundDeviceAdapter boundDeviceAdapter = new BoundDeviceAdapter(this, deviceBindingList);
        boundDeviceView.getLvDeviceBinding().setAdapter(boundDeviceAdapter);
        boundDeviceView.getSrlBoundDevice().setRefreshing(false);
        Loading.cancelLoading();
        // The handler captures this load's adapter, so getPrimaryDevice refers to the list shown
        // at the time of the tap.
        boundDeviceView.getLvDeviceBinding().setOnItemClickListener((parent, view, position, id) -> Click.onlyOne(() -> {
            DeviceBinding deviceBinding = (DeviceBinding) parent.getAdapter().getItem(position);
            // Four cases follow. Primary and this handset opens the switch screen with switching
            // off. Primary and another handset shows an info dialog naming its model. Secondary
            // and this handset opens the detail screen. Secondary and another handset shows a
            // two-button dialog choosing switch (enabled) or detail. A null device level would
            // throw here.
            if (deviceBinding.getDeviceLevel().equalsIgnoreCase(PRIMARY_DEVICE_LEVEL)) {
                if (isCurrentDevice(deviceBinding.getDeviceId())) {
                    // The primary model comes from the adapter, while the current model and target
                    // id come from the tapped item. For a primary tap these describe the same
                    // device.
                    goToSwitchDeviceActivity(false,
                            boundDeviceAdapter.getPrimaryDevice().getDeviceModel(),
                            deviceBinding.getDeviceModel(),
                            deviceBinding.getDeviceId());
                } else {
                    DialogUtil.showBindingDialog(BoundDeviceActivity.this,
                            toTranslate(R.string.one_mobile_device_management_primary_device_alert_title),
                            "",
                            getResources().getString(R.string.one_mobile_device_management_primary_device_alert_description,
                                    deviceBinding.getDeviceModel()),
                            deviceBinding.getDeviceModel(),
                            getLanguage(),
                            R.drawable.ic_device_binding,
                            Dialog::dismiss);
                }
            } else {
                if (isCurrentDevice(deviceBinding.getDeviceId())) {
                    goToBoundDetailActivity(deviceBinding);
                } else {
                    // The first button dismisses and opens the switch screen with switching
                    // allowed. The second dismisses and opens the detail screen for the tapped
                    // device.
                    DialogUtil.showBindingTwoButtonDialog(BoundDeviceActivity.this,
                            toTranslate(R.string.one_mobile_device_management_manage_device_alert_title),
                            deviceBinding.getDeviceModel(),
                            "",
                            "",
                            getLanguage(),
                            R.drawable.ic_device_binding,
                            toTranslate(R.string.one_mobile_device_management_manage_device_alert_positive_1),
                            toTranslate(R.string.one_mobile_device_management_manage_device_alert_positive_2),
                            dialog -> {
                                dialog.dismiss();
                                goToSwitchDeviceActivity(true,
                                        boundDeviceAdapter.getPrimaryDevice().getDeviceModel(),
                                        deviceBinding.getDeviceModel(),
                                        deviceBinding.getDeviceId());
                            },
                            dialog -> {
                                dialog.dismiss();
                                goToBoundDetailActivity(deviceBinding);
                            });
                }
            }
        }));
    }

    /**
     * The flag and device data travel as string-keyed extras, so these key strings must match the
     * ones the receiving screen reads.
     */
    private void goToSwitchDeviceActivity(boolean isAbleSwitch, String primaryDeviceModel, String currentDeviceModel, String targetDeviceId){
        Intent intent = new Intent(BoundDeviceActivity.this, SwitchDeviceActivity.class);
        intent.putExtra("KEY_DATA_IS_ABLE_SWITCH", isAbleSwitch);
        intent.putExtra("KEY_DATA_PRIMARY_DEVICE_MODEL", primaryDeviceModel);
        intent.putExtra("KEY_DATA_CURRENT_DEVICE_MODEL", currentDeviceModel);
        intent.putExtra("KEY_DATA_TARGET_DEVICE_ID", targetDeviceId);
        startActivity(intent);
    }

    /**
     * The keys deviceId, deviceIdOld and deviceModel are the ones
     * BoundDeviceDetailActivity.getExtras reads back.
     */
    private void goToBoundDetailActivity(DeviceBinding deviceBinding){
        Intent intent = new Intent(this, BoundDeviceDetailActivity.class);
        intent.putExtra("deviceId", deviceBinding.getDeviceId());
        intent.putExtra("deviceIdOld", deviceBinding.getOldDeviceId());
        intent.putExtra("deviceModel", deviceBinding.getDeviceModel());
        startActivity(intent);
    }

    /**
     * Matches the id case-insensitively against either stored id on every API level. For example,
     * a stored deviceIDNew of "ab12" matches a listed id "AB12" and returns true.
     */
    private boolean isCurrentDevice(String deviceID){
        return SharedPreferencesUtil.deviceId(this).equalsIgnoreCase(deviceID)
                || SharedPreferencesUtil.deviceIDNew(this).equalsIgnoreCase(deviceID);
    }

    @Override
    public void onLanguage() {
        boundDeviceView.getTvToolbarTitle().setText(toTranslate(R.string.bound_devices));
        boundDeviceView.getTvToolbarSubTitle().setText(toTranslate(R.string.your_bound_device));
    }

    @Override
    protected void onResume() {
        // Reloads whenever the screen returns to the foreground, so an unbind or switch done on a
        // later screen shows up in the list.
        super.onResume();
        loadBoundDevice();
        pullToRefresh();
    }
}
