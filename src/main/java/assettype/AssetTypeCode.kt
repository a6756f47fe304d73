package assettype

/**
 * The kind of a customer asset; mirrors RemoteAssetType by constant name.
 */
enum class AssetTypeCode {
    UNSPECIFIED,
    MUTUAL_FUND,
    SBN_RETAIL,
    BONDS,
    BANCASSURANCE,
    GOLDSAVINGS,
    PTOS,
    CASA,
    TIME_DEPOSIT,
    TAKA,
    TANDA,
    GIRO,
    TIME_DEPOSIT_LOAN_LEARN
}
