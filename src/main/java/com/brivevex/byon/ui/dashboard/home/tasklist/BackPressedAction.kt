/*
 * Function object that passes each invocation on to the given task list activity's onBackPressed.
 */
package com.brivevex.byon.ui.dashboard.home.tasklist

class BackPressedAction(private val activity: TaskListActivity) :
    () -> Unit {
    override fun invoke() {
        activity.onBackPressed()
    }
}
