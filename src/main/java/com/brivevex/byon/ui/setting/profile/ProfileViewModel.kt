package com.brivevex.byon.ui.setting.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.brivevex.byon.domain.model.UserProfile
import resource.Resource

/** The profile screen: the profile to edit once the PIN allowed it. */
class ProfileViewModel : ViewModel() {

    sealed class ProfileState {
        class ProfileLoadedState(val profile: UserProfile) : ProfileState()
    }

    private val mutableProfileState = MutableLiveData<Resource<ProfileState>>()
    val profileState: LiveData<Resource<ProfileState>> = mutableProfileState

    /** The PIN allowed editing [profile]: the edit form opens with it. */
    fun onEditAllowed(profile: UserProfile) {
        mutableProfileState.value = Resource(ProfileState.ProfileLoadedState(profile))
    }
}
