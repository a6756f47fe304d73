package receipt

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.brivevex.byon.domain.model.Description

/** The headline facts of a receipt, one "title: value" line each. */
class HeadlineInfoView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
    }

    fun setHeadlineView(headlines: List<Description>) {
        removeAllViews()
        headlines.forEach { headline ->
            addView(TextView(context).apply { text = listOf(headline.title, headline.value).filter { it.isNotEmpty() }.joinToString(": ") })
        }
    }
}
