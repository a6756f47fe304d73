/*
 * Builds the primary-binding verification request from its entity and nests the device profile
 * under the JSON key deviceBindingParameters.
 */
package com.brivevex.byon.remote.model.requests.token

import com.brivevex.byon.data.entity.VerifyPrimaryBindingEntity
import com.google.gson.annotations.SerializedName

data class RequestVerifyPrimaryBinding(
    val referenceId: String? = null,
    @SerializedName("deviceBindingParameters")
    val bindedDevice: RequestVerifyDeviceProfile? = null
) {
    companion object {
        /**
         * A null entity still gives a non-null nested device profile with all fields null, because
         * RequestVerifyDeviceProfile.fromEntity accepts null.
         */
        fun fromEntity(entity: VerifyPrimaryBindingEntity?): RequestVerifyPrimaryBinding {
            with(entity) {
                return RequestVerifyPrimaryBinding(
                    this?.verification?.referenceId,
                    RequestVerifyDeviceProfile.fromEntity(this?.bindedDevice)
                )
            }
        }
    }
}
