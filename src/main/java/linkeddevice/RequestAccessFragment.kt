package linkeddevice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import java.io.IOException
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.ErrorType
import com.brivevex.byon.data.repository.DeviceRepository
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding
import org.koin.android.ext.android.inject
import resource.show

/**
 * A device that isn't the user's primary one asks for access: the primary device approves it;
 * until then the device waits on this screen (the check is asked again with the button).
 */
class RequestAccessFragment : BaseFragment() {

    private val repository: DeviceRepository by inject()
    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val contract = requireActivity() as ConfirmAccessContract
        toolbarActivity.setToolbarTitle(getString(R.string.request_access_title))
        binding.detailTitleTxt.text = getString(R.string.request_access_title)
        binding.detailBodyTxt.text = getString(R.string.request_access_message)
        binding.detailActionBtn.setText(R.string.check_access)
        binding.detailActionBtn.show()
        binding.detailActionBtn.setOnClickListener { check(contract) }
    }

    /**
     * Asks the bank whether the primary device approved this one: approved, on to home; still
     * waiting, the screen stays and says so; the check not made, the device binding's error
     * screen (binding later leaves, trying again asks once more).
     */
    private fun check(contract: ConfirmAccessContract) {
        callServer({ try { Result.success(repository.isAccessGranted()) } catch (e: IOException) { Result.failure(e) } }, { busy -> binding.detailActionBtn.isEnabled = !busy }) { answer ->
            answer.onSuccess { granted ->
                if (granted) contract.onAccessConfirmed()
                else toolbarActivity.showMessage(getString(R.string.request_access_message), BaseToolbarActivity.MessageType.ERROR)
            }.onFailure {
                contract.showError(ErrorType.FAILED_DEVICE_BINDING, { requireActivity().finish() }, { check(contract) })
            }
        }
    }
}
