package ow

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import banklocation.BankLocationListener
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.CreateDebitCardSpec
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject

/**
 * Where a new debit card goes (the replacement's form): the spec's reason, and the bank's branches
 * to pick the card up from; the one tapped goes to the screen (BankLocationListener).
 */
class CreateDebitCardFragments : BaseFragment() {

    private val repository: AccountRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            id = R.id.branch_list
            orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), ".spec", CreateDebitCardSpec::class.java) ?: CreateDebitCardSpec()
        toolbarActivity.setToolbarTitle(getString(R.string.pick_up_new_card_at_branch))
        val list = view as LinearLayout
        list.addView(TextView(requireContext()).apply { text = spec.reason.description.title })
        val listener = requireActivity() as BankLocationListener
        callServer({ repository.bankLocations() }) { locations ->
            locations.forEach { location ->
                list.addView(TextView(requireContext()).apply {
                    text = location.name
                    setPadding(0, 24, 0, 24)
                    setOnClickListener { listener.onBankLocationSelected(location) }
                    setOnLongClickListener { listener.onBankLocationDetailClicked(location); true }
                })
            }
        }
    }

    companion object {
        fun create(spec: CreateDebitCardSpec) = CreateDebitCardFragments().apply { arguments = bundleOf(".spec" to spec) }
    }
}
