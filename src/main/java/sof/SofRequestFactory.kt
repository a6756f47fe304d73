package sof

/** The account selection's factory ([SofSelectionFragment.AccountSelectorFactory]) under the name the gift plan's form calls it by. */
typealias SofRequestFactory = SofSelectionFragment.AccountSelectorFactory
