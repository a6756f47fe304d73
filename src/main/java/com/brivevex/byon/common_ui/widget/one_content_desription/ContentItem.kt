package com.brivevex.byon.common_ui.widget.one_content_desription

/** A row of a content description card: a line of text, or an action the user can tap. */
sealed class ContentItem {
    data class Text(val title: String = "", val description: String = "") : ContentItem()

    data class Action(val title: String = "", val isEnabled: Boolean = true) : ContentItem()
}
