/*
 * Marker type for parcelable models that adds no members beyond Parcelable.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable

interface TargetModel : Parcelable
