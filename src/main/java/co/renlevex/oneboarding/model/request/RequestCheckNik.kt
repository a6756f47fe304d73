/*
 * Immutable request holding a nik and eight identity fields; every field is a required, non-null
 * String.
 */
package co.renlevex.oneboarding.model.request

data class RequestCheckNik(
    val nik: String,
    val motherMaiden: String,
    val ktpType: String,
    val fullName: String,
    val dateOfBirth: String,
    val genderType: String,
    val education: String,
    val religion: String,
    val maritalStatus: String
)
