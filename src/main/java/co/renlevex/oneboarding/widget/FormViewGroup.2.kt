package co.renlevex.oneboarding.widget

import android.view.View
import android.widget.Button
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Runs the block on the given group and returns that same instance, so the call can be used
 * inline.
 */
fun composeForm(formViewGroup: FormViewGroup, form: FormViewGroup.() -> Unit): FormViewGroup {
    form(formViewGroup)
    return formViewGroup
}

fun FormViewGroup.title(title: String) {
    createTitle(title)
}

fun FormViewGroup.subtitle(subtitle: String) {
    createSubtitle(subtitle)
}

fun FormViewGroup.field(
    view: View, @IdRes idField: Int = View.generateViewId(),
    layParams: ConstraintLayout.LayoutParams = createLayoutParams(),
    left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0
) {
    addFormField(view, idField, layParams, left, top, right, bottom)
}

fun FormViewGroup.buttonNext(
    btn: Button = btnNext, block: Button.() -> Unit = {}
) {
    block(btn)
    // Clears bottomLayout, then passes the button itself rather than the layout.
    bottomLayout.removeAllViews()
    createButtonNext(btn)
}

fun FormViewGroup.buttonNext(
    bottomView: View, btn: Button = btnNext, block: Button.() -> Unit = {}
) {
    // The block configures the button before it is placed.
    block(btn)
    // Nothing is removed first; bottomView is added before btn, so it comes first in child order.
    bottomLayout.addView(bottomView)
    bottomLayout.addView(btn)
    createButtonNext(bottomLayout)
}

fun FormViewGroup.fieldBottom(
    view: View, isBarrier : Boolean, @IdRes idField: Int = View.generateViewId()
) {
    // The barrier flag is set before the field is added.
    setBarrier(isBarrier)
    addFormFieldBottom(view, idField)
}
