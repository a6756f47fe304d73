/*
 * Builds a header of an icon, an optional title and a description, and lays it out from a
 * HeaderType. The init block inflates the layout and binds the three child views, throwing if any
 * is missing. setupView then applies every layout value the HeaderType carries in one pass. That
 * pass covers the height and padding of the icon's parent, the icon's image, margins and size, and
 * the description's constraints, style, gravity and margins, plus the title's visibility and
 * bottom margin. Each private helper changes one view. The two text setters stay apart from
 * setupView, so text can be set before or after it.
 */
package com.brivevex.byon.common_ui.widget.contact_us

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import hh.HeaderType
import databinding.HeaderInfoBinding
import resource.dimenToPx

class HeaderInfo(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Declared lateinit but assigned at the end of init whenever init does not throw, so it is set
     * once the constructor returns.
     */
    lateinit var binding: HeaderInfoBinding

    init {
        inflate(
            context,
            R.layout.one_header_red_info,
            this
        )

        val descriptionTitleText = ViewBindings.findChildViewById<TextView>(
            this,
            R.id.description_title_text
        )
        val descriptionTxt = ViewBindings.findChildViewById<TextView>(
            this,
            R.id.description_txt
        )
        val titleImages = ViewBindings.findChildViewById<ImageView>(
            this,
            R.id.title_images
        )

        if (descriptionTitleText == null ||
            descriptionTxt == null ||
            titleImages == null
        ) {
            // Names only the first missing view, in the order title text, description, icon; e.g.
            // with both the description and the icon absent the message names description_txt.
            val missingId = if (
                descriptionTitleText == null
            ) {
                R.id.description_title_text
            } else if (
                descriptionTxt == null
            ) {
                R.id.description_txt
            } else {
                R.id.title_images
            }

            throw NullPointerException(
                "Missing required view with ID: ".plus(
                    resources.getResourceName(
                        missingId
                    )
                )
            )
        }

        binding = HeaderInfoBinding(
            rootView = this,
            titleImages = titleImages,
            descriptionTitleText = descriptionTitleText,
            descriptionTxt = descriptionTxt
        )
    }

    /**
     * Every layout value comes from headerType; margins and sizes go through dimenToPx, as the
     * R.dimen ids used here do. Title and description text are set separately and are left
     * untouched.
     */
    fun setupView(
        headerType: HeaderType
    ) {
        binding.apply {
            // The cast requires the description to sit directly in a ConstraintLayout; any other
            // parent throws ClassCastException, as does the same cast on the icon's parent below.
            val descriptionTxtParent = descriptionTxt.parent as ConstraintLayout

            // The height goes on the icon's parent first; the statement after it sets that
            // parent's start and end padding to space_x5 while keeping its current top and bottom
            // padding.
            setParentHeight(
                height = headerType.parentHeight
            )

            (titleImages.parent as ConstraintLayout).setPadding(
                dimenToPx(
                    R.dimen.space_x5
                ),
                (titleImages.parent as ConstraintLayout).paddingTop,
                dimenToPx(
                    R.dimen.space_x5
                ),
                (titleImages.parent as ConstraintLayout).paddingBottom
            )

            setDescriptionTextConstraint(
                headerType = headerType
            )

            setImage(
                headerType.iconImageResources
            )

            // setImageMargin takes the bottom margin first, then the top.
            setImageMargin(
                headerType.iconImageMarginBottom,
                headerType.iconImageMarginTop
            )

            setImageSize(
                width = headerType.iconImageWidth,
                height = headerType.iconImageHeight
            )

            setDescriptionTextStyle(
                headerType.descriptionStyle
            )

            setDescriptionTextGravity(
                headerType.descriptionGravity
            )

            setDescriptionTextMargin(
                headerType.descriptionBottomMargin
            )

            setDescriptionTitleVisibility(
                headerType.descriptionTitleVisibility
            )

            setDescriptionTitleMargin(
                headerType.descriptionTitleBottomMargin
            )

            descriptionTxtParent.requestLayout()
        }
    }

    fun setDescriptionTitleText(value: String) {
        binding.descriptionTitleText.text = value
    }

    fun setDescriptionText(value: String) {
        binding.descriptionTxt.text = value
    }

    private fun setDescriptionTextConstraint(
        headerType: HeaderType
    ) {
        binding.apply {
            // SETTING headers place the description right below the icon, others below the title
            val imageId = if (
                headerType == HeaderType.SETTING
            ) {
                titleImages.id
            } else {
                null
            }
            val constraintId = imageId ?: descriptionTitleText.id

            val constraintSet = ConstraintSet()
            val descriptionTxtParent = descriptionTxt.parent as ConstraintLayout

            // Cloning copies every existing constraint of the parent, so the connect calls below
            // replace only the description's four anchors and leave the rest as inflated.
            constraintSet.clone(
                descriptionTxtParent
            )

            // Top goes to the bottom of the chosen anchor; start, end and bottom all go to the
            // parent, so the text sits between the parent's side edges and is held above its
            // bottom.
            constraintSet.connect(
                descriptionTxt.id,
                ConstraintSet.TOP,
                constraintId,
                ConstraintSet.BOTTOM
            )

            constraintSet.connect(
                descriptionTxt.id,
                ConstraintSet.START,
                ConstraintSet.PARENT_ID,
                ConstraintSet.START
            )

            constraintSet.connect(
                descriptionTxt.id,
                ConstraintSet.END,
                ConstraintSet.PARENT_ID,
                ConstraintSet.END
            )

            constraintSet.connect(
                descriptionTxt.id,
                ConstraintSet.BOTTOM,
                ConstraintSet.PARENT_ID,
                ConstraintSet.BOTTOM
            )

            // Writes the set back to the parent; connecting to titleImages.id only takes effect if
            // the icon is a child of that same parent.
            constraintSet.applyTo(
                descriptionTxtParent
            )
        }
    }

    private fun setImage(imageId: Int) {
        binding.titleImages.setImageResource(
            imageId
        )
    }

    private fun setImageMargin(
        bottomMargin: Int,
        topMargin: Int
    ) {
        // Both margins are handed to dimenToPx like the R.dimen ids in setupView, not used as
        // pixels.
        binding.titleImages.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.bottomMargin = dimenToPx(
                bottomMargin
            )
            this.topMargin = dimenToPx(
                topMargin
            )
        }
    }

    private fun setImageSize(
        width: Int,
        height: Int
    ) {
        binding.titleImages.updateLayoutParams {
            // Only -2, the value of WRAP_CONTENT, passes through unchanged; every other value, -1
            // included, goes through dimenToPx.
            this.height = if (height == -2) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                dimenToPx(
                    height
                )
            }

            this.width = if (width == -2) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                dimenToPx(
                    width
                )
            }
        }
    }

    private fun setDescriptionTextStyle(style: Int) {
        // The one-argument setTextAppearance used here takes a style resource and needs API 23 or
        // later.
        binding.descriptionTxt.setTextAppearance(
            style
        )
    }

    private fun setDescriptionTextGravity(gravity: Int) {
        binding.descriptionTxt.gravity = gravity
    }

    private fun setDescriptionTextMargin(marginBottom: Int) {
        // Start and end margins are fixed at space_x2 whatever the HeaderType; only the bottom
        // margin varies.
        binding.descriptionTxt.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = dimenToPx(
                marginBottom
            )
            marginStart = dimenToPx(
                R.dimen.space_x2
            )
            marginEnd = dimenToPx(
                R.dimen.space_x2
            )
        }
        binding.descriptionTxt.requestLayout()
    }

    private fun setDescriptionTitleVisibility(isVisible: Boolean) {
        // androidx isVisible sets GONE for false, not INVISIBLE, so a hidden title takes no space
        // in the layout.
        binding.descriptionTitleText.isVisible = isVisible
    }

    private fun setDescriptionTitleMargin(marginBottom: Int) {
        binding.descriptionTitleText.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            bottomMargin = dimenToPx(
                marginBottom
            )
        }
    }

    private fun setParentHeight(
        height: Int
    ) {
        // The height goes on the icon's parent, not on this view; e.g. parentHeight -2 makes that
        // parent WRAP_CONTENT, while any other value goes through dimenToPx.
        val parentConstraintLayout = binding.titleImages.parent as ConstraintLayout
        parentConstraintLayout.updateLayoutParams {
            this.height = if (height == -2) {
                ViewGroup.LayoutParams.WRAP_CONTENT
            } else {
                dimenToPx(
                    height
                )
            }
        }
    }

}
