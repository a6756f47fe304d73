package profileinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import resource.Resource

/** Editing the profile's e-mail inside a flow: told when the new address was verified. */
class ProfileInfoViewModel : ViewModel() {

    sealed class Action {
        object ProfileEditSuccessEvent : Action()
    }

    private val mutableVerified = MutableLiveData<Resource<Boolean>>()

    /** True once the new address is verified. */
    val verified: LiveData<Resource<Boolean>> = mutableVerified

    fun dispatch(action: Action) {
        when (action) {
            Action.ProfileEditSuccessEvent -> mutableVerified.value = Resource(true)
        }
    }
}
