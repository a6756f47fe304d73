package faq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.onemobileapp.R
import databinding.FragmentTncDetailBinding

/** A payment's frequently asked questions (HTML from the payment's inquiry). */
class FaqFragment : BaseFragment() {

    private lateinit var binding: FragmentTncDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTncDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.faq))
        binding.tncContentTxt.text = HtmlCompat.fromHtml(
            requireArguments().getString(".faqContentKey").orEmpty(), HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }
}
