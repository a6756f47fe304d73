/*
 * Models a recent transfer recipient that is passed between Android components as a Parcelable and
 * converted to the domain BankContact. writeToParcel and the Parcel constructor form a pair that
 * writes and reads the same fields in the same sequence, with nested values writing themselves
 * inline. Any field that is added, removed or reordered must change in both places together.
 */
package com.brivevex.byon.core.model.remote.recipient

import android.os.Parcel
import android.os.Parcelable

import com.brivevex.byon.core.model.remote.parameter.Parameters
import com.brivevex.byon.core.model.remote.payment.Description
import com.brivevex.byon.core.model.remote.transfer.Bank
import com.brivevex.byon.domain.model.BankContact
import kotlinx.parcelize.parcelableCreator

/**
 * Every property has a default, so RecentRecipient() with no arguments is valid. The three var
 * flags take part in equals and hashCode, so toggling one changes equality.
 */
data class RecentRecipient(
    val id: String = "",
    val accountNo: String = "",
    val accountName: String = "",
    val accountFullName: String = "",
    val bank: Bank = Bank(),
    val nickname: String = "",
    val proxy: String = "",
    val amount: Double = 0.0,
    val headlines: List<String> = emptyList(),
    val tags: List<Tag> = emptyList(),
    val status: String = "",
    val intervalCategory: String = "",
    val transferCategory: String = "",
    val transferPurpose: Parameters = Parameters(),
    val citizenship: Parameters = Parameters(),
    val email: String = "",
    val descriptions: List<Description> = emptyList(),
    val nccValue: String = "",
    val address: String = "",
    val domicile: Parameters = Parameters(),
    val category: Parameters = Parameters(),
    var isFavorite: Boolean = false,
    var isLoading: Boolean = false,
    var isChecked: Boolean = false,
) : Parcelable {

    /**
     * With a nickname of "" the alias falls back to accountName. A nickname made only of spaces
     * still counts as non-empty and is used.
     */
    val alias: String
        get() = nickname.takeIf { it.isNotEmpty() } ?: accountName

    /**
     * Arguments are positional and must follow BankContact's parameter order; amount,
     * transferPurpose, citizenship, isLoading and isChecked are not carried over.
     */
    fun toModel() = BankContact(
        id,
        accountNo,
        accountName,
        accountFullName,
        nickname,
        intervalCategory,
        bank.toModel(),
        email,
        descriptions.map { it.toModel() },
        transferCategory,
        status,
        isFavorite,
        proxy,
        headlines,
        tags.map { it.toModel() },
        nccValue,
        address,
        domicile.toModel(),
        category.toModel(),
    )

    /**
     * Reads fields in exactly writeToParcel's order; each readString()!! throws if a null string
     * was read, and the last three ints count any non-zero value as true.
     */
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        parcelableCreator<Bank>().createFromParcel(source),
        source.readString()!!,
        source.readString()!!,
        source.readDouble(),
        source.createStringArrayList()!!,
        // Lists are stored as a size followed by each item's own parcel data
        List(source.readInt()) { Tag.CREATOR.createFromParcel(source) },
        source.readString()!!,
        source.readString()!!,
        source.readString()!!,
        parcelableCreator<Parameters>().createFromParcel(source),
        parcelableCreator<Parameters>().createFromParcel(source),
        source.readString()!!,
        List(source.readInt()) { parcelableCreator<Description>().createFromParcel(source) },
        source.readString()!!,
        source.readString()!!,
        parcelableCreator<Parameters>().createFromParcel(source),
        parcelableCreator<Parameters>().createFromParcel(source),
        source.readInt() != 0,
        source.readInt() != 0,
        source.readInt() != 0,
    )

    /**
     * Zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(accountNo)
            writeString(accountName)
            writeString(accountFullName)
            // Nested objects write their fields inline at this position, matching the
            // constructor's createFromParcel call in the same slot.
            bank.writeToParcel(this, flags)
            writeString(nickname)
            writeString(proxy)
            writeDouble(amount)
            writeStringList(headlines)
            writeInt(tags.size)
            tags.forEach { it.writeToParcel(this, flags) }
            writeString(status)
            writeString(intervalCategory)
            writeString(transferCategory)
            transferPurpose.writeToParcel(this, flags)
            citizenship.writeToParcel(this, flags)
            writeString(email)
            writeInt(descriptions.size)
            descriptions.forEach { it.writeToParcel(this, flags) }
            writeString(nccValue)
            writeString(address)
            domicile.writeToParcel(this, flags)
            category.writeToParcel(this, flags)
            // Booleans are written as 1 or 0.
            writeInt((if (isFavorite) 1 else 0))
            writeInt((if (isLoading) 1 else 0))
            writeInt((if (isChecked) 1 else 0))
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where Android's Parcel looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RecentRecipient> = object : Parcelable.Creator<RecentRecipient> {
            override fun createFromParcel(source: Parcel): RecentRecipient = RecentRecipient(source)
            override fun newArray(size: Int): Array<RecentRecipient?> = arrayOfNulls(size)
        }
    }
}
