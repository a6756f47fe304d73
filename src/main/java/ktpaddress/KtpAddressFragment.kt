package ktpaddress

import android.os.Bundle
import android.view.View
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.byon.data.repository.InvestorRepository
import com.brivevex.onemobileapp.R
import org.koin.android.ext.android.inject
import personalinformation.AddressCallback
import simplepage.SimpleListFragment

/** The customer's addresses (from the ID card and the bank's records) to mail to; a tap chooses one. */
class KtpAddressFragment : SimpleListFragment() {

    var callback: AddressCallback? = null
    private val repository: InvestorRepository by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.mailing_address))
        callServer({ repository.applyInquiry().inquiry.addresses }) { addresses ->
            showList(addresses.map { "${it.street}, ${it.city} ${it.postalCode}" }) { position ->
                callback?.onAddressSelected(SelectionData(addresses[position].referenceNumber, addresses[position].street, ""))
                parentFragmentManager.popBackStack()
            }
        }
    }
}
