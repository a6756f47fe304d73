package detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.core.model.local.CreditCardActivationData
import com.brivevex.byon.domain.model.Description
import com.brivevex.byon.domain.model.LoanInfo
import databinding.FragmentProductSelectionBinding
import productselection.ProductItemAdapter
import resource.AccountNumberFormatter

/** The credit card dashboard's card information: the card's number and its primary and secondary details. */
class CardDetailFragment : BaseFragment() {

    private lateinit var binding: FragmentProductSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val card = BundleCompat.getParcelable(requireArguments(), ".cardDetailKey", LoanInfo::class.java) ?: LoanInfo()
        val activation = BundleCompat.getParcelable(requireArguments(), ".activationDataKey", CreditCardActivationData::class.java)
            ?: CreditCardActivationData()
        binding.selectionTitleTxt.text = AccountNumberFormatter.format(activation.pan)
        binding.selectionProductList.layoutManager = LinearLayoutManager(requireContext())
        binding.selectionProductList.adapter = ProductItemAdapter<Description>({ it.title }, { it.value }, {}).apply {
            items = card.primaryInformation + card.secondaryInformation
        }
    }
}
