package com.brivevex.byon.ui.dashboard.home.tasklist

import android.widget.TextView
import com.brivevex.byon.common_ui.widget.OneSecondarySideMenuView
import com.brivevex.byon.common_ui.widget.OneTextField
import com.brivevex.onemobileapp.R
import resource.AccountNumberFormatter
import resource.AmountFormatter

/** Shows the task's state on its screen: the deposit account, or the documents and opening hours. */
class TaskStateObserver(private val activity: TaskListActivity) : (EWalletViewModel.TaskState) -> Unit {

    override fun invoke(value: EWalletViewModel.TaskState) {
        when (value) {
            is EWalletViewModel.TaskState.FirstDeposit -> with(value.details) {
                item(R.id.task_bank_code, R.string.bank_code, bankCode)
                item(R.id.task_acct_no, R.string.account_number, AccountNumberFormatter.format(accountNo))
                item(R.id.task_acct_name, R.string.account_name, accountName)
                activity.findViewById<TextView>(R.id.task_first_deposit_subtitle).text = activity.getString(
                    R.string.tasklist_first_deposit_subtitle,
                    AmountFormatter.formatCurrency("IDR", minimumAmount.toDouble())
                )
            }
            is EWalletViewModel.TaskState.KycBranch -> with(value.documents) {
                item(R.id.ektp_doc, R.string.document_ktp, ktp)
                item(R.id.npwp_doc, R.string.document_npwp, npwp)
                activity.findViewById<OneTextField>(R.id.operational_time).text = operationalTime
            }
            is EWalletViewModel.TaskState.Error -> activity.showError(value.message)
        }
    }

    private fun item(id: Int, title: Int, value: String) {
        activity.findViewById<OneSecondarySideMenuView>(id).apply {
            setTitleMenu(activity.getString(title))
            setSubTitleMenu(value)
        }
    }
}
