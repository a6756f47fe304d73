package com.brivevex.byon.ui.linkeddevice

import android.app.Activity
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.brivevex.byon.data.repository.DeviceRepository
import com.brivevex.byon.domain.model.DeviceProfile
import com.brivevex.byon.remote.api.ApiException
import config.AppConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The devices linked to the user's account (LinkedDeviceActivity): this device on top, the others
 * below to pick from; the picked ones are unlinked.
 */
class LinkedDeviceViewModel(private val repository: DeviceRepository) : ViewModel() {

    /** One linked device as the list shows it. */
    data class Device(val deviceId: String, val deviceModel: String, val dateBind: String, val isPrimary: Boolean)

    sealed class Event {
        class LoadingDeviceList(val activity: Activity) : Event()
        class SelectDevices(val devices: List<Device>) : Event()
        object RemoveSelected : Event()
    }

    sealed class State {
        class ShowDevices(val currentDevice: Device?, val list: List<Device>, val needShowBiometric: Boolean) : State()
        class ShowError(val message: String) : State()
        class ShowMessage(val message: String) : State()
        class ShowRetry(val message: String) : State()
        class SetButtonEnabled(val isEnable: Boolean) : State()
        object Finish : State()
    }

    private val mutableState = MutableLiveData<Resource<State>>()
    val state: LiveData<Resource<State>> = mutableState

    private var selected: List<Device> = emptyList()

    fun dispatch(event: Event) {
        when (event) {
            is Event.LoadingDeviceList -> load()
            is Event.SelectDevices -> {
                selected = event.devices
                emit(State.SetButtonEnabled(selected.isNotEmpty()))
            }
            Event.RemoveSelected -> remove()
        }
    }

    private fun load() {
        request({ repository.devices() }, retry = true) { devices ->
            val thisDevice = devices.firstOrNull { it.deviceId == repository.deviceId }?.toDevice()
                ?: Device(repository.deviceId, Build.MODEL, SimpleDateFormat("dd MMM yyyy", Locale.US).format(Date()), false)
            selected = emptyList()
            emit(State.ShowDevices(thisDevice, devices.filter { it.deviceId != repository.deviceId }.map { it.toDevice() }, AppConfig.biometricEnabled))
            emit(State.SetButtonEnabled(false))
        }
    }

    private fun remove() {
        val devices = selected.map { DeviceProfile(deviceId = it.deviceId, deviceModel = it.deviceModel) }
        if (devices.isEmpty()) return
        request({ repository.unbind(devices) }, retry = false) { emit(State.Finish) }
    }

    private fun <T> request(work: () -> T, retry: Boolean, onDone: (T) -> Unit) {
        viewModelScope.launch {
            runCatching { withContext(Dispatchers.IO) { work() } }
                .onSuccess(onDone)
                .onFailure { error ->
                    val message = (error as? ApiException)?.error?.message ?: error.message.orEmpty()
                    emit(if (retry && error !is ApiException) State.ShowRetry(message) else State.ShowError(message))
                }
        }
    }

    private fun DeviceProfile.toDevice() = Device(deviceId, deviceModel, bindedDateInIso.substringBefore(' '), isPrimary)

    private fun emit(state: State) {
        mutableState.value = Resource(state)
    }
}
