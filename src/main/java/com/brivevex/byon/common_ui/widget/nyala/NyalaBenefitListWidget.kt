/*
 * Shows a `Proposition`'s benefits as a list in a card. When there are more benefits than
 * `totalMainBenefit`, only the first ones are shown, with a show more/less toggle. Each
 * `showBenefits` call builds a new adapter and replaces the list's adapter. The item-click handler
 * uses the `FragmentManager` stored by `bind` to open a terms dialog for the tapped benefit.
 * `setMessages` fills a separate title, description and warning block from `Tips`, with a gray
 * fallback for colors that fail to parse.
 */
package com.brivevex.byon.common_ui.widget.nyala

import android.content.Context
import extensions.toLinkSpannable
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.brivevex.byon.common_ui.models.Button
import com.brivevex.byon.common_ui.models.MenuItem
import com.brivevex.byon.domain.model.Field
import com.brivevex.byon.domain.model.Menu
import com.brivevex.byon.domain.model.Proposition
import com.brivevex.byon.domain.model.Tips
import com.brivevex.onemobileapp.R
import jh.BenefitListType
import databinding.NyalaBenefitListWidgetBinding
import rg.showTerms
import uh.NyalaMenuAdapter

class NyalaBenefitListWidget(
    context: Context,
    attrs: AttributeSet?,
) : CardView(context, attrs, R.attr.cardViewStyle) {

    private val binding by lazy { NyalaBenefitListWidgetBinding.bind(this) }

    /**
     * Only meaningful in the long-list branch of `bind`; the toggle listener flips it.
     */
    private var expanded = false
    /**
     * Set by `bind` and read by the item-click handler in `showBenefits`, so `bind` has to run
     * before any benefit is tapped.
     */
    lateinit var supportFragmentManager: FragmentManager

    init {
        View.inflate(context,
            R.layout.widget_nyala_benefit_list, this)
    }

    fun bind(
        data: Proposition,
        supportFragmentManager: FragmentManager,
    ) {
        with(binding) {
            this@NyalaBenefitListWidget.supportFragmentManager = supportFragmentManager

            // Only the short-list branch passes this flag on; the long-list branch always passes
            // true.
            val shouldShowError = data.warningMessage.description.isNotBlank()

            // With `totalMainBenefit` 3, five benefits show the first three plus "show more",
            // while three or fewer show them all with no toggle. A negative `totalMainBenefit`
            // takes the else branch, and `subList` then throws.
            if (data.benefits.size <= data.totalMainBenefit) {
                showBenefits(data.benefits, shouldShowError)
                expandableListView.setExpanded(false)
            } else {
                showBenefits(data.benefits.subList(0, data.totalMainBenefit), true)
                expanded = false
                labelTextView.text = this@NyalaBenefitListWidget.context.getString(R.string.show_more)
                chevronImageView.setImageResource(R.drawable.ic_chevron_small_down_red)
                expandableListView.apply {
                    setExpanded(true)
                }

                expandableListView.setOnClickListener {
                    // The toggle state lives on the widget, not on data, and each bind call resets
                    // it to collapsed.
                    expanded = !expanded

                    if (expanded) {
                        with(expandableListView) {
                            binding.labelTextView.text =
                                this@NyalaBenefitListWidget.context.getString(R.string.show_less)
                            binding.chevronImageView.setImageResource(R.drawable.ic_chevron_small_up_red)
                        }
                        // Expanding swaps in a new adapter holding every benefit; collapsing swaps
                        // in one holding only the first `totalMainBenefit`.
                        showBenefits(data.benefits, true)
                    } else {
                        with(expandableListView) {
                            binding.labelTextView.text =
                                this@NyalaBenefitListWidget.context.getString(R.string.show_more)
                            binding.chevronImageView.setImageResource(R.drawable.ic_chevron_small_down_red)
                        }
                        showBenefits(data.benefits.subList(0, data.totalMainBenefit), true)
                    }
                }
            }
        }
    }

    fun setEligible(isEligible: Boolean) {}

    fun setMessages(data: Tips) {
        binding.run {
            titleTextView.isVisible = data.title.isNotBlank()
            // Unparseable colors fall back to gray.
            val titleColor = try {
                Color.parseColor(data.titleColor)
            } catch (e: Exception) {
                Color.GRAY
            }
            titleTextView.text = data.title.toLinkSpannable(titleColor, isUnderlineText = false)

            descriptionTextView.isVisible = data.description.isNotBlank()
            val descriptionColor = try {
                Color.parseColor(data.descriptionColor)
            } catch (e: Exception) {
                Color.GRAY
            }
            descriptionTextView.text = data.description.toLinkSpannable(descriptionColor, isUnderlineText = false)

            warningContainer.run {
                // The block shows only when both description and background color are non-blank,
                // but the tint is applied either way.
                isVisible = data.description.isNotBlank() && data.backgroundColor.isNotBlank()
                val backgroundColor = try {
                    Color.parseColor(data.backgroundColor)
                } catch (e: Exception) {
                    Color.GRAY
                }
                backgroundTintList = ColorStateList.valueOf(backgroundColor)
            }
        }
    }

    fun showBenefits(
        data: List<Menu>,
        shouldShowError: Boolean,
    ) {
        // A fresh adapter on each call, so the previous list's state is not kept.
        val adapter = NyalaMenuAdapter(context, shouldShowError)
        adapter.run {
            dataSource.submitList(data, null)
            // Only the first `Field` of the tapped menu is used; with no fields, a default
            // `Field()` fills the dialog's title, subtitle and descriptions.
            onItemClick = { menu ->
                val infoMenu = menu.fields.firstOrNull() ?: Field()

                supportFragmentManager.showTerms(
                    dialogType = BenefitListType.BENEFIT_INFO,
                    title = infoMenu.title,
                    subtitle = infoMenu.subtitle,
                    content = infoMenu.descriptions.map { desc ->
                        MenuItem(Menu(
                            title = desc.title,
                            description = desc.value,
                            note = desc.note,
                        ))
                    },
                    bottomContent = " ",
                    ctaButton = Button(this@NyalaBenefitListWidget.context.getString(R.string.ok)),
                )
            }
        }

        binding.benefitRecyclerView.adapter = adapter
    }
}
