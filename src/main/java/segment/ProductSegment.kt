package segment

import qn.JourneyCode

/** The customer segment a product is opened in, with the tax-number (NPWP) journey it goes through. */
enum class ProductSegment(val npwpJourney: JourneyCode) {
    GIRO(JourneyCode.GIRO),
    GIRO_SHARIAH(JourneyCode.GIRO_SHARIAH),
    NYALA_BUSINESS(JourneyCode.NYALA_BUSINESS)
}
