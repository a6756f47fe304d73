package model

/** What a proposition banner shows: its title (a default when empty) and its action's text. */
data class PropositionParam(
    val title: String = "",
    val actionText: String = ""
)
