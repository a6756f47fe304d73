package co.renlevex.oneboarding.ui.search

/**
 * Rows for one search result. Search text matches displayTitle and displayStreet, and a blank
 * displayDistance hides its row.
 */
interface DisplayableLocationData {

    /**
     * Called from inside LocationSearchAdapter's onBindViewHolder
     *
     * @return a [String] containing the displayed title row
     */
    val displayTitle: String

    /**
     * Called from inside LocationSearchAdapter's onBindViewHolder
     *
     * @return a [String] containing the displayed street row
     */
    val displayStreet: String

    /**
     * Called from inside LocationSearchAdapter's onBindViewHolder
     *
     * @return a [String] containing the displayed distance row
     */
    val displayDistance: String
}
