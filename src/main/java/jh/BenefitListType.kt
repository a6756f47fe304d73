package jh

/** Which list a benefit sheet shows (also the tag the sheet is shown under). */
enum class BenefitListType {
    BENEFIT_INFO
}
