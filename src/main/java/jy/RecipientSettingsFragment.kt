package jy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.local.RecipientData
import com.brivevex.byon.data.repository.SettingRepository
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleListBinding
import org.koin.android.ext.android.inject
import sv.SettingCallbacks

/** The customer's saved recipients; a tap shows one. */
class RecipientSettingsFragment : BaseFragment() {

    private val repository: SettingRepository by inject()
    private lateinit var binding: FragmentSimpleListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.recipient_settings))
        callServer({ repository.recipients("") }) { recipients ->
            binding.simpleList.adapter = ArrayAdapter(
                requireContext(), android.R.layout.simple_list_item_1, recipients.map { "${it.alias}\n${it.accountNo}" }
            )
            binding.simpleList.setOnItemClickListener { _, _, position, _ ->
                (requireActivity() as SettingCallbacks).openRecipientDetail(RecipientData(recentRecipient = recipients[position]))
            }
        }
    }
}
