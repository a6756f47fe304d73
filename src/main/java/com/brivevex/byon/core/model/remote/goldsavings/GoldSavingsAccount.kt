/*
 * Holds a gold savings account as a Parcelable value, so it can be passed between Android
 * components in bundles, and builds it from the domain GoldAccount. Every field has a default, so
 * an instance can be made with no arguments.
 */
package com.brivevex.byon.core.model.remote.goldsavings

import android.os.Parcelable
import com.brivevex.byon.core.model.remote.sof.ResponseAccountBalance
import com.brivevex.byon.domain.model.GoldAccount
import kotlinx.parcelize.Parcelize

@Parcelize
data class GoldSavingsAccount(
    var accountBalances: List<ResponseAccountBalance> =
        emptyList(),
    var accountName: String = "",
    var accountNo: String = "",
    var branchCode: String = "",
    var productName: String = "",
    var cif: String = "",
    var gold: GoldData = GoldData()
) : Parcelable {
    companion object {
        /**
         * Copies each field straight across, with accountNumber renamed to accountNo; balances and
         * gold data go through their own fromModel conversions.
         */
        fun fromModel(model: GoldAccount) = GoldSavingsAccount(
            accountBalances = model.accountBalances.map { ResponseAccountBalance.fromModel(it) },
            accountName = model.accountName,
            accountNo = model.accountNumber,
            branchCode = model.branchCode,
            productName = model.productName,
            cif = model.cif,
            gold = GoldData.fromModel(model.gold)
        )
    }
}
