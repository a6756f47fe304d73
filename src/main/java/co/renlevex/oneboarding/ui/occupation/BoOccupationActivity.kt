/*
 * Specializes the shared occupation input screen for the bo case. It sets isBo and supplies
 * BoOccupationViewModel as the view model the base screen works with. It also swaps in bo-specific
 * string resources for the title, subtitle, date label, company name label and hint. Each
 * lifecycle override calls Dynatrace's Callback first and then the superclass.
 */
package co.renlevex.oneboarding.ui.occupation

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.factory.AppViewModelFactory

import com.dynatrace.android.callback.Callback

class BoOccupationActivity : InputOccupationActivity() {

  override val isBo = true

  /**
   * Built on first access through AppViewModelFactory, so ViewModelProvider keeps one instance
   * scoped to this activity across configuration changes.
   */
  private val boOccupationViewModel: BoOccupationViewModel by lazy {
    ViewModelProvider(this, AppViewModelFactory(this)).get(BoOccupationViewModel::class.java)
  }

  /**
   * Returns the same lazy instance on every read, so the base screen and this subclass share one
   * view model.
   */
  override val viewModelOccupation: InputOccupationViewModel
    get() = boOccupationViewModel

  override val urlPage: String
    get() = javaClass.simpleName

  override fun createTitle(): String {
    return getString(R.string.ob_tell_bo_info_title)
  }

  override fun createSubtitle(): String {
    return getString(R.string.ob_bo_subtitle_occupation)
  }

  override val dateTitle: Int get() {
    return R.string.ob_bo_start_working_date
  }

  override val companyNameTitle: Int get() {
    return R.string.ob_bo_company_name
  }

  override val companyNameHintField: Int get() {
    return R.string.ob_input_their_company_name
  }

  override fun onCreate(bundle: Bundle?) {
    Callback.onCreate(this)
    super.onCreate(bundle)
  }

  override fun onDestroy() {
    Callback.onDestroy(this)
    super.onDestroy()
  }

  override fun onPause() {
    Callback.onPause(this)
    super.onPause()
  }

  override fun onPostCreate(bundle: Bundle?) {
    Callback.onPostCreate(this)
    super.onPostCreate(bundle)
  }

  override fun onPostResume() {
    Callback.onPostResume(this)
    super.onPostResume()
  }

  override fun onRestart() {
    Callback.onRestart(this)
    super.onRestart()
  }

  override fun onResume() {
    Callback.onResume(this)
    super.onResume()
  }

  override fun onStart() {
    Callback.onStart(this)
    super.onStart()
  }

  override fun onStop() {
    Callback.onStop(this)
    super.onStop()
  }
}
