package linkeddevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.DeviceRepository
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding
import org.koin.android.ext.android.inject
import resource.show

/**
 * The primary device's confirmation that this (linked) device is the user's: confirming it lets
 * the device use the app.
 */
class ConfirmAccessFragment : BaseFragment() {

    private val repository: DeviceRepository by inject()
    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val contract = requireActivity() as ConfirmAccessContract
        toolbarActivity.setToolbarTitle(getString(R.string.confirm_access_title))
        binding.detailTitleTxt.text = getString(R.string.confirm_access_title)
        binding.detailBodyTxt.text = getString(R.string.confirm_access_message)
        binding.detailActionBtn.setText(R.string.confirm)
        binding.detailActionBtn.show()
        binding.detailActionBtn.setOnClickListener {
            callServer({ repository.confirmAccess() }, { busy -> binding.detailActionBtn.isEnabled = !busy }) {
                contract.onAccessConfirmed()
            }
        }
    }
}
