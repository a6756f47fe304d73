package menulistener

import com.brivevex.byon.domain.model.Menu

/** Hands the menu a list row was tapped for to the screen's callback. */
class MenuSelectionListener(private val onSelected: (Menu) -> Unit) {
    fun onMenuSelected(menu: Menu) = onSelected(menu)
}
