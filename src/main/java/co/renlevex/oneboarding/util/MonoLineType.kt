/*
 * Names four kinds of line, each carrying a lowercase action string.
 */
package co.renlevex.oneboarding.util

sealed class MonoLineType(val action: String) {
    object KPR : MonoLineType("kpr")
    object KPM : MonoLineType("kpm")
    object CC : MonoLineType("cc")
    object KTA : MonoLineType("kta")
}
