package editprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import profileevents.ProfileEditEvents
import resource.Resource

/** Editing the profile: told when the change is saved. */
class EditProfileViewModel : ViewModel() {

    private val mutableSaved = MutableLiveData<Resource<Boolean>>()

    /** True once the edited profile is saved. */
    val saved: LiveData<Resource<Boolean>> = mutableSaved

    fun handleEvent(event: ProfileEditEvents.ProfileEditEvent) {
        when (event) {
            ProfileEditEvents.ProfileEditEvent.ProfileEditSuccessEvent -> mutableSaved.value = Resource(true)
        }
    }

    /** [handleEvent] under the name the apply forms call it by. */
    fun dispatch(event: ProfileEditEvents.ProfileEditEvent) = handleEvent(event)

    /** The events under the names the apply forms send them by. */
    object Event {
        val ProfileEditSuccessEvent = ProfileEditEvents.ProfileEditEvent.ProfileEditSuccessEvent
    }

    object Action {
        val ProfileEditSuccessEvent = ProfileEditEvents.ProfileEditEvent.ProfileEditSuccessEvent
    }
}
