/*
 * Holds the name, email and phone number strings of a register request.
 */
package co.renlevex.oneboarding.model.request

data class RequestRegister(
        val name: String,
        val email: String,
        val phoneNumber: String
)
