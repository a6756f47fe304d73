package com.brivevex.byon.common_ui.tnc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.Tnc
import databinding.FragmentTncDetailBinding
import dialog.DialogHelper
import extensions.toStyledText
import org.koin.android.ext.android.inject
import tnc.TncCallbackHolder

/**
 * A product's terms and conditions inside a flow (the card screens): the bank's text of the terms
 * code, and the agree button that lets the flow go on (DialogHelper's terms callback, told once).
 */
class TncScreen : BaseFragment() {

    private val repository: AccountRepository by inject()
    private lateinit var binding: FragmentTncDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTncDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(requireArguments().getString(KEY_TITLE).orEmpty())
        callServer({ repository.tnc(requireArguments().getString(KEY_CODE).orEmpty()) }) { tnc ->
            binding.tncContentTxt.text = tnc.contentDetails.toStyledText(binding.tncContentTxt.currentTextColor)
            if (tnc.primaryTextButton.isNotEmpty()) binding.tncAgreeBtn.text = tnc.primaryTextButton
            binding.tncAgreeBtn.setOnClickListener {
                parentFragmentManager.popBackStack()
                DialogHelper.tncCallback?.let { callback ->
                    DialogHelper.tncCallback = null
                    callback()
                }
                // A flow that waits through TncCallbackHolder (Tanda360 Hold hadiah) hears which terms.
                TncCallbackHolder.callback?.let { callback ->
                    TncCallbackHolder.callback = null
                    callback.onAgreeTnc(requireActivity(), tnc.tnc.version, tnc.tnc.code)
                }
            }
        }
    }

    companion object {
        private const val KEY_TITLE = ".title"
        private const val KEY_CODE = ".code"

        /** The terms [tnc] under [title]; [fileName] names a downloadable copy, none here. */
        fun create(title: String, tnc: Tnc, fileName: String?) = newInstance(title, tnc.code, fileName)

        /** The terms of the code [url] under [title]. */
        fun create(title: String, url: String, fileName: String?) = newInstance(title, url, fileName)

        /** The terms [tnc] under [title]. */
        fun newInstance(title: String, tnc: Tnc, fileName: String?) = newInstance(title, tnc.code, fileName)

        /** The terms of the code [url] under [title]. */
        fun newInstance(title: String, url: String, fileName: String?) =
            TncScreen().apply { arguments = bundleOf(KEY_TITLE to title, KEY_CODE to url) }
    }
}
