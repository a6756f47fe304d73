/*
 * Names the card payment networks, with UNKNOWN as its own value.
 */
package com.brivevex.byon.core.model.remote.card

enum class PaymentNetwork {
    MASTERCARD,
    UNKNOWN,
    VISA
}
