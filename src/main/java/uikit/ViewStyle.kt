package uikit

import com.brivevex.onemobileapp.R

/** The looks of the promo card: the icon it shows before a code is applied. */
enum class ViewStyle(val iconResource: Int?) {
    PROMO(R.drawable.ic_promo_gray)
}
