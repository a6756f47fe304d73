/*
 * Names three address categories: residence, work and emergency contact.
 */
package co.renlevex.oneboarding.ui.address

enum class IndonesiaAddressType {
    RESIDENCE,
    WORK,
    EMERGENCY_CONTACT
}
