/*
 * A Parcelable class with no properties, so parcelling writes no fields.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class EmptyData : Parcelable
