package com.brivevex.byon.common_ui.models

/** The widgets' name for the one tag model (label and colours). */
typealias Tag = com.brivevex.byon.domain.model.Tag
