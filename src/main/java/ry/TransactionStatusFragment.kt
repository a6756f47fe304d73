package ry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.TransactionType
import com.brivevex.onemobileapp.R
import databinding.FragmentSimpleDetailBinding
import resource.show
import sv.SettingCallbacks

/** The status of a recipient's transaction of one type; its result one tap further. */
class TransactionStatusFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val type = BundleCompat.getParcelable(args, ".transactionType", TransactionType::class.java) ?: TransactionType()
        val recipientName = args.getString(".recipientName").orEmpty()
        toolbarActivity.setToolbarTitle(type.value)
        binding.detailTitleTxt.text = recipientName
        binding.detailBodyTxt.text = args.getString(".status").orEmpty()
        binding.detailActionBtn.setText(R.string.detail)
        binding.detailActionBtn.show()
        binding.detailActionBtn.setOnClickListener {
            (requireActivity() as SettingCallbacks).openTransactionResult(type, recipientName, type.code, args.getString(".transactionId").orEmpty())
        }
    }
}
