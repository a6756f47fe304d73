/*
 * Gives view models a coroutine scope on the main dispatcher, bound to a single Job that is
 * cancelled in onCleared, so launched work stops when the view model is cleared. Protected helpers
 * join address parts into one comma-separated line. The RT/RW variants drop empty or "000" codes.
 */
package co.renlevex.oneboarding.base

import androidx.annotation.CallSuper
import androidx.lifecycle.ViewModel
import co.renlevex.oneboarding.util.LocalCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

open class BaseViewModel : ViewModel(), CoroutineScope {
    /**
     * The getter builds a new context on each access, but it always uses the same job, so every
     * launched coroutine shares one parent.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * A subclass that overrides this must call super, or the job is never cancelled.
     */
    @CallSuper
    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }

    private val job = Job()


    protected fun clearCache() {
        LocalCache.clearAllCache()
    }

    /**
     * Parts are joined in a fixed order: street first and phone number last, with no parts dropped
     * even when empty.
     */
    protected fun formatAddress(
        province: String,
        city: String,
        district: String,
        subdistrict: String,
        postalCode: String,
        street: String,
        phoneNumber: String
    ) = "$street, $subdistrict, $district, $city, $province, $postalCode, $phoneNumber"

    protected fun formatAddressWithRtRw(
        province: String,
        city: String,
        district: String,
        subdistrict: String,
        postalCode: String,
        street: String,
        rt: String,
        rw: String

    ) =
        "$street, ${formattedRT(rt)}${formattedRW(rw)}$subdistrict, $district, $city, $province, $postalCode"

    /**
     * Example: rt "003" and rw "000" give "Main St, RT 003, " followed by the subdistrict, since
     * the RW segment is omitted.
     */
    private fun formattedRT(rt: String) = if (rt.isEmpty() || rt == "000") "" else "RT $rt, "
    private fun formattedRW(rw: String) = if (rw.isEmpty() || rw == "000") "" else "RW $rw, "

    /**
     * Same order as formatAddressWithRtRw, but it ends at the province.
     */
    protected fun formatAddressWithoutPostalCode(
        province: String,
        city: String,
        district: String,
        subdistrict: String,
        street: String,
        rt: String,
        rw: String
    ) =
        "$street, ${formattedRT(rt)}${formattedRW(rw)}$subdistrict, $district, $city, $province"

    protected companion object {
        const val INVALID_INDEX = -1
    }
}
