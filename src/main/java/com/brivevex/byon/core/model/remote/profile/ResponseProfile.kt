/*
 * Carries a user's profile and session details as one Parcelable value that can be passed between
 * Android components.
 */
package com.brivevex.byon.core.model.remote.profile

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Only image may be null, and no field has a default, so every other field must be supplied.
 */
@Parcelize
data class ResponseProfile(
    val version: Int,
    val timeCreated: String,
    val timeUpdated: String,
    val userId: String,
    val userCode: String,
    val nickname: String,
    val userName: String,
    val dateOfBirth: String,
    val cif: String,
    val sessionId: String,
    val lastLogin: String,
    val lastLogout: String,
    val isLogged: Boolean,
    val image: String?,
    val currentLogin: String,
    val isChangePassword: Boolean,
    val deviceNumber: String,
    val segment: String
) : Parcelable
