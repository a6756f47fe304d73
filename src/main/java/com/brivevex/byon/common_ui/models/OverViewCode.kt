/*
 * Maps each overview screen to its analytics event keys and to the activity it opens next, turning
 * one shared parameter map into that activity's extras. A caller passes the map to getIntent, and
 * each constant's getIntent calls its own getBundle, which keeps only the keys that destination
 * reads, then attaches the result with putExtras. Only REGISTER and RISK_PROFILE return analytics
 * keys; the other constants keep the null defaults at the end of the enum.
 */
package com.brivevex.byon.common_ui.models

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.brivevex.byon.kit.manager.analytic.AnalyticManager
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.byon.ui.dashboard.home.uploadnti.UploadNtiActivity
import com.brivevex.byon.ui.dashboard.home.uploadnti.risk_profile.question.RiskProfileQuestionActivity
import com.brivevex.byon.ui.product.goldsavings.dashboard.GoldSavingsDashboardActivity
import com.brivevex.byon.ui.product.primarybonds.SbnRetailLandingActivity
import journey.JourneyType

enum class OverViewCode : OverviewScreenType {
    REGISTER {
        override fun getAnalyticKey(manager: AnalyticManager): ProviderKey {
            return manager.eventKey.visitInvestorOverview
        }

        override fun getPrimaryButtonAnalyticKey(manager: AnalyticManager): ProviderKey {
            return manager.eventKey.hitInvestorOverviewStart
        }

        override fun getIntent(context: Context, params: HashMap<String, Any>): Intent {
            return Intent(context, UploadNtiActivity::class.java).apply {
                putExtras(getBundle(params))
            }
        }

        // Keeps only the .investmentApplyData entry: params {.investmentApplyData: a,
        // .referenceNumber: b} give a bundle holding just a, and a map without that key gives an
        // empty bundle.
        override fun getBundle(params: HashMap<String, Any>): Bundle {
            val investorParams = params.filter {
                listOf(".investmentApplyData").contains(it.key)
            }

            return bundleOf(
                *investorParams.toList().toTypedArray()
            )
        }
    },
    REGISTER_GOLD {
        // Opens the gold savings dashboard with no extras; params are ignored and getBundle stays
        // at the interface default of null.
        override fun getIntent(context: Context, params: HashMap<String, Any>): Intent {
            return Intent(context, GoldSavingsDashboardActivity::class.java)
        }
    },

    REGISTER_INVESTOR {
        override fun getIntent(context: Context, params: HashMap<String, Any>): Intent {
            return Intent(context, SbnRetailLandingActivity::class.java).apply {
                putExtras(getBundle(params))
            }
        }

        override fun getBundle(params: HashMap<String, Any>): Bundle {
            val investorParams = params.filter {
                listOf(".RESPONSE_INVESTMENT").contains(it.key)
            }
            // Read directly rather than filtered, so a missing .investorDetail is still written to
            // the bundle, as a null value.
            val investorDetail = params[".investorDetail"]

            // Stores this constant under .overviewCode; enum values are Serializable, so bundleOf
            // keeps it as a Serializable extra.
            return bundleOf(
                ".overviewCode" to this,
                ".investorDetail" to investorDetail
            ).apply {
                // Merged after the fixed pairs; .RESPONSE_INVESTMENT is a different key, so
                // nothing set above is overwritten.
                putAll(bundleOf(*investorParams.toList().toTypedArray()))
            }
        }
    },
    RISK_PROFILE {
        override fun getAnalyticKey(manager: AnalyticManager): ProviderKey {
            return manager.eventKey.visitRiskProfileOverview

        }

        override fun getPrimaryButtonAnalyticKey(manager: AnalyticManager): ProviderKey {
            return manager.eventKey.hitRiskProfileOverviewStart
        }

        override fun getIntent(context: Context, params: HashMap<String, Any>): Intent {
            return Intent(context, RiskProfileQuestionActivity::class.java).apply {
                putExtras(getBundle(params))
            }
        }

        override fun getBundle(params: HashMap<String, Any>): Bundle {
            val investorParams = params.filter {
                listOf(".referenceNumber").contains(it.key)
            }
            return bundleOf(
                *investorParams.toList().toTypedArray()
            )
        }
    };

    open fun getAnalyticKey(manager: AnalyticManager): ProviderKey? = null

    /**
     * No constant overrides this one, so it always returns null; the same holds for every method
     * after getPrimaryButtonAnalyticKey.
     */
    open fun getStartButtonAnalyticKey(manager: AnalyticManager): ProviderKey? = null

    open fun getPrimaryButtonAnalyticKey(manager: AnalyticManager): ProviderKey? = null

    open fun getSecondaryButtonAnalyticKey(manager: AnalyticManager): ProviderKey? = null

    open fun getEnterTaskAnalyticKey(manager: AnalyticManager): ProviderKey? = null

    open fun getItemSelectedAnalyticKey(manager: AnalyticManager): ProviderKey? = null

    open fun getAnalyticParam(manager: AnalyticManager): HashMap<String, String>? = null

    open fun getFeatureJourney(): JourneyType? = null
}
