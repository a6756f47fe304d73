/*
 * Shows a form with a search text field above a list of items passed in through the intent, and
 * returns the picked item's index to the caller. setupForm reads the hint extras, builds the form,
 * optionally hides the text field and then calls setupView. setupView wires the list into the
 * RecyclerView and sends each text change to SearchAdapter's filter. Picking an item sets
 * RESULT_OK with the index under SEARCH_RESULT_KEY and finishes the activity. Callers build the
 * matching extras with withData.
 */
package co.renlevex.oneboarding.ui.search

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.OneTextField
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field

class SearchActivity : FormActivity(){

    private val searchField by lazy {
        OneTextField(this).apply {
            fieldType = OneTextField.FieldType.SEARCH
        }
    }
    private val recyclerView by lazy {
        RecyclerView(this).apply {
            isNestedScrollingEnabled = false
        }
    }

    fun setupView(){
        // A missing extra, or one that is not a List, gives an empty list, so the screen shows no
        // rows instead of failing.
        val listData = intent.extras?.get(DATA_KEY) as? List<DisplayableData> ?: emptyList()
        val adapter = SearchAdapter<DisplayableData>().apply {
            // Returns the index of the picked item in the full list
            setItemListener { index ->
                val intent = Intent().putExtra(SEARCH_RESULT_KEY, index)
                setResult(Activity.RESULT_OK,intent)
                finish()
            }
        }
        val lm = LinearLayoutManager(this)
        recyclerView.apply {
            this.adapter = adapter
            layoutManager = lm
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        searchField.afterTextChanged {
            adapter.searchData(it)
        }
        // Set last because the setter also resets the filtered copy, so every item shows until the
        // first text change.
        adapter.listData = listData
    }

    override fun setupForm(formView: FormViewGroup) {
        // Both hints are required: the !! throws if the caller left either extra out.
        val hintTitle = intent.getStringExtra(HINT_KEY)!!
        val hintField = intent.getStringExtra(FIELD_KEY)!!
        val showSearch = intent.getBooleanExtra(SHOW_SEARCH_FIELD_KEY,true)
        searchField.apply {
            this.hintTitle = hintTitle
            this.hintField = hintField
        }
        formView.composeForm {
            imgBack.setOnClickListener { onBackPressed() }
            field(searchField)
            field(recyclerView)
        }
        if (!showSearch) searchField.hideEditText()
        // Runs after composeForm so the field and list are already placed in the form when they
        // are wired up.
        setupView()
    }

    companion object {
        const val HINT_KEY = ".hint"
        const val FIELD_KEY = ".field"
        const val DATA_KEY = ".data"
        const val SHOW_SEARCH_FIELD_KEY = ".showSearch"
        const val SEARCH_RESULT_KEY = ".search_result"

        /**
         * Keys match those read back in setupForm and setupView; leaving out showSearchField keeps
         * the text field visible.
         */
        fun <T : DisplayableData> withData(hintTitle: String, hintField: String, listData: List<T>,showSearchField:Boolean = true): Array<Pair<String, Any>> {
            return arrayOf(
                    HINT_KEY to hintTitle,
                    FIELD_KEY to hintField,
                    DATA_KEY to listData,
                    SHOW_SEARCH_FIELD_KEY to showSearchField
            )
        }
    }

    override val urlPage: String get() = ""

    override fun subscribeState() {}
}
