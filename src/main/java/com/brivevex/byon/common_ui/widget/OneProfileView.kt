/*
 * Shows a profile picture card with either an image, loaded from a URL or given as a drawable, or
 * an initial text, clipped to a circle, rounded or square shape. Each public setter clears the
 * other two content fields and runs updateViews, which picks the content in the order URL, then
 * drawable, then initial. Shape and corner radius come from XML attributes and are applied in
 * onSizeChanged, once the width is known.
 */
package com.brivevex.byon.common_ui.widget

import android.content.Context
import resource.ImageLoader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBindings
import com.brivevex.onemobileapp.R
import databinding.OneProfileViewBinding
import androidx.core.content.ContextCompat

class OneProfileView : CardView {

    enum class ProfileShape {
        CIRCLE, ROUNDED, RECTANGLE
    }

    private lateinit var binding: OneProfileViewBinding

    private var imageUrl: String? = null
    private var imageDrawable: Drawable? = null
    private var initialText: String? = null

    var initialBackground: Drawable? = null
        set(value) {
            field = value
            updateViews()
        }

    private var shape: ProfileShape = ProfileShape.CIRCLE
    private var cornerRadius: Float = 0f

    /**
     * The layout is inflated without attaching and then added, and its root must be a CardView
     * because the binding casts it; all shaping is applied to that inner card, not to this view.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.one_profile_view, this, false)
        addView(view)

        val ivProfileImage = findRequiredView<ImageView>(view, R.id.iv_profile_image)
        val tvProfileInitial = findRequiredView<TextView>(view, R.id.tv_profile_initial)
        binding = OneProfileViewBinding(view as CardView, ivProfileImage, tvProfileInitial)

        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.OneProfileView)
            // -1 marks an absent image attribute; when the initial text attribute is also set, the
            // initial wins and the drawable is cleared.
            val imageResId = typedArray.getResourceId(0, -1)
            if (imageResId != -1) {
                imageDrawable = context?.let {
                    ContextCompat.getDrawable(it, imageResId)
                }
            }

            val initialTextAttr = typedArray.getString(1)
            if (initialTextAttr != null) {
                imageDrawable = null
                initialText = initialTextAttr
            }

            val shapeIndex = typedArray.getInt(2, 0)
            // Index 0 means CIRCLE; a value outside 0 to 2 throws ArrayIndexOutOfBoundsException.
            shape = ProfileShape.values()[shapeIndex]
            cornerRadius = typedArray.getDimension(3, 0f)
            updateViews()
            typedArray.recycle()
        }
    }

    // Every child view of the layout is required; a missing one fails with its resource name
    private fun <T : View> findRequiredView(root: View, id: Int): T =
        ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Visibility follows which fields are set, so with all three null, as after setImage(null),
     * both views are gone. Because of the early returns, the initial's background and text are
     * written only when there is no URL and no drawable.
     */
    private fun updateViews() {
        val hasImage = imageUrl != null || imageDrawable != null
        binding.ivProfileImage.visibility = if (hasImage) View.VISIBLE else View.GONE
        val hasInitial = initialText != null
        binding.tvProfileInitial.visibility = if (hasInitial) View.VISIBLE else View.GONE

        val url = imageUrl
        if (url != null) {
            // A loader failure is only printed; the image view stays visible with whatever it
            // showed before.
            try {
                ImageLoader.load(binding.ivProfileImage, context, url)
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return
        }
        imageDrawable?.let {
            binding.ivProfileImage.setImageDrawable(it)
            return
        }

        initialBackground?.let {
            binding.tvProfileInitial.background = it
        }

        binding.tvProfileInitial.text = initialText
        invalidate()
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // For CIRCLE the radius is half the width, so a view 96 px wide gets 48; the height is not
        // used, so only a square view comes out round.
        val radius = when (shape) {
            ProfileShape.CIRCLE -> w / 2f
            ProfileShape.ROUNDED -> cornerRadius
            ProfileShape.RECTANGLE -> 0f
        }

        binding.root.cardElevation = 0.0f
        binding.root.radius = radius
    }

    fun setImage(drawable: Drawable?) {
        imageDrawable = drawable
        imageUrl = null
        initialText = null
        updateViews()
    }

    fun setImage(url: String) {
        imageUrl = url
        initialText = null
        imageDrawable = null
        updateViews()
    }

    fun setInitial(text: String) {
        initialText = text
        imageUrl = null
        imageDrawable = null
        updateViews()
    }

}
