package co.renlevex.oneboarding.ui.search

/**
 * Contract for an item that needs only a title row.
 */
interface DisplayableData {

    /**
     * @return a [String] containing the displayed title
     */
    val displayTitle: String
}
