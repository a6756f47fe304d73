/*
 * Pairs a category string with a mutable list of ListFAQ items.
 */
package com.brivevex.byon.model

import com.brivevex.byon.core.model.remote.listfaq.ListFAQ

data class FaqCategory(val category: String, val listFAQ: ArrayList<ListFAQ>)
