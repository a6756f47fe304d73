/*
 * Holds a page of inbox entries plus pagination, passable via Parcel.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InboxList(
    val inbox: List<Inbox> = emptyList(),
    val pagination: Pagination = Pagination()
) : Parcelable
