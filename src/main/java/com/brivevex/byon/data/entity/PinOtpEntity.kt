/*
 * Maps PIN, OTP and sequence number between the nullable entity and the PinOtp model, turning null
 * strings into "" on the way to the model.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.PinOtp
import mapper.EntityMapper

data class PinOtpEntity(
    val pin: String? = null,
    val otp: String? = null,
    val sequenceNumber: String? = null
): EntityMapper<PinOtp> {
    /**
     * The arguments are positional, so their order must match PinOtp's constructor: pin, then otp,
     * then sequenceNumber.
     */
    override fun toModel(): PinOtp {
        return PinOtp(
            pin.orEmpty(),
            otp.orEmpty(),
            sequenceNumber.orEmpty()
        )
    }

    companion object {
        fun fromModel(model: PinOtp): PinOtpEntity {
            return PinOtpEntity(
                model.pin,
                model.otp,
                model.sequenceNumber
            )
        }
    }
}
