package callbacks

/** The address card's callback, under the name its screens import. */
typealias AddressCallback = com.brivevex.byon.common_ui.widget.AddressInfoCallback
