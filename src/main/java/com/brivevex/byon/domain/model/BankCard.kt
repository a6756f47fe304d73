package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable
import card.CardStatus
import card.CardType
import com.brivevex.byon.common_ui.models.ParcelListReader
import com.brivevex.byon.common_ui.models.ParcelListWriter
import decimals.DecimalDefaults
import java.math.BigDecimal

data class BankCard(
    val code: String = "",
    val name: String = "",
    val number: String = "",
    val chunk: String = "",
    val cvv: String = "",
    val sourceSystem: String = "",
    val isEnable: Boolean = false,
    val descriptions: List<Description> = emptyList(),
    val paymentCategory: PaymentCategory = PaymentCategory(),
    val provider: CardType = CardType.UNSPECIFIED,
    val status: CardStatus = CardStatus.UNSPECIFIED,
    val appearance: BankCardAppearance = BankCardAppearance(),
    val transactionLimit: BankCardTransactionLimit = BankCardTransactionLimit(),
    val linkedInfo: BankCardLinkedInfo = BankCardLinkedInfo(),
    val holder: BankCardHolder = BankCardHolder(),
    val expiration: BankCardExpiration = BankCardExpiration(),
    val feature: BankCardFeature = BankCardFeature(),
    val balance: BankCardBalance = BankCardBalance(),
    val activationTask: BankCardActivationTask = BankCardActivationTask(),
    val paymentNetwork: String = "",
    val creationFee: BigDecimal = DecimalDefaults.defaultValue(),
    val monthlyFee: String = "",
    val cardProfile: String = "",
    val benefits: List<Menu> = emptyList(),
    val tips: Tips = Tips(),
    val menus: List<Menu> = emptyList(),
    val isPinBlocked: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(number)
        parcel.writeString(chunk)
        parcel.writeString(cvv)
        parcel.writeString(sourceSystem)
        parcel.writeInt(if (isEnable) 1 else 0)
        ParcelListWriter.writeSizeAndIterate(descriptions, parcel).forEach { it.writeToParcel(parcel, flags) }
        paymentCategory.writeToParcel(parcel, flags)
        parcel.writeString(provider.name)
        parcel.writeString(status.name)
        appearance.writeToParcel(parcel, flags)
        transactionLimit.writeToParcel(parcel, flags)
        linkedInfo.writeToParcel(parcel, flags)
        holder.writeToParcel(parcel, flags)
        expiration.writeToParcel(parcel, flags)
        feature.writeToParcel(parcel, flags)
        balance.writeToParcel(parcel, flags)
        activationTask.writeToParcel(parcel, flags)
        parcel.writeString(paymentNetwork)
        parcel.writeSerializable(creationFee)
        parcel.writeString(monthlyFee)
        parcel.writeString(cardProfile)
        ParcelListWriter.writeSizeAndIterate(benefits, parcel).forEach { it.writeToParcel(parcel, flags) }
        tips.writeToParcel(parcel, flags)
        ParcelListWriter.writeSizeAndIterate(menus, parcel).forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(if (isPinBlocked) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<BankCard> {
        override fun createFromParcel(parcel: Parcel): BankCard = BankCard(
            code = parcel.readString()!!,
            name = parcel.readString()!!,
            number = parcel.readString()!!,
            chunk = parcel.readString()!!,
            cvv = parcel.readString()!!,
            sourceSystem = parcel.readString()!!,
            isEnable = parcel.readInt() != 0,
            descriptions = run {
                val size = parcel.readInt()
                val list = ArrayList<Description>(size)
                var index = 0
                while (index != size) {
                    index = ParcelListReader.addFromParcel(Description.CREATOR, parcel, list, index, 1)
                }
                list
            },
            paymentCategory = PaymentCategory.CREATOR.createFromParcel(parcel),
            provider = CardType.valueOf(parcel.readString()!!),
            status = CardStatus.valueOf(parcel.readString()!!),
            appearance = BankCardAppearance.CREATOR.createFromParcel(parcel),
            transactionLimit = BankCardTransactionLimit.CREATOR.createFromParcel(parcel),
            linkedInfo = BankCardLinkedInfo.CREATOR.createFromParcel(parcel),
            holder = BankCardHolder.CREATOR.createFromParcel(parcel),
            expiration = BankCardExpiration.CREATOR.createFromParcel(parcel),
            feature = BankCardFeature.CREATOR.createFromParcel(parcel),
            balance = BankCardBalance.CREATOR.createFromParcel(parcel),
            activationTask = BankCardActivationTask.CREATOR.createFromParcel(parcel),
            paymentNetwork = parcel.readString()!!,
            creationFee = parcel.readSerializable() as BigDecimal,
            monthlyFee = parcel.readString()!!,
            cardProfile = parcel.readString()!!,
            benefits = run {
                val size = parcel.readInt()
                val list = ArrayList<Menu>(size)
                var index = 0
                while (index != size) {
                    index = ParcelListReader.addFromParcel(Menu.CREATOR, parcel, list, index, 1)
                }
                list
            },
            tips = Tips.CREATOR.createFromParcel(parcel),
            menus = run {
                val size = parcel.readInt()
                val list = ArrayList<Menu>(size)
                var index = 0
                while (index != size) {
                    index = ParcelListReader.addFromParcel(Menu.CREATOR, parcel, list, index, 1)
                }
                list
            },
            isPinBlocked = parcel.readInt() != 0
        )

        override fun newArray(size: Int): Array<BankCard?> = arrayOfNulls(size)
    }
}
