/*
 * Hosts a Compose information card inside the classic view hierarchy. Three observable state
 * holders feed Content, so calling show updates them and the card recomposes with the new text.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import com.brivevex.onemobileapp.R
import informationcard.InformationCard

class OneCardInformationView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs, 0) {
    val icon = mutableStateOf(0)
    val title = mutableStateOf("")
    val description = mutableStateOf("")

    private fun setIcon(resId: Int) {
        icon.value = resId
    }
    private fun setTitle(title: String) {
        this.title.value = title
    }
    private fun setDescription(description: String) {
        this.description.value = description
    }

    /**
     * Always sets the same money icon; only the title and the description change between calls.
     */
    fun show(title: String, description: String) {
        setIcon(R.drawable.ic_rounded_money_pastel)
        setTitle(title)
        setDescription(description)
    }

    @Composable
    override fun Content() {
        // Reading the state values here subscribes this composition to them, so later writes
        // redraw the card.
        InformationCard(icon.value, title.value, description.value)
    }
}
