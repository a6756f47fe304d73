/*
 * Treats a response as empty only when its overall record total is zero.
 */
@file:JvmName("LastTransactionResponseKt")

package com.brivevex.byon.core.model.remote.mfa

fun LastTransactionResponse.isEmpty(): Boolean = totalAllData == 0
