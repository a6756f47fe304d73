package com.brivevex.byon.common_ui.widget.download_menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/** The download menu's state: the folder its files are saved to, set through [send]. */
class DownloadMenuViewModel {

    sealed class Action {
        data class SetPath(val path: String) : Action()
    }

    private val _directoryPath = MutableLiveData("")
    val directoryPath: LiveData<String> = _directoryPath

    fun send(action: Action) {
        when (action) {
            is Action.SetPath -> _directoryPath.value = action.path
        }
    }
}
