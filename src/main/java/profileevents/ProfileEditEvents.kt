package profileevents

/** What happens to a profile being edited. */
sealed class ProfileEditEvents {

    sealed class ProfileEditEvent : ProfileEditEvents() {
        /** The new e-mail address was verified and saved. */
        object ProfileEditSuccessEvent : ProfileEditEvent()
    }
}
