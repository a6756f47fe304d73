package com.brivevex.byon.common_ui.widget

/**
 * What the address card asks of its screen: the choices of the next [level] under the parents
 * picked so far (province first), and the address the user entered.
 */
interface AddressInfoCallback {
    fun notifyLevel(level: OneAddressInformationView.AddressLevel, vararg parents: String)

    fun submit(province: String, city: String, district: String, subDistrict: String, postalCode: String, rt: String, rw: String, address: String)
}
