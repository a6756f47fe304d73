/*
 * Request model with segment, property and plafon values as strings and tenor as Int.
 */
package co.renlevex.oneboarding.model.request

data class RequestCalculateInstallment(
    val segment: String,
    val propertyType: String,
    val propertyCost: String,
    val plafonRequested: String,
    val tenor: Int
)
