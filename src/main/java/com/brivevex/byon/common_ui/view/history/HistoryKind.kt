package com.brivevex.byon.common_ui.view.history

import java.io.Serializable

/** What a transaction history is of (an account, a card, a fund, bonds); each history screen names its own kinds. */
interface HistoryKind : Serializable
