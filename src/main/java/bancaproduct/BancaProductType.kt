package bancaproduct

import android.content.Context
import com.brivevex.onemobileapp.R

/** The insurance products the bancassurance flow treats in their own way, by the bank's product code. */
enum class BancaProductType(val productCode: String) {
    LIFE_SMART("LS01"),
    HOME_PARTNER("HP01"),
    EAZY_PROLIFE("EPL01"),
    EAZY_HEALTH("EH01");

    /** The title of the product's questions before it is priced. */
    fun getQuestionnaireTitle(context: Context): String =
        context.getString(if (this == HOME_PARTNER) R.string.insured_building_value else R.string.insured_amount)
}
