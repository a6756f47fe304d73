package qx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.SettingRepository
import com.brivevex.byon.domain.model.CustomerConsent
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding
import extensions.toStyledText
import org.koin.android.ext.android.inject
import resource.show

/** The customer's consent to the use of their data: its wording (the bank's, when none is handed in), and agreeing to it. */
class ConsentFragment : BaseFragment() {

    private val repository: SettingRepository by inject()

    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val consent = BundleCompat.getParcelable(requireArguments(), ".customerConsentKey", CustomerConsent::class.java) ?: CustomerConsent()
        if (consent == CustomerConsent()) callServer({ repository.customerConsent() }, onDone = ::showConsent) else showConsent(consent)
        binding.detailActionBtn.setText(R.string.agree)
        binding.detailActionBtn.show()
        binding.detailActionBtn.setOnClickListener { callBack() }
    }

    private fun showConsent(consent: CustomerConsent) {
        toolbarActivity.setToolbarTitle(consent.title.ifEmpty { getString(R.string.customer_consent) })
        binding.detailTitleTxt.text = consent.information
        binding.detailBodyTxt.text = consent.contentInHtml.ifEmpty {
            (consent.consentList.map { it.description } + consent.disclaimer).filter { it.isNotEmpty() }.joinToString("<br/><br/>")
        }.toStyledText(binding.detailBodyTxt.currentTextColor)
    }

    companion object {
        /** What agreeing does; set by the host before the screen is shown. */
        var callBack: () -> Unit = {}
    }
}
