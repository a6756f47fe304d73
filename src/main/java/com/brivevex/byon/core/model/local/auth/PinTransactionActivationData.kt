/*
 * Carries the values for a PIN transaction activation as a parcelable data class. Two of its
 * properties are ByteArrays, and the generated equals and hashCode would compare those arrays by
 * identity. So the class overrides equals, hashCode and toString to work on the array contents,
 * which makes two instances holding equal bytes compare equal.
 */
package com.brivevex.byon.core.model.local.auth

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PinTransactionActivationData(
    val messageActivation: String = "",
    val staticVector: ByteArray = "".toByteArray(),
    val dynamicVector: ByteArray = "".toByteArray(),
    val velisTimeStamp: Long = 0L,
    val sequenceNumber: String = "",
    val userName: String = "",
    val deviceId: String = "",
    val pin: String = ""
) : Parcelable {

    /**
     * Compares every property in declaration order and uses contentEquals for the two vectors. For
     * example, two instances whose staticVector fields are separate arrays both holding [1, 2] are
     * equal, although == on those arrays would be false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PinTransactionActivationData

        if (messageActivation != other.messageActivation) return false
        if (!staticVector.contentEquals(other.staticVector)) return false
        if (!dynamicVector.contentEquals(other.dynamicVector)) return false
        if (velisTimeStamp != other.velisTimeStamp) return false
        if (sequenceNumber != other.sequenceNumber) return false
        if (userName != other.userName) return false
        if (deviceId != other.deviceId) return false
        if (pin != other.pin) return false

        return true
    }

    /**
     * Folds each property's hash with the multiplier 31, in the same order that equals checks
     * them. The arrays use contentHashCode, so equal instances get equal hashes. From the
     * defaults, the empty messageActivation hashes to 0 and an empty array's contentHashCode is 1,
     * which gives 31*0+1 = 1 after the staticVector step.
     */
    override fun hashCode(): Int {
        var result = messageActivation.hashCode()
        result = 31 * result + staticVector.contentHashCode()
        result = 31 * result + dynamicVector.contentHashCode()
        result = 31 * result + velisTimeStamp.hashCode()
        result = 31 * result + sequenceNumber.hashCode()
        result = 31 * result + userName.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + pin.hashCode()
        return result
    }

    /**
     * Builds the same name=value form a data class would print, but renders the vectors with
     * contentToString so their bytes appear instead of an array identity string.
     */
    override fun toString() =
        StringBuilder(PinTransactionActivationData::class.java.simpleName + "(")
            .append("messageActivation=$messageActivation, ")
            .append("staticVector=${staticVector.contentToString()}, ")
            .append("dynamicVector=${dynamicVector.contentToString()}, ")
            .append("velisTimeStamp=$velisTimeStamp, ")
            .append("sequenceNumber=$sequenceNumber, ")
            .append("userName=$userName, ")
            .append("deviceId=$deviceId, ")
            .append("pin=$pin)")
            .toString()

}
