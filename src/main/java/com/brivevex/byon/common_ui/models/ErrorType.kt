/*
 * Enumerates the error cases the UI can raise, each exposing a string code through ErrorTypeCode.
 * Most constants fall through to the enum-wide getter, so their code is their own constant name. A
 * few override it with a fixed code string, which is then what they report.
 */
package com.brivevex.byon.common_ui.models

enum class ErrorType : ErrorTypeCode {
    UNSPECIFIED,
    /**
     * Returns its own name, the same value the enum-wide getter would give.
     */
    GENERAL_EXCEPTION {
        override val code: String get() = name
    },
    BLOCKED_ACCOUNT,
    BIOMETRIC_EXCEPTION,
    TOO_MANY_REQUEST,
    BIOMETRIC_SETUP_FAILED,
    /**
     * Fixed codes are used as written and need not be numeric. KTP_NOT_MATCH, for example, reports
     * "KTP001" and not its name.
     */
    KTP_NUMBER_NOT_FOUND_IN_DUKCAPIL {
        override val code: String get() = "09030"
    },
    FAILED_CARD_ACTIVATION,
    ERROR_CONNECTION,
    NO_INTERNET_CONNECTION,
    PASSPORT_UPLOAD_FAILED,
    FORCE_UPDATE,
    KTP_NOT_FOUND {
        override val code: String get() = "09037"
    },
    KTP_ID_INVALID {
        override val code: String get() = "09001"
    },

    DATA_MISMATCH {
        override val code: String get() = "03702"
    },

    CANT_CONNECT_SERVER {
        override val code: String get() = "09035"
    },

    KTP_NOT_MATCH {
        override val code: String get() = "KTP001"
    },

    KTP_MAXIMUM_ATTEMPT {
        override val code: String get() = "DKC001"
    },
    PIN_INVALID,
    FAILED_SBN_RITEL_BUY,
    FAILED_SBN_RITEL_REDEEM,
    TEMPORARY_UNABLE_TO_CHANGE_ACCOUNT,
    TOKEN_CANCELLED,
    TOKEN_WITHDRAWN,
    TOKEN_EXPIRED,
    TOKEN_FAILED,
    TOKEN_FAILED_OVERDRAW,
    UNKNOWN,
    FAILED_DEVICE_BINDING,
    FAILED_DEVICE_EXCEED_LIMIT,
    FAILED_UPDATE_DEVICE,
    FAILED_UNBIND_DEVICE,
    BANCA_HOME_PARTNER_NOT_ELIGIBLE,
    BANCA_LIFE_SMART_NOT_ELIGIBLE,
    BANCA_ERROR_BLOCKER,
    CC_BLOCKED,
    CC_INACTIVE,
    CC_INVALID,
    CC_SESSION_EXPIRED,
    CC_REACH_DAILY_LIMIT_CHANGE_PIN,
    DYNAMIC_ERROR,
    VKYC_NO_AGENT,
    VKYC_REJECTED,
    NTI_IN_PROGRESS,
    CREDIT_CARD_DRAGONPASS,
    DEBIT_CARD_ECOMMERCE,
    CREATE_DEBIT_CARD,
    REPLACE_DEBIT_CARD,
    RAIH_REDEMPTION,
    BLOCK_CREDIT_CARD,
    UNBLOCK_CREDIT_CARD,
    UPDATE_NPWP_NOT_MATCH,
    UPDATE_NPWP_CANT_CONNECT_SERVER,
    UPDATE_NPWP_GENERAL_ERROR,
    UPDATE_NPWP_BRUTE_FORCE,
    UPDATE_NPWP_INVALID_KTP,
    FAILED_INSTANT_DEBIT_ACTIVATION,
    NTB_ACTIVATION_CARD_IN_PROGRESS,
    RESET_PASSWORD {
        override val code: String get() = "RESET002"
    },
    /**
     * The semicolon ends the constant list so the shared getter below can be declared.
     */
    ;

    /**
     * The default for every constant without an override. It replaces the interface's null
     * default, so no ErrorType reports a null code. For example, PIN_INVALID reports
     * "PIN_INVALID".
     */
    override val code: String
        get() = name
}
