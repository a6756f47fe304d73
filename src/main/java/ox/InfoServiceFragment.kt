package ox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.CustomerConsent
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleListBinding
import dk.PageType
import dx.NextAction
import sv.SettingCallbacks

/** Customer service: help, the FAQ, the terms, the data consent and the bank's branches and ATMs. */
class InfoServiceFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.customer_service))
        val callbacks = requireActivity() as SettingCallbacks
        val entries = listOf<Pair<Int, () -> Unit>>(
            R.string.contact_us to { callbacks.openHelp() },
            R.string.faq to { callbacks.openFaqList() },
            R.string.terms_and_conditions to {
                callbacks.openTnc(PageType.TNC, getString(R.string.terms_and_conditions), NextAction { parentFragmentManager.popBackStack() })
            },
            R.string.customer_consent to { callbacks.openCustomerConsent(CustomerConsent()) },
            R.string.branch_atm_location to { callbacks.openBranchAtmLocation() },
        )
        binding.simpleList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, entries.map { getString(it.first) })
        binding.simpleList.setOnItemClickListener { _, _, position, _ -> entries[position].second() }
    }
}
