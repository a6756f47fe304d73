/*
 * Hosts the bond screens and acts as their BondsLandingCallback navigator. Launch extras choose
 * the first screen: a listing by default, or a bond detail when the type is DETAIL and a product
 * code is present. Fragments then call back here to add category, inquiry, product list or detail
 * fragments, each built with a Bundle of arguments and added with a random tag. The register and
 * buy flows start separate activities instead. The life goal and referral codes read at launch go
 * into every detail fragment opened through openBondDetail.
 */
package com.brivevex.byon.ui.product.secondarybonds

import android.content.Intent
import androidx.core.os.bundleOf
import bonddetail.BondDetailFragment
import bondlanding.BondsLandingCallback
import bondlisting.BondsListingFragment
import bondproducts.BondsInquiryFragment
import bondproducts.ProductCategoriesFragment
import com.brivevex.byon.common_ui.base.BaseToolbarActivity
import com.brivevex.byon.common_ui.models.OverViewCode
import com.brivevex.byon.domain.model.BondsTransactionCapability
import com.brivevex.byon.domain.model.PortfolioByProduct
import com.brivevex.byon.domain.model.ProductsByCategory
import com.brivevex.byon.ui.product.InvestmentOverviewActivity
import com.brivevex.byon.ui.product.secondarybonds.buy.BondsBuyActivity
import extras.IntentExtras
import productlist.ProductListFragment
import extensions.IntentFactory

class BondsLandingActivity : BaseToolbarActivity(), BondsLandingCallback {

    enum class BondType {
        LISTING,
        DETAIL
    }

    /**
     * Defaults to LISTING when the ".bondType" extra is missing, so a plain launch shows the
     * listing.
     */
    private val bondType by lazy {
        IntentExtras.getSerializableCompat(intent, ".bondType", BondType::class.java)
            ?: BondType.LISTING
    }

    /**
     * Left nullable: a DETAIL launch without a product code adds no fragment at all.
     */
    private val productCode by lazy { intent.getStringExtra(".productCode") }

    /**
     * Empty string when absent, so the detail bundle always carries a non-null value.
     */
    private val lifeGoalCode by lazy {
        intent.getStringExtra(".lifeGoalCode") ?: ""
    }

    private val referralCode by lazy {
        intent.getStringExtra(".referralCode") ?: ""
    }

    override fun usesScrollContainer(): Boolean = false

    override fun setupViews() {
        setToolbarBackAction {
            onBackPressed()
        }
        when (bondType) {
            BondType.LISTING -> {
                addFragmentWithRandomTag(BondsListingFragment())
            }
            BondType.DETAIL -> {
                productCode?.also { code ->
                    openBondDetail(productCode = code)
                }
            }
        }
    }

    /**
     * Uses the launch-time life goal and referral codes rather than values from the caller, both
     * for the initial DETAIL screen and for details opened from other fragments.
     */
    override fun openBondDetail(productCode: String) {
        val fragment = BondDetailFragment()
        fragment.arguments = bundleOf(
            ".productCode" to productCode,
            ".lifeGoalCode" to lifeGoalCode,
            ".referralCode" to referralCode
        )
        addFragmentWithRandomTag(fragment)
    }

    override fun openProductCategories(
        categoryTabPosition: Int,
        productsByCategory: ArrayList<ProductsByCategory>,
        isProductFiltered: Boolean,
        isInvestmentApproved: Boolean
    ) {
        val fragment = ProductCategoriesFragment()
        fragment.arguments = bundleOf(
            ".listProductCategory" to productsByCategory,
            ".categoryTabPosition" to categoryTabPosition,
            ".isProductFiltered" to isProductFiltered,
            ".isInvestmentApproved" to isInvestmentApproved
        )
        addFragmentWithRandomTag(fragment)
    }

    /**
     * bundleOf accepts the list only if its runtime type is one Bundle supports, such as a
     * Serializable ArrayList; otherwise it throws IllegalArgumentException.
     */
    override fun showListing(data: List<BondsTransactionCapability>) {
        val fragment = BondsInquiryFragment()
        fragment.arguments = bundleOf(".listInquiry" to data)
        addFragmentWithRandomTag(fragment)
    }

    /**
     * Opens a separate activity with the REGISTER overview code rather than adding a fragment, so
     * this activity stays underneath on the back stack.
     */
    override fun openOverviewRegister() {
        Intent(this, InvestmentOverviewActivity::class.java)
            .putExtra(".overviewCode", OverViewCode.REGISTER)
            .run { startActivity(this) }
    }

    override fun openProductList(
        products: ArrayList<PortfolioByProduct>,
        categories: ArrayList<ProductsByCategory>,
        isInvestmentApproved: Boolean
    ) {
        val fragment = ProductListFragment()
        fragment.arguments = bundleOf(
            ".products" to products,
            ".listCategory" to categories,
            ".isInvestmentApproved" to isInvestmentApproved
        )
        addFragmentWithRandomTag(fragment)
    }

    /**
     * Unlike openBondDetail, takes the life goal and referral codes from the caller; buildExtras
     * turns them and the bond into extras that are spread into the intent.
     */
    override fun openBuyBond(
        data: BondsTransactionCapability,
        lifeGoalCode: String,
        referralCode: String
    ) {
        IntentFactory.create(
            this@BondsLandingActivity,
            BondsBuyActivity::class.java,
            *BondsBuyActivity.buildExtras(data, lifeGoalCode, referralCode)
        ).run { startActivity(this) }
    }
}
