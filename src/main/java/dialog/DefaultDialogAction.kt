package dialog

/** A message dialog's button that only closes it. */
enum class DefaultDialogAction : () -> Unit {
    DEFAULT;

    override fun invoke() = Unit
}
