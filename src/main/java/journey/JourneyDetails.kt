package journey

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Which menu item (or QR action) started a journey, handed from screen to screen for the
 * analytics parameters.
 */
@Parcelize
data class JourneyDetails(
    val id: String = "",
    val code: String = "",
    val categoryId: String = "",
    val qrAction: String = ""
) : Parcelable
