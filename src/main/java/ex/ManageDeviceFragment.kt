package ex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.DeviceRepository
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding
import org.koin.android.ext.android.inject

/** This device's standing with the account: active, or waiting for the primary device. */
class ManageDeviceFragment : BaseFragment() {

    private val repository: DeviceRepository by inject()
    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.manage_devices))
        binding.detailTitleTxt.text = android.os.Build.MODEL
        callServer({ repository.isAccessGranted() }) { active ->
            binding.detailBodyTxt.setText(if (active) R.string.device_active else R.string.device_waiting_confirmation)
        }
    }
}
