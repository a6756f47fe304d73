/*
 * Field code constants; REFERENCE_NUMBER's string has no underscore, unlike its name.
 */
package com.brivevex.byon.core.model.remote.dashboard

enum class FieldCode(val value: String) {
    REFERENCE_NUMBER(value = "REFERENCENUMBER"),
    CATEGORY(value = "CATEGORY"),
    AMOUNT(value = "AMOUNT")
}
