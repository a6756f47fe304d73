/*
 * Describes one investment asset group and carries it between Android components as a Parcelable.
 * fromModel builds it from a domain FinancialAsset, mapping each nested list through its element
 * type's fromModel. writeToParcel and CREATOR share one fixed field order, storing each list as a
 * count followed by its items, so a field change must be made in both. Tips stay untyped until the
 * tips getter turns them into domain Tips through a JSON round trip.
 */
package com.brivevex.byon.core.model.remote.investment

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.brivevex.byon.core.model.remote.dashboard.Total
import com.brivevex.byon.core.model.remote.payment.Description
import com.brivevex.byon.domain.model.FinancialAsset
import com.brivevex.byon.domain.model.Tips
import com.brivevex.byon.remote.model.RemoteTips
import com.brivevex.byon.remote.model.enums.RemoteAssetType
import kotlinx.parcelize.parcelableCreator

/**
 * Every string and list defaults to empty, so a default instance needs no arguments; remoteTips
 * holds whatever fromModel passes and is read only through tips.
 */
data class InvestmentData(
    val image: String = "",
    val code: String = "",
    val title: String = "",
    val balanceDesc: String = "",
    val portfolios: List<Description> = emptyList(),
    val totals: List<Total> = emptyList(),
    val headnote: String = "",
    val footnote: String = "",
    val assets: List<InvestmentAssetData> = emptyList(),
    private val remoteTips: Any? = null,
    val profileTraders: List<String> = emptyList()
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InvestmentData> = object : Parcelable.Creator<InvestmentData> {
            override fun createFromParcel(source: Parcel): InvestmentData = source.run {
                // Fields are read in the order writeToParcel wrote them, and a null string at any
                // of these positions throws.
                val image = readString()!!
                val code = readString()!!
                val title = readString()!!
                val balanceDesc = readString()!!
                // The count written first sizes the list, then that many items are read; a count
                // of 0 gives an empty list.
                val portfolios = readInt().let { size ->
                    ArrayList<Description>(size).apply {
                        // Description's creator comes from parcelableCreator rather than a CREATOR
                        // field, unlike Total and InvestmentAssetData below.
                        repeat(size) { add(parcelableCreator<Description>().createFromParcel(source)) }
                    }
                }
                val totals = readInt().let { size ->
                    ArrayList<Total>(size).apply {
                        repeat(size) { add(Total.CREATOR.createFromParcel(source)) }
                    }
                }
                val headnote = readString()!!
                val footnote = readString()!!
                val assets = readInt().let { size ->
                    ArrayList<InvestmentAssetData>(size).apply {
                        repeat(size) { add(InvestmentAssetData.CREATOR.createFromParcel(source)) }
                    }
                }
                // readValue reads back the type tag written by writeValue and uses this class's
                // loader for any parcelable contents.
                val tips = readValue(InvestmentData::class.java.classLoader)
                // createStringArrayList returns null only for a null list, which writeToParcel
                // never writes because profileTraders is non-null.
                val profileTraders = createStringArrayList()!!

                InvestmentData(
                    image = image,
                    code = code,
                    title = title,
                    balanceDesc = balanceDesc,
                    portfolios = portfolios,
                    totals = totals,
                    headnote = headnote,
                    footnote = footnote,
                    assets = assets,
                    remoteTips = tips,
                    profileTraders = profileTraders
                )
            }

            override fun newArray(size: Int): Array<InvestmentData?> = arrayOfNulls(size)
        }

        fun fromModel(model: FinancialAsset) = InvestmentData(
            image = model.icon,
            code = RemoteAssetType.valueOf(model.type.name).code,
            title = model.title,
            balanceDesc = model.balanceDescription,
            portfolios = model.portfolios.map { Description.fromModel(it) },
            headnote = model.headnote,
            footnote = model.footnote,
            totals = model.totalAccountBalances.map { Total.fromModel(it) },
            assets = model.wealthAssets.map { InvestmentAssetData.fromModel(it) },
            remoteTips = model.tips,
            profileTraders = model.profileTraders
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(image)
        writeString(code)
        writeString(title)
        writeString(balanceDesc)
        writeInt(portfolios.size)
        portfolios.forEach { it.writeToParcel(this, flags) }
        writeInt(totals.size)
        totals.forEach { it.writeToParcel(this, flags) }
        writeString(headnote)
        writeString(footnote)
        writeInt(assets.size)
        assets.forEach { it.writeToParcel(this, flags) }
        // writeValue tags the value with its runtime type, so remoteTips must be a type Parcel can
        // write, such as null or a list.
        writeValue(remoteTips)
        writeStringList(profileTraders)
    }

    // Round-trips the raw tips payload through JSON to read it as remote tips.
    val tips: List<Tips> get() = (Gson().fromJson(
        Gson().toJson(remoteTips),
        TypeToken.get(object : TypeToken<ArrayList<RemoteTips>>() {}.type)
    ) as List<RemoteTips>?)?.map { it.toEntity().toModel() } ?: emptyList()
}
