package sof

/** The source-of-funds list as the time deposit screens name it: the same screen. */
typealias PurchaseSelectSOFFragment = SofSelectionFragment
