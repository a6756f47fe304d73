package keyboard

import android.content.Context
import android.view.View

/** The screens' other form of [Context.hideKeyboard]. */
fun hideKeyboard(context: Context, view: View) = context.hideKeyboard(view)
