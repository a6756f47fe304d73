package com.brivevex.byon.ui.setting.card_management

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.byon.data.repository.AccountRepository
import com.brivevex.byon.ui.setting.card_management.onlinedebitcard.detail.OnlineDebitCardDetailActivity
import com.brivevex.onemobileapp.R
import databinding.FragmentCardManagementBinding
import org.koin.android.ext.android.inject
import resource.AccountNumberFormatter
import xv.CardManagementNavigator

/**
 * The customer's cards, and getting an online debit card.
 */
class CardManagementFragment : BaseFragment() {

    private val repository: AccountRepository by inject()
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
    }

    /** The customer's cards; an online debit card opens its own screen, and the list is read again when it changed there. */
    private fun load() {
        callServer({ repository.cards() }) { cards ->
            binding.cardList.adapter = ArrayAdapter(
                requireContext(), android.R.layout.simple_list_item_2, android.R.id.text1,
                cards.map { "${it.name}\n${AccountNumberFormatter.format(it.chunk.ifEmpty { it.number })}" }
            )
            binding.cardList.setOnItemClickListener { _, _, position, _ ->
                val card = cards[position]
                if (card.sourceSystem == ONLINE_DEBIT_CARD) toolbarActivity.startActivityForResultWith(
                    Intent(requireContext(), OnlineDebitCardDetailActivity::class.java).putExtra(".cardData", card)
                ) { if (it.resultCode == CARD_CHANGED) load() }
            }
        }
    }

    private companion object {
        /** The system an online debit card lives in (the card list's sourceSystem). */
        const val ONLINE_DEBIT_CARD = "ODC"
        /** The online debit card's screen's result once the card changed there. */
        const val CARD_CHANGED = 11
    }
}
