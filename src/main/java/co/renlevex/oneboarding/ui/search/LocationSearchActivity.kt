/*
 * Lets the user search a list of branch locations and returns the chosen one as a result. Callers
 * build the launch extras with withData. setupForm reads them, lays out a search field above a
 * list, wires the adapter and then sends OnCreate to the view model. subscribeState routes each
 * view model state: a ShowBranch list goes to the adapter, while SortBranch triggers sortData,
 * which may fetch a device location and sends the list back as a CalculateDistance event. Picking
 * a row sets RESULT_OK with the row's index and finishes the activity.
 */
package co.renlevex.oneboarding.ui.search

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import co.renlevex.oneboarding.base.FormActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.BranchLocation
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.LocationComparator
import co.renlevex.oneboarding.widget.FormViewGroup
import co.renlevex.oneboarding.widget.OneTextField
import co.renlevex.oneboarding.widget.composeForm
import co.renlevex.oneboarding.widget.field

class LocationSearchActivity : FormActivity() {

    /**
     * Extra keys shared by withData and setupForm, so both sides must use these same constants.
     */
    companion object {
        const val SEARCH_RESULT_KEY = ".search_result"
        const val HINT_KEY = ".hint"
        const val FIELD_KEY = ".field"
        const val IS_ACCEPTED_LOCATION = ".acceptedLocation"

        /**
         * @param hintTitle the title of the text field
         * @param hintField the hint of the text field
         * @param acceptedLocationPermission location permsission that user have accepted or no.
         * true is meaning user have granted the permission, or false if not
         */
        fun withData(hintTitle: String, hintField: String, acceptedLocationPermission: Boolean = false): Array<Pair<String, *>> {
            // The pairs are meant for an intent's extras. The permission defaults to false, and
            // omitting it makes sortData skip the location lookup.
            return arrayOf(
                    Pair(HINT_KEY, hintTitle)
                    , Pair(FIELD_KEY, hintField)
                    , Pair(IS_ACCEPTED_LOCATION, acceptedLocationPermission)
            )
        }
    }

    /**
     * Copied from the launch intent in setupForm and read later by sortData. It stays false until
     * setupForm runs.
     */
    private var _isAcceptedPermission = false

    private val locationSearchViewModel by lazy {
        getViewModel<LocationSearchViewModel>()
    }

    private val locationSearchAdapter = LocationSearchAdapter<DisplayableLocationData>()
    private val searchField by lazy {
        OneTextField(this).apply {
            setFieldType(OneTextField.FieldType.SEARCH)
        }
    }
    private val recyclerView by lazy {
        RecyclerView(this).apply {
            isNestedScrollingEnabled = false
        }
    }

    override fun setupForm(formView: FormViewGroup) {
        // Missing extras fall back to false for the permission and null for the two hints.
        _isAcceptedPermission = intent.getBooleanExtra(IS_ACCEPTED_LOCATION, false)
        val hintTitle = intent.getStringExtra(HINT_KEY)
        val hintField = intent.getStringExtra(FIELD_KEY)
        searchField.setHintTitle(hintTitle)
        searchField.setHintField(hintField)
        formView.composeForm {
            imgBack.setOnClickListener {
                onBackPressed()
            }
            field(searchField)
            field(recyclerView)
        }
        // The adapter and text listener are wired before OnCreate is sent.
        setupView()
        locationSearchViewModel.onEvent(LocationSearchViewModel.Event.OnCreate)
    }

    fun setupView() {
        // The listener receives the item's index in the adapter's full list, not its row in the
        // filtered list. That index becomes the Int result under SEARCH_RESULT_KEY.
        locationSearchAdapter.setItemListener {
            val resultIntent = Intent().putExtra(SEARCH_RESULT_KEY, it)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

        val linearLayoutManager = LinearLayoutManager(this)
        recyclerView.run {
            adapter = locationSearchAdapter
            layoutManager = linearLayoutManager
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
        }
        // Each text change re-runs the adapter filter, and the results arrive asynchronously
        // through Filter.
        searchField.afterTextChanged {
            locationSearchAdapter.searchData(it)
        }
    }

    override fun subscribeState() {
        locationSearchViewModel.state.observe(this, Observer { state ->
            state?.eventIfNotHandled?.let {
                when (it) {
                    is LocationSearchViewModel.State.ShowBranch -> {
                        // Assigning the list also resets the shown rows to the full list, so the
                        // current search text is not reapplied until it next changes.
                        locationSearchAdapter.listData = it.listBranch
                    }
                    is LocationSearchViewModel.State.ShowLoading -> {
                        showLoading(it.isShow)
                    }
                    is LocationSearchViewModel.State.ShowErrorRequest -> {
                        showErrorRequest(it.errorRequest)
                    }
                    is LocationSearchViewModel.State.ShowErrorGlobal -> {
                        showErrorGlobal(it.errorCode)
                    }
                    is LocationSearchViewModel.State.SortBranch -> {
                        sortData(it.listBranch)
                    }
                }
            }
        })
    }

    private fun showErrorRequest(errorRequest: ErrorRequest) {
        handleErrorRequest(errorRequest) {
            locationSearchViewModel.onEvent(LocationSearchViewModel.Event.Retry)
        }
    }

    private fun showErrorGlobal(errorCode: String) {
        handleErrorGlobal(errorCode) {
            locationSearchViewModel.onEvent(LocationSearchViewModel.Event.Retry)
        }
    }

    private fun sortData(listBranch: List<BranchLocation>) {
        // A missing LocationManager, or any exception while reading the GPS provider, counts as
        // location off.
        val isLocationEnable = try {
            (applicationContext.getSystemService(LOCATION_SERVICE) as? LocationManager)?.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    ?: false
        } catch (e: Exception) {
            Log.i("location", "Location not support on this device")
            false
        }

        // A location is requested only when GPS is on and permission was granted. Without a
        // location the branches are listed by name.
        if (isLocationEnable && _isAcceptedPermission) {
            // The callback's Location may be null. In that case distances are requested with the
            // flag false and no location.
            LocationComparator(this) {
                calculateDistance(listBranch, it != null, it)
            }
        } else {
            // This branch runs only when the condition above is false, so the flag passed here is
            // always false.
            calculateDistance(listBranch, isLocationEnable && _isAcceptedPermission)
        }
    }

    private fun calculateDistance(listBranch: List<BranchLocation>, isLocationEnable: Boolean, location: Location? = null) {
        locationSearchViewModel.onEvent(LocationSearchViewModel.Event.CalculateDistance(listBranch, isLocationEnable, location))
    }

    override val urlPage: String get() = ""
}
