package tips

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.Tips
import com.brivevex.byon.domain.model.WealthAsset
import com.brivevex.onemobileapp.R
import databinding.FragmentProductSelectionBinding
import landing.DepositLandingCallbacks
import productselection.ProductItemAdapter
import resource.AmountFormatter

/**
 * A time deposit account's first page: the account, its balance and the bank's tips about time
 * deposits; next shows the deposits it holds.
 */
class TimeDepositTipsFragment : BaseFragment() {

    private lateinit var binding: FragmentProductSelectionBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProductSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val account = BundleCompat.getParcelable(args, KEY_ACCOUNT, BankAccount::class.java) ?: BankAccount()
        val tips = BundleCompat.getParcelableArrayList(args, KEY_TIPS, Tips::class.java).orEmpty()
        // The deposit's balance as the account lists show it (its first balance).
        val balance = account.accountBalances.firstOrNull()?.balance ?: account.availableBalance
        toolbarActivity.setToolbarTitle(account.productName)
        binding.selectionTitleTxt.text = listOf(
            account.accountNo,
            AmountFormatter.formatCurrency(account.accountCurrency, balance.toDouble())
        ).joinToString("\n")
        val adapter = ProductItemAdapter<Tips>({ it.title }, { it.description }, {})
        binding.selectionProductList.layoutManager = LinearLayoutManager(requireContext())
        binding.selectionProductList.adapter = adapter
        adapter.items = tips
        binding.selectionConfirmBtn.apply {
            isVisible = true
            text = getString(R.string.next)
            setOnClickListener {
                val deposits = account.assets.ifEmpty {
                    listOf(
                        WealthAsset(
                            productName = account.productName,
                            productCode = account.productCode,
                            productCurrency = account.accountCurrency,
                            accountNumber = account.accountNo,
                            balance = balance,
                        )
                    )
                }
                (requireActivity() as DepositLandingCallbacks).openAccountHolding(0, deposits)
            }
        }
    }

    companion object {
        private const val KEY_ACCOUNT = ".bankAccount"
        private const val KEY_TIPS = ".tipsList"

        fun newInstance(bankAccount: BankAccount, tipsList: List<Tips>) = TimeDepositTipsFragment().apply {
            arguments = bundleOf(KEY_ACCOUNT to bankAccount, KEY_TIPS to ArrayList(tipsList))
        }
    }
}
