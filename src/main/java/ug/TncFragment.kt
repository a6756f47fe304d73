package ug

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.TncAgreement
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding
import dk.PageType
import dx.NextAction
import extensions.toStyledText
import org.koin.android.ext.android.inject
import resource.show

/**
 * A terms page: the given agreement's wording, or the server's terms of [PageType] when the
 * agreement has none; agreeing runs the next action.
 */
class TncFragment : BaseFragment() {

    private val repository: AccountRepository by inject()
    private lateinit var binding: FragmentSimpleDetailBinding
    private var actionNext: NextAction? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        toolbarActivity.setToolbarTitle(args.getString(".pageTitle").orEmpty())
        val agreement = BundleCompat.getParcelable(args, ".agreement", TncAgreement::class.java) ?: TncAgreement()
        val pageType = args.getSerializable(".pageType") as PageType
        binding.detailActionBtn.setText(R.string.agree)
        binding.detailActionBtn.setOnClickListener { actionNext?.onNext() }
        if (agreement.contentDetails.isNotEmpty()) show(agreement)
        else callServer({ repository.tnc(pageType.name) }) { show(it) }
    }

    private fun show(agreement: TncAgreement) {
        binding.detailTitleTxt.text = agreement.title
        binding.detailBodyTxt.text = agreement.contentDetails.toStyledText(binding.detailBodyTxt.currentTextColor)
        binding.detailActionBtn.show()
    }

    companion object {
        fun newInstance(pageType: PageType, pageData: TncAgreement, pageTitle: String, actionNext: NextAction) = TncFragment().apply {
            arguments = bundleOf(".pageType" to pageType, ".agreement" to pageData, ".pageTitle" to pageTitle)
            this.actionNext = actionNext
        }
    }
}
