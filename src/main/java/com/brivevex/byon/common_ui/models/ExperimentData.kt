/*
 * Holds the image and two text variants for an A/B test experiment. It can be built with empty
 * defaults or from an AbTestExperiment, whose null fields become empty strings. Callers then get
 * the drawable through the image enum and pick a text by the current app language.
 */
package com.brivevex.byon.common_ui.models

import android.content.Context
import android.graphics.drawable.Drawable
import com.brivevex.byon.common_ui.models.enums.ImageResource
import com.brivevex.byon.kit.manager.abtesting.model.AbTestExperiment
import language.Language
import locale.LocaleHelper
import androidx.core.content.ContextCompat

data class ExperimentData(
    val imageName: ImageResource = ImageResource.UNSPECIFIED,
    val imageUrl: String = "",
    val textId: String = "",
    val textEn: String = ""
) {
    internal constructor(experiment: AbTestExperiment) : this(
        // Falls back to UNSPECIFIED when the experiment's image name has no matching resource
        imageName = try {
            // valueOf throws for any string that is not a constant name, which is why the whole
            // lookup is wrapped.
            ImageResource.valueOf(experiment.imageName?.name ?: "")
        } catch (e: Throwable) {
            ImageResource.UNSPECIFIED
        },
        imageUrl = experiment.imageUrl ?: "",
        textId = experiment.textId ?: "",
        textEn = experiment.textEn ?: "",
    )

    /**
     * The resource id comes from the enum, so an UNSPECIFIED image yields whatever
     * getImageResource maps that constant to.
     */
    fun getImageDrawable(context: Context): Drawable? =
        ContextCompat.getDrawable(context, imageName.getImageResource())

    /**
     * Only Language.ID selects textId; every other language gets textEn.
     */
    fun getText(context: Context): String =
        if (LocaleHelper.getCurrentLanguage(context) == Language.ID) textId else textEn
}
