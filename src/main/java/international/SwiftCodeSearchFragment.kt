package international

import com.brivevex.byon.core.model.remote.transfer.transfer_tt.Banks
import com.brivevex.byon.core.model.remote.transfer.transfer_tt.RequestSwiftBank
import com.brivevex.byon.data.repository.TransferRepository
import com.brivevex.byon.ui.dashboard.home.transfer.TransferSearchFragment
import com.brivevex.byon.ui.dashboard.home.transfer.transferHost
import com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr.TransferIdrFormFragment.Companion.TransferIdrType
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject

/**
 * The search for a foreign bank by SWIFT code (or name), among all the banks abroad the bank sends
 * to; the bank chosen goes on the transfer and its amount step follows.
 */
open class SwiftCodeSearchFragment : TransferSearchFragment<Banks>() {

    private val repository: TransferRepository by inject()

    override val titleRes = R.string.transfer_with_swift

    /** Where the banks are looked for: anywhere. */
    protected open fun place(): RequestSwiftBank = RequestSwiftBank()

    override fun load(): List<Banks> = repository.foreignBanks(place())

    override fun label(item: Banks): String = "${item.swiftCode}\n${item.name}\n${item.address}"

    override fun choose(item: Banks) {
        transferHost.transferData.transferValasBanks = item
        transferHost.openValasTransfer(TransferIdrType.TRANSFER_TT_VALAS_SAME_CURRENCY)
    }
}
