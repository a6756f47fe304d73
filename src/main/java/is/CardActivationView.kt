package `is`

import androidx.core.os.bundleOf
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.domain.model.CardActivationSpec

/** A screen that activates a card: it shows the card to activate and is given what the customer entered. */
interface CardActivationView {

    fun onCardActivationSpec(spec: CardActivationSpec)

    /** The card [spec] to activate, with the form for its expiry date. */
    fun showSpec(spec: CardActivationSpec) {
        (this as BaseToolbarActivity).addFragmentWithRandomTag(
            CardActivationFormFragment().apply { arguments = bundleOf(".spec" to spec) }
        )
    }
}
