package oy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.remote.recipient.RecentRecipient
import com.brivevex.byon.domain.model.TransactionType
import databinding.FragmentSimpleListBinding
import sv.SettingCallbacks

/** The recipients kept for one transaction type; a tap shows that recipient's transaction status. */
class RecipientListFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleListBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val type = BundleCompat.getParcelable(args, ".transactionType", TransactionType::class.java) ?: TransactionType()
        val recipients = args.getSerializable(".list") as? ArrayList<RecentRecipient> ?: arrayListOf()
        toolbarActivity.setToolbarTitle(type.value)
        binding.simpleList.adapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_list_item_1, recipients.map { "${it.alias}\n${it.accountNo}" }
        )
        binding.simpleList.setOnItemClickListener { _, _, position, _ ->
            val recipient = recipients[position]
            (requireActivity() as SettingCallbacks).openTransactionStatus(type, recipient.status, recipient.alias, recipient.id)
        }
    }
}
