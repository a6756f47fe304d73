package com.brivevex.byon.ui.linkeddevice

import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The linked-device list's picks, handed to the screen's ViewModel; [needShowBiometric] tells
 * whether this user confirms with biometrics.
 */
class DeviceCallback(private val activity: LinkedDeviceActivity, val needShowBiometric: Boolean) {

    fun onSelectionChanged(selected: List<LinkedDeviceViewModel.Device>) {
        activity.getViewModel<LinkedDeviceViewModel>().dispatch(LinkedDeviceViewModel.Event.SelectDevices(selected))
    }
}
