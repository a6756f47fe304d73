/*
 * Draws a life-goals row in one of three looks (empty prompt, connected goal, or load failure) by
 * copying a LifeGoalsState's text styles, visibilities, right-icon drawable and right-icon size
 * onto the views. setup chooses the empty or connected look by whether the goal name is non-empty,
 * and setErrorState applies the failure look. setLoading swaps the loading view for the content.
 * The right icon's drawable id is stored as the view's tag, so the right-icon click handler can
 * tell whether the refresh icon is showing. Text is always set after applyState, because
 * applyState resets the tagline's visibility.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import resource.ImageLoader
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Base64
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivevex.onemobileapp.R
import databinding.LifeGoalsWidgetBinding
import utils.ViewUtils
import androidx.core.content.ContextCompat
import resource.setTextStyle

class LifeGoalsWidget @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : ConstraintLayout(context, attributeSet) {

    companion object {
        const val DEFAULT_VALUE = 0

        /** [Params] under the name and parameter names the deposit forms use. */
        @Suppress("FunctionName")
        fun LifeGoalsParams(lifeGoalName: String = "", lifeGoalUrl: String = "") = Params(lifeGoalName, lifeGoalUrl)
    }

    /**
     * REFRESH's id also serves as the marker that setRightIconOnClickListener compares with the
     * right icon's tag.
     */
    enum class LifeGoalsIcon(
        @DrawableRes val icon: Int
    ) {

        REFRESH(
            icon = R.drawable.ic_reload_red_gradient
        ),
        EXIST(
            icon = R.drawable.ic_edit_black
        ),
        EMPTY(
            icon = R.drawable.ic_chevron_right_black
        )
    }

    /**
     * A non-empty lifeGoalsName selects the connected look; when both iconUrl and iconBase64 are
     * non-blank, iconUrl is used.
     */
    data class Params(
        val lifeGoalsName: String = "",
        val iconUrl: String = "",
        val iconBase64: String = ""
    )

    /**
     * Only ERROR hides the left goal icon and uses the larger space_x5 right icon; only EMPTY
     * hides the tagline.
     */
    enum class LifeGoalsState {

        LIFE_GOALS_EMPTY {
            @StyleRes
            override fun getTitleStyle(): Int = R.style.MiniText_Bold_Black

            @StyleRes
            override fun getTaglineStyle(): Int = R.style.MiniText_Regular_Black

            override fun lifeGoalsIconVisibility(): Boolean = true

            override fun getRightIcon(): Int = LifeGoalsIcon.EMPTY.icon

            override fun getRightIconSize(): Int = R.dimen.space_x3

            override fun getTaglineVisibility(): Boolean = false
        },
        LIFE_GOALS_EXIST {
            @StyleRes
            override fun getTitleStyle(): Int = R.style.BodyText_Bold_Red

            @StyleRes
            override fun getTaglineStyle(): Int = R.style.MiniText_Regular_Black

            override fun lifeGoalsIconVisibility(): Boolean = true

            override fun getRightIcon(): Int = LifeGoalsIcon.EXIST.icon

            override fun getRightIconSize(): Int = R.dimen.space_x3

            override fun getTaglineVisibility(): Boolean = true
        },
        LIFE_GOALS_ERROR {
            @StyleRes
            override fun getTitleStyle(): Int = R.style.MiniText_Regular_Black

            @StyleRes
            override fun getTaglineStyle(): Int = R.style.BodyText_Bold_Black

            override fun lifeGoalsIconVisibility(): Boolean = false

            override fun getRightIcon(): Int = LifeGoalsIcon.REFRESH.icon

            override fun getRightIconSize(): Int = R.dimen.space_x5

            override fun getTaglineVisibility(): Boolean = true
        };

        @StyleRes
        abstract fun getTitleStyle(): Int

        @StyleRes
        abstract fun getTaglineStyle(): Int

        abstract fun getRightIcon(): Int

        /**
         * Returns a dimension resource id, which applyState turns into pixels.
         */
        abstract fun getRightIconSize(): Int

        abstract fun getTaglineVisibility(): Boolean

        abstract fun lifeGoalsIconVisibility(): Boolean
    }

    init {
        inflate(context, R.layout.widget_life_goals, this)
    }

    /**
     * Lazy, so the binding is created on first access, after init has already inflated the layout.
     */
    private val binding by lazy {
        LifeGoalsWidgetBinding.bind(this)
    }

    private fun setIconBase64(
        iconBase64: String?
    ) {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException before ImageLoader
        // is called.
        val bytes = Base64.decode(iconBase64, Base64.DEFAULT)

        ImageLoader.load(
            imageView = binding.lifeGoalsImageView,
            context = context,
            source = bytes,
            placeholder = R.drawable.ic_broken_img_with_bg
        )
    }

    private fun setIconDrawable(drawable: Drawable) {
        binding.lifeGoalsImageView.setImageDrawable(drawable)
    }

    private fun setIconUrl(
        iconUrl: String
    ) {
        ImageLoader.load(
            imageView = binding.lifeGoalsImageView,
            context = context,
            source = iconUrl,
            placeholder = R.drawable.ic_broken_img_with_bg
        )
    }

    /**
     * EXIST makes the left icon visible, but the visibility is then set again from the icon
     * sources: with a blank iconUrl and a non-blank iconBase64 it stays visible and loads the
     * decoded bytes, and with both blank it is hidden.
     */
    private fun setLifeGoalsView(
        params: Params
    ) {
        applyState(
            state = LifeGoalsState.LIFE_GOALS_EXIST
        )

        setTaglineText(
            taglineText = context.getString(R.string.connected_life_goals)
        )
        setTitle(
            title = params.lifeGoalsName
        )

        // Assigning replaces every paint flag instead of adding one; setup's empty path and
        // setErrorState set it back to 0, so only the connected look is underlined.
        binding.titleTextView.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        binding.lifeGoalsImageView.visibility =
            if (params.iconUrl.isNotBlank() || params.iconBase64.isNotBlank()) {
                View.VISIBLE
            } else {
                View.GONE
            }

        // The URL branch comes first, so Base64 is decoded only when the URL is blank.
        if (params.iconUrl.isNotBlank() || params.iconBase64.isNotBlank()) {
            if (params.iconUrl.isNotBlank()) {
                setIconUrl(
                    iconUrl = params.iconUrl
                )
            } else if (params.iconBase64.isNotBlank()) {
                setIconBase64(
                    iconBase64 = params.iconBase64
                )
            }
        }
    }

    private fun setTaglineText(
        taglineText: String
    ) {
        binding.taglineTextView.visibility =
            if (taglineText.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.taglineTextView.text = taglineText
    }

    /**
     * Leaves title text, tagline text and paint flags unchanged, so callers set those after
     * calling it.
     */
    fun applyState(
        state: LifeGoalsState
    ) {
        binding.titleTextView.setTextStyle(state.getTitleStyle())
        binding.taglineTextView.setTextStyle(state.getTaglineStyle())

        binding.taglineTextView.visibility =
            if (state.getTaglineVisibility()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.lifeGoalsImageView.visibility =
            if (state.lifeGoalsIconVisibility()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        binding.rightImageView.apply {
            setImageDrawable(
                ContextCompat.getDrawable(context, state.getRightIcon())
            )

            // Width and height use the same dimension, which keeps the icon square.
            layoutParams.height = context.resources.getDimensionPixelSize(state.getRightIconSize())
            layoutParams.width = context.resources.getDimensionPixelSize(state.getRightIconSize())

            // setRightIconOnClickListener reads this tag to learn which icon is currently shown.
            tag = state.getRightIcon()
        }
    }

    /**
     * Texts are set after applyState so its tagline visibility cannot hide them, and the underline
     * from the connected look is removed.
     */
    fun setErrorState() {
        applyState(
            state = LifeGoalsState.LIFE_GOALS_ERROR
        )

        setTaglineText(
            taglineText = context.getString(R.string.failed_connect_life_goals)
        )
        setTitle(
            title = context.getString(R.string.failed_reload_life_goals)
        )

        binding.titleTextView.paintFlags = 0
    }

    /**
     * Exactly one of the loading view and the content is visible; texts and state are left alone,
     * so the content comes back as it was last set.
     */
    fun setLoading(
        isLoading: Boolean
    ) {
        binding.loadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.contentContainer.visibility = if (isLoading) View.GONE else View.VISIBLE
    }

    /**
     * lifeGoalsName is read when a tap happens but is captured when this is called. With an empty
     * name, taps on the root and on the title both call action. With a name, the root does nothing
     * and the title calls openWeb. Call this again if the name changes.
     */
    fun setOnClickListeners(
        lifeGoalsName: String,
        action: () -> Unit,
        openWeb: () -> Unit
    ) {
        binding.root.setOnClickListener {
            if (lifeGoalsName.isEmpty()) {
                action()
            }
        }

        binding.titleTextView.setOnClickListener {
            if (lifeGoalsName.isNotEmpty()) {
                openWeb()
            } else {
                action()
            }
        }
    }

    /**
     * Passes true only while the tag equals REFRESH's id, that is after LIFE_GOALS_ERROR was
     * applied. Passes false for the EMPTY or EXIST icons, and before any state has been applied,
     * when the tag is still null.
     */
    fun setRightIconOnClickListener(
        action: (isError: Boolean) -> Unit
    ) {
        binding.rightImageView.setOnClickListener {
            if (binding.rightImageView.tag == LifeGoalsIcon.REFRESH.icon) {
                action(true)
            } else {
                action(false)
            }
        }
    }

    fun setTitle(
        title: String
    ) {
        binding.titleTextView.visibility = if (title.isNotEmpty()) View.VISIBLE else View.GONE
        binding.titleTextView.text = title
    }

    /**
     * For example, Params("Retirement") gives the connected look with the name underlined and a
     * hidden left icon, while Params() gives the connect prompt with the bundled goal drawable.
     */
    fun setup(
        params: Params
    ) {
        val isLifeGoalsExist: Boolean = params.lifeGoalsName.isNotEmpty()

        if (isLifeGoalsExist) {
            setLifeGoalsView(
                params = params
            )
        } else if (!isLifeGoalsExist) {
            applyState(
                state = LifeGoalsState.LIFE_GOALS_EMPTY
            )

            setTitle(
                title = context.getString(R.string.connect_life_goals)
            )

            binding.titleTextView.paintFlags = 0

            // getDrawable can return null; in that case the left image keeps whatever it showed
            // before.
            ContextCompat.getDrawable(context, R.drawable.ic_life_goals)?.let {
                setIconDrawable(
                    drawable = it
                )
            }
        }
    }
}
