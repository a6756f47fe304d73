package ai

import com.brivevex.byon.domain.model.Tag

/** What a product row shows: title, description, icon, whether it is new, and its tag. */
data class ProductViewParam(
    val title: String = "",
    val description: String = "",
    val iconUrl: String = "",
    val isNew: Boolean = false,
    val tag: Tag = Tag()
)
