/*
 * Shows card management for the CardType taken from the launching intent. As the
 * CardManagementNavigator, it starts OdcCardActivity to create a virtual debit card.
 */
package com.brivevex.byon.ui.setting.card_management

import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.domain.model.VirtualDebitCardParameter
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.add_new.OdcCardActivity
import card.CardType
import extensions.IntentFactory
import extras.IntentExtras
import xv.CardManagementNavigator

class CardManagementActivity : BaseToolbarActivity(), CardManagementNavigator {

    /**
     * Read lazily on first use in setupViews, once the intent is available. The value is then
     * cached, so later reads see the same CardType.
     */
    val cardType
        by lazy {
            IntentExtras.getSerializable(intent, ".card_type", CardType::class.java)
        }

    override fun setupViews() {
        val bundle = bundleOf(".cardType" to cardType)
        val cardManagementFragment = CardManagementFragment()
        cardManagementFragment.arguments = bundle
        addFragmentWithRandomTag(cardManagementFragment)
        setToolbarBackAction {
            onBackPressed()
        }
    }

    override fun openOnlineDebitCard(virtualDebitCardParameter: VirtualDebitCardParameter) {
        // The card screen opens with create set to true, a fee of 0.0 and no card data, alongside
        // the given parameter.
        val intent = IntentFactory.create(
            this,
            OdcCardActivity::class.java,
            ".parameter" to virtualDebitCardParameter,
            ".create" to true,
            ".fee" to 0.0,
            ".card_data" to null
        )
        startActivity(intent)
    }

    companion object{
        const val DEFAULT_CODE = 0
    }
}
