package personalinformation

import com.brivevex.byon.core.model.local.SelectionData

/** Told which address the customer chose (its reference number in value, the street in text). */
fun interface AddressCallback {
    fun onAddressSelected(address: SelectionData)
}
