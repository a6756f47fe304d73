/*
 * Shows three plans from SelectPlanVM in a swipeable pager and moves the user on once one is
 * picked. setupViews sets up the back button and sends OnCreate to the view model. subscribeState
 * observes the view model's state and, for each unhandled event, fills the pager, toggles loading
 * over root_layout or shows an error whose retry sends Retry. Picking a plan sends its key to the
 * view model, then starts the next screen.
 */
package co.renlevex.oneboarding.ui.plan

import androidx.lifecycle.Observer
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.base.BaseActivity
import co.renlevex.oneboarding.factory.getViewModel
import co.renlevex.oneboarding.model.Plan
import co.renlevex.oneboarding.ui.photo.NpwpPhotoIntroActivity
import co.renlevex.oneboarding.ui.tnc.TncActivity
import co.renlevex.oneboarding.util.Constant
import co.renlevex.oneboarding.util.ErrorRequest
import org.jetbrains.anko.startActivity
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import me.relex.circleindicator.CircleIndicator

// Views of select_plan_activity, looked up by id (in place of the kotlinx.android.synthetic properties)
private val SelectPlanActivity.img_back: ImageView get() = findViewById(R.id.img_back)
/**
 * Each access calls findViewById again, so nothing is cached between uses.
 */
private val SelectPlanActivity.dots_vp: CircleIndicator get() = findViewById(R.id.dots_vp)
private val SelectPlanActivity.plan_vp: ViewPager get() = findViewById(R.id.plan_vp)
private val SelectPlanActivity.root_layout: ConstraintLayout get() = findViewById(R.id.root_layout)

class SelectPlanActivity : BaseActivity() {

    // Created on first use, which is whichever of setupViews or subscribeState touches it first.
    private val selectPlanViewModel: SelectPlanVM by lazy {
        getViewModel<SelectPlanVM>()
    }

    override val layoutRes: Int get() = R.layout.select_plan_activity

    override val urlPage: String get() = ""

    override fun setupViews() {
        img_back?.apply {
            setOnClickListener { onBackPressed() }
            setImageResource(R.drawable.ic_back_white)
        }
        selectPlanViewModel.onEvent(SelectPlanVM.Event.OnCreate)
    }

    override fun subscribeState() {
        selectPlanViewModel.state.observe(this, Observer {
            // A null from eventIfNotHandled falls through to the empty else branch, so nothing is
            // redrawn.
            when (val event = it?.eventIfNotHandled) {
                is SelectPlanVM.State.ShowPackages -> {
                    setData(event.listPackage)
                }
                is SelectPlanVM.State.ShowLoading -> showLoading(
                    event.isShow,
                    this,
                    root_layout
                )
                is SelectPlanVM.State.ShowErrorRequest -> {
                    showErrorRequest(event.errorRequest)
                }
                is SelectPlanVM.State.ShowErrorGlobal -> {
                    showErrorGlobal(event.errorCode)
                }
                else -> {}
            }
        })
    }

    private fun setData(listPackage: List<Plan>) {
        // first throws if any of the three keys is absent; with duplicate keys the earliest match
        // wins.
        val nyalaPlan = listPackage.first { it.packageKey == Constant.PACKAGE_KEY_NYALA }
        val nyalaBisnisPlan = listPackage.first { it.packageKey == Constant.PACKAGE_KEY_NYALA_BISNIS }
        val basicNyalaPlan = listPackage.first { it.packageKey == Constant.PACKAGE_KEY_BASIC_PLAN }

        // Page order is fixed (basic 0, nyala 1, bisnis 2) whatever order the list arrives in.
        val adapter = PlanAdapter(supportFragmentManager)
        adapter.addFragment(PlanFragment.newInstance(0, basicNyalaPlan) {
            selectPlanViewModel.onEvent(SelectPlanVM.Event.SetPackageKey(it))
            startActivity<TncActivity>()
        })
        adapter.addFragment(PlanFragment.newInstance(1, nyalaPlan) {
            selectPlanViewModel.onEvent(SelectPlanVM.Event.SetPackageKey(it))
            startActivity<TncActivity>()
        })
        // Only the bisnis plan goes to the NPWP photo intro; the other two go to the terms screen.
        adapter.addFragment(PlanFragment.newInstance(2, nyalaBisnisPlan) {
            selectPlanViewModel.onEvent(SelectPlanVM.Event.SetPackageKey(it))
            startActivity<NpwpPhotoIntroActivity>()
        })
        plan_vp?.adapter = adapter
        // Attached after the adapter is set so the indicator can count the pages.
        dots_vp?.setViewPager(plan_vp)
        // With three pages, a limit of 2 keeps every plan fragment alive while swiping.
        plan_vp?.offscreenPageLimit = 2
    }

    // Both error handlers retry through the same Retry event.
    private fun showErrorRequest(errorRequest: ErrorRequest) {
        handleErrorRequest(errorRequest) {
            selectPlanViewModel.onEvent(SelectPlanVM.Event.Retry)
        }
    }

    private fun showErrorGlobal(errorCode: String) {
        handleErrorGlobal(errorCode) {
            selectPlanViewModel.onEvent(SelectPlanVM.Event.Retry)
        }
    }

}
