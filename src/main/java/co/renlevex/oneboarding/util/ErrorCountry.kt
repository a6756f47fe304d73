/*
 * Two failures for a country field: left empty, or already existing.
 */
package co.renlevex.oneboarding.util

sealed class ErrorCountry {
    object Empty : ErrorCountry()
    object Exist : ErrorCountry()
}
