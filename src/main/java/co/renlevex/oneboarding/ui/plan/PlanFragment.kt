/*
 * Shows one Plan as a pager page. newInstance packs the page position and the Plan into the
 * fragment arguments, onViewCreated reads them back, and setupViews fills the card: two
 * non-scrolling lists, the texts, a cropped background bitmap, and a button text and header chosen
 * by position. The position also picks the analytics event sent when the next button is tapped,
 * after which the caller's listener receives the plan's packageKey. The learn-more text opens a
 * web view with the plan URL.
 */
package co.renlevex.oneboarding.ui.plan

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import co.renlevex.oneboarding.R
import co.renlevex.oneboarding.model.Plan
import co.renlevex.oneboarding.model.PlanCardData
import co.renlevex.oneboarding.ui.adapter.BenefitAdapter
import co.renlevex.oneboarding.ui.web.WebViewActivity
import co.renlevex.oneboarding.util.AppsFlyer
import co.renlevex.oneboarding.util.CommonUtilities
import co.renlevex.oneboarding.util.cropBitmapToScreenRatio
import org.jetbrains.anko.startActivity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

// Views of plan_fragment, looked up by id (in place of the kotlinx.android.synthetic properties)
private val View.benefit_rv: RecyclerView get() = findViewById(R.id.benefit_rv)
/**
 * Each of these getters calls findViewById on every access and caches nothing, so each
 * requireView().x below is a new lookup in the inflated tree.
 */
private val View.whats_inside_rv: RecyclerView get() = findViewById(R.id.whats_inside_rv)
private val View.card_title_txt: TextView get() = findViewById(R.id.card_title_txt)
private val View.card_subtitle_txt: TextView get() = findViewById(R.id.card_subtitle_txt)
private val View.root_layout: ConstraintLayout get() = findViewById(R.id.root_layout)
private val View.learn_more_txt: TextView get() = findViewById(R.id.learn_more_txt)
private val View.next_btn: Button get() = findViewById(R.id.next_btn)
private val View.card_head_title: TextView get() = findViewById(R.id.card_head_title)
private val View.plan_img: ImageView get() = findViewById(R.id.plan_img)

/**
 * listener is held only as a constructor argument, not in the arguments bundle; setupViews hands
 * it the plan key when next_btn is tapped.
 */
class PlanFragment(val listener: (String) -> Unit) : Fragment() {

    // Stays 0, which is BASIC, when the arguments lack POSITION, because getInt returns 0 for a
    // missing key.
    private var position: Int = 0
    // Set only in onViewCreated, and only when arguments is non-null; setupViews reads it, so it
    // must be assigned first.
    private lateinit var packagePlan: Plan
    private val benefitAdapter = BenefitAdapter()
    private val planWhatsInsideAdapter = PlanWhatsInsideAdapter()

    companion object {
        const val BASIC = 0
        const val NYALA = 1
        const val NYALA_BISNIS = 2
        private const val POSITION = "POSITION"
        private const val PACKAGE_PLAN = "PACKAGE_PLAN"

        // For example, position 1 later yields the NYALA texts and the plan image; a null
        // packagePlan is stored as is and replaced by an empty Plan() on read.
        fun newInstance(position: Int, packagePlan: Plan?, listener: (String) -> Unit): PlanFragment {
            return PlanFragment(listener).apply {
                arguments = Bundle().apply {
                    putInt(POSITION, position)
                    putParcelable(PACKAGE_PLAN, packagePlan)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.plan_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            position = it.getInt(POSITION)
            // A missing or non-Plan parcelable falls back to a default Plan, so the lookups in
            // setupViews run on its values instead of failing.
            packagePlan = it.getParcelable<Parcelable>(PACKAGE_PLAN) as? Plan ?: Plan()
        }
        setupViews()
    }

    private fun setupViews() {
        // Vertical scrolling is turned off so this list never scrolls on its own; whats_inside_rv
        // gets the same manager below.
        requireView().benefit_rv?.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }
        requireView().benefit_rv?.adapter = benefitAdapter

        requireView().whats_inside_rv?.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically(): Boolean = false
        }

        requireView().whats_inside_rv?.adapter = planWhatsInsideAdapter

        // A null benefit or product list becomes an empty list, which leaves the adapter with zero
        // rows rather than a null.
        showBenefit(packagePlan.listBenefit?.map { Pair(it.title, it.isOptionFlag) } ?: listOf())
        showWhatsInside(packagePlan.listProduct?.map { PlanCardData(it.title, it.description) } ?: listOf())

        requireView().card_title_txt?.text = packagePlan.packageName
        requireView().card_subtitle_txt?.text = packagePlan.packageDescription

        // Skipped when there is no context; the decoded bitmap is cropped to the screen ratio
        // before it becomes the root background.
        context?.let {
            val backgroundBitmap = CommonUtilities.convertToBitmap(packagePlan.backgroundImage).cropBitmapToScreenRatio(it)
            requireView().root_layout?.background = BitmapDrawable(it.resources, backgroundBitmap)
        }

        // Cleared once its bitmap is on the background; nothing after this line reads
        // backgroundImage.
        packagePlan.backgroundImage = ""

        requireView().learn_more_txt?.setOnClickListener {
             openWebView(packagePlan.packageUrl)
        }

        // A position other than 0, 1 or 2 matches no branch, leaving the button text, header and
        // plan_img as the layout sets them; only the two non-basic branches show plan_img.
        when (position) {
            BASIC -> {
                requireView().next_btn?.text = getString(R.string.plan_stay_basic)
                requireView().card_head_title?.text = getString(R.string.plan_basic_begin)
            }
            NYALA -> {
                requireView().next_btn?.text = getString(R.string.plan_upg_nyala)
                requireView().plan_img?.visibility = View.VISIBLE
                requireView().plan_img?.setImageBitmap(CommonUtilities.convertToBitmap(packagePlan.packageImage))
                requireView().card_head_title?.text = getString(R.string.plan_upgrade_title_with)
            }
            NYALA_BISNIS -> {
                requireView().next_btn?.text = getString(R.string.plan_upg_nyala_bisnis)
                requireView().plan_img?.visibility = View.VISIBLE
                requireView().plan_img?.setImageBitmap(CommonUtilities.convertToBitmap(packagePlan.packageImage))
                requireView().card_head_title?.text = getString(R.string.plan_upgrade_title_with)
            }
        }

        // The analytics event is sent before the listener runs; a position outside the three
        // constants sends no event but still passes packageKey on.
        requireView().next_btn?.setOnClickListener {
            when (position) {
                BASIC -> AppsFlyer(context).setAppsFlyerEvent("BasicPlan_Select")
                NYALA -> AppsFlyer(context).setAppsFlyerEvent("NyalaIndividu_Select")
                NYALA_BISNIS -> AppsFlyer(context).setAppsFlyerEvent("NyalaBusiness_Select")
            }

            listener.invoke(packagePlan.packageKey)
        }
    }

    private fun showWhatsInside(listCardData: List<PlanCardData>) {
        planWhatsInsideAdapter.cardList = listCardData
    }

    private fun showBenefit(listBenefit: List<Pair<String, Boolean>>) {
        benefitAdapter.listBenefit = listBenefit
    }

    private fun openWebView(content: String) {
        // The pairs returned by withData are spread as the extras of the started WebViewActivity.
        requireActivity().startActivity<WebViewActivity>(*WebViewActivity.withData(content))
    }
}
