package py

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.TransactionType
import databinding.FragmentSimpleDetailBinding

/** One transaction of a recipient: its type, category and reference. */
class TransactionResultFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val type = BundleCompat.getParcelable(args, ".transactionType", TransactionType::class.java) ?: TransactionType()
        toolbarActivity.setToolbarTitle(type.value)
        binding.detailTitleTxt.text = args.getString(".recipientName").orEmpty()
        binding.detailBodyTxt.text = "${args.getString(".category").orEmpty()}\n${args.getString(".transactionId").orEmpty()}"
    }
}
