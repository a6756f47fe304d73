package dx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleListBinding
import sv.SettingCallbacks

/** The device settings: the way to the devices linked to the customer's account. */
class DeviceSettingFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.setting))
        binding.simpleList.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, listOf(getString(R.string.manage_devices)))
        binding.simpleList.setOnItemClickListener { _, _, _, _ -> (requireActivity() as SettingCallbacks).openManageDevice() }
    }
}
