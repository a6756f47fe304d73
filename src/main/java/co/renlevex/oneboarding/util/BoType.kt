/*
 * Distinguishes a foreign BO from an Indonesian one.
 */
package co.renlevex.oneboarding.util

enum class BoType {
    FOREIGN,
    INDONESIA
}
