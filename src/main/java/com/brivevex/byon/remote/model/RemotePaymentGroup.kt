/*
 * Wraps a nullable list of menu sections and converts it to and from MenuSectionsEntity,
 * delegating each section to RemoteMenuSection. A null entity or a null list gives null sections.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.MenuSectionsEntity

data class RemotePaymentGroup(
    val sections: List<RemoteMenuSection>? = null
) {

    companion object {
        fun fromEntity(entity: MenuSectionsEntity?): RemotePaymentGroup {
            return RemotePaymentGroup(
                sections = entity?.sections?.map { RemoteMenuSection.fromEntity(it) }
            )
        }
    }

    fun toEntity(): MenuSectionsEntity {
        return MenuSectionsEntity(
            sections = sections?.map { it.toEntity() }
        )
    }
}
