package valas

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.ui.dashboard.home.transfer.TransferActivity.ValasTransferType
import com.brivevex.byon.ui.dashboard.home.transfer.accountLabel
import com.brivevex.byon.ui.dashboard.home.transfer.addChoice
import com.brivevex.byon.ui.dashboard.home.transfer.transferHost
import com.brivevex.byon.ui.dashboard.home.transfer.serializable
import com.brivevex.onemobileapp.R

/**
 * The kind of a foreign-currency transfer from the chosen account: to an account at this bank, or
 * abroad by telegraphic transfer (the kind asked for first); the recipient's step of that kind
 * follows.
 */
class ValasFormFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.transfer_choice_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.transfer_foreign_currency))
        view.findViewById<TextView>(R.id.transfer_choice_title_txt).text =
            "${getString(R.string.transfer_from)}: ${accountLabel(transferHost.transferData.sourceAccount)}"
        val list = view.findViewById<LinearLayout>(R.id.transfer_choice_list)
        val asked = requireArguments().serializable<ValasTransferType>(".transferValasType")
            ?: ValasTransferType.VALAS_INTERNAL
        (listOf(asked) + ValasTransferType.values().filter { it != asked }).forEach { type ->
            list.addChoice(getString(if (type == ValasTransferType.VALAS_TT) R.string.transfer_valas_tt else R.string.transfer_valas_internal)) {
                transferHost.openValasTypeTransfer(type)
            }
        }
    }
}
