/*
 * Holds the state of an insurance purchase flow as one mutable object and can be sent between
 * Android components as a Parcelable. Each step of the flow fills its own form or selection field,
 * and the builder methods turn those forms into the domain models that later requests use.
 * writeToParcel and CREATOR.createFromParcel must handle the fields in the same order and in the
 * same style. Some fields are written with their own writeToParcel and read back with their own
 * creator. Others go through writeParcelable and readParcelable, which also carry the class name.
 */
package com.brivevex.byon.core.model.local

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.brivevex.byon.core.model.remote.bancassurance.BancaProduct
import com.brivevex.byon.core.model.remote.bancassurance.BancaProductPackage
import com.brivevex.byon.core.model.remote.bancassurance.ResponseBancaProductDetail
import com.brivevex.byon.core.model.remote.mutual_fund.Question
import com.brivevex.byon.core.model.remote.sof.ResponseAccount
import com.brivevex.byon.domain.model.Address
import com.brivevex.byon.domain.model.BancassuranceBuySpec
import com.brivevex.byon.domain.model.BancassurancePackage
import com.brivevex.byon.domain.model.PersonalInformation
import com.brivevex.byon.domain.model.Premi
import com.brivevex.byon.domain.model.ProductCategory
import com.brivevex.byon.domain.model.PropertyAsset
import com.brivevex.byon.domain.model.TncAgreement
import dk.digitOnly
import kotlinx.parcelize.parcelableCreator

/**
 * Every property has a default, so an empty instance can be created at the start of the flow and
 * filled in step by step through the mutable vars.
 */
