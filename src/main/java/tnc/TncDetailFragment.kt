package tnc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AccountRepository
import databinding.FragmentTncDetailBinding
import extensions.toStyledText
import org.koin.android.ext.android.inject

/**
 * The terms and conditions of one product (by its code), as the server words them; agreeing tells
 * TacCallbackHolder's callback which terms (by their ids) were agreed.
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
            if (tnc.primaryTextButton.isNotEmpty()) binding.tncAgreeBtn.text = tnc.primaryTextButton
            binding.tncAgreeBtn.setOnClickListener {
                TacCallbackHolder.callback?.onTac(requireActivity(), code, arrayListOf(tnc.tnc.version))
                // A flow waiting for these terms through TncCallbackHolder goes on once, and the
                // terms screen closes.
                TncCallbackHolder.callback?.let { callback ->
                    TncCallbackHolder.callback = null
                    callback.onAgreeTnc(requireActivity(), tnc.tnc.version, tnc.tnc.code)
                    requireActivity().finish()
                }
            }
        }
    }
}
