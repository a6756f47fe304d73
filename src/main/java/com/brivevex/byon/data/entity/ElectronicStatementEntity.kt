/*
 * Maps an electronic-statement record whose fields may all be absent to the ElectronicStatement
 * domain model, and back. toModel fills every gap with a neutral value. Nested entities and lists
 * are converted through their own mappers. Absent ones become no-argument model instances or empty
 * lists. fromModel walks the same fields in reverse and wraps each nested model in its entity
 * type.
 */
package com.brivevex.byon.data.entity

import com.brivevex.byon.domain.model.ElectronicStatement
import com.brivevex.byon.domain.model.Field
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.Option
import com.brivevex.byon.domain.model.Tips
import mapper.EntityMapper
import extensions.orFalse

/**
 * Every property defaults to null, so an instance can be built from any subset of fields. accounts
 * holds OptionListEntity items, while account and category are single OptionEntity values.
 */
data class ElectronicStatementEntity(

    val menus: List<MenuEntity>? = null,

    val menu: MenuEntity? = null,

    val bank: FieldEntity? = null,

    val accounts: List<OptionListEntity>? = null,

    val account: OptionEntity? = null,

    val startDateInIso: String? = null,

    val endDateInIso: String? = null,

    val entryPoint: String? = null,

    val periods: List<DescriptionListSectionEntity>? = null,

    val periodInIso: String? = null,

    val tips: TipsEntity? = null,

    val category: OptionEntity? = null,

    val period: String? = null,

    val statement: String? = null,

    val eStatementInBase64: String? = null,

    val isProtected: Boolean? = null,

    val isCustomerMigration: Boolean? = null,

    val type: String? = null

) : EntityMapper<ElectronicStatement> {

    /**
     *
     * @return [ElectronicStatement]
     */
    override fun toModel(): ElectronicStatement {
        // A null list becomes an empty list, and a null nested entity becomes Menu(), Field(),
        // Option() or Tips(). Null strings become "", and flags go through orFalse. For example,
        // an entity with only type = "x" yields empty menus, accounts and periods, an Option()
        // account and category, and "" for every date and period string.
        return ElectronicStatement(

            menus = this.menus?.map { it.toModel() }
                ?: emptyList(),

            menu = this.menu?.toModel()
                ?: Menu(),

            bank = this.bank?.toModel()
                ?: Field(),

            accounts = this.accounts?.map { it.toModel() }
                ?: emptyList(),

            account = this.account?.toModel()
                ?: Option(),

            startDateInIso = this.startDateInIso.orEmpty(),

            endDateInIso = this.endDateInIso.orEmpty(),

            entryPoint = this.entryPoint.orEmpty(),

            periods = this.periods?.map { it.toModel() }
                ?: emptyList(),

            periodInIso = this.periodInIso.orEmpty(),

            tips = this.tips?.toModel()
                ?: Tips(),

            category = this.category?.toModel()
                ?: Option(),

            period = this.period.orEmpty(),

            statement = this.statement.orEmpty(),

            eStatementInBase64 = this.eStatementInBase64.orEmpty(),

            isProtected = this.isProtected.orFalse(),

            isCustomerMigration = this.isCustomerMigration.orFalse(),

            type = this.type.orEmpty()

        )
    }

    companion object {
        /**
         * Strings are copied unchanged, so after a round trip through toModel a string that was
         * null comes back as "" rather than null.
         */
        fun fromModel(model: ElectronicStatement): ElectronicStatementEntity {
            return ElectronicStatementEntity(
                menus = model.menus.map { MenuEntity.fromModel(it) },
                menu = MenuEntity.fromModel(model.menu),
                bank = FieldEntity.fromModel(model.bank),
                accounts = model.accounts.map { OptionListEntity.fromModel(it) },
                account = OptionEntity.fromModel(model.account),
                startDateInIso = model.startDateInIso,
                endDateInIso = model.endDateInIso,
                entryPoint = model.entryPoint,
                periods = model.periods.map { DescriptionListSectionEntity.fromModel(it) },
                periodInIso = model.periodInIso,
                tips = TipsEntity.fromModel(model.tips),
                category = OptionEntity.fromModel(model.category),
                period = model.period,
                statement = model.statement,
                eStatementInBase64 = model.eStatementInBase64,
                isProtected = model.isProtected,
                isCustomerMigration = model.isCustomerMigration,
                type = model.type


            )
        }
    }
}
