/*
 * Holds four address-level strings, from province down to sub-district, as one value.
 */
package co.renlevex.oneboarding.model.request

data class RequestSearchAddress(
    val province: String,
    val city: String,
    val district: String,
    val subDistrict: String

)
