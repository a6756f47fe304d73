/*
 * Names the view kinds an error can be tied to; the constants carry no data.
 */
package com.brivevex.byon.common_ui.models

enum class ErrorTypeView {
    Dialog,
    Snackbar,
    Block,
    Exeption,
    UnAuthorized
}
