package resource

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.core.model.remote.sof.ResponseAccount

/**
 * The app's message dialogs: a title, a message and one or two buttons, each with its action.
 */
object DialogFactory {

    private const val TAG = "DialogFactory"

    /** The form the RON card's tips call: one button; the dialog closes from outside it when [showCloseIcon]. */
    fun showDialog(
        fragmentManager: FragmentManager,
        title: String,
        description: CharSequence,
        primaryButtonText: String,
        showCloseIcon: Boolean,
    ) = showDialog(fragmentManager, title, description, primaryButtonText, cancelable = showCloseIcon)

    fun showDialog(
        fragmentManager: FragmentManager,
        title: String,
        desc: CharSequence,
        btnTitle: String,
        secondBtnTitle: String = "",
        cancelable: Boolean = true,
        onClick: () -> Unit = {},
        onSecondClick: () -> Unit = {},
    ) {
        MessageDialogFragment.show(
            fragmentManager, title, desc, btnTitle, onClick, secondBtnTitle, onSecondClick, cancelable
        )
    }

    /** Information: [title], [description] and one button ([ok]) that closes it. */
    fun showInfoDialog(fragmentManager: FragmentManager, title: String, description: String, ok: String) =
        showDialog(fragmentManager, title, description, ok)

    /** An alert: [title], [message] and one button ([buttonText]) that closes it. */
    fun showAlertDialog(fragmentManager: FragmentManager, title: String, message: String, buttonText: String) =
        showDialog(fragmentManager, title, message, buttonText)

    /** A message dialog whose one button ([buttonLabelLeft]) runs [listener]. */
    fun showDialog(
        fragmentManager: FragmentManager,
        messageTitle: String,
        messageBody: String,
        buttonLabelLeft: String,
        listener: () -> Unit,
    ) = showDialog(fragmentManager, messageTitle, messageBody, buttonLabelLeft, onClick = listener)

    /** [showDialog] as the screens that name the dialog by a request code call it; [onClick] runs on the first button. */
    fun show(
        requestCode: Int,
        fragmentManager: FragmentManager,
        title: String,
        desc: CharSequence,
        btnTitle: String,
        secondBtnTitle: String?,
        onSecondClick: (() -> Unit)?,
        onClick: () -> Unit,
        cancelable: Boolean,
    ) {
        showDialog(fragmentManager, title, desc, btnTitle, secondBtnTitle.orEmpty(), cancelable, onClick, onSecondClick ?: {})
    }

    fun showPermissionDialog(
        fragmentManager: FragmentManager,
        title: String,
        message: String,
        okText: String,
        cancelText: String,
        onOkButtonClick: () -> Unit,
        onCancelButtonClick: () -> Unit,
    ) {
        MessageDialogFragment.show(
            fragmentManager, title, message, okText, onOkButtonClick, cancelText, onCancelButtonClick, false
        )
    }

    /** The call-center dialog: the first button dials, the second one closes. */
    fun showContactDialog(
        fragmentManager: FragmentManager,
        title: String,
        message: String,
        callText: String,
        closeText: String,
        onCall: () -> Unit,
    ) {
        MessageDialogFragment.show(fragmentManager, title, message, callText, onCall, closeText, {}, true)
    }

    fun showActionDialog(
        fragmentManager: FragmentManager,
        title: String,
        message: String,
        posActionTxt: String,
        negActionTxt: String,
        btnPosAction: () -> Unit,
        btnNegAction: () -> Unit,
        cancellable: Boolean,
    ) {
        MessageDialogFragment.show(
            fragmentManager, title, message, posActionTxt, btnPosAction, negActionTxt, btnNegAction, cancellable
        )
    }

    /** As [showActionDialog]; [hideDesc] leaves the message out. */
    fun showFailedDialog(
        fragmentManager: FragmentManager,
        title: String,
        message: String,
        posActionTxt: String,
        negActionTxt: String,
        posAction: () -> Unit,
        negAction: () -> Unit,
        cancellable: Boolean,
        hideDesc: Boolean,
    ) {
        MessageDialogFragment.show(
            fragmentManager, title, if (hideDesc) "" else message, posActionTxt, posAction,
            negActionTxt, negAction, cancellable
        )
    }

    fun showConfirmDialog(
        fragmentManager: FragmentManager,
        title: String,
        message: CharSequence,
        confirmText: String,
        cancelText: String,
        onConfirm: () -> Unit,
        onCancel: () -> Unit = {},
    ) {
        MessageDialogFragment.show(fragmentManager, title, message, confirmText, onConfirm, cancelText, onCancel, true)
    }

    /**
     * A list of the customer's accounts to choose from ([selected] marked); the chosen one goes to
     * [onSelected].
     */
    fun showSourceOfFund(
        fragmentManager: FragmentManager,
        accounts: List<ResponseAccount>,
        title: String,
        selected: ResponseAccount?,
        description: String?,
        onSelected: (ResponseAccount?) -> Unit,
    ) {
        AccountListDialogFragment().also {
            it.title = title
            it.accounts = accounts
            it.selected = selected
            it.onSelected = onSelected
        }.show(fragmentManager, TAG)
    }

