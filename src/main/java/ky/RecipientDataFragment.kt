package ky

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.local.RecipientData
import databinding.FragmentSimpleDetailBinding

/** A saved recipient's data as kept: full name, bank, account, e-mail and address. */
class RecipientDataFragment : BaseFragment() {

    private lateinit var binding: FragmentSimpleDetailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSimpleDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recipient = (BundleCompat.getParcelable(requireArguments(), ".recipient-data", RecipientData::class.java) ?: RecipientData()).recentRecipient
        binding.detailTitleTxt.text = recipient.accountFullName.ifEmpty { recipient.accountName }
        binding.detailBodyTxt.text = listOf(recipient.bank.bankName.orEmpty(), recipient.accountNo, recipient.email, recipient.address)
            .filter { it.isNotEmpty() }.joinToString("\n")
    }
}
