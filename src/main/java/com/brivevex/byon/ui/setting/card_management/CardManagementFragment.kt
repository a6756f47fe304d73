package com.brivevex.byon.ui.setting.card_management

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import card.CardStatus
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.data.repository.CardRepository
import com.brivevex.byon.domain.model.BankCard
import com.brivevex.byon.domain.model.CreateDebitCardSpec
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.change_pin.CreditCardChangePINActivity
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.dragonpass.DragonPassLandingActivity
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.increaselimit.CreditCardIncreaseLimitActivity
import com.brivevex.byon.ui.setting.card_management.creditcard.detail.travelnotice.TravelNoticeFormActivity
import com.brivevex.byon.ui.setting.card_management.debitcard.activation.DebitCardInputExpiredDateActivity
import com.brivevex.byon.ui.setting.card_management.debitcard.create.ActivationInstantDebitActivity
import com.brivevex.byon.ui.setting.card_management.debitcard.create.CreateDebitCardActivity
import com.brivevex.byon.ui.setting.card_management.debitcard.detail.DebitCardDetailActivity
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.OnlineDebitCardDetailActivity
import com.brivevex.onemobileapp.R
import databinding.FragmentCardManagementBinding
import extensions.IntentFactory
import model.TravelNoticeData
import org.koin.android.ext.android.inject
import resource.AccountNumberFormatter
import xv.CardManagementNavigator

/**
 * The customer's cards, and getting a new debit card or an online debit card.
 */
class CardManagementFragment : BaseFragment() {

    private val repository: AccountRepository by inject()
    private val cardRepository: CardRepository by inject()
    private lateinit var binding: FragmentCardManagementBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCardManagementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.card_management))
        load()
        binding.onlineDebitCardBtn.setOnClickListener {
            callServer({ repository.onlineDebitCardParameter() }) { parameter ->
                (requireActivity() as CardManagementNavigator).openOnlineDebitCard(parameter)
            }
        }
        binding.newDebitCardBtn.setOnClickListener {
            toolbarActivity.startActivityForResultWith(Intent(requireContext(), CreateDebitCardActivity::class.java)) { load() }
        }
    }

    /**
     * The customer's cards; a debit or online debit card opens its own screen, and the list is read
     * again when the customer comes back; a credit card offers its services.
     */
    private fun load() {
        callServer({ repository.cards() }) { cards ->
            binding.cardList.adapter = ArrayAdapter(
                requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1,
                cards.map { "${it.name}\n${AccountNumberFormatter.format(it.chunk.ifEmpty { it.number })}" }
            )
            binding.cardList.setOnItemClickListener { _, _, position, _ ->
                val card = cards[position]
                val screen = when {
                    card.sourceSystem == ONLINE_DEBIT_CARD -> Intent(requireContext(), OnlineDebitCardDetailActivity::class.java)
                    card.sourceSystem != DEBIT_CARD -> null
                    card.status != CardStatus.INACTIVE -> Intent(requireContext(), DebitCardDetailActivity::class.java)
                    // A card handed over at a branch goes on the account the customer picks; one
                    // sent to the customer is activated by what is printed on it.
                    card.linkedInfo.bankAccountNumber.isEmpty() -> Intent(requireContext(), ActivationInstantDebitActivity::class.java)
                        .putExtra(".spec", CreateDebitCardSpec(bankCard = card))
                    else -> Intent(requireContext(), DebitCardInputExpiredDateActivity::class.java)
                }
                if (screen != null) toolbarActivity.startActivityForResultWith(screen.putExtra(".cardData", card)) { load() }
                if (card.sourceSystem == CREDIT_CARD) openCreditCardServices(card)
            }
        }
    }

    /** A credit card's services: its PIN, DragonPass, a higher limit and a travel notice, each on its own screen. */
    private fun openCreditCardServices(card: BankCard) {
        val services = arrayOf(R.string.change_pin, R.string.dragonpass, R.string.increase_limit, R.string.travel_notice)
        AlertDialog.Builder(requireContext())
            .setTitle(card.name)
            .setItems(services.map { getString(it) }.toTypedArray()) { _, which ->
                when (services[which]) {
                    R.string.change_pin -> startActivity(IntentFactory.create(requireContext(), CreditCardChangePINActivity::class.java,
                        *CreditCardChangePINActivity.IntentExtras.createExtras(card.appearance.hexaColorCodes, card.number, card.name,
                            false, card.provider.name, "", "", card.appearance.imageUrl)))
                    R.string.dragonpass -> startActivity(Intent(requireContext(), DragonPassLandingActivity::class.java).putExtra(".creditCard", card))
                    R.string.increase_limit -> callServer({ cardRepository.creditCardLimitValues(card.number) }) { values ->
                        startActivity(Intent(requireContext(), CreditCardIncreaseLimitActivity::class.java)
                            .putExtra(".cardData", card).putExtra(".increaseLimitData", values))
                    }
                    else -> startActivity(Intent(requireContext(), TravelNoticeFormActivity::class.java)
                        .putExtra(".travelNoticeDataKey", TravelNoticeData(card, listOf(), -1)))
                }
            }
            .show()
    }

    private companion object {
        /** The system an online debit card lives in (the card list's sourceSystem). */
        const val ONLINE_DEBIT_CARD = "ODC"
        /** The system a debit card lives in. */
        const val DEBIT_CARD = "DEBIT"
        /** The system a credit card lives in. */
        const val CREDIT_CARD = "CREDIT"
    }
}
