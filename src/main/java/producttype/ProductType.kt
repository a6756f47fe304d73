package producttype

import journey.JourneyType

import android.app.Activity
import android.content.Context
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.onemobileapp.R
import com.brivevex.byon.common_ui.models.ParamWebView
import com.brivevex.byon.kit.manager.analytic.AnalyticManager
import navigation.ActivityNavigator

/**
 * The bank's products and services, by the code the server and the terms and conditions use.
 */
enum class ProductType(val code: String) {
    UNSPECIFIED(""),
    UNKNOWN("UNKNOWN"),
    BIOMETRIC("BIOMETRIC"),
    GIRO("GIRO"),
    GIRO_MUDHARABAH("GIRO_MUDHARABAH"),
    NYALA_BUSINESS("NYALA_BUSINESS"),
    NYALA_TWO_ZERO("NYALA_TWO_ZERO"),
    NYALA_CREDIT_CARD("NYALA_CREDIT_CARD"),
    TAKACASHBACK("TAKACASHBACK"),
    TAKA_IB("TAKA_IB"),
    SAVINGPLANFIX("SAVINGPLANFIX"),
    SAVING_PLAN_GIFT("SAVING_PLAN_GIFT"),
    TANDA360PLUS("TANDA360PLUS"),
    TANDA360HOLD("TANDA360HOLD"),
    TANDA_HOLD_HADIAH("TANDA_HOLD_HADIAH"),
    TABUNGANMUDHARABAH("TABUNGANMUDHARABAH"),
    TIMEDEPOSITO("TIMEDEPOSITO"),
    TIMEDEPOSITO_SHARIA("TIMEDEPOSITO_SHARIA"),
    TIME_DEPOSIT_LOAN("TIME_DEPOSIT_LOAN"),
    LIFE_SMART("LIFE_SMART"),
    HOME_PARTNER("HOME_PARTNER"),
    EAZY_PROLIFE("EAZY_PROLIFE"),
    EAZY_HEALTH("EAZY_HEALTH"),
    KPR("KPR"),
    KTA("KTA"),
    COMMERCIAL_PROPERTY_LOAN("COMMERCIAL_PROPERTY_LOAN"),
    CREDIT_CARD_DISBURSEMENT("CREDIT_CARD_DISBURSEMENT"),
    CREATE_DEBIT_CARD("CREATE_DEBIT_CARD"),
    REPLACE_DEBIT_CARD("REPLACE_DEBIT_CARD"),
    INSTANT_DEBIT_ACTIVATION("INSTANT_DEBIT_ACTIVATION"),
    DEBIT_PRIMARY_ACCOUNT("DEBIT_PRIMARY_ACCOUNT"),
    PREMIER_BANKING("PREMIER_BANKING"),
    TRAVEL_MILES_TRANSACTION("TRAVEL_MILES_TRANSACTION");

    /** The journey the product's screens report under: the one of the same name, if any. */
    val featureJourney: JourneyType?
        get() = JourneyType.values().firstOrNull { it.name == name }

    /** Applying for the product: its application opens in the web view at [url]. */
    fun openProduct(activity: Activity, url: String) {
        if (url.isNotEmpty()) {
            ActivityNavigator.openWebView(activity, arrayOf(".paramWebView" to ParamWebView(url = url, title = "")))
        }
    }

    /** Reports that the customer chose to apply for a product. */
    fun trackEvent(manager: AnalyticManager) {
        manager.trackEvent(manager.eventKey.hitNtbApplyProduct.toEvent(hashMapOf(manager.paramKey.code to code)))
    }

    /** The detail screen's button: loans and cards are applied for, the others opened. */
    fun bottomTextDetailProduct(context: Context): String = context.getString(
        when (this) {
            KPR, KTA, COMMERCIAL_PROPERTY_LOAN, NYALA_CREDIT_CARD, TIME_DEPOSIT_LOAN -> R.string.apply_now
            else -> R.string.open_account
        }
    )

    /** The analytics key of the product's screen [screenName]. */
    fun getAnalyticKey(screenName: String): ProviderKey =
        ProviderKey(firebase = ProviderKey.Attributes("${screenName}_$code"))

    companion object {
        fun fromCode(code: String?): ProductType = values().firstOrNull { it.code == code } ?: UNKNOWN
    }
}
