package hh

import android.view.Gravity
import android.view.ViewGroup
import com.brivevex.onemobileapp.R

/**
 * The layouts of an info header (icon, title and description): sizes and margins are dimension
 * resources, except [ViewGroup.LayoutParams.WRAP_CONTENT] (-2), which stands as it is. A SETTING
 * header has no title: its description sits right under the icon.
 */
enum class HeaderType(
    val parentHeight: Int,
    val iconImageResources: Int,
    val iconImageMarginTop: Int,
    val iconImageMarginBottom: Int,
    val iconImageWidth: Int,
    val iconImageHeight: Int,
    val descriptionStyle: Int,
    val descriptionGravity: Int,
    val descriptionBottomMargin: Int,
    val descriptionTitleVisibility: Boolean,
    val descriptionTitleBottomMargin: Int
) {
    CONTACT_US(
        ViewGroup.LayoutParams.WRAP_CONTENT, R.drawable.ic_contact, R.dimen.space_x5, R.dimen.space_x2,
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
        R.style.BodyText_Regular_Gray, Gravity.CENTER, R.dimen.space_x5, true, R.dimen.space_x1
    ),
    SETTING(
        ViewGroup.LayoutParams.WRAP_CONTENT, R.drawable.ic_sidemenu_settings, R.dimen.space_x5, R.dimen.space_x2,
        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
        R.style.BodyText_Regular_Gray, Gravity.CENTER, R.dimen.space_x5, false, R.dimen.space_x0
    )
}
