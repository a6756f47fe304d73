package mw

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.domain.model.CreateDebitCardSpec
import com.brivevex.onemobileapp.R
import formatter.toCardNumber
import org.koin.android.ext.android.inject

/** The instant card's screen, told the account the customer puts the card (".spec") on. */
interface ActivationCallback {
    fun onSubmitSpec(spec: CreateDebitCardSpec)
}

/**
 * The instant debit card handed over at a branch (".spec": its number and expiry) and the
 * customer's rupiah accounts; the one tapped becomes the card's account (ActivationCallback).
 */
class InstantDebitActivationFragment : BaseFragment() {

    private val repository: AccountRepository by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(inflater.context).apply {
            id = R.id.instant_account_list
            orientation = LinearLayout.VERTICAL
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val spec = BundleCompat.getParcelable(requireArguments(), ".spec", CreateDebitCardSpec::class.java) ?: CreateDebitCardSpec()
        toolbarActivity.setToolbarTitle(getString(R.string.instant_debit_card_account))
        val list = view as LinearLayout
        list.addView(TextView(requireContext()).apply { text = spec.bankCard.number.toCardNumber() })
        callServer({ repository.accounts().accounts.filter { it.accountCurrency == RUPIAH } }) { accounts ->
            accounts.forEach { account ->
                list.addView(TextView(requireContext()).apply {
                    text = getString(R.string.account_name_number, account.productName.orEmpty(), account.accountNo.orEmpty())
                    setPadding(0, 24, 0, 24)
                    setOnClickListener { (requireActivity() as ActivationCallback).onSubmitSpec(spec.copy(account = account.toModel())) }
                })
            }
        }
    }

    private companion object {
        const val RUPIAH = "IDR"
    }
}
