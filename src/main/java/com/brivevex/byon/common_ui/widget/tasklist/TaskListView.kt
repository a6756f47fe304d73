/*
 * A card widget that switches between a task list, a loading spinner, an error view and a
 * congratulation panel. setTasks shows the list and fills it with Menu entries wrapped as
 * MenuItem. showError reveals the error view and attaches a click callback. setLoading(true) is
 * the only call that hides the other views, so showing one state leaves the others as they are
 * unless that call ran first. setLoading(false) only hides the spinner.
 */
package com.brivevex.byon.common_ui.widget.tasklist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import databinding.TaskListBinding
import com.brivevex.byon.common_ui.models.MenuItem
import com.brivevex.byon.common_ui.widget.ErrorView
import com.brivevex.byon.common_ui.widget.PrimaryButton
import com.brivevex.byon.domain.model.Menu
import com.brivevex.onemobileapp.R
import adapter.ListAdapterHelper
import listtype.ListType
import menulistener.MenuSelectionListener
import utils.ViewUtils
import resource.show
import resource.hide

class TaskListView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {

    private val binding: TaskListBinding
    /**
     * Created once with ListType.TASK and reused by every setTasks call.
     */
    private val taskAdapter = ListAdapterHelper(ListType.TASK)

    companion object {
        const val INITIAL_INDEX = 0
    }

    init {
        View.inflate(context, R.layout.task_list_view, this)
        // Binds the child views, failing on the first required one that is missing.
        binding = run {
            // The two congratulation text views are only checked for presence and are not kept in
            // the binding. id is reassigned before each lookup, so the exception names the first
            // view that was not found.
            var id = R.id.congratulation_close_button
            val closeButton = ViewBindings.findChildViewById<PrimaryButton>(this, id)
            if (closeButton != null) {
                id = R.id.congratulation_description_text_view
                if (ViewBindings.findChildViewById<TextView>(this, id) != null) {
                    id = R.id.congratulation_layout
                    val congratulationLayout = ViewBindings.findChildViewById<ConstraintLayout>(this, id)
                    if (congratulationLayout != null) {
                        id = R.id.congratulation_title_text_view
                        if (ViewBindings.findChildViewById<TextView>(this, id) != null) {
                            id = R.id.error_view
                            val errorView = ViewBindings.findChildViewById<ErrorView>(this, id)
                            if (errorView != null) {
                                id = R.id.loading_view
                                val loadingView = ViewBindings.findChildViewById<ProgressBar>(this, id)
                                if (loadingView != null) {
                                    id = R.id.task_list_recycler_view
                                    val taskListRecyclerView = ViewBindings.findChildViewById<RecyclerView>(this, id)
                                    if (taskListRecyclerView != null) {
                                        return@run TaskListBinding(
                                            this,
                                            closeButton,
                                            congratulationLayout,
                                            errorView,
                                            loadingView,
                                            taskListRecyclerView
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val resourceName = resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    fun setTasks(tasks: List<Menu>, callBack: (item: Menu) -> Unit) {
        binding.taskListRecyclerView.show()
        // Each Menu is wrapped through the MenuItem constructor, and the input order is kept.
        val mappedTasks = tasks.map(::MenuItem)
        taskAdapter.submitList(mappedTasks)
        // A new selection listener is built from the given callback on every call and replaces the
        // previous one.
        taskAdapter.listener = MenuSelectionListener(callBack)
        binding.taskListRecyclerView.apply {
            // A new LinearLayoutManager is created and the same adapter is reattached on every
            // call. Turning off the item animator lets resubmitted tasks update without change
            // animations.
            layoutManager = LinearLayoutManager(this@TaskListView.context)
            adapter = taskAdapter
            itemAnimator = null
        }
    }

    fun showError(errorMessage: String, callBack: () -> Unit) {
        binding.errorView.apply {
            this.show()
            this.errorMessage = errorMessage
            // The whole error view is clickable. Setting the listener replaces the earlier one, so
            // only the callback from the latest showError call runs.
            setOnClickListener { callBack.invoke() }
        }
    }

    fun setLoading(isLoading: Boolean) {
        // Turning loading off only hides the spinner. The list and the error view stay hidden
        // until setTasks or showError shows them again.
        binding.loadingView.isVisible = isLoading

        if (isLoading) {
            binding.taskListRecyclerView.hide()
            binding.errorView.hide()
            binding.congratulationLayout.hide()
        }
    }
}
