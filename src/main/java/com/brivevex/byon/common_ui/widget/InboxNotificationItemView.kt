/*
 * Renders one inbox notification row from a Params value. setup copies the description, category
 * name and date into text views, maps the category code to a CategoryStyle whose StyleParams
 * supply the label colour, label background and dot drawable, and sets the unread dot's visibility
 * from the read flag. The binding is made once in init, so setup can be called again to rebind the
 * same view with new data.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.onemobileapp.R
import databinding.InboxNotificationItemViewBinding
import resource.setTextColorRes

class InboxNotificationItemView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Every field has a default, so a Params built with no arguments gives empty texts, the
     * DEFAULT style and a visible unread dot.
     */
    data class Params(
        val description: String = "",
        val categoryName: String = "",
        val categoryCode: String = "",
        val date: String = "",
        val isRead: Boolean = false
    )

    private val binding: InboxNotificationItemViewBinding

    init {
        inflate(context, R.layout.layout_inbox_notification_item_view, this)
        binding = InboxNotificationItemViewBinding.bind(this)
    }

    private fun setCategoryCode(categoryCode: String) {
        // Matching is exact and case-sensitive: "TRANS" picks TRANSACTION, while "trans" or an
        // empty code falls to DEFAULT.
        val style = when (categoryCode) {
            "INFOPROMO" -> CategoryStyle.PROMO
            "TRANS" -> CategoryStyle.TRANSACTION
            "ACTIVITY" -> CategoryStyle.ACTIVITY
            else -> CategoryStyle.DEFAULT
        }.applyStyle()

        // No style passes a visibility, so for every code the label takes the StyleParams default
        // of View.GONE.
        binding.tvCategory.visibility = style.visibility
        binding.tvCategory.setTextColorRes(style.textColor)
        binding.tvCategory.background = context?.let { AppCompatResources.getDrawable(it, style.textBackground) }
        // Only the dot's drawable is set here; whether the dot shows is decided by
        // setReadIndicator, which setup calls afterwards.
        binding.viewRead.background = context?.let { AppCompatResources.getDrawable(it, style.indicationColor) }
    }

    private fun setCategoryName(categoryName: String) {
        binding.tvCategory.text = categoryName
    }

    private fun setDate(date: String) {
        binding.tvDate.text = date
    }

    private fun setDescription(description: String) {
        binding.tvDescription.text = description
    }

    // The unread dot is hidden once the item has been read.
    private fun setReadIndicator(isVisible: Boolean) {
        binding.viewRead.visibility = if (isVisible) {
            GONE
        } else {
            VISIBLE
        }
    }

    /**
     * setCategoryName and setCategoryCode both touch tvCategory, but one sets its text and the
     * other its look, so neither overwrites the other.
     */
    fun setup(params: Params) {
        setDescription(params.description)
        setCategoryName(params.categoryName)
        setCategoryCode(params.categoryCode)
        setDate(params.date)
        setReadIndicator(params.isRead)
    }

    enum class CategoryStyle {
        ACTIVITY {
            override fun applyStyle(): StyleParams {
                return StyleParams(textColor = R.color.black_medium,
                    textBackground = R.drawable.bg_gray_blush_corner,
                    indicationColor = R.drawable.bg_red_dot)
            }
        },
        PROMO {
            override fun applyStyle(): StyleParams {
                return StyleParams(textColor = R.color.green_darker,
                    textBackground = R.drawable.bg_rounded_green_light,
                    indicationColor = R.drawable.bg_green_dot)
            }
        },
        TRANSACTION {
            override fun applyStyle(): StyleParams {
                return StyleParams(textColor = R.color.red_primary,
                    textBackground = R.drawable.bg_red_light_corner,
                    indicationColor = R.drawable.bg_green_dot)
            }
        },
        DEFAULT {
            override fun applyStyle(): StyleParams {
                return StyleParams(textColor = R.color.red_primary,
                    textBackground = R.drawable.bg_red_light_corner,
                    indicationColor = R.drawable.bg_green_dot)
            }
        };

        /**
         * Each constant builds a new StyleParams on every call; TRANSACTION and DEFAULT return the
         * same values.
         */
        abstract fun applyStyle(): StyleParams
        data class StyleParams(@ColorRes val textColor: Int,
                               @DrawableRes val textBackground: Int,
                               @DrawableRes val indicationColor: Int,
                               val visibility: Int = View.GONE)

        companion object
    }
}
