package international

import androidx.core.os.bundleOf
import com.brivevex.byon.data.repository.ProductRepository
import com.brivevex.byon.domain.model.Currency
import com.brivevex.byon.ui.dashboard.home.transfer.TransferSearchFragment
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import transferinput.ValasTransferInputFragment

/**
 * The currency a telegraphic transfer's recipient gets, among those the bank deals in; the one
 * chosen goes back to the transfer's amount step.
 */
class CurrencySearchFragment : TransferSearchFragment<Currency>() {

    private val repository: ProductRepository by inject()

    override val titleRes = R.string.currency

    override fun load(): List<Currency> = repository.currencies().currencies

    override fun label(item: Currency): String = "${item.code} ${item.nameEn}".trim()

    override fun choose(item: Currency) {
        setResultAndNavigateBack(
            ValasTransferInputFragment::class.java.name, ValasTransferInputFragment.CURRENCY,
            bundleOf(ValasTransferInputFragment.CURRENCY to item.code), true
        )
    }
}
