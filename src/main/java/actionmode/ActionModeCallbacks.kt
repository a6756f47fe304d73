package actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

/** A field that allows no copy or paste: its text-selection menu never opens. */
open class SelectionActionModeCallback : ActionMode.Callback {
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false
    override fun onDestroyActionMode(mode: ActionMode?) = Unit
}

/** The same for the paste menu that a tap at the cursor opens. */
class InsertionActionModeCallback : SelectionActionModeCallback()
