/*
 * Models a transfer recipient as its transfer methods, a beneficiary bank account and a themed set
 * of template options, and converts it to and from TransferRecipientEntity. The nested Option and
 * Thematic each map themselves, and the outer mappings call down through them for every nested
 * value.
 */
package com.brivevex.byon.remote.model

import com.brivevex.byon.data.entity.OptionEntity
import com.brivevex.byon.data.entity.ThematicEntity
import com.brivevex.byon.data.entity.TransferRecipientEntity

data class RemoteTransferRecipient(

    val metodeTransfers: List<RemoteTransferMethod>? = null,

    val beneAccount: RemoteBankAccount? = null,

    val thematic: Thematic? = null

) {

    /**
     * A null account or thematic stays null here, whereas fromEntity turns a missing thematic into
     * a Thematic with all fields null.
     */
    fun toEntity() : TransferRecipientEntity {
        return TransferRecipientEntity(
            metodeTransfers = metodeTransfers?.map { it.toEntity() },
            beneAccount = beneAccount?.toEntity(),
            thematic = thematic?.toEntity()
        )
    }

    data class Option(

        val code: String? = null,

        val imageUrl: String? = null

    ) {

        fun toEntity() : OptionEntity {
            return OptionEntity(
                code = code,
                imageUrl = imageUrl
            )
        }

        companion object {

            /**
             * Never returns null: a null entity yields an Option whose code and imageUrl are both
             * null.
             */
            fun fromEntity(entity: OptionEntity?) : Option {
                return Option(
                    code = entity?.code,
                    imageUrl = entity?.imageUrl
                )
            }

        }

    }

    data class Thematic(

        val title: String? = null,

        val isNew: Boolean? = null,

        val templates: List<Option>? = null

    ) {

        fun toEntity() : ThematicEntity {
            return ThematicEntity(
                title = title,
                isNew = isNew,
                templates = templates?.map { it.toEntity() }
            )
        }

        companion object {

            fun fromEntity(entity: ThematicEntity?) : Thematic {
                return Thematic(
                    title = entity?.title,
                    isNew = entity?.isNew,
                    templates = entity?.templates?.map { Option.fromEntity(it) }
                )
            }

        }

    }

    companion object {

        /**
         * Even a null entity yields a recipient: metodeTransfers is null, thematic is an all-null
         * Thematic, and the account is whatever RemoteBankAccount.fromEntity returns for null.
         */
        fun fromEntity(entity: TransferRecipientEntity?) : RemoteTransferRecipient {
            return RemoteTransferRecipient(
                metodeTransfers = entity?.metodeTransfers?.map { RemoteTransferMethod.fromEntity(it) },
                beneAccount = RemoteBankAccount.fromEntity(entity?.beneAccount),
                thematic = Thematic.fromEntity(entity?.thematic)
            )
        }

    }

}
