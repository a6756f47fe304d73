package com.brivevex.byon.common_ui.widget

import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.onemobileapp.R

/** A province picked in the address card's list. */
class ProvinceSelectionCallback(private val view: OneAddressInformationView) : (SelectionData) -> Unit {
    override fun invoke(selection: SelectionData) = view.selectProvince(selection)
}

/** A city picked in the address card's list. */
class CitySelectionCallback(private val view: OneAddressInformationView) : (SelectionData) -> Unit {
    override fun invoke(selection: SelectionData) = view.selectCity(selection)
}

/** A district picked in the address card's list. */
class DistrictSelectionCallback(private val view: OneAddressInformationView) : (SelectionData) -> Unit {
    override fun invoke(selection: SelectionData) = view.selectDistrict(selection)
}

/** A sub-district picked in the address card's list. */
class SubDistrictSelectionCallback(private val view: OneAddressInformationView) : (SelectionData) -> Unit {
    override fun invoke(selection: SelectionData) = view.selectSubDistrict(selection)
}

/** A postal code picked: shown in its field, and the RT, RW and street fields open (empty). */
class PostalCodeSelectionCallback(private val view: OneAddressInformationView) : (SelectionData) -> Unit {
    override fun invoke(selection: SelectionData) {
        view.findViewById<OneTextField>(R.id.zip_code_field).text = selection.text
        view.setAddressFieldsEnabled(true)
    }
}
