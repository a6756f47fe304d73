/*
 * Lists journey codes and supplies each journey's analytics. A constant may override JourneyType's
 * defaults to return the event key for opening its menu, the key for its primary button, and a
 * parameter map built from a Menu. A method that a constant does not override returns null, so
 * UNSPECIFIED returns null from every method.
 */
package com.brivevex.byon.core.model.remote.dashboard

import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.kit.manager.analytic.AnalyticManager
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import kotlin.collections.HashMap

enum class Journey(val code: String) : JourneyType {
    UNSPECIFIED(""),
    BILLERMENU("BILLERMENU") {
        override fun getMenuAnalyticKey(manager: AnalyticManager): ProviderKey = manager.eventKey.hitMenuPaymentPurchase
        override fun getPrimaryButtonAnalyticKey(manager: AnalyticManager): ProviderKey = manager.eventKey.hitPaymentPurchaseMenuItem

        // The id joins identifier and type with a dash, so identifier 12 and type PAY give
        // "12-PAY". The search text goes under the description key.
        override fun getAnalyticParams(analyticManager: AnalyticManager, menu: Menu, querySearch: String): HashMap<String, String> {
            return hashMapOf(
                analyticManager.paramKey.id to "${menu.identifier}-${menu.type}",
                analyticManager.paramKey.title to menu.title,
                analyticManager.paramKey.type to menu.type,
                analyticManager.paramKey.description to querySearch
            )
        }
    },
    BILLERFORM("BILLERFORM") {
        override fun getMenuAnalyticKey(manager: AnalyticManager): ProviderKey = manager.eventKey.hitMenuTopUpEMoney
    },
    INVESTMENTMENU("INVESTMENTMENU") {
        override fun getMenuAnalyticKey(manager: AnalyticManager): ProviderKey = manager.eventKey.hitMenuInvestment
        override fun getPrimaryButtonAnalyticKey(manager: AnalyticManager): ProviderKey = manager.eventKey.hitInvestmentMenuItem

        // Unlike BILLERMENU, the id is the bare identifier, the action code is sent, and
        // querySearch is ignored.
        override fun getAnalyticParams(analyticManager: AnalyticManager, menu: Menu, querySearch: String): HashMap<String, String> {
            return hashMapOf(
                analyticManager.paramKey.id to menu.identifier,
                analyticManager.paramKey.title to menu.title,
                analyticManager.paramKey.code to menu.actionCode
            )
        }
    },
    LIFEGOALS("LIFEGOALS") {
        override fun getMenuAnalyticKey(manager: AnalyticManager): ProviderKey = manager.eventKey.hitMenuLifeGoals
    },
    /**
     * The code string differs from the constant name, so the two are not interchangeable.
     */
    REFERFRIEND("REFERAFRIEND") {
        override fun getMenuAnalyticKey(manager: AnalyticManager): ProviderKey = manager.eventKey.hitMenuRaf
    }
}
