/*
 * Builds a settings row from an inflated layout: a prefix icon, a title, an optional description
 * and subtitle, a divider, a switch, and a progress bar that can take the switch's place. The
 * constructor inflates the layout, binds its children through bindViews, then applies XML
 * attributes in setAttribute. setAttribute routes the description through setDescription and the
 * styling through setFieldType. Later calls change text, icons, margins and loading state through
 * the public setters, and each setter reads its views from binding.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import android.content.res.TypedArray
import android.text.SpannableStringBuilder
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.brivevex.onemobileapp.R
import databinding.OneSwitchMenuBinding
import utils.ViewUtils
import androidx.viewbinding.ViewBindings
import androidx.core.content.ContextCompat
import resource.setTextStyle
import resource.dimenToPx

class OneSwitchMenu(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    /**
     * Set once in init from bindViews, and every setter reaches its views through it.
     */
    private val binding: OneSwitchMenuBinding
    private val switchView: SwitchView

    var titleMenu: String
        get() = binding.menuTxt.text.toString()
        set(value) {
            binding.menuTxt.text = value
        }

    /**
     * The setter goes through setDescription, so an empty string hides the description view. The
     * getter still returns the view's text, which keeps its previous value once hidden.
     */
    var descriptionMenu: String
        get() = binding.menuDescriptionTxt.text.toString()
        set(value) {
            setDescription(value)
        }

    val switch: SwitchView
        get() = switchView

    init {
        View.inflate(context, R.layout.one_switch_menu, this)
        binding = bindViews()
        if (attrs != null) {
            // Any exception while applying attributes is printed, and the attributes after the
            // failing step are skipped. The finally block still recycles the TypedArray.
            val arr = context.obtainStyledAttributes(attrs, R.styleable.OneSwitchMenu)
            try {
                setAttribute(arr)
            } catch (ex: Exception) {
                ex.printStackTrace()
            } finally {
                arr.recycle()
            }
        }
        // setAttribute never reads switchView, so this assignment can come after it.
        switchView = binding.switchMenu
    }

    private fun setAttribute(array: TypedArray) {
        // The indexes 0 to 7 are positions in R.styleable.OneSwitchMenu and must follow that
        // array's order. -1 means no icon was set, so the layout's drawable is kept.
        val icon = array.getResourceId(0, -1)
        // Defaults to true, so the prefix icon stays visible unless the attribute turns it off,
        // even when no icon resource was given.
        val hasIcon = array.getBoolean(1, true)

        binding.apply {
            if (icon != -1) prefixImg.setImageDrawable(ContextCompat.getDrawable(context, icon))
            prefixImg.isVisible = hasIcon
            menuTxt.text = array.getString(5)
            menuTxt.setTextStyle(array.getResourceId(7, R.style.BodyText_Bold))
            menuDescriptionTxt.setTextStyle(array.getResourceId(2, R.style.MiniText_Regular_Black))
            lineView.isVisible = array.getBoolean(6, false)
        }

        setDescription(array.getString(4))
        // The integer is read as an enum ordinal: 0 gives DEFAULT and 1 gives SIMPLE_BUTTON. A
        // missing attribute yields DEFAULT, which leaves the styles set above in place.
        setFieldType(FieldType.values()[array.getInt(3, FieldType.DEFAULT.ordinal)])
    }

    // Looks up the inflated child views; a missing one fails with its resource name
    private fun bindViews(): OneSwitchMenuBinding {
        // id is moved to each view's ID just before its lookup. When a lookup returns null and
        // return@run leaves the block, the throw below names that exact view. On success the
        // function returns from inside run and never reaches the throw.
        var id = R.id.constraint_content
        run {
            val constraintContent = ViewBindings.findChildViewById(this, R.id.constraint_content) as ConstraintLayout? ?: return@run
            id = R.id.line_view
            val lineView = ViewBindings.findChildViewById(this, R.id.line_view) as View? ?: return@run
            id = R.id.loading_view
            val loadingView = ViewBindings.findChildViewById(this, R.id.loading_view) as ProgressBar? ?: return@run
            id = R.id.menu_description_txt
            val menuDescriptionTxt = ViewBindings.findChildViewById(this, R.id.menu_description_txt) as TextView? ?: return@run
            id = R.id.menu_txt
            val menuTxt = ViewBindings.findChildViewById(this, R.id.menu_txt) as TextView? ?: return@run
            id = R.id.prefix_img
            val prefixImg = ViewBindings.findChildViewById(this, R.id.prefix_img) as ImageView? ?: return@run
            id = R.id.sub_menu_image_view
            val subMenuImageView = ViewBindings.findChildViewById(this, R.id.sub_menu_image_view) as ImageView? ?: return@run
            id = R.id.sub_menu_txt
            val subMenuTxt = ViewBindings.findChildViewById(this, R.id.sub_menu_txt) as TextView? ?: return@run
            id = R.id.switch_menu
            val switchMenu = ViewBindings.findChildViewById(this, R.id.switch_menu) as SwitchView? ?: return@run
            return OneSwitchMenuBinding(
                this,
                constraintContent,
                lineView,
                loadingView,
                menuDescriptionTxt,
                menuTxt,
                prefixImg,
                subMenuImageView,
                subMenuTxt,
                switchMenu
            )
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    private fun setDescription(value: String?) {
        // Example: null or "" hides the view and leaves its old text, while "Beta" sets the text
        // and shows it.
        var isShowDesc = false
        if (!value.isNullOrEmpty()) {
            isShowDesc = true
            binding.menuDescriptionTxt.text = value
        }
        binding.menuDescriptionTxt.isVisible = isShowDesc
    }

    /**
     * While loading is true the progress bar replaces the switch; false swaps them back. The
     * switch's state is not touched.
     */
    fun setLoading(loading: Boolean) {
        binding.loadingView.isVisible = loading
        binding.switchMenu.isVisible = !loading
    }

    /**
     * Unlike the hasIcon attribute, this always makes the prefix icon visible.
     */
    fun setIcon(id: Int) {
        binding.prefixImg.apply {
            isVisible = true
            setImageDrawable(ContextCompat.getDrawable(this@OneSwitchMenu.context, id))
        }
    }

    /**
     * id is a dimension resource for the top and bottom margins, while left and right always come
     * from space_x0. Reassigning layoutParams makes the view lay out again.
     */
    fun setMargin(id: Int) {
        binding.constraintContent.let {
            val layoutParams = it.layoutParams
            val horizontal = it.dimenToPx(R.dimen.space_x0)
            val vertical = it.dimenToPx(id)
            (layoutParams as ConstraintLayout.LayoutParams).setMargins(horizontal, vertical, horizontal, vertical)
            it.layoutParams = layoutParams
        }
    }

    fun setSubTitleMenu(subtitle: SpannableStringBuilder) {
        binding.subMenuTxt.apply {
            text = subtitle
            // isBlank also hides whitespace-only text such as "  ".
            isVisible = !subtitle.isBlank()
        }
    }

    fun setSubTitleIcon(id: Int) {
        binding.subMenuImageView.run {
            // 0 means no icon and hides the view. For any other id, a failed drawable lookup is
            // printed and the previous drawable remains.
            isVisible = id != 0

            if (isVisible) {
                try {
                    ContextCompat.getDrawable(context, id)?.let { icon ->
                        setImageDrawable(icon)
                    }
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                }
            }
        }
    }

    fun setFieldType(fieldType: FieldType) {
        // DEFAULT returns early, so styles applied earlier are kept rather than reset.
        if (fieldType == FieldType.DEFAULT) return

        fieldType.setTitleTextStyle(binding.menuTxt, context)

        fieldType.setDescriptionTextStyle(binding.menuDescriptionTxt, context)
    }

    enum class FieldType {
        DEFAULT {
            override fun setTitleTextStyle(textView: TextView, context: Context) {}
            override fun setDescriptionTextStyle(textView: TextView, context: Context) {}
        },
        /**
         * The text appearance is applied first and then an explicit pixel size from micro_text, so
         * this size replaces any size the style sets.
         */
        SIMPLE_BUTTON {
            override fun setTitleTextStyle(textView: TextView, context: Context) {
                textView.setTextAppearance(R.style.MicroText_Regular_Gray)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.micro_text))
            }

            override fun setDescriptionTextStyle(textView: TextView, context: Context) {
                textView.setTextAppearance(R.style.MicroText_Regular_Black)
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(R.dimen.micro_text))
            }
        },
        ;

        abstract fun setTitleTextStyle(textView: TextView, context: Context)
        abstract fun setDescriptionTextStyle(textView: TextView, context: Context)
    }
}
