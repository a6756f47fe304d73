package com.brivevex.byon.kit.manager.abtesting.model

import com.brivevex.byon.common_ui.models.enums.ImageResource

/** One variant of an A/B experiment: the picture and the texts a screen shows for it. */
data class AbTestExperiment(
    val imageName: ImageResource? = null,
    val imageUrl: String? = null,
    val textId: String? = null,
    val textEn: String? = null
)
