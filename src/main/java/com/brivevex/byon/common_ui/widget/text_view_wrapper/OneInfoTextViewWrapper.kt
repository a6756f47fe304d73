/*
 * Renders a list of SelectionData as stacked OneInfoTextView rows inside a container, rebuilding
 * every row each time content is assigned. setData copies style options into fields first and
 * assigns content last, because the content setter reads isCompact, padding, dotResource,
 * leftTextStyle, hideAllWhenEmpty and isBoldStyle while it builds rows. Link taps in a row go
 * through onSpanClick to onItemClick, and setOnItemClickListener can replace onItemClick with a
 * lookup that maps the tapped link back to the row it came from.
 */
package com.brivevex.byon.common_ui.widget.text_view_wrapper

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.byon.common_ui.widget.OneInfoTextView
import com.brivevex.byon.core.model.local.SelectionData
import com.brivevex.onemobileapp.R
import databinding.OneInfoTextViewWrapperBinding
import infotext.OneInfoTextStyle
import utils.ViewUtils
import resource.hide
import resource.dimenToPx

/**
 * Wrapper untuk [OneInfoTextView] yang akan diletakkan di list supaya data terbaru dapat di display.
 */
class OneInfoTextViewWrapper @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private lateinit var binding: OneInfoTextViewWrapperBinding

    var content: List<SelectionData> = emptyList()
        set(value) {
            // Old rows are removed first, so an empty list leaves the container empty; the backing
            // field is only updated after all rows are built.
            binding.contentContainer.removeAllViews()

            value.mapIndexed { index, data ->
                // Jika index == lastIndex berarti ini adalah row terakhir, dan tidak memerlukan margin
                if (index == value.lastIndex) {
                    // This writes the shared padding field, so the zero margin stays in force for
                    // later assignments of content until setData sets padding again.
                    padding = R.dimen.space_x0
                }

                binding.contentContainer.addView(
                        OneInfoTextView(context = context, showDot = isCompact).apply infoView@{
                            layoutParams = LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT
                            ).apply {
                                // The space below each row comes from whatever padding dimension
                                // is in effect when that row is built.
                                bottomMargin = this@infoView.dimenToPx(padding)
                            }

                            // Display title dari data.text
                            setValueBold(true)
                            title = data.text
                            this.value = data.value

                            // Jika title tidak ada, value dijadikan title
                            if (title.isEmpty()) {
                                // Example: text "" and value "Rp10" give title "Rp10" and an empty
                                // value, so the row then takes the empty-value branch below.
                                title = data.value
                                this.value = ""
                            }

                            // Hide jika wrapper ini merupakan 'hide when empty'
                            // dan juga value-nya empty
                            if (this.value.isEmpty() && hideAllWhenEmpty) {
                                // Rows in this branch get none of the bold, dot, icon, click or
                                // left-style setup below.
                                binding.root.hide()
                            } else {
                                // Hide jika value-nya empty
                                if (this.value.isEmpty()) {
                                    binding.rightContainer.hide()
                                }

                                applyValueBoldStyle(this@OneInfoTextViewWrapper.isBoldStyle)

                                this@OneInfoTextViewWrapper.dotResource?.let { setDotResource(it) }
                                if (data.iconUrl.isNotEmpty()) setIconFromUrl(data.iconUrl)

                                // The lambda reads onItemClick at tap time, so a listener set
                                // after content is assigned still takes effect.
                                onSpanClick = { onItemClick(it) }
                                this@OneInfoTextViewWrapper.leftTextStyle?.let { setLeftTextViewStyle(it) }
                                        ?: setLeftTextViewStyle(R.style.MicroText_Regular_Black)

                            }

                        })
            }

            field = value
        }


    @DrawableRes
    var dotResource: Int? = null

    var onItemClick: (String) -> Unit = {}

    // Info: jika true, item yang value-nya empty akan di-hide seluruhnya.
    var hideAllWhenEmpty: Boolean = false

    @StyleRes
    var leftTextStyle: Int? = null

    var isCompact: Boolean = false
        private set

    var isBoldStyle: Boolean = false
        private set

    private var padding: Int = R.dimen.space_x1

    init {
        inflate(context, R.layout.one_info_text_view_wrapper, this)
        binding = OneInfoTextViewWrapperBinding.bind(this)
    }

    /** [listener] hears a link tapped in a row: the row's title and the link. */
    fun setOnItemClickListener(listener: (String, String) -> Unit) {
        // Example: with a row whose text is "Terms" and whose value contains link L, a tap on L
        // calls listener("Terms", L); the first matching row wins, and with no match the title is
        // "".
        onItemClick = { url -> listener(content.firstOrNull { url in it.value || url in it.text }?.text.orEmpty(), url) }
    }

    /**
     * Digunakan untuk setup [OneInfoTextViewWrapper]
     */
    fun setData(data: List<SelectionData>, isCompact: Boolean, attribute: OneInfoTextStyle) {
        this.isCompact = isCompact
        // Bold style is reset to false on every call, and nothing in this class sets it to true.
        this.isBoldStyle = false
        this.dotResource = attribute.dotResource
        this.padding = attribute.padding
        this.leftTextStyle = attribute.leftTextStyle
        this.hideAllWhenEmpty = attribute.isHideAllWhenEmptyValue
        this.content = data
    }
}
