package toolbar

import android.view.View
import com.brivevex.onemobileapp.R

/**
 * The looks of OneToolbar: its background colour (or drawable), the status bar colour, and the
 * colours and visibility of its back arrow, title, right image and badge.
 */
enum class ToolbarStyle(
    private val toolbar: Int?,
    private val status: Int?,
    private val drawable: Int?,
    private val foreground: Int,
    private val rightImage: Boolean,
) {
    WHITE_TOOLBAR(R.color.white_primary, R.color.white_primary, null, R.color.black_primary, false),
    WHITE_TOOLBAR_TRANSPARENT_IMAGE(R.color.white_primary, R.color.white_primary, null, R.color.black_primary, true),
    RED_TOOLBAR(R.color.red_primary, R.color.red_primary, null, R.color.white_primary, false),
    RED_TRANSPARENT(R.color.transparent, R.color.red_primary, null, R.color.white_primary, false),
    TRANSPARENT(R.color.transparent, null, null, R.color.black_primary, false),
    FULL_SCREEN(R.color.transparent, R.color.transparent, null, R.color.white_primary, true),
    FULL_SCREEN_BLACK(R.color.transparent, R.color.transparent, null, R.color.black_primary, true);

    fun toolbarColor(): Int? = toolbar

    fun statusColor(): Int? = status

    fun toolbarDrawable(): Int? = drawable

    fun backImageColor(): Int = foreground

    fun titleColor(): Int = foreground

    fun rightImageVisibility(): Int = if (rightImage) View.VISIBLE else View.GONE

    fun badgeTextVisibility(): Int = View.GONE
}
