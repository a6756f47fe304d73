package com.brivevex.byon.ui.product.goldsavings.dashboard

/** A tap on the button of the gold price's left card. */
typealias LeftCardButtonListener = () -> Unit

/** A tap on the button of the gold price's right card. */
typealias RightCardButtonListener = () -> Unit
