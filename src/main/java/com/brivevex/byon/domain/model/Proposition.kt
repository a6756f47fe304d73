/*
 * Holds a proposition's display, eligibility and benefit data as an immutable value that can
 * travel through an Android Parcel. writeToParcel writes each field in declaration order, hands
 * nested objects to their own writeToParcel, and writes each list as a count followed by its
 * elements. Creator.createFromParcel reads that same sequence back in the identical order, so
 * adding, removing or reordering a field means changing both methods together. Every constructor
 * parameter has a default, so Proposition() builds an empty instance.
 */
package com.brivevex.byon.domain.model

import android.os.Parcel
import android.os.Parcelable

data class Proposition(
    val profileImageUrl: String = "",
    val backgroundImageUrl: String = "",
    val name: String = "",
    val infoLink: String = "",
    val description: String = "",
    val isEligible: Boolean = false,
    val warningMessage: Tips = Tips(),
    val benefitInfo: String = "",
    val relationshipManager: User = User(),
    val totalMainBenefit: Int = 0,
    val benefits: List<Menu> =  emptyList(),
    val benefitDescriptions: List<Description> = emptyList(),
    val propositionUpgrades: List<AccountProduct> = emptyList(),
    val nonTransactionBenefit: Menu = Menu(),
    ): Parcelable {

    /**
     * Presence is judged only by a non-empty fullname, so a manager whose other fields are set but
     * whose name is blank counts as absent.
     */
    fun isHaveRelationshipManager(): Boolean {
        return relationshipManager.fullname.isNotEmpty()
    }

    /**
     * Zero tells Android the contents hold no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(profileImageUrl)
        parcel.writeString(backgroundImageUrl)
        parcel.writeString(name)
        parcel.writeString(infoLink)
        parcel.writeString(description)
        // The boolean is stored as the int 1 or 0, and the reader treats any nonzero value as
        // true.
        parcel.writeInt(if (isEligible) 1 else 0)
        // Nested objects write inline into the same parcel, so their own field order becomes part
        // of this layout.
        warningMessage.writeToParcel(parcel, flags)
        parcel.writeString(benefitInfo)
        relationshipManager.writeToParcel(parcel, flags)
        parcel.writeInt(totalMainBenefit)
        // Lists are written as their size followed by each element
        parcel.writeInt(benefits.size)
        for (benefit in benefits) {
            benefit.writeToParcel(parcel, flags)
        }
        parcel.writeInt(benefitDescriptions.size)
        for (benefitDescription in benefitDescriptions) {
            benefitDescription.writeToParcel(parcel, flags)
        }
        parcel.writeInt(propositionUpgrades.size)
        for (propositionUpgrade in propositionUpgrades) {
            propositionUpgrade.writeToParcel(parcel, flags)
        }
        // This is written last, so it must also be read last.
        nonTransactionBenefit.writeToParcel(parcel, flags)
    }

    class Creator : Parcelable.Creator<Proposition> {
        override fun createFromParcel(parcel: Parcel): Proposition {
            // These reads rely on the writer never storing null strings, which the non-null fields
            // guarantee; a null here would throw NullPointerException.
            val profileImageUrl = parcel.readString()!!
            val backgroundImageUrl = parcel.readString()!!
            val name = parcel.readString()!!
            val infoLink = parcel.readString()!!
            val description = parcel.readString()!!
            val isEligible = parcel.readInt() != 0
            val warningMessage = Tips.CREATOR.createFromParcel(parcel)
            val benefitInfo = parcel.readString()!!
            val relationshipManager = User.CREATOR.createFromParcel(parcel)
            val totalMainBenefit = parcel.readInt()
            val benefitCount = parcel.readInt()
            // If benefitCount is 3, exactly three Menu records are read before the next int is
            // taken as the description count.
            val benefits = ArrayList<Menu>(benefitCount)
            for (index in 0 until benefitCount) {
                benefits.add(Menu.CREATOR.createFromParcel(parcel))
            }
            val benefitDescriptionCount = parcel.readInt()
            val benefitDescriptions = ArrayList<Description>(benefitDescriptionCount)
            for (index in 0 until benefitDescriptionCount) {
                benefitDescriptions.add(Description.CREATOR.createFromParcel(parcel))
            }
            val propositionUpgradeCount = parcel.readInt()
            val propositionUpgrades = ArrayList<AccountProduct>(propositionUpgradeCount)
            for (index in 0 until propositionUpgradeCount) {
                propositionUpgrades.add(AccountProduct.CREATOR.createFromParcel(parcel))
            }
            val nonTransactionBenefit = Menu.CREATOR.createFromParcel(parcel)
            // The arguments are positional and must match the constructor's parameter order.
            return Proposition(
                profileImageUrl,
                backgroundImageUrl,
                name,
                infoLink,
                description,
                isEligible,
                warningMessage,
                benefitInfo,
                relationshipManager,
                totalMainBenefit,
                benefits,
                benefitDescriptions,
                propositionUpgrades,
                nonTransactionBenefit,
            )
        }

        /**
         * Android uses this to allocate typed arrays, with null slots to be filled later.
         */
        override fun newArray(size: Int): Array<Proposition?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Proposition> = Creator()
    }
}
