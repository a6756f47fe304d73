package com.brivevex.byon.remote.model.responses.card.credit

import com.brivevex.byon.data.entity.BankCardEntity
import com.brivevex.byon.data.entity.BankCardLinkedInfoEntity
import com.brivevex.byon.remote.model.RemoteMenu
import com.brivevex.byon.remote.model.RemoteTips
import json.JsonFieldName

/**
 * Response for Credit Card Menu
 */
data class ResponseMenuCreditCard(
    val tips: RemoteTips? = null,
    val menus: List<RemoteMenu>? = null,
    @JsonFieldName("button")
    val buttonTitle: String? = null
) {
    /**
     * Convert to Entity.
     *
     * @return Menu entity.
     */
    fun toEntity(): BankCardEntity = tips?.toEntity().let { rTips ->
        menus?.map { it.toEntity() }.let { rMenus ->
            BankCardEntity(
                linkedInfo = BankCardLinkedInfoEntity(buttonTitle = buttonTitle),
                tips = rTips,
                menus = rMenus
            )
        }
    }
}
