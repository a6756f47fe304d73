package tnc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AuthRepository
import com.brivevex.softwaretoken.ui.PinTransactionModes
import databinding.PinTransactionTncBinding
import org.koin.android.ext.android.inject
import pindialog.PinDialogLauncher

/**
 * The last step of creating the transaction PIN: the terms of using it; agreeing sets the PIN on
 * the server and hands back to the screen that asked for it.
 */
class PinTransactionTncFragment : BaseFragment() {

    private val steps: PinTransactionModes.PinSteps by activityViewModels()
    private val repository: AuthRepository by inject()
    private lateinit var binding: PinTransactionTncBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PinTransactionTncBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.tncAgreeCheckBox.setOnCheckedChangeListener { _, checked -> binding.tncAgreeBtn.isEnabled = checked }
        binding.tncAgreeBtn.isEnabled = false
        binding.tncAgreeBtn.setOnClickListener {
            callServer({ repository.createPin(steps.newPin) }, { busy -> binding.tncAgreeBtn.isEnabled = !busy }) {
                PinDialogLauncher.controller?.onCancelled(requireActivity(), "")
            }
        }
    }
}
