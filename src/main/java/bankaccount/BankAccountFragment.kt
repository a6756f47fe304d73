package bankaccount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Description
import com.brivevex.onemobileapp.R
import databinding.FragmentProductSelectionBinding
import productselection.ProductItemAdapter

/** An account's details (".bankAccountKey"): its holder, number, product, currency and branch, and the product's own lines. */
class BankAccountFragment : BaseFragment() {

    private lateinit var binding: FragmentProductSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val account = BundleCompat.getParcelable(requireArguments(), ".bankAccountKey", BankAccount::class.java) ?: BankAccount()
        toolbarActivity.setToolbarTitle(getString(R.string.finance_account_detail))
        binding.selectionTitleTxt.text = account.accountName.ifEmpty { account.productName }
        val lines = ProductItemAdapter<Description>({ it.title }, { it.value }, {})
        binding.selectionProductList.layoutManager = LinearLayoutManager(requireContext())
        binding.selectionProductList.adapter = lines
        lines.items = listOf(
            Description(getString(R.string.finance_account_number), account.accountNo),
            Description(getString(R.string.finance_product), account.productName),
            Description(getString(R.string.finance_currency), account.accountCurrency),
            Description(getString(R.string.finance_branch), account.branchCode),
        ).filter { it.value.isNotEmpty() } + account.productDescriptions
    }
}
