package qt

/** A tap on the tooltip icon of the gold price's left card. */
typealias TipsClickListener = () -> Unit

/** A tap on the tooltip icon of the gold price's right card. */
typealias TipsClickListenerAlt = () -> Unit
