package sofselection

/**
 * What an account (source of funds) is being chosen for: the selection screen offers the
 * accounts that can do it.
 */
enum class SofType {
    PURCHASE,
    QRIS,
    REQUESTMONEY,
    TRANSFER_SELECT_SOF,
    QUICK_TRANSFER_SELECT_SOF,
    WITHDRAWAL,
    INVESTMENT,
    BUY_BONDS,
    SELL_BONDS,
    MUTUAL_FUND_BUY,
    MUTUAL_FUND_SELL,
    MUTUAL_FUND_SWITCH,
    TIMEDEPOSITO,
    TIMEDEPOSITO_SHARIA,
    TIME_DEPOSIT_LOAN,
    TAKA_CASHBACK,
    TAKA_FIX_INSTALLMENT,
    TAKA_HADIAH,
    TAKA_IB,
    TANDA_HOLD_HADIAH,
    BANCA_HOME_PARTNER_V2,
    CREATE_DEBIT_CARD,
    DEBIT_PRIMARY_ACCOUNT,
    NTI_REGISTER,
    ODC
}
