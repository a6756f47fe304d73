/*
 * Parcelable holder pairing a web view URL with LifeGoal items, each defaulting empty.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class LifeGoals(
    val urlWebView: String = "",
    val list: List<LifeGoal> = listOf(),
) : Parcelable