    /** The form the stamp duty field calls: [showSourceOfFund], with [referenceBalanceText] as its description. */
    fun showAccountPicker(
        supportFragmentManager: FragmentManager,
        accounts: List<ResponseAccount>,
        headerText: String,
        selectedAccount: ResponseAccount?,
        referenceBalanceText: String?,
        listener: (ResponseAccount) -> Unit,
    ) = showSourceOfFund(supportFragmentManager, accounts, headerText, selectedAccount, referenceBalanceText) { it?.let(listener) }

    /** A list of [items] to pick one from by its text ([selected] marked); the picked one goes to [callback]. */
    fun showSelectionDialog(
        fragmentManager: FragmentManager,
        title: String,
        items: List<SelectionData>,
        selected: SelectionData,
        callback: (SelectionData) -> Unit,
    ) {
        SelectionListDialogFragment().also {
            it.title = title
            it.items = items
            it.selected = selected
            it.onSelected = callback
        }.show(fragmentManager, TAG)
    }

    /** A choice between [positiveText] ([onPositive]) and [negativeText] ([onNegative]; no button when empty). */
    fun showConfirm(
        fragmentManager: FragmentManager,
        title: String,
        message: CharSequence,
        negativeText: String,
        positiveText: String,
        onNegative: (() -> Unit)?,
        onPositive: () -> Unit,
    ) {
        MessageDialogFragment.show(fragmentManager, title, message, positiveText, onPositive, negativeText, onNegative ?: {}, true)
    }

    /** [showSelectionDialog] of [options], [currentSelection] marked; a [required] pick can't be dismissed without one. */
    fun showSelectionSheet(
        fragmentManager: FragmentManager,
        title: String,
        options: List<SelectionData>,
        currentSelection: SelectionData?,
        required: Boolean,
        callback: (SelectionData) -> Unit,
    ) {
        SelectionListDialogFragment().also {
            it.title = title
            it.items = options
            it.selected = currentSelection
            it.onSelected = callback
            it.isCancelable = !required
        }.show(fragmentManager, TAG)
    }

    /** The list of [showSelectionDialog]. */
    class SelectionListDialogFragment : DialogFragment() {
        var title: String = ""
        var items: List<SelectionData> = emptyList()
        var selected: SelectionData? = null
        var onSelected: ((SelectionData) -> Unit)? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            if (onSelected == null) dismissAllowingStateLoss()
            return AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setSingleChoiceItems(items.map { it.text }.toTypedArray(), items.indexOfFirst { it.value == selected?.value }) { dialog, which ->
                    onSelected?.invoke(items[which])
                    dialog.dismiss()
                }
                .create()
        }
    }

    /** The account list of [showSourceOfFund]. */
    class AccountListDialogFragment : DialogFragment() {
        var title: String = ""
        var accounts: List<ResponseAccount> = emptyList()
        var selected: ResponseAccount? = null
        var onSelected: ((ResponseAccount?) -> Unit)? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            if (onSelected == null) dismissAllowingStateLoss()
            val labels = accounts.map { "${it.productName.orEmpty()} ${AccountNumberFormatter.format(it.accountNo.orEmpty())}" }
            return AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setSingleChoiceItems(labels.toTypedArray(), accounts.indexOfFirst { it.accountNo == selected?.accountNo }) { dialog, which ->
                    onSelected?.invoke(accounts[which])
                    dialog.dismiss()
                }
                .create()
        }
    }

    /**
     * Holds its texts and actions for the dialog's life; a dialog restored after the process
     * died has no actions, so it closes itself.
     */
    class MessageDialogFragment : DialogFragment() {

        private var title: String = ""
        private var message: CharSequence = ""
        private var positiveText: String = ""
        private var negativeText: String = ""
        private var positiveAction: (() -> Unit)? = null
        private var negativeAction: (() -> Unit)? = null

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            if (positiveAction == null) dismissAllowingStateLoss()
            return AlertDialog.Builder(requireContext()).apply {
                if (title.isNotEmpty()) setTitle(title)
                if (message.isNotEmpty()) setMessage(message)
                if (positiveText.isNotEmpty()) setPositiveButton(positiveText) { _, _ -> positiveAction?.invoke() }
                if (negativeText.isNotEmpty()) setNegativeButton(negativeText) { _, _ -> negativeAction?.invoke() }
            }.create()
        }

        companion object {
            fun show(
                fragmentManager: FragmentManager,
                title: String,
                message: CharSequence,
                positiveText: String,
                positiveAction: () -> Unit,
                negativeText: String,
                negativeAction: () -> Unit,
                cancelable: Boolean,
            ) {
                MessageDialogFragment().also {
                    it.title = title
                    it.message = message
                    it.positiveText = positiveText
                    it.positiveAction = positiveAction
                    it.negativeText = negativeText
                    it.negativeAction = negativeAction
                    it.isCancelable = cancelable
                }.show(fragmentManager, TAG)
            }
        }
    }
}
