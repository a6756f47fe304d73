package banklocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.BankLocation
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import utils.ViewUtils

/** The bank's branches to pick a new card up at; the one tapped goes to the screen (BankLocationListener). */
class BankLocationSearchFragment : BaseFragment() {

    private val repository: AccountRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ViewUtils.paddedList(inflater.context, R.id.branch_list)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.pick_up_new_card_at_branch))
        val listener = requireActivity() as BankLocationListener
        callServer({ repository.bankLocations().filter { it.type != BankLocationEntityType.ATM } }) { locations ->
            locations.forEach { location ->
                (view as LinearLayout).addView(TextView(requireContext()).apply {
                    text = location.name
                    setPadding(0, 24, 0, 24)
                    setOnClickListener { listener.onBankLocationSelected(location) }
                })
            }
        }
    }

    companion object {
        /** The branches, from the one the customer had ([item]) if any. */
        fun newInstance(item: BankLocation) = BankLocationSearchFragment().apply { arguments = bundleOf(".bank_location" to item) }
    }
}

/**
 * Why the new card can't be sent to the chosen address ([reason], the bank's out-of-area note by
 * default), with the way on: a branch to pick it up at.
 */
class ReasonInputFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view as LinearLayout
        list.addView(TextView(requireContext()).apply {
            text = requireArguments().getString(".reason").orEmpty().ifEmpty { getString(R.string.address_out_of_delivery_area) }
        })
        list.addView(TextView(requireContext()).apply {
            text = getString(R.string.pick_up_new_card_at_branch)
            setPadding(0, 24, 0, 24)
            setOnClickListener { (requireActivity() as BankLocationListener).onBankLocationSearch(BankLocation()) }
        })
    }

    companion object {
        fun newInstance(reason: String) = ReasonInputFragment().apply { arguments = bundleOf(".reason" to reason) }
    }
}
