package international

import com.brivevex.byon.core.model.remote.transfer.transfer_tt.RequestSwiftBank
import com.brivevex.byon.ui.dashboard.home.transfer.transferHost
import com.brivevex.onemobileapp.R

/**
 * The search for a foreign recipient's bank in the country and city chosen before it (the SWIFT
 * search's list, narrowed to that place).
 */
class BankSearchFragment : SwiftCodeSearchFragment() {

    override val titleRes = R.string.transfer_without_swift

    override fun place(): RequestSwiftBank = transferHost.transferData.requestSwiftBank
}
