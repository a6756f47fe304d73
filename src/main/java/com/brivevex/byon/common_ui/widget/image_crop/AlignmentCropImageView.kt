package com.brivevex.byon.common_ui.widget.image_crop

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Starts in MATRIX scale mode; updateCropMatrix may switch it to CENTER_CROP.
 */
class AlignmentCropImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    /**
     * Initializes the ImageView for it to behave as required
     */
    init {
        scaleType = ScaleType.MATRIX
    }

    /**
     * Applies a top-left aligned scale matrix when the drawable is width-constrained, otherwise falls back to center crop
     */
    fun updateCropMatrix() {
        val scale: Float
        val matrix = imageMatrix

        // First, we need to calculate the real width and height of the drawable without paddings
        val currentDrawableWidth = width - paddingLeft - paddingRight
        val currentDrawableHeight = height - paddingTop - paddingBottom

        // As we are only about to crop, we need to compare the aspect ratio before and after modification of the image
        val initialDrawableWidth = drawable?.intrinsicWidth ?: 0
        val initialDrawableHeight = drawable?.intrinsicHeight ?: 0
        val dx: Float = 0f
        val dy: Float = 0f

        // Cross-multiplying compares aspect ratios without division. Width-constrained means the
        // drawable is relatively taller than the view. Example: view 100x100 and drawable 50x200
        // give 100*50 = 5000 < 100*200 = 20000, so scale = 100/50 = 2. The image becomes 100x400
        // with its top 100 px visible.
        val currentWidthMultiplier = currentDrawableHeight * initialDrawableWidth
        val currentHeightMultiplier = currentDrawableWidth * initialDrawableHeight
        // Equal ratios, or no drawable (both products 0), leave both flags false, so the
        // center-crop branch is taken.
        val isHeightConstrained = currentWidthMultiplier > currentHeightMultiplier
        val isWidthConstrained = currentWidthMultiplier < currentHeightMultiplier
        val fitHeightScale = if (isHeightConstrained) currentDrawableHeight.toFloat() / initialDrawableHeight else 0f
        val fitWidthScale = if (isWidthConstrained) currentDrawableWidth.toFloat() / initialDrawableWidth else 0f

        // Only a width-constrained image gets the fitting scale factor applied; anything else is center cropped
        when {
            isWidthConstrained -> {
                scaleType = ScaleType.MATRIX
                scale = fitWidthScale
            }
            else -> {
                scaleType = ScaleType.CENTER_CROP
                return
            }
        }

        matrix.setScale(scale, scale)
        // dx and dy are 0, so the translation is always zero and the scaled image stays anchored
        // at the top-left.
        matrix.postTranslate(dx * (currentDrawableWidth - (initialDrawableWidth * scale)), dy * (currentDrawableHeight - (initialDrawableHeight * scale)))
        imageMatrix = matrix
    }

    /**
     * We need to inspect the view once the layout is calculated as it may have not happened yet
     */
    override final fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateCropMatrix()
    }

    /**
     * We also need to inspect the view once the frame is calculated as it may have not happened yet
     */
    override final fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {
        // Runs before super.setFrame, so width and height still hold the previous frame. onLayout
        // repeats the update with the new size.
        updateCropMatrix()
        return super.setFrame(l, t, r, b)
    }
}
