package domestic

import com.brivevex.byon.ui.dashboard.home.transfer.transfer_idr.TransferValasFragment
import com.brivevex.onemobileapp.R

/**
 * A rupiah transfer to a recipient registered by proxy (phone number or e-mail): the amount step
 * of its kind, showing the proxy the account was found by.
 */
class TransferDomesticFragmentHolder : TransferValasFragment() {

    override fun recipientName(): String =
        getString(R.string.transfer_via_proxy, super.recipientName(), transferData.accountProxy)
}
