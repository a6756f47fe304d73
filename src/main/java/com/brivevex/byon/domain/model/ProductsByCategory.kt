package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** A category of the bond catalog and its bonds. */
@Parcelize
data class ProductsByCategory(val category: String = "", val products: List<PortfolioByProduct> = emptyList()) : Parcelable
