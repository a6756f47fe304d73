package iy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.data.repository.SettingRepository
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleListBinding
import org.koin.android.ext.android.inject
import sv.SettingCallbacks

/**
 * The customer's proxies (phone numbers or e-mails standing for an account); a tap shows one. A
 * request finished on a later screen comes back here as a message.
 */
class ProxyManagementFragment : BaseFragment() {

    private val repository: SettingRepository by inject()
    private lateinit var binding: FragmentSimpleListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.manage_proxy))
        parentFragmentManager.setFragmentResultListener(ProxyManagementFragment::class.java.name, viewLifecycleOwner) { _, result ->
            val message = result.getBundle("request-success-message")?.getString("success-message-key").orEmpty()
            toolbarActivity.showMessage(message, BaseToolbarActivity.MessageType.SUCCESS)
        }
        callServer({ repository.proxies() }) { proxies ->
            binding.simpleList.adapter = ArrayAdapter(
                requireContext(), android.R.layout.simple_list_item_1, proxies.map { "${it.proxy}\n${it.accountNo}" }
            )
            binding.simpleList.setOnItemClickListener { _, _, position, _ ->
                (requireActivity() as SettingCallbacks).openProxyDetail(proxies[position])
            }
        }
    }
}
