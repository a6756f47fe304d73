/*
 * Holds one optional category id, which is null unless supplied.
 */
package com.brivevex.byon.remote.model

data class RemoteBillerCategoryInfo constructor(
    val categoryId: String? = null
)
