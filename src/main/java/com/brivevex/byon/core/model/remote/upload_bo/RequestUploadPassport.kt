/*
 * Holds a reference number, a passport number and an image string as plain immutable values.
 */
package com.brivevex.byon.core.model.remote.upload_bo

data class RequestUploadPassport(
    val referenceNumber: String,
    val passportNumber: String,
    val image: String
)
