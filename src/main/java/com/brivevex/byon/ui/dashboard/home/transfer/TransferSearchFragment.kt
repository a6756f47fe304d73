package com.brivevex.byon.ui.dashboard.home.transfer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.brivevex.byon.common_ui.base.BaseFragment
import com.brivevex.onemobileapp.R

/**
 * A transfer step that picks one of a list the bank gives (countries, cities, banks abroad,
 * currencies): the items whose label holds the text searched, the one tapped goes on.
 */
abstract class TransferSearchFragment<T> : BaseFragment() {

    private var items: List<T> = emptyList()
    private lateinit var list: LinearLayout

    /** The step's title. */
    protected abstract val titleRes: Int

    /** The items, from the bank (off the main thread). */
    protected abstract fun load(): List<T>

    protected abstract fun label(item: T): String

    protected abstract fun choose(item: T)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.transfer_choice_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        toolbarActivity.setToolbarTitle(getString(R.string.transfer))
        view.findViewById<TextView>(R.id.transfer_choice_title_txt).setText(titleRes)
        list = view.findViewById(R.id.transfer_choice_list)
        val search = view.findViewById<EditText>(R.id.transfer_search_edit_text)
        search.isVisible = true
        search.doAfterTextChanged { show(it.toString()) }
        callServer({ load() }, toolbarActivity::setLoading) { loaded ->
            items = loaded
            show(search.text.toString())
        }
    }

    private fun show(query: String) {
        list.removeAllViews()
        items.filter { label(it).contains(query.trim(), ignoreCase = true) }.forEach { item ->
            list.addChoice(label(item)) { choose(item) }
        }
    }
}
