package cardform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import banklocation.BankLocationListener
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.BankLocation
import com.brivevex.byon.domain.model.CreateDebitCardSpec
import com.brivevex.onemobileapp.R
import debitcard.CreateDebitCardListener
import org.koin.android.ext.android.inject
import utils.ViewUtils

/**
 * Where the new card goes, the form still empty: the customer's addresses the bank delivers to,
 * or a branch to pick it up at (the branch search, BankLocationListener).
 */
class EmptyCardSpecFragment : BaseFragment() {

    private val repository: AccountRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewUtils.paddedList(inflater.context, R.id.card_delivery_list)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.card_delivery))
        val list = view as LinearLayout
        list.addView(TextView(requireContext()).apply {
            text = getString(R.string.pick_up_new_card_at_branch)
            setPadding(0, 24, 0, 24)
            setOnClickListener { (requireActivity() as BankLocationListener).onBankLocationSearch(BankLocation()) }
        })
        callServer({ repository.debitCardAddresses() }) { addresses ->
            addresses.addresses.forEach { address ->
                list.addView(TextView(requireContext()).apply {
                    text = address.fullAddress.ifEmpty { address.street }
                    setPadding(0, 24, 0, 24)
                    setOnClickListener { (requireActivity() as CreateDebitCardListener).onAddressSelected(address) }
                })
            }
        }
    }

    companion object {
        fun newInstance(spec: CreateDebitCardSpec) = EmptyCardSpecFragment().apply { arguments = bundleOf(".spec" to spec) }
    }
}
