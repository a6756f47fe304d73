/*
 * Wraps a single detail string as a Parcelable value, defaulting to empty.
 */
package com.brivevex.byon.core.model.remote.product.nyala

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Detail(
	val detail: String = ""
) : Parcelable
