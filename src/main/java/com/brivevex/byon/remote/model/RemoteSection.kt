/*
 * Holds one optional section title, which is null unless set.
 */
package com.brivevex.byon.remote.model

data class RemoteSection(
    val title: String? = null,
)
