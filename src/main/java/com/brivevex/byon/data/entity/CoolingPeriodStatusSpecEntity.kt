/*
 * Carries an optional username and device ID, with no conversion to a domain model.
 */
package com.brivevex.byon.data.entity

data class CoolingPeriodStatusSpecEntity(
    val username: String? = null,
    val deviceId: String? = null
)
