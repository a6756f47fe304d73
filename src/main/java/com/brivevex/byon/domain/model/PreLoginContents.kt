/*
 * Holds pre-login introduction content as four lists, split by whether the user is bound and by
 * English or Indonesian, and can be passed between Android components as a Parcelable.
 */
package com.brivevex.byon.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import language.Language

@Parcelize
data class PreLoginContents(
    val unbindedContentsEnglish: List<IntroductionContent> = emptyList(),
    val unbindedContentsIndonesia: List<IntroductionContent> = emptyList(),

    val bindedContentsEnglish: List<IntroductionContent> = emptyList(),
    val bindedContentsIndonesia: List<IntroductionContent> = emptyList()
) : Parcelable {

    /**
     * Language.ID returns the Indonesian list, even when it is empty, and any other language
     * returns the English list; e.g. binded = false with ID gives unbindedContentsIndonesia.
     */
    fun getContent(languages: Language, binded: Boolean): List<IntroductionContent> {
        return if (binded)
            if (languages == Language.ID) bindedContentsIndonesia else null
                ?: bindedContentsEnglish
        else
            if (languages == Language.ID) unbindedContentsIndonesia else null
                ?: unbindedContentsEnglish
    }

    /**
     * True only when all four lists are empty.
     */
    fun isEmpty() = unbindedContentsEnglish.isEmpty()
            && unbindedContentsIndonesia.isEmpty()
            && bindedContentsEnglish.isEmpty()
            && bindedContentsIndonesia.isEmpty()
}
