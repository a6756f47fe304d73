/*
 * Builds a settings-style menu row from an inflated layout: a title, an optional subtitle, a
 * leading icon, a trailing chevron that can be swapped for a progress bar, and a divider line. The
 * constructor inflates the layout and then reads the XML attributes. Every accessor that touches a
 * child view goes through a lazily built binding, so the layout must be inflated before any of
 * them runs. Public properties push their values straight into the bound views, while updateState
 * later swaps text colours and the leading icon using the two drawables that setAttribute stored.
 * The companion holds helpers for row visibility, loading and checked states.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.setPadding
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.OneSideMenuViewBinding
import resource.ImageLoader
import resource.dimenToPx
import resource.setTextStyle
import util.maxLines

class OneSideMenuView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    /**
     * Looks up each required child by id in a fixed order on first access and builds the binding
     * from them. id always holds the last id tried, so when a lookup fails the thrown
     * NullPointerException names the first missing view. body_layout and right_layout are only
     * checked for presence and are not passed to the binding.
     */
    private val bindingDelegate =
        lazy {
            val view = this
            var id = R.id.body_layout
            if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                id = R.id.chevron_img
                val chevronImg = ViewBindings.findChildViewById<ImageView>(view, id)
                if (chevronImg != null) {
                    id = R.id.line_view
                    val lineView = ViewBindings.findChildViewById<View>(view, id)
                    if (lineView != null) {
                        id = R.id.loading_view
                        val loadingView = ViewBindings.findChildViewById<ProgressBar>(view, id)
                        if (loadingView != null) {
                            id = R.id.menu_img
                            val menuImg = ViewBindings.findChildViewById<ImageView>(view, id)
                            if (menuImg != null) {
                                id = R.id.menu_txt
                                val menuTxt = ViewBindings.findChildViewById<TextView>(view, id)
                                if (menuTxt != null) {
                                    id = R.id.one_side_menu_layout
                                    val oneSideMenuLayout =
                                        ViewBindings.findChildViewById<ConstraintLayout>(view, id)
                                    if (oneSideMenuLayout != null) {
                                        id = R.id.right_layout
                                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                                            id = R.id.sub_menu_txt
                                            val subMenuTxt = ViewBindings.findChildViewById<TextView>(view, id)
                                            if (subMenuTxt != null) {
                                                return@lazy OneSideMenuViewBinding(
                                                    view,
                                                    chevronImg,
                                                    lineView,
                                                    loadingView,
                                                    menuImg,
                                                    menuTxt,
                                                    oneSideMenuLayout,
                                                    subMenuTxt
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(id)
            )
        }
    /**
     * Evaluated only when first read, which in init happens after inflate; reading it before the
     * layout is inflated would throw from the lookup above.
     */
    private val binding: OneSideMenuViewBinding get() = bindingDelegate.value
    /**
     * Filled from the drawable at index 3 and shown by updateState when the row is selected; stays
     * null when that attribute is absent.
     */
    private var checkedIcon: Drawable? = null
    /**
     * Filled from the drawable at index 5; updateState uses it for unselected rows, and for
     * selected rows when checkedIcon is null.
     */
    private var defaultIcon: Drawable? = null

    /**
     * The initial value is written to the backing field directly, so construction never runs the
     * setter or touches the binding. A later assignment overwrites whatever title setAttribute put
     * in place.
     */
    var titleMenu: String = ""
        set(value) {
            field = value
            binding.menuTxt.text = field
        }

    var subTitleMenu: String = ""
        /**
         * The JvmName avoids a JVM signature clash with the explicit setSubTitleMenu(String)
         * function below. A blank value still sets the text but hides the subtitle with GONE, and
         * any non-blank value makes it visible again.
         */
        @JvmName("assignSubTitleMenu") set(value) {
            field = value
            binding.subMenuTxt.run {
                text = field
                visibility = if (field.isBlank()) View.GONE else View.VISIBLE
            }
        }

    /**
     * Takes a resolved colour int, not a resource id, because it goes straight to setTextColor;
     * the 0 default is only stored, never applied.
     */
    var subTitleMenuColor = 0
        set(value) {
            field = value
            binding.subMenuTxt.setTextColor(field)
        }

    /**
     * setLoading and setChecked also write to this chevron view, so the last writer decides what
     * it shows.
     */
    var suffixIconMenu: Drawable? = null
        set(value) {
            field = value
            binding.chevronImg.setImageDrawable(field)
        }

    var iconSize: Int? = null
        set(value) {
            // A null assignment returns before storing anything, so the previous size and layout
            // stay in place.
            if (value == null) return

            field = value
            // The size goes through dimenToPx for both width and height, and the icon gets new
            // ConstraintLayout params before being redrawn and relaid out.
            val layoutParam = ConstraintLayout.LayoutParams(
                dimenToPx(field!!), dimenToPx(field!!)
            )
            binding.menuImg.layoutParams = layoutParam
            binding.menuImg.invalidate()
            binding.menuImg.requestLayout()
        }

    var iconMenu: Drawable? = null
        set(value) {
            field = value
            binding.menuImg.setImageDrawable(field)
        }

    init {
        // inflate must run before setAttribute, because setAttribute reads the binding and the
        // binding's lookup needs the inflated children.
        inflate(context, R.layout.one_side_menu_view, this)
        setAttribute(attrs)
    }

    companion object {
        /** Shows [menu] in its list, or takes it out (gone) when not [visible]. */
        fun setMenuVisible(menu: OneSideMenuView, visible: Boolean) {
            menu.visibility = if (visible) View.VISIBLE else View.GONE
        }

        /**
         * Extension on the view, reachable only with the companion in scope; it can read the
         * private binding because it is declared inside the class. true shows the progress bar in
         * the chevron's place and hides the chevron, and false reverses both.
         */
        fun OneSideMenuView.setLoading(isLoading: Boolean) {
            binding.loadingView.visibility =
                if (isLoading) View.VISIBLE else View.GONE
            binding.chevronImg.visibility =
                if (isLoading) View.GONE else View.VISIBLE
        }

        /**
         * Only true has an effect: it swaps the chevron for the checkmark drawable and makes the
         * view clickable, which makes the setOnClickListener override drop any listener set
         * afterwards. false leaves the view as it is.
         */
        fun OneSideMenuView.setChecked(isChecked: Boolean) {
            if (isChecked) {
                isClickable = true
                binding.chevronImg.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.ic_checkmark_on)
                )
            }
        }
    }

    /**
     * Greys out the row's icons. The leading icon is tinted black_medium. When isChecked, the
     * chevron is desaturated through a zero-saturation colour matrix, which keeps its shading but
     * drops its colour; otherwise it is tinted black_medium.
     */
    private fun setNotAvailable(isChecked: Boolean) {
        ImageLoader.setTint(
            binding.menuImg,
            ContextCompat.getColor(context, R.color.black_medium)
        )

        if (isChecked) {
            binding.chevronImg.colorFilter = ColorMatrixColorFilter(
                ColorMatrix().apply {
                    setSaturation(0f)
                }
            )
        } else ImageLoader.setTint(
            binding.chevronImg,
            ContextCompat.getColor(context, R.color.black_medium)
        )
    }

    /**
     * Title and subtitle get black_primary when selected and black_medium otherwise. The icon is
     * checkedIcon when selected and non-null, else defaultIcon. For example, a selected row with
     * no checkedIcon falls back to defaultIcon, and if both are null the current image is left in
     * place. Unselected rows are then greyed through setNotAvailable(checked).
     */
    fun updateState(selected: Boolean, checked: Boolean) {
        val (titleTextColor, subTitleTextColor, menuImageIcon) = with(binding) {
            Triple(
                menuTxt,
                subMenuTxt,
                menuImg
            )
        }

        val textColor = ContextCompat.getColor(
            context,
            if (selected) R.color.black_primary else R.color.black_medium
        )
        val drawable = (if (selected) {
            checkedIcon
        } else {
            null
        }) ?: defaultIcon

        titleTextColor.setTextColor(textColor)
        subTitleTextColor.setTextColor(textColor)
        drawable?.let(menuImageIcon::setImageDrawable)

        if (!selected) {
            setNotAvailable(checked)
        }
    }

    /** The callers' other form of setting [subTitleMenu]. */
    fun setSubTitleMenu(subTitle: String) {
        subTitleMenu = subTitle
    }

    fun setMenuImageVisible(isShow: Boolean) {
        binding.menuImg.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setLineVisible(isShow: Boolean) {
        binding.lineView.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun setAttribute(attrs: AttributeSet?) {
        // A null AttributeSet returns at once, leaving every child as the layout file defines it.
        if (attrs == null) return

        // The numbers below are indices into R.styleable.OneSideMenuView
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.OneSideMenuView)

        binding.run {
            // The try/finally recycles the TypedArray even when reading an attribute or applying a
            // style throws.
            try {
                // Subtitle colour falls back to Color.GRAY when index 10 is absent.
                subMenuTxt.setTextColor(
                    typedArray.getColor(
                        10,
                        Color.GRAY
                    )
                )

                // Resource ids use -1 as the not-set marker, so each drawable attribute is applied
                // only when present.
                typedArray.getResourceId(
                    12,
                    -1
                ).takeIf {
                    it != -1
                }?.let {
                    chevronImg.setImageDrawable(
                        context?.let { ctx -> AppCompatResources.getDrawable(ctx, it) }
                    )
                }

                typedArray.getResourceId(
                    3,
                    -1
                ).takeIf {
                    it != -1
                }?.let {
                    // The same resource fills the visible icon and is also kept as checkedIcon for
                    // updateState, each through its own getDrawable call.
                    menuImg.setImageDrawable(
                        context?.let { ctx -> AppCompatResources.getDrawable(ctx, it) }
                    )
                    checkedIcon = context?.let { ctx -> AppCompatResources.getDrawable(ctx, it) }
                }

                typedArray.getResourceId(
                    5,
                    -1
                ).takeIf {
                    it != -1
                }?.let {
                    defaultIcon = context?.let { ctx -> AppCompatResources.getDrawable(ctx, it) }
                }

                // getString returns null for an absent attribute, so title and subtitle text are
                // cleared in that case.
                menuTxt.text = typedArray.getString(
                    11
                )
                subMenuTxt.text = typedArray.getString(
                    9
                )

                setLineVisible(
                    isShow = typedArray.getBoolean(
                        7,
                        false
                    )
                )

                // Defaults differ here: chevron, divider and leading icon stay hidden unless their
                // flag is true, while the subtitle is shown unless index 6 is false.
                chevronImg.visibility = if (typedArray.getBoolean(
                        0,
                        false
                    )
                ) View.VISIBLE else View.GONE

                subMenuTxt.visibility = if (typedArray.getBoolean(
                        6,
                        true
                    )
                ) View.VISIBLE else View.GONE

                setMenuImageVisible(
                    isShow = typedArray.getBoolean(
                        2,
                        false
                    )
                )

                // When index 8 is true, the subtitle gets space_x1 padding on every side and a
                // black_medium background.
                if (typedArray.getBoolean(
                        8,
                        false
                    )
                ) {
                    val padding = dimenToPx(R.dimen.space_x1)
                    subMenuTxt.setPadding(padding)
                    subMenuTxt.setBackgroundColor(subMenuTxt.context.getColor(R.color.black_medium))
                }

                // Maps the integer at index 1 to the OneSideMenuStyle entry with the same value.
                // first throws when no entry matches; that exception is caught, printed and turned
                // into null, so no style is applied. The default 0 also ends as null unless some
                // entry's value is 0.
                val customStyle = typedArray.getInt(
                    1,
                    0
                ).run {
                    kotlin.runCatching {
                        OneSideMenuStyle.values().first { it.value == this }
                    }.getOrElse {
                        it.printStackTrace()
                        null
                    }
                }

                // Runs after the individual attributes, so the style's text appearances, chevron
                // tint and chevron drawable win over what the earlier steps set wherever they
                // overlap.
                customStyle?.apply {
                    menuTxt.setTextAppearance(menuTextStyle)
                    subMenuTxt.setTextAppearance(subMenuTextStyle)
                    suffixIconColor?.let {
                        ImageLoader.setTint(
                            chevronImg,
                            getContext().getColor(it)
                        )
                    }
                    iconDrawable?.let {
                        chevronImg.setImageDrawable(
                            ContextCompat.getDrawable(context, it)
                        )

                    }
                    iconSize?.let {
                        menuImg.layoutParams.height = dimenToPx(it)
                        menuImg.layoutParams.width = dimenToPx(it)
                    }
                    if (subtitleEllipsize) {
                        subMenuTxt.ellipsize = TextUtils.TruncateAt.END
                        subMenuTxt.maxLines = maxLines(subtitleMaxLines)
                    }
                    if (menuVerticalCenter) {
                        // Pads the inner layout with space_x2 at top and bottom and space_x0 at
                        // the sides.
                        oneSideMenuLayout.setPadding(
                            dimenToPx(R.dimen.space_x0),
                            dimenToPx(R.dimen.space_x2),
                            dimenToPx(R.dimen.space_x0),
                            dimenToPx(R.dimen.space_x2)
                        )
                    }
                }
            } finally {
                typedArray.recycle()

            }
        }
    }

    fun setIconFromUrl(imageUrl: String) {
        binding.run {
            // Loading is handed to ImageLoader with ic_broken_img_with_bg as the last argument;
            // the iconMenu property is not updated.
            ImageLoader.load(
                menuImg,
                context,
                imageUrl,
                R.drawable.ic_broken_img_with_bg
            )
        }
    }

    // Once the view is clickable, later listeners are ignored
    override fun setOnClickListener(listener: OnClickListener?) {
        // Android's setOnClickListener itself marks the view clickable, so once the first listener
        // is attached, every later one is ignored as well.
        if (isClickable) return
        super.setOnClickListener(listener)
    }

    fun setSpannableTitle(spannable: SpannableString) {
        // Sets the text directly, so titleMenu keeps its previous value.
        binding.menuTxt.text = spannable
    }

    fun setTitleStyle(style: Int) {
        // 0 stands for no style, so the current text style is kept.
        if (style == 0) return
        binding.menuTxt.setTextStyle(style)
    }
}
