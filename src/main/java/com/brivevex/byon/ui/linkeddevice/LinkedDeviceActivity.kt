/*
 * Shows the current device and a list of other linked devices, with a next button that starts
 * disabled. setupViews dispatches the initial load, then wires the toolbar back button, the list
 * adapter and the button. setupListeners reacts to each view-model state. It fills the
 * current-device row and the adapter, or shows errors with a reload action or a success message.
 * It can also toggle the button, or return RESULT_OK and close.
 */
package com.brivevex.byon.ui.linkeddevice

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.onemobileapp.R
import buttons.ButtonState
import common.ClickListener
import databinding.LinkedDeviceLayoutBinding
import listeners.BackButtonListener
import devicelist.DeviceListAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel
import resource.show

/**
 * LinkedDeviceActivity is an activity that manages linked devices.
 */
class LinkedDeviceActivity : BaseActivity() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { LinkedDeviceLayoutBinding.inflate(layoutInflater) }
    private val adapter = DeviceListAdapter()
    private val viewModel: LinkedDeviceViewModel by viewModel()

    override fun getCustomContentView(): View = binding.root

    /**
     * No layout id is given; the content view comes from the binding through getCustomContentView.
     */
    override fun getLayoutResId(): Int = 0

    override fun setupViews() {
        // The load is requested here, and its result is rendered by the state observer set up in
        // setupListeners.
        viewModel.dispatch(LinkedDeviceViewModel.Event.LoadingDeviceList(this))
        binding.toolbar.apply {
            title = getString(R.string.manage_device)
            setBackButtonListener(BackButtonListener(this@LinkedDeviceActivity))
        }
        binding.deviceRv.apply {
            layoutManager = LinearLayoutManager(this@LinkedDeviceActivity)
            adapter = this@LinkedDeviceActivity.adapter
        }
        binding.nextButton.apply {
            // Only a SetButtonEnabled state from the view model can enable the button again.
            setState(ButtonState.DISABLED)
            setOnClickListener(ClickListener(4, this@LinkedDeviceActivity))
        }
    }

    override fun setupListeners() {
        viewModel.state.observe(this) { state ->
            val data = state?.data
            if (data != null) {
                when (data) {
                    is LinkedDeviceViewModel.State.ShowDevices -> {
                        binding.itemCurrentDevice.root.show()
                        binding.itemCurrentDevice.dateText.text = data.currentDevice?.dateBind
                        binding.itemCurrentDevice.modelText.text = data.currentDevice?.deviceModel
                        // The list is copied into a new ArrayList before it is given to the
                        // adapter, and the adapter is then told the new item count.
                        val items = ArrayList(data.list)
                        adapter.items = items
                        adapter.onItemsUpdated(items.size)
                        // Each ShowDevices state replaces the callback with a new DeviceCallback
                        // carrying the latest needShowBiometric flag.
                        adapter.callback = DeviceCallback(this, data.needShowBiometric)
                    }
                    is LinkedDeviceViewModel.State.ShowError -> {
                        // Error and retry states both offer the same action, which dispatches the
                        // device-list load again.
                        showErrorDialog(data.message) { viewModel.dispatch(LinkedDeviceViewModel.Event.LoadingDeviceList(this)) }
                    }
                    is LinkedDeviceViewModel.State.ShowMessage -> showMessage(data.message, BaseToolbarActivity.MessageType.SUCCESS)
                    is LinkedDeviceViewModel.State.ShowRetry -> showErrorDialog(data.message) { viewModel.dispatch(LinkedDeviceViewModel.Event.LoadingDeviceList(this)) }
                    is LinkedDeviceViewModel.State.SetButtonEnabled -> binding.nextButton.setState(
                        if (data.isEnable) ButtonState.ENABLED
                        else ButtonState.DISABLED)
                    LinkedDeviceViewModel.State.Finish -> {
                        // RESULT_OK is set before finish so that the calling activity receives it.
                        setResult(RESULT_OK)
                        finish()
                    }
                }
            }
        }
    }
}
