/*
 * Bundles a mail address, emergency info and a list of selected cards into one request.
 */
package co.renlevex.oneboarding.model.request

import co.renlevex.oneboarding.model.Address
import co.renlevex.oneboarding.model.CardData
import co.renlevex.oneboarding.model.EmergencyInfo

data class RequestEmergencyContact(
     val mailAddress: Address,
     val emergencyInfo: EmergencyInfo,
     val listSelectedCard: List<CardData>,
     var alreadyHaveGPNCard: Boolean = false
)
