package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One bond of the catalog, with what the customer can do with it. */
@Parcelize
data class PortfolioByProduct(val product: BondsTransactionCapability = BondsTransactionCapability()) : Parcelable
