package toolbar

import com.brivevex.byon.common_ui.widget.OneToolbar

/**
 * What a screen's fragments ask of the activity that hosts them: its toolbar, the back button,
 * and the loading state.
 */
interface ToolbarHost {

    var backEnabled: Boolean

    fun onBeforeResume()

    fun onAfterPause()

    fun setBackAction(action: () -> Unit)

    fun clearBackAction()

    fun setToolbarTitle(title: String)

    fun setBackButtonVisible(visible: Boolean)

    fun getOneToolbar(): OneToolbar

    fun setToolbarVisible(visible: Boolean)

    fun setLoading(loading: Boolean)
}
