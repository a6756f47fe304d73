package dialog

/** A message dialog's button that only closes it. */
enum class DefaultDialogAction : () -> Unit {
    DEFAULT,
    DEFAULT_ACTION,
    DISMISS,
    Ok,
    OnDismiss;

    override fun invoke() = Unit

    /** The class's own name, where a screen hands it on as the action. */
    companion object : () -> Unit {
        override fun invoke() = Unit
    }
}
