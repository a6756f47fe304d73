/*
 * Converts between a holding-application record whose fields may all be null and the
 * Tanda360HoldSpec domain model. toModel turns each missing value into an empty default, and the
 * companion fromModel builds an entity back from a model by calling each nested entity type's own
 * fromModel. The two directions are not exact inverses. An entity with nulls, once passed through
 * toModel and then fromModel, comes back with empty strings, empty lists and default-built nested
 * objects where the nulls were.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.AdditionalInfo
import com.brivevex.byon.domain.model.BankAccount
import com.brivevex.byon.domain.model.BankLocation
import com.brivevex.byon.domain.model.Currency
import com.brivevex.byon.domain.model.Description
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.ProductPackage
import com.brivevex.byon.domain.model.Tanda360HoldSpec
import com.brivevex.byon.domain.model.Tnc
import mapper.EntityMapper

/**
 * Every property is nullable and defaults to null, so callers can build an instance by naming only
 * the fields they have, and the rest stay null until toModel fills them in.
 */
data class Tanda360HoldSpecEntity(
    val productPackages: List<ProductPackageEntity>? = null,

    val selectedProductPackage: ProductPackageEntity? = null,

    val email: String? = null,

    val sourceOfFund: OptionEntity? = null,

    val purpose: OptionEntity? = null,

    val tanda360Accounts: List<BankAccountEntity>? = null,

    val sourceAccount: BankAccountEntity? = null,

    val productName: String? = null,

    val branch: BankLocationEntity? = null,

    val tnc: TncEntity? = null,

    val onlineSessionId: String? = null,

    val categories: List<OptionEntity>? = null,

    val filters: List<OptionEntity>? = null,

    val summaries: List<DescriptionEntity>? = null,

    val otp: String? = null,

    val url: String? = null,

    val transactionId: String? = null,

    val currency: CurrencyEntity? = null,

    val applyProductId: String? = null,

    val message: String? = null,

    val info: AdditionalInfoEntity? = null

) : EntityMapper<Tanda360HoldSpec> {
    /**
     * Null strings become empty strings via orEmpty, and null lists become emptyList(). A null
     * nested entity becomes its model type's no-argument instance, while a present one is
     * converted by its own toModel. For example, email = null and tnc = null give email "" and a
     * default-built Tnc.
     */
    override fun toModel(): Tanda360HoldSpec = with(this) {
        // List fields are mapped element by element, so count and order carry over. Three category
        // entities give three Options in the same order, and an empty list stays empty.
        return Tanda360HoldSpec(
            productPackages = productPackages?.map { it.toModel() } ?: emptyList(),
            selectedProductPackage = selectedProductPackage?.toModel() ?: ProductPackage(),
            email = email.orEmpty(),
            sourceOfFund = sourceOfFund?.toModel() ?: Option(),
            purpose = purpose?.toModel() ?: Option(),
            tanda360Accounts = tanda360Accounts?.map { it.toModel() } ?: emptyList(),
            sourceAccount = sourceAccount?.toModel() ?: BankAccount(),
            productName = productName.orEmpty(),
            branch = branch?.toModel() ?: BankLocation(),
            tnc = tnc?.toModel() ?: Tnc(),
            onlineSessionId = onlineSessionId.orEmpty(),
            categories = categories?.map { it.toModel() } ?: emptyList(),
            filters = filters?.map { it.toModel() } ?: emptyList(),
            summaries = summaries?.map { it.toModel() } ?: emptyList(),
            otp = otp.orEmpty(),
            url = url.orEmpty(),
            transactionId = transactionId.orEmpty(),
            currency = currency?.toModel() ?: Currency(),
            applyProductId = applyProductId.orEmpty(),
            message = message.orEmpty(),
            info = info?.toModel() ?: AdditionalInfo()
        )
    }

    companion object {
        /**
         * Model lists are read with a plain map call, with no null check. Every nested value goes
         * through its entity type's fromModel, including ones that toModel had filled with
         * defaults.
         */
        fun fromModel(model: Tanda360HoldSpec) =
            Tanda360HoldSpecEntity(
                productPackages = model.productPackages.map { ProductPackageEntity.fromModel(it) },
                selectedProductPackage = ProductPackageEntity.fromModel(model.selectedProductPackage),
                email = model.email,
                sourceOfFund = OptionEntity.fromModel(model.sourceOfFund),
                purpose = OptionEntity.fromModel(model.purpose),
                tanda360Accounts = model.tanda360Accounts.map { BankAccountEntity.fromModel(it) },
                sourceAccount = BankAccountEntity.fromModel(model.sourceAccount),
                productName = model.productName,
                branch = BankLocationEntity.fromModel(model.branch),
                tnc = TncEntity.fromModel(model.tnc),
                onlineSessionId = model.onlineSessionId,
                categories = model.categories.map { OptionEntity.fromModel(it) },
                filters = model.filters.map { OptionEntity.fromModel(it) },
                summaries = model.summaries.map { DescriptionEntity.fromModel(it) },
                otp = model.otp,
                url = model.url,
                transactionId = model.transactionId,
                currency = CurrencyEntity.fromModel(model.currency),
                applyProductId = model.applyProductId,
                message = model.message,
                info = AdditionalInfoEntity.fromModel(model.info)
            )
    }
}
