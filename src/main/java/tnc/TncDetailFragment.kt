package tnc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.onemobileapp.R
import databinding.FragmentTncDetailBinding
import extensions.toStyledText
import org.koin.android.ext.android.inject

/**
 * The terms and conditions of one product (by its code), as the server words them.
 */
class TncDetailFragment : BaseFragment() {

    private val repository: AccountRepository by inject()
    private lateinit var binding: FragmentTncDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTncDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val code = requireArguments().getString(".codeKey").orEmpty()
        callServer({ repository.tnc(code) }) { tnc ->
            toolbarActivity.setToolbarTitle(tnc.title)
            binding.tncContentTxt.text = tnc.contentDetails.toStyledText(binding.tncContentTxt.currentTextColor)
            // A flow waiting for the terms (TncCallbackHolder) goes on once the customer agrees.
            val callback = TncCallbackHolder.callback ?: return@callServer
            binding.tncAgreeBtn.text = tnc.primaryTextButton.ifEmpty { getString(R.string.agree) }
            binding.tncAgreeBtn.visibility = View.VISIBLE
            binding.tncAgreeBtn.setOnClickListener {
                TncCallbackHolder.callback = null
                callback.onAgreeTnc(requireActivity(), tnc.tnc.version, tnc.tnc.code)
                requireActivity().finish()
            }
        }
    }
}
