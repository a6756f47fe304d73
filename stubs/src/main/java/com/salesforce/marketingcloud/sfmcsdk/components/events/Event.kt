/* Stand-in for the Marketing Cloud SDK's event (not served): a name and its attributes. */
package com.salesforce.marketingcloud.sfmcsdk.components.events

class Event(val name: String, val attributes: Map<String, Any?>)
