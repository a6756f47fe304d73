package productselection

/** A host whose back button a step can hold off while it is busy. */
interface BackPressAware {
    fun setBackPressEnabled(x: Boolean)
}
