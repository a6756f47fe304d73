package faq

/**
 * The FAQ page a web view shows; mirrors RemoteFaqType by constant name.
 */
enum class FaqType {
    UNSPECIFIED,
    DEBIT_DETAIL_LIMIT
}
