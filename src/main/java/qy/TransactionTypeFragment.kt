package qy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.SettingRepository
import com.brivevex.byon.domain.model.TransactionType
import databinding.FragmentSimpleListBinding
import org.koin.android.ext.android.inject
import sv.SettingCallbacks

/** One transaction type: its options; a tap lists the recipients kept for the option tapped. */
class TransactionTypeFragment : BaseFragment() {

    private val repository: SettingRepository by inject()
    private lateinit var binding: FragmentSimpleListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val type = BundleCompat.getParcelable(requireArguments(), ".transactionType", TransactionType::class.java) ?: TransactionType()
        toolbarActivity.setToolbarTitle(type.value)
        binding.simpleList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, type.options.map { it.title })
        binding.simpleList.setOnItemClickListener { _, _, position, _ ->
            callServer({ repository.recipients(type.code, type.options[position].code) }) { recipients ->
                (requireActivity() as SettingCallbacks).openRecipientList(type, recipients)
            }
        }
    }
}
