/*
 * Converts a rating-menu response into matching entity types. The response is a tree of sections
 * that hold menus, which hold fields. Each level's toEntity maps its own children, so one call on
 * the root converts the whole tree from the top down. Every list is nullable, and a null list maps
 * to null at that level, so its children are never visited. Each toString override prints the same
 * shape as a default data class toString.
 */
package com.brivevex.byon.remote.model.responses.etc

import com.brivevex.byon.data.entity.FieldEntity
import com.brivevex.byon.data.entity.MenuEntity
import com.brivevex.byon.data.entity.MenuSectionEntity
import com.brivevex.byon.data.entity.MenuSectionsEntity
import com.google.gson.annotations.SerializedName
import mapper.ToEntity

data class ResponseGetRatingMenu(
    val sections: List<ResponseSections>? = null
) : ToEntity<MenuSectionsEntity> {
    override fun toString(): String {
        return "ResponseGetRatingMenu(sections=$sections)"
    }

    override fun toEntity(): MenuSectionsEntity {
        return MenuSectionsEntity(
            sections?.map {
                it.toEntity()
            }
        )
    }

    data class ResponseSections(
        val menus: List<ResponseMenu>? = null
    ) : ToEntity<MenuSectionEntity> {
        override fun toString(): String {
            return "ResponseSections(menus=$menus)"
        }

        override fun toEntity(): MenuSectionEntity {
            return MenuSectionEntity(
                menus = menus?.map {
                    it.toEntity()
                }
            )
        }
    }

    data class ResponseMenu(

        @SerializedName("id")
        val identifier: String? = null,

        @SerializedName("imageUrl")
        val iconUrl: String? = null,

        val title: String? = null,

        val fields: List<ResponseField>? = null
    ) : ToEntity<MenuEntity> {
        override fun toString(): String {
            return "ResponseMenu(identifier=$identifier, iconUrl=$iconUrl, title=$title, fields=$fields)"
        }

        override fun toEntity(): MenuEntity {
            return MenuEntity(
                identifier = identifier,
                iconUrl = iconUrl,
                title = title,
                fields = fields?.map {
                    it.toEntity()
                }
            )
        }
    }

    data class ResponseField(
        val code: String? = null,
        val title: String? = null
    ) : ToEntity<FieldEntity> {
        override fun toString(): String {
            return "ResponseField(code=$code, title=$title)"
        }

        /**
         * This is the leaf level of the tree, where only code and title are copied.
         */
        override fun toEntity(): FieldEntity {
            return FieldEntity(
                code = code,
                title = title
            )
        }
    }
}
