/*
 * Loads branch locations from the repository and turns them into a sorted list for a search
 * screen, publishing every outcome as a StateWrapper on one LiveData. An OnCreate or Retry event
 * starts the fetch, which shows loading and then either emits SortBranch with the parsed branches
 * or hides loading and emits an error. Sorting is a separate step: a CalculateDistance event
 * brings a list back in, orders it by distance from a location or by title, and posts it as
 * ShowBranch after hiding loading.
 */
package co.renlevex.oneboarding.ui.search

import android.location.Location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import co.renlevex.oneboarding.base.BaseViewModel
import co.renlevex.oneboarding.model.BranchLocation
import co.renlevex.oneboarding.network.AppRepository
import co.renlevex.oneboarding.network.ResultCall
import co.renlevex.oneboarding.util.ErrorRequest
import co.renlevex.oneboarding.util.StateWrapper
import co.renlevex.oneboarding.web_service_sl.bean.result.sreturn.SAccountOnBoardingRetrieveLocalBranch

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LocationSearchViewModel(private val appRepository: AppRepository):BaseViewModel(){

    private val _state: MutableLiveData<StateWrapper<State>> = MutableLiveData()
    val state : LiveData<StateWrapper<State>> = _state

    private var _listBranch : List<BranchLocation> = listOf()

    fun onEvent(event: Event){
        when(event){
            is Event.OnCreate, is Event.Retry -> handleOnCreate()
            is Event.CalculateDistance -> handleCalculateDistance(
                event.listBranch, event.isCalculateDistance, event.location
            )

        }
    }

    private fun handleOnCreate(){
        getLocalBranch()
    }

    /**
     * On success this emits SortBranch but leaves loading shown; in this class, only a later
     * CalculateDistance event hides it.
     */
    private fun getLocalBranch(): Job = launch{
        _state.value = StateWrapper(State.ShowLoading(true))

        when(val call = appRepository.requestRetrieveLocalBranch()){
            is ResultCall.Success ->{
                // The unchecked cast throws ClassCastException if the success data is any other
                // type.
                parseResponse(call.data as SAccountOnBoardingRetrieveLocalBranch)
            }
            is ResultCall.Failed ->{
                handleError(call.statusCode)
            }
            is ResultCall.Error ->{
                handleFailed(call.errorRequest)
            }
        }
    }

    /**
     * LiveData keeps only its latest value, so an observer that is not active sees just the error,
     * not the loading change.
     */
    private fun handleFailed(errorRequest: ErrorRequest){
        _state.value = StateWrapper(State.ShowLoading(false))
        _state.value = StateWrapper(State.ShowErrorRequest(errorRequest))
    }

    private fun parseResponse(response: SAccountOnBoardingRetrieveLocalBranch){

        _listBranch = response.listBranch.map {
            BranchLocation(
                id = it.branchId,
                title = it.branchName,
                street = it.branchAddress.trim('"'),
                latitude = it.branchLatitude.toDouble(),
                longitude = it.branchLongitude.toDouble()
            )
        }

        _state.value = StateWrapper(State.SortBranch(_listBranch))
    }

    private fun handleError(statusCode: String){

        _state.value = StateWrapper(State.ShowLoading(false))
        _state.value = StateWrapper(State.ShowErrorGlobal(statusCode))

    }

    private fun handleCalculateDistance(
        listBranch : List<BranchLocation>,
        isCalculateDistance: Boolean,
        location: Location?
    ): Job = launch{

        val list = if(isCalculateDistance){
            val listDistance = listBranch.map {
                // With no location, every branch gets 0.0, and the stable sort keeps the incoming
                // order with each branch shown as "0.00 km".
                val distance = if(location != null) getDistance(location, it.latitude, it.longitude) else 0.0
                val distanceDisplay = getDistanceDisplay(distance)

                it.copy(distance = distance, distanceDisplay = distanceDisplay)
            }.sortedBy { it.distance }
            listDistance
        }else{
            // This is a plain case-sensitive String comparison, so uppercase titles sort before
            // lowercase ones.
            listBranch.sortedBy { it.title }
        }

        // Loading is hidden before the list is posted, so a stopped screen still gets the list.
        _state.value = StateWrapper(State.ShowLoading(false))
        _state.value = StateWrapper(State.ShowBranch(list))
    }

    private fun getDistance(
        currentLocation: Location, toLat: Double, toLon: Double
    ): Double {
        // distanceBetween writes the distance in meters into index 0, so one slot is enough when
        // bearings are not needed.
        val results = FloatArray(1)
        Location.distanceBetween(
            currentLocation.latitude,
            currentLocation.longitude,
            toLat,
            toLon,
            results
        )

        return results.first().toDouble()
    }

    private fun getDistanceDisplay(distance : Double): String{
        // Converts meters to kilometers with two decimals using the default locale, e.g. 1534.6
        // becomes "1.53 km", or "1,53 km" where a comma is the decimal separator.
        return "%.2f km".format(distance / 1000)
    }

    /**
     * Retry runs the same fetch as OnCreate.
     */
    sealed class Event{
        object OnCreate: Event()
        object Retry: Event()
        data class CalculateDistance(
            val listBranch : List<BranchLocation>,
            val isCalculateDistance: Boolean,
            val location: Location?
        ): Event()
    }

    sealed class State{
        data class ShowLoading(val isShow : Boolean): State()
        /**
         * Carries the freshly fetched, unsorted list, which is sent back in a CalculateDistance
         * event to be ordered.
         */
        data class SortBranch(val listBranch : List<BranchLocation>): State()
        data class ShowBranch(val listBranch : List<BranchLocation>): State()
        data class ShowErrorGlobal(val errorCode: String): State()
        data class ShowErrorRequest(val errorRequest: ErrorRequest): State()
    }
}
