/*
 * Holds one optional categoryId, null by default, with no model mapping.
 */
package com.brivevex.byon.data.entity

import parameter.CurrencyUtil

data class CategoryParameterEntity(val categoryId: CurrencyUtil? = null)
