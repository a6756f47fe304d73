package rx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.listfaq.ListFAQ
import databinding.FragmentSimpleDetailBinding
import extensions.toStyledText

/** One FAQ question with its answer, under its category's title. */
class FaqDetailFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val faq = BundleCompat.getParcelable(requireArguments(), ".question", ListFAQ::class.java) ?: return
        toolbarActivity.setToolbarTitle(requireArguments().getString(".category").orEmpty())
        binding.detailTitleTxt.text = faq.title
        binding.detailBodyTxt.text = faq.content.toStyledText(binding.detailBodyTxt.currentTextColor)
    }
}
