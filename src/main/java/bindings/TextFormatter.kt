package bindings

import android.view.View
import com.brivevex.byon.common_ui.widget.OneTextField

/** The fields of the address card (R.layout.one_address_information_view), as the card looks them up. */
class TextFormatter(
    val root: View,
    val cityField: OneTextField,
    val districtField: OneTextField,
    val addressField: OneTextField,
    val provinceField: OneTextField,
    val rtField: OneTextField,
    val rwField: OneTextField,
    val subDistrictField: OneTextField,
    val postalCodeField: OneTextField
)
