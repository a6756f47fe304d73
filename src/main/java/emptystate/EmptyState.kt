package emptystate

import androidx.annotation.DrawableRes
import com.brivevex.onemobileapp.R

/** Why a list is empty, with the picture the empty view shows for it. */
enum class EmptyState(@DrawableRes val imageResource: Int) {
    EMPTY_RESPONSE(R.drawable.ic_error_occured),
    EMPTY_STATEMENT(R.drawable.ic_empty_product),
    EMPTY_TRANSACTION(R.drawable.ic_empty_product),
    EMPTY_REQUIREMENT(R.drawable.ic_empty_product)
}
