package com.brivevex.byon.ui.dashboard.home.tasklist.firstdeposit

import android.content.Intent
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.ui.dashboard.home.tasklist.TaskListActivity

/** The account chosen: where to transfer its first deposit (the task list's first-deposit task). */
class AccountSelectedCallback(private val activity: SelectAccountFirstDepositActivity) : (Menu) -> Unit {
    override fun invoke(account: Menu) {
        activity.startActivity(
            Intent(activity, TaskListActivity::class.java)
                .putExtra(".mode", TaskListActivity.Mode.FIRST_DEPOSIT)
                .putExtra(".reference_number", account.referenceNumber)
        )
    }
}