@Keep
data class BancassuranceData(
    // <editor-fold desc="Fields Supports Parcelable">
    var selectedProduct: BancaProduct = BancaProduct(),
    var selectedProductPackage: BancassurancePackage = BancassurancePackage(),
    var productDetail: ResponseBancaProductDetail = ResponseBancaProductDetail(),
    var questionListResult: List<Question> = arrayListOf(),
    var selectedInsuredAmount: String = "",
    var selectedPaymentPeriod: SelectionData = SelectionData(),
    var selectedPaymentMethod: SelectionData = SelectionData(),
    var referralCode: String = "",
    var agreements: List<TncAgreement> = emptyList(),
    var policyHolderInfo: PolicyHolderFormData = PolicyHolderFormData(),
    var insuredLifeInfo: InsuredLifeFormData = InsuredLifeFormData(),
    var inheritorInfo: InheritorFormData = InheritorFormData(),
    var insuredPropertyInfo: InsuredBuildingFormData = InsuredBuildingFormData(),
    var premiInfo: Premi = Premi(),
    var selectedAccount: ResponseAccount = ResponseAccount(),
    var inquirySummaryResponse: BancassuranceBuySpec = BancassuranceBuySpec(),
    // </editor-fold desc="Fields Supports Parcelable">
) : Parcelable {

    // <editor-fold desc="Getter Builder">
    fun getProductCategory(): ProductCategory {
        // Null fields on the remote product become empty strings through orEmpty, so the category
        // is never built with nulls; imageUrl is filled from selectedProduct.subtitle.
        return ProductCategory(
            key = selectedProduct.id.orEmpty(),
            title = selectedProduct.title.orEmpty(),
            imageUrl = selectedProduct.subtitle.orEmpty(),
            categoryId = selectedProduct.categoryId.orEmpty(),
            productCode = selectedProduct.productCode.orEmpty()
        )
    }

    /**
     * Builds the mailing address from the policy holder form; the zipcode, province, city,
     * district and subDistrict fields are passed on as their text values.
     */
    fun getMailingAddress(): Address {
        return Address(
            street = policyHolderInfo.address,
            postalCode = policyHolderInfo.zipcode.text,
            province = policyHolderInfo.province.text,
            city = policyHolderInfo.city.text,
            district = policyHolderInfo.district.text,
            subdistrict = policyHolderInfo.subDistrict.text,
            rwNumber = policyHolderInfo.rw,
            rtNumber = policyHolderInfo.rt
        )
    }

    /**
     * Uses the same address mapping as getMailingAddress, but reads from the insured building form
     * and adds the building value and asset amounts.
     */
    fun getPropertyAsset(): PropertyAsset {
        return PropertyAsset(
            propertyValue = insuredPropertyInfo.buildingValue,
            assetValue = insuredPropertyInfo.buildingAsset,
            address = Address(
                street = insuredPropertyInfo.address,
                postalCode = insuredPropertyInfo.zipcode.text,
                province = insuredPropertyInfo.province.text,
                city = insuredPropertyInfo.city.text,
                district = insuredPropertyInfo.district.text,
                subdistrict = insuredPropertyInfo.subDistrict.text,
                rwNumber = insuredPropertyInfo.rw,
                rtNumber = insuredPropertyInfo.rt
            ),
        )
    }

    /**
     * The form's option fields are converted with toOption, while the name and date of birth are
     * copied as they are.
     */
    fun getInsuredLife(): PersonalInformation {
        return PersonalInformation(
            fullname = insuredLifeInfo.fullName,
            dateOfBirthInApiValue = insuredLifeInfo.dateOfBirth,
            gender = insuredLifeInfo.gender.toOption(),
            maritalStatus = insuredLifeInfo.maritalStatus.toOption(),
            nationality = insuredLifeInfo.nationality.toOption(),
            relationship = insuredLifeInfo.relationship.toOption(),
        )
    }

    /**
     * Sets only name, date of birth, gender and relationship, so every other PersonalInformation
     * field keeps its default.
     */
    fun getInheritor(): PersonalInformation {
        return PersonalInformation(
            fullname = inheritorInfo.fullName,
            dateOfBirthInApiValue = inheritorInfo.dateOfBirth,
            gender = inheritorInfo.gender.toOption(),
            relationship = inheritorInfo.relationship.toOption(),
        )
    }

    /**
     * The ID card number and phone are passed through digitOnly before use, and the marital
     * status, gender and source-of-fund options are converted with toModel.
     */
    fun getPolicyHolder(): PersonalInformation {
        return PersonalInformation(
            fullname = policyHolderInfo.name,
            idCardNumber = policyHolderInfo.ktpNumber.digitOnly(),
            mobilePhone = policyHolderInfo.phone.digitOnly(),
            email = policyHolderInfo.email,
            maritalStatus = policyHolderInfo.maritalStatusOption.toModel(),
            dateOfBirthInApiValue = policyHolderInfo.dateOfBirth,
            placeOfBirth = policyHolderInfo.placeOfBirth,
            gender = policyHolderInfo.gender.toModel(),
            sourceOfFund = policyHolderInfo.sourceOfFund.toModel(),
            identityType = policyHolderInfo.identityType,
            motherMaidenName = policyHolderInfo.motherMaidenName,
            occupation = policyHolderInfo.occupation
        )
    }

    /**
     * Maps the domain package back into the remote BancaProductPackage shape, so its packageId,
     * colorInHex and coverDurationInMonth fill id, color and coverDuration.
     */
    fun getSelectedProductPackage(): BancaProductPackage {
        return BancaProductPackage(
            id = selectedProductPackage.packageId,
            title = selectedProductPackage.title,
            color = selectedProductPackage.colorInHex,
            descriptions = selectedProductPackage.description,
            coverDuration = selectedProductPackage.coverDurationInMonth
        )
    }
    // </editor-fold desc="Getter Builder">

    // <editor-fold desc="Parcelable Impl">
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The write order here is the read order in createFromParcel. Moving or adding a field on
        // only one side shifts every later read.
        selectedProduct.writeToParcel(parcel, flags)
        writeParcelable(selectedProductPackage, flags)
        productDetail.writeToParcel(parcel, flags)
        // Lists are written as a count followed by their elements, so two questions become the int
        // 2 and then two question records.
        writeInt(questionListResult.size)
        questionListResult.forEach { question -> question.writeToParcel(parcel, flags) }
        writeString(selectedInsuredAmount)
        selectedPaymentPeriod.writeToParcel(parcel, flags)
        selectedPaymentMethod.writeToParcel(parcel, flags)
        writeString(referralCode)
        writeInt(agreements.size)
        // Each agreement is written with writeParcelable, which adds its class name, so the reader
        // must use readParcelable for every element.
        agreements.forEach { agreement -> writeParcelable(agreement, flags) }
        policyHolderInfo.writeToParcel(parcel, flags)
        insuredLifeInfo.writeToParcel(parcel, flags)
        inheritorInfo.writeToParcel(parcel, flags)
        insuredPropertyInfo.writeToParcel(parcel, flags)
        writeParcelable(premiInfo, flags)
        selectedAccount.writeToParcel(parcel, flags)
        writeParcelable(inquirySummaryResponse, flags)
    }

    /**
     * Returns 0, so no special contents such as file descriptors are declared.
     */
    override fun describeContents() = 0

    /**
     * The companion object is named CREATOR so Android can find it as the static creator field for
     * this Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<BancassuranceData> {
        override fun createFromParcel(parcel: Parcel): BancassuranceData {
            // Reads the fields in the exact order used by writeToParcel, with each one read in the
            // same style it was written.
            return BancassuranceData(
                selectedProduct = BancaProduct.CREATOR.createFromParcel(parcel),
                selectedProductPackage = parcel.readParcelable(BancassuranceData::class.java.classLoader)!!,
                productDetail = ResponseBancaProductDetail.CREATOR.createFromParcel(parcel),
                questionListResult = parcel.readInt().let { size ->
                    ArrayList<Question>(size).apply {
                        // The list is presized to the stored count and then filled by reading that
                        // many question records in a row.
                        repeat(size) { add(Question.CREATOR.createFromParcel(parcel)) }
                    }
                },
                selectedInsuredAmount = parcel.readString()!!,
                selectedPaymentPeriod = parcelableCreator<SelectionData>().createFromParcel(parcel),
                selectedPaymentMethod = parcelableCreator<SelectionData>().createFromParcel(parcel),
                referralCode = parcel.readString()!!,
                agreements = parcel.readInt().let { size ->
                    ArrayList<TncAgreement>(size).apply {
                        repeat(size) {
                            // Reads one agreement per stored count, using the same class loader as
                            // the other readParcelable calls.
                            add(parcel.readParcelable(BancassuranceData::class.java.classLoader)!!)
                        }
                    }
                },
                policyHolderInfo = PolicyHolderFormData.CREATOR.createFromParcel(parcel),
                insuredLifeInfo = InsuredLifeFormData.CREATOR.createFromParcel(parcel),
                inheritorInfo = InheritorFormData.CREATOR.createFromParcel(parcel),
                insuredPropertyInfo = InsuredBuildingFormData.CREATOR.createFromParcel(parcel),
                premiInfo = parcel.readParcelable(BancassuranceData::class.java.classLoader)!!,
                selectedAccount = parcelableCreator<ResponseAccount>().createFromParcel(parcel),
                inquirySummaryResponse = parcel.readParcelable(BancassuranceData::class.java.classLoader)!!
            )
        }

        /**
         * Returns an array of nulls of the requested size, which Android then fills with
         * unparcelled instances.
         */
        override fun newArray(size: Int): Array<BancassuranceData?> {
            return arrayOfNulls(size)
        }
    }
    // </editor-fold desc="Parcelable Impl">
}
