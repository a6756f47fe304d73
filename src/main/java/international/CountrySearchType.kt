package international

/** What the country search looks for. */
enum class CountrySearchType {
    COUNTRY,
    CITY
}
