/*
 * Display modes that OneButtonChecker maps to its button, spinner and success image.
 */
package co.renlevex.oneboarding.widget

enum class ViewState {
    DISABLED, ENABLED, LOADING, SUCCESS
}
