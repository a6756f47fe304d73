/*
 * Shows a list of accounts for a first deposit and reacts to the account states that the view
 * model publishes. The activity builds its view binding by hand, sets up the toolbar, and asks the
 * view model to load accounts with caching turned on. Results come back only through
 * accountsState. Each state is drawn as one of three things: a task list with a selection
 * callback, a dialog with an OK button, or a change to the list's loading indicator.
 */
package com.brivevex.byon.ui.dashboard.home.tasklist.firstdeposit

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.common_ui.widget.tasklist.TaskListView
import com.brivevex.onemobileapp.R
import databinding.SelectAccountFirstDepositBinding
import dialog.DefaultDialogAction
import livedata.Observers.CallbackObserver
import listeners.BackButtonListener
import toolbar.ToolbarStyle
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

class SelectAccountFirstDepositActivity : BaseActivity() {

    /**
     * Built lazily on first use, with no locking, so it must be first touched on the main thread.
     * Each required child view is looked up in turn, and a missing one throws an error that names
     * it.
     */
    private val binding: SelectAccountFirstDepositBinding by lazy(LazyThreadSafetyMode.NONE) {
        val view = layoutInflater.inflate(R.layout.activity_select_account_first_deposit, null, false)
        // Remembers the id being looked up so a missing view can be reported by name
        var id = R.id.accounts_task_list_view
        val accountsTaskListView = ViewBindings.findChildViewById<TaskListView>(view, R.id.accounts_task_list_view)
        if (accountsTaskListView != null) {
            // The id is switched before the toolbar lookup, so a missing toolbar is reported by
            // its own name rather than the list's.
            id = R.id.first_deposit_toolbar
            val firstDepositToolbar = ViewBindings.findChildViewById<OneToolbar>(view, R.id.first_deposit_toolbar)
            if (firstDepositToolbar != null) {
                // The root view is cast to ConstraintLayout, so the layout's root element must be
                // that type.
                return@lazy SelectAccountFirstDepositBinding(view as ConstraintLayout, accountsTaskListView, firstDepositToolbar)
            }
        }
        // Reached only when a lookup returned null, and at that point id holds the id that failed.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    // Resolves the view model from the activity's dependency scope
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val store = viewModelStore
        val extras = this.defaultViewModelCreationExtras
        resolveViewModel(SelectAccountFirstDepositViewModel::class, store, null, extras, null, getKoinScope(), null)
    }

    override fun getCustomContentView(): View {
        return binding.root
    }

    override fun getLayoutResId(): Int {
        return DEFAULT_FLAG
    }

    override fun setupViews() {
        binding.firstDepositToolbar.apply {
            title = getString(R.string.tasklist_first_deposit_title)
            toolbarStyle = ToolbarStyle.WHITE_TOOLBAR_TRANSPARENT_IMAGE
            setBackButtonListener(BackButtonListener(this@SelectAccountFirstDepositActivity))
        }

        // Results of this load reach the screen only through accountsState, which is observed in
        // setupListeners.
        viewModel.loadAccounts(
            withCache = true,
            firstDepositCoroutine = LoadAccountsCoroutine(viewModel, null)
        )
    }

    override fun setupListeners() {
        // The observer follows this activity's lifecycle, and a null wrapper or null data is
        // ignored.
        viewModel.accountsState.observe(this, CallbackObserver {
            it?.data?.let { accountsUiState ->
                when (accountsUiState) {
                    is SelectAccountFirstDepositViewModel.AccountsUiState.ShowAccountsState -> {
                        binding.accountsTaskListView.apply {
                            // Each ShowAccountsState passes its tasks together with a new callback
                            // bound to this activity.
                            setTasks(
                                accountsUiState.tasks,
                                callBack = AccountSelectedCallback(this@SelectAccountFirstDepositActivity)
                            )
                        }
                    }
                    is SelectAccountFirstDepositViewModel.AccountsUiState.ShowDialogState -> {
                        showDialog(accountsUiState.message, getString(R.string.ok), DefaultDialogAction)
                    }
                    is SelectAccountFirstDepositViewModel.AccountsUiState.ShowEmptyState -> {
                        // An empty state only toggles the list's loading indicator and leaves its
                        // tasks unchanged.
                        binding.accountsTaskListView.setLoading(isLoading = accountsUiState.loading)
                    }
                }
            }
        })
    }

    companion object {
        private const val DEFAULT_FLAG = 0
    }

}
