/*
 * Wraps answered question and option pairs about occupation and reads single answers by question
 * code. Each lookup takes the first pair whose code matches and returns that option's title. The
 * month and year readers parse the working date through DateParser.
 */
package co.renlevex.oneboarding.model

import android.os.Parcelable
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.util.DateParser
import kotlinx.android.parcel.Parcelize
import java.util.Calendar

@Parcelize
data class OccupationInfo(
    val occupationSet: List<Pair<Question, Option>> = emptyList()
) : Parcelable {

    /**
     * Returns null rather than "" when nothing matches.
     */
    fun getSubIndustry(): String? {
        return occupationSet
            .find { it.first.questionCode == Constant.OTHER_TAG }
            ?.second
            ?.title
    }

    fun getFormattedWorkingDate(): String {
        return occupationSet
            .find { it.first.questionCode == Constant.WORKING_DATE_TAG }
            ?.second
            ?.title ?: ""
    }

    fun getMonthWorkingDate(): Int {
        val workingDate = getFormattedWorkingDate()
        // A missing or blank date gives -1 without parsing. Calendar.MONTH counts from zero, so
        // January yields 0.
        if (workingDate.isBlank()) return -1
        return DateParser.getCalendarByWorkDate(workingDate).get(Calendar.MONTH)
    }

    fun getYearWorkingDate(): Int {
        val workingDate = getFormattedWorkingDate()
        if (workingDate.isBlank()) return -1
        return DateParser.getCalendarByWorkDate(workingDate).get(Calendar.YEAR)
    }

    fun getCompanyName(): String {
        return occupationSet
            .find { it.first.questionCode == Constant.COMPANY_NAME_TAG }
            ?.second
            ?.title ?: ""
    }
}
