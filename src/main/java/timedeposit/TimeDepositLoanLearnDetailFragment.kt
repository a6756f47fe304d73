package timedeposit

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Tips
import databinding.FragmentProductSelectionBinding
import productselection.ProductItemAdapter
import resource.AmountFormatter

/** A loan against a time deposit (".bankAccount"): the loan's account, its balance and the bank's tips on it (".tipsList"). */
class TimeDepositLoanLearnDetailFragment : BaseFragment() {

    private lateinit var binding: FragmentProductSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val account = BundleCompat.getParcelable(args, ".bankAccount", BankAccount::class.java) ?: BankAccount()
        toolbarActivity.setToolbarTitle(account.productName)
        binding.selectionTitleTxt.text = listOf(
            account.accountNo,
            AmountFormatter.formatCurrency(account.accountCurrency, account.availableBalance.toDouble(), showFraction = true),
        ).joinToString("\n")
        val tips = ProductItemAdapter<Tips>({ it.title }, { it.description }, {})
        binding.selectionProductList.layoutManager = LinearLayoutManager(requireContext())
        binding.selectionProductList.adapter = tips
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        tips.items = (args.get(".tipsList") as? List<Tips>).orEmpty()
    }
}
