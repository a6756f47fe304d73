/*
 * A LinearLayout that inflates card_menu_view into itself during construction and resolves the
 * children into a CardMenuBinding the first time they are used. setupMenu fills the title, the
 * subtitle with tappable link spans, the icon, the background shading, the loading state, the tag
 * and the optional footnote row of left and right entries, then wires the click callbacks.
 * CardMenuStyle decides text appearance, colours, the line limit and which optional parts show.
 * Because init has already inflated the layout by the time any caller can reach setupMenu, the
 * lazy lookup always runs against a populated view tree.
 */
package com.brivevex.byon.common_ui.widget.card_menu_view

import android.content.Context
import resource.ImageLoader
import androidx.core.content.ContextCompat
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import cardmenu.CardMenuStyle

import com.brivevex.byon.common_ui.models.MenuView
import com.brivevex.byon.domain.model.Tag
import com.brivevex.byon.common_ui.widget.OneTagView
import com.brivevex.onemobileapp.R

import databinding.CardMenuBinding
import resource.setTextColorRes
import extensions.toLinkSpannable

class CardMenuView constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    // Looks up every child view of the inflated layout and fails on the first missing one.
    private val bindingHolder: CardMenuBinding by lazy {
        // id always holds the id currently being looked up, so after a failed lookup it names the
        // missing view in the exception message.
        var id = R.id.left_menu_container
        // Each lookup that returns null leaves this labelled block through return@missingView,
        // skipping construction and falling through to the throw below; only when every lookup
        // succeeds does return@lazy yield the binding.
        run missingView@{
            val leftMenuContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(this, id) ?: return@missingView
            id = R.id.left_menu_icon_image_view
            val leftMenuIconImageView =
                ViewBindings.findChildViewById<ImageView>(this, id) ?: return@missingView
            id = R.id.left_menu_text_view
            val leftMenuTextView =
                ViewBindings.findChildViewById<TextView>(this, id) ?: return@missingView
            id = R.id.loading_view
            val loadingView =
                ViewBindings.findChildViewById<ProgressBar>(this, id) ?: return@missingView
            id = R.id.menu_img
            val menuImg =
                ViewBindings.findChildViewById<ImageView>(this, id) ?: return@missingView
            id = R.id.menu_txt
            val menuTxt =
                ViewBindings.findChildViewById<TextView>(this, id) ?: return@missingView
            id = R.id.new_menu_status_text_view
            val newMenuStatusTextView =
                ViewBindings.findChildViewById<TextView>(this, id) ?: return@missingView
            id = R.id.right_menu_container
            val rightMenuContainer =
                ViewBindings.findChildViewById<ConstraintLayout>(this, id) ?: return@missingView
            id = R.id.right_menu_icon_image_view
            val rightMenuIconImageView =
                ViewBindings.findChildViewById<ImageView>(this, id) ?: return@missingView
            id = R.id.right_menu_text_view
            val rightMenuTextView =
                ViewBindings.findChildViewById<TextView>(this, id) ?: return@missingView
            id = R.id.separator_view
            val separatorView =
                ViewBindings.findChildViewById<View>(this, id) ?: return@missingView
            id = R.id.separator_view_footnote
            val separatorViewFootnote =
                ViewBindings.findChildViewById<View>(this, id) ?: return@missingView
            id = R.id.shading_image_view
            val shadingImageView =
                ViewBindings.findChildViewById<ImageView>(this, id) ?: return@missingView
            id = R.id.sub_menu_txt
            val subMenuTxt =
                ViewBindings.findChildViewById<TextView>(this, id) ?: return@missingView
            id = R.id.suffix_icon
            val suffixIcon =
                ViewBindings.findChildViewById<ImageView>(this, id) ?: return@missingView
            id = R.id.tag_view
            val tagView =
                ViewBindings.findChildViewById<OneTagView>(this, id) ?: return@missingView
            id = R.id.text_container_layout
            // text_container_layout must exist, but it is not passed into CardMenuBinding.
            ViewBindings.findChildViewById<ConstraintLayout>(this, id) ?: return@missingView
            return@lazy CardMenuBinding(
                this,
                leftMenuContainer,
                leftMenuIconImageView,
                leftMenuTextView,
                loadingView,
                menuImg,
                menuTxt,
                newMenuStatusTextView,
                rightMenuContainer,
                rightMenuIconImageView,
                rightMenuTextView,
                separatorView,
                separatorViewFootnote,
                shadingImageView,
                subMenuTxt,
                suffixIcon,
                tagView
            )
        }
        // Reached only after a failed lookup; getResourceName turns the last id tried into a
        // readable resource name for the message.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    /**
     * The first read through this getter triggers the lazy lookup, so nothing may read it before
     * init has inflated the layout.
     */
    private val binding get() = bindingHolder

    init {
        // inflate adds the layout's views as children of this view, which is where
        // findChildViewById searches.
        inflate(context, R.layout.card_menu_view, this)
    }

    private fun setTagView(tag: Tag) {
        // An empty tag text hides the view, but the tag is still handed to it.
        binding.tagView.visibility = if (tag.text.isNotEmpty()) VISIBLE else GONE
        binding.tagView.setTag(tag)
    }

    /**
     * Each call overwrites the previous content and replaces both click listeners; the left and
     * right entries default to empty MenuView instances.
     */
    fun setupMenu(
        data: MenuView,
        style: CardMenuStyle = CardMenuStyle.DEFAULT,
        onLeftMenuClicked: () -> Unit = {},
        onRightMenuClicked: () -> Unit = {},
        leftMenuView: MenuView = MenuView(),
        rightMenuView: MenuView = MenuView(),
        onLinkClicked: (String) -> Unit = {}
    ) {
        val title = data.title
        binding.menuTxt.text = title
        with(binding.menuTxt) {
            setTextAppearance(style.titleStyle)
        }

        val subTitle = data.subTitle
        with(binding.subMenuTxt) {
            setTextColorRes(style.subtitleColor)
        }
        // The link colour is red_primary whatever the style says.
        val color = context.getColor(R.color.red_primary)
        // LinkMovementMethod makes clickable spans respond to touches; without it links are drawn
        // but inert. It is never reset here, so a later call with a non-clickable style keeps it.
        if (style.isSubtitleClickable) {
            binding.subMenuTxt.movementMethod = LinkMovementMethod.getInstance()
        }
        binding.subMenuTxt.text = subTitle.toLinkSpannable(
            linkColor = color,
            isUnderlineText = true,
            onLinkClicked = { onLinkClicked.invoke(it) }
        )
        binding.subMenuTxt.maxLines = style.subtitleMaxLines
        binding.subMenuTxt.visibility = if (subTitle.isNotEmpty()) VISIBLE else GONE

        val iconUrl = data.iconUrl
        val icon = data.icon
        // A URL takes priority over a resource id. For example, an empty URL with a nonzero icon
        // sets the drawable, and a URL loads with the broken-image fallback whatever the icon is.
        // When both are absent, menuImg keeps whatever it showed before.
        if (iconUrl.isNotEmpty() || icon != INITIAL_VALUE) {
            if (iconUrl.isEmpty()) {
                binding.menuImg.setImageDrawable(ContextCompat.getDrawable(context, icon))
            } else {
                ImageLoader.load(binding.menuImg,
                    context,
                    iconUrl,
                    R.drawable.ic_broken_img_with_bg
                )
            }
        }

        // This first pass comes from the style alone; the loading state adjusts it further down.
        binding.suffixIcon.visibility =
            if (style.isSuffixIconVisible(subTitle)) VISIBLE else GONE

        val backgroundUrl = data.backgroundUrl
        // Visibility follows only the style, so a background URL is still loaded into a hidden
        // view.
        binding.shadingImageView.visibility =
            if (style.isBackgroundImageVisible) VISIBLE else GONE
        if (backgroundUrl.isNotEmpty()) {
            ImageLoader.load(binding.shadingImageView, context, backgroundUrl)
        } else {
            // Without a URL the shading drawable goes into the background, not the image content.
            binding.shadingImageView.background =
                ContextCompat.getDrawable(context, R.drawable.bg_shading_wide)
        }

        val loading = data.isLoading
        binding.loadingView.visibility = if (loading) VISIBLE else GONE
        // While loading, the suffix becomes INVISIBLE rather than GONE, so it keeps its space. For
        // example, a style showing the suffix with isLoading true gives a visible progress bar and
        // an invisible suffix.
        if (style.isSuffixIconVisible(subTitle)) {
            binding.suffixIcon.visibility = if (loading) INVISIBLE else VISIBLE
        }

        setTagView(data.tag)

        // The four views of the footnote row all follow isShowFootnote together.
        with(binding) {
            leftMenuContainer.visibility = if (style.isShowFootnote) VISIBLE else GONE
            rightMenuContainer.visibility = if (style.isShowFootnote) VISIBLE else GONE
            separatorView.visibility =
                if (style.isShowFootnote) VISIBLE else GONE
            separatorViewFootnote.visibility =
                if (style.isShowFootnote) VISIBLE else GONE
        }

        // Icons and titles of the left and right entries are set even when the footnote row is
        // hidden.
        ImageLoader.load(binding.leftMenuIconImageView, context, leftMenuView.iconUrl)
        binding.leftMenuTextView.text = leftMenuView.title
        ImageLoader.load(binding.rightMenuIconImageView, context, rightMenuView.iconUrl)
        binding.rightMenuTextView.text = rightMenuView.title

        // Setting a listener makes the container clickable and replaces any listener from an
        // earlier call.
        binding.leftMenuContainer.setOnClickListener {
            onLeftMenuClicked.invoke()
        }
        binding.rightMenuContainer.setOnClickListener {
            onRightMenuClicked.invoke()
        }

        // The new-status label is shown only for items flagged as new.
        binding.newMenuStatusTextView.visibility =
            if (data.isNew) VISIBLE else GONE
    }

    companion object {

        /**
         * Zero means no icon resource was given, since Android resource ids are never zero.
         */
        const val INITIAL_VALUE = 0
    }
}
