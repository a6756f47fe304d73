/*
 * Builds a form screen whose fields sit in a RecyclerView between a title and subtitle and a next
 * button. setupForm takes the strings from the subclass, composes the layout and then calls
 * setupView. The next button hides the keyboard before handing off to onNextButton.
 */
package co.renlevex.oneboarding.base

import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.util.getDimensionPx
import co.renlevex.oneboarding.util.hideKeyboard
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.buttonNext
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field
import co.renlevex.oneboarding.widget.subtitle
import co.renlevex.oneboarding.widget.title

abstract class FormDynamicActivity : FormActivity() {

    /**
     * Subclasses fill this adapter with form entries; the lazily built list below attaches it on
     * first use.
     */
    protected val fieldAdapter = FormDynamicAdapter()

    private val recyclerField by lazy {
        RecyclerView(this).apply {
            // Scrolling is switched off and height wraps content, so the list grows to fit its
            // rows inside the form instead of scrolling by itself.
            isScrollContainer = false
            isNestedScrollingEnabled = false
            layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            adapter = fieldAdapter
            layoutManager = LinearLayoutManager(this@FormDynamicActivity)
        }
    }

    override fun setupForm(formView: FormViewGroup) {
        formView.composeForm {
            imgBack.setOnClickListener { doBack() }
            title(createTitle())
            subtitle(createSubtitle())
            field(recyclerField, top = getDimensionPx(R.dimen.space_x3))
            // With no bottom view a default next button is built; otherwise the returned view gets
            // the same text and click handling.
            if (getBottomView() == null) {
                buttonNext {
                    text = getButtonNextTitle()
                    setOnClickListener {
                        hideKeyboard(it)
                        onNextButton()
                    }
                }
            } else {
                getBottomView()?.let {
                    buttonNext(it) {
                        text = getButtonNextTitle()
                        setOnClickListener { view ->
                            hideKeyboard(view)
                            onNextButton()
                        }
                    }
                }
            }
        }
        // Runs after composeForm, so the field list is already in the layout.
        setupView()
    }

    /**
     * Returning null selects the built-in next button.
     */
    open fun getBottomView(): View? {
        return null
    }

    abstract fun createTitle(): String

    abstract fun createSubtitle():String

    abstract fun getButtonNextTitle():String

    abstract fun setupView()

    abstract fun onNextButton()

    abstract fun updateAllData(listForm: List<FormData>)


}
