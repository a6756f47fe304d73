/*
 * Models a proposition response read from JSON with Gson and converts it into PropositionEntity
 * and its nested entities. Each nested response class has its own toEntity, and the outer toEntity
 * calls them for every child that is present, so conversion runs top-down from the proposition
 * through menus, fields and descriptions. Null handling differs by level: the outer mapping keeps
 * absent objects and lists as null, while ResponseMenu, ResponseField and ResponseDescription
 * replace missing lists, and in the last two also strings, with empty values.
 */
package com.brivevex.byon.remote.model.responses.cif

import com.brivevex.byon.data.entity.AccountProductEntity
import com.brivevex.byon.data.entity.DescriptionEntity
import com.brivevex.byon.data.entity.FieldEntity
import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.data.entity.PropositionEntity
import com.brivevex.byon.data.entity.TipsEntity
import com.brivevex.byon.data.entity.UserEntity
import com.google.gson.annotations.SerializedName
import extensions.orFalse

data class ResponseProposition(
	val profileImageUrl: String? = null,

    @SerializedName("proposition")
    val name: String? = null,

    @SerializedName("urlInfo")
    val infoLink: String? = null,
	val description: String? = null,
	val isEligible: Boolean? = null,
	val warningMessage: ResponseTips? = null,
	val benefitInfo: String? = null,
	val relationshipManager: ResponseUser? = null,

    @SerializedName("totalMainBenefits")
    val totalMainBenefit: Int? = null,
	val benefits: List<ResponseMenu>? = null,

    @SerializedName("benefitDetails")
    val benefitDescriptions: List<ResponseDescription>? = null,
	val propositionUpgrades: List<ResponseAccountProduct>? = null,
	val nonTransactionBenefit: ResponseMenu? = null
) {
	/**
	 * Serves both the benefits list and the single nonTransactionBenefit, and the JSON key
	 * imageUrl fills iconUrl.
	 */
	data class ResponseMenu(
        @SerializedName("imageUrl")
		val iconUrl: String? = null,
		val title: String? = null,
		val value: String? = null,
		val url: String? = null,
		val valueColor: String? = null,
		val fields: List<ResponseField>? = null
	) {
        /**
         * Strings stay nullable, but a missing fields list becomes empty: fields = null gives
         * MenuEntity.fields = emptyList(), while two fields give two FieldEntity values in the
         * same order.
         */
        fun toEntity(): MenuEntity {
            return MenuEntity(
                iconUrl = iconUrl,
                title = title,
                value = value,
                url = url,
                valueColor = valueColor,
                fields = fields?.map {
                    it.toEntity()
                } ?: emptyList()
            )
        }
    }

	/**
	 * Holds the text and colours of the warning message, and toEntity copies all five values with
	 * their nulls.
	 */
	data class ResponseTips(
		val title: String? = null,
		val description: String? = null,
		val titleColor: String? = null,
		val descriptionColor: String? = null,
		val backgroundColor: String? = null
	) {
        fun toEntity(): TipsEntity {
            return TipsEntity(
                title = title,
                description = description,
                titleColor = titleColor,
                descriptionColor = descriptionColor,
                backgroundColor = backgroundColor
            )
        }
    }

	data class ResponseField(
		val title: String? = null,
		val subtitle: String? = null,
		val descriptions: List<ResponseDescription>? = null
	) {
        /**
         * A null title or subtitle becomes an empty string and a null descriptions list becomes
         * empty, so FieldEntity gets no null from here, and each description goes through
         * ResponseDescription.toEntity.
         */
        fun toEntity(): FieldEntity {
            return FieldEntity(
                title = title ?: "",
                subtitle = subtitle ?: "",
                descriptions = descriptions?.map {
                    it.toEntity()
                } ?: emptyList()
            )
        }
    }

	/**
	 * Also used directly for benefitDetails at the top level, so the same empty-string conversion
	 * applies there.
	 */
	data class ResponseDescription(
		val title: String? = null,
		val value: String? = null,
		val note: String? = null,
		val action: String? = null,
		val isVisible: Boolean? = null
	) {
        /**
         * Every null string becomes an empty string, so note = null gives note = "", while
         * isVisible goes through orFalse instead of being copied.
         */
        fun toEntity(): DescriptionEntity {
            return DescriptionEntity(
                title = title ?: "",
                value = value ?: "",
                note = note ?: "",
                action = action ?: "",
                isVisible = isVisible.orFalse()
            )
        }
    }

	data class ResponseUser(
		val fullName: String? = null,
		val phoneNumber: String? = null
	) {
        /**
         * fullName maps to fullname and phoneNumber to phoneNumber, and either may be null.
         */
        fun toEntity(): UserEntity {
            return UserEntity(
                fullname = fullName,
                phoneNumber = phoneNumber
            )
        }
    }

	/**
	 * The JSON keys id, url and image fill key, urlWebView and imageUrl.
	 */
	data class ResponseAccountProduct(

        @SerializedName("id")
        val key: String? = null,
		val productCode: String? = null,
		val productTitle: String? = null,
		val title: String? = null,
		val subtitle: String? = null,
		val description: String? = null,

        @SerializedName("url")
        val urlWebView: String? = null,

        @SerializedName("image")
        val imageUrl: String? = null
	) {
        /**
         * key and every other field is copied with its nullability
         * unchanged.
         */
        fun toEntity(): AccountProductEntity {
            return AccountProductEntity(
                key = key,
                productCode = productCode,
                productTitle = productTitle,
                title = title,
                subtitle = subtitle,
                description = description,
                urlWebView = urlWebView,
                imageUrl = imageUrl
            )
        }
    }

	/**
	 * Unlike the nested mappings, null lists and objects here stay null rather than becoming
	 * empty: benefits = null gives PropositionEntity.benefits = null, while an empty list maps to
	 * an empty list. isEligible and totalMainBenefit also pass through nullable.
	 */
	fun toEntity(): PropositionEntity {
		return PropositionEntity(
			profileImageUrl = profileImageUrl,
			name = name,
			infoLink = infoLink,
			description = description,
			isEligible = isEligible,
			warningMessage = warningMessage?.toEntity(),
			benefitInfo = benefitInfo,
			relationshipManager = relationshipManager?.toEntity(),
			totalMainBenefit = totalMainBenefit,
			benefits = benefits?.map {
				it.toEntity()
			},
			benefitDescriptions = benefitDescriptions?.map {
				it.toEntity()
			},
			propositionUpgrades = propositionUpgrades?.map {
				it.toEntity()
			},
			nonTransactionBenefit = nonTransactionBenefit?.toEntity()
		)
	}
}
