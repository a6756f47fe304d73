package ny

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.SettingRepository
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleListBinding
import org.koin.android.ext.android.inject
import sv.SettingCallbacks

/** The transaction types whose saved and scheduled transactions the customer can look after. */
class TransactionSettingsFragment : BaseFragment() {

    private val repository: SettingRepository by inject()
    private lateinit var binding: FragmentSimpleListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.transaction_settings))
        callServer({ repository.transactionTypes() }) { types ->
            binding.simpleList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, types.map { it.value })
            binding.simpleList.setOnItemClickListener { _, _, position, _ ->
                (requireActivity() as SettingCallbacks).openTransactionType(types[position])
            }
        }
    }
}
