/*
 * Builds the onboarding screen for applying to products: the view binding is assembled by hand
 * from an inflated layout, and the view model is resolved through Koin. Setup styles the toolbar,
 * attaches list layout managers and dispatches a Load intent. Each emitted UiState variant then
 * drives the screen: Loading, Error, Chips, ProductList and Success each toggle section
 * visibility, fill the product or benefit adapters, or wire the apply buttons. Both apply buttons
 * call openProduct, which maps the product code to a ProductType that opens the product and tracks
 * the event.
 */
package com.brivevex.byon.ui.onboarding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.brivevex.byon.common_ui.base.BaseActivity
import com.brivevex.byon.common_ui.widget.OneToolbar
import com.brivevex.byon.common_ui.widget.PrimaryButton
import com.brivevex.byon.common_ui.widget.chip_selection_view.OneChipSelectionView
import com.brivevex.byon.domain.model.Product
import com.brivevex.byon.kit.manager.analytic.model.key.ProviderKey
import com.brivevex.onemobileapp.R
import dialog.DefaultDialogAction
import producttype.ProductType
import androidx.recyclerview.widget.LinearLayoutManager
import toolbar.ToolbarStyle
import databinding.ActivityOnboardingBinding
import androidx.viewbinding.ViewBindings
import listeners.BackButtonListener
import nt.BenefitListAdapter
import nt.ProductItemCallback
import nt.ProductListAdapter
import utils.ViewUtils
import utils.WindowUtils
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.android.ext.android.getKoinScope

class OnboardingActivity: BaseActivity() {

    //region Fields
    private val viewModel: OnboardingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The view model is resolved from this activity's own store and Koin scope, so it survives
        // configuration changes with the activity's store; LazyThreadSafetyMode.NONE means first
        // access must happen on one thread, here the main thread.
        val viewModelStore = viewModelStore
        resolveViewModel(OnboardingViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, getKoinScope(), null)
    }
    private val binding: ActivityOnboardingBinding by lazy(LazyThreadSafetyMode.NONE) {
        // Inflated with no parent so the returned view itself becomes the content root, cast to
        // ConstraintLayout below.
        val view = layoutInflater.inflate(R.layout.activity_landing_onboard, null, false)

        // Looks up a required child view, failing with its resource name when it is missing
        fun requireView(id: Int): View = ViewBindings.findChildViewById(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val applyFeaturedProductButton = requireView(R.id.apply_featured_product_button) as PrimaryButton
        val applyFeaturedProductStickyButton = requireView(R.id.apply_featured_product_sticky_button) as PrimaryButton
        val benefitRecyclerView = requireView(R.id.benefit_recycler_view) as RecyclerView
        val benefitsCardView = requireView(R.id.benefits_card_view) as CardView
        val chipSelectionView = requireView(R.id.chip_selection_view) as OneChipSelectionView
        val root = view as ConstraintLayout
        val errorCardView = requireView(R.id.error_card_view) as CardView
        val featuredProductDescriptionTextView = requireView(R.id.featured_product_description_text_view) as TextView
        // These lookups keep no reference, but they still throw if the layout lacks the view, so
        // the layout must keep every id listed here.
        requireView(R.id.featured_product_logo_image_view) as ImageView
        requireView(R.id.header_content_layout) as ConstraintLayout
        requireView(R.id.hint_text_view) as TextView
        requireView(R.id.imageView5) as ImageView
        val layoutScrollView = requireView(R.id.layout_scroll_view) as NestedScrollView
        val loadingView = requireView(R.id.loading_view) as ProgressBar
        val mainLayout = requireView(R.id.main_layout) as ConstraintLayout
        val productListLayout = requireView(R.id.product_list_layout) as ConstraintLayout
        val productsRecyclerView = requireView(R.id.products_recycler_view) as RecyclerView
        val separatorImageView = requireView(R.id.separator_image_view) as ImageView
        val toolbar = requireView(R.id.toolbar) as OneToolbar
        requireView(R.id.toolbar_image_view) as ImageView

        // Arguments are positional and must follow the binding constructor's parameter order
        // exactly; swapping two views of the same type would still compile.
        ActivityOnboardingBinding(
            root,
            applyFeaturedProductButton,
            applyFeaturedProductStickyButton,
            benefitRecyclerView,
            benefitsCardView,
            chipSelectionView,
            errorCardView,
            featuredProductDescriptionTextView,
            layoutScrollView,
            loadingView,
            mainLayout,
            productListLayout,
            productsRecyclerView,
            separatorImageView,
            toolbar
        )
    }
    //endregion

    //region Adapters
    private val productAdapter = ProductListAdapter()

    private val benefitAdapter = BenefitListAdapter()
    //endregion

    //region BaseActivity implementation
    override fun getLayoutResId(): Int = 0

    override fun getCustomContentView(): View? = binding.root

    override fun getProviderKey(): ProviderKey {
        // Screen visits are reported under this analytics event key.
        return analyticManager.eventKey.visitNtbApplyProduct
    }

    override fun setupViews() {
        binding.toolbar.apply {
            toolbarStyle = ToolbarStyle.FULL_SCREEN
            setBackButtonListener(BackButtonListener(this@OnboardingActivity))
        }

        // Status bar dark styling is applied unconditionally, since the condition is fixed to
        // true.
        WindowUtils.setStatusBarDark(this, condition = true)
        ViewUtils.applyToolbarPadding(binding.toolbar)

        // Runs on every scroll change of the page, so the sticky button tracks the scroll position
        // continuously.
        binding.layoutScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            // The sticky apply button shows once the featured one has scrolled away.
            binding.applyFeaturedProductStickyButton.visibility =
                if (scrollY > binding.applyFeaturedProductButton.bottom) View.VISIBLE else View.GONE
        })
        binding.productsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.benefitRecyclerView.layoutManager = LinearLayoutManager(this)
        viewModel.dispatch(OnboardingViewModel.Intent.Load)
    }

    override fun setupListeners() {
        viewModel.uiState.observe(this) {
            // States whose data is null are ignored entirely.
            val data = it?.data ?: return@observe
            when (data) {
                is OnboardingViewModel.UiState.Loading -> {
                    // When loading ends, this branch only hides the spinner; the hidden sections
                    // come back only when ProductList or Success states re-set their visibility.
                    binding.loadingView.setVisibility(if (data.isLoading) View.VISIBLE else View.GONE)
                    if (data.isLoading) {
                        //hide all data when loading
                        binding.productListLayout.setVisibility(View.GONE)
                        binding.benefitsCardView.setVisibility(View.GONE)
                        binding.separatorImageView.setVisibility(View.GONE)
                        binding.errorCardView.setVisibility(View.GONE)
                    }
                }
                is OnboardingViewModel.UiState.Error -> {
                    //hide product list and benefit list and show error card view
                    showErrorDialog(data.message, errorButtonText = getString(R.string.ok), dismissAction = DefaultDialogAction.DEFAULT)
                    binding.errorCardView.apply {
                        setVisibility(View.VISIBLE)
                        setOnClickListener {
                            finish()
                        }
                    }
                    binding.productListLayout.setVisibility(View.GONE)
                    binding.benefitsCardView.setVisibility(View.GONE)
                }
                is OnboardingViewModel.UiState.Chips -> {
                    //hide chip selection view if chips empty
                    binding.chipSelectionView.apply {
                        visibility = if (data.chips.isEmpty()) View.GONE else View.VISIBLE
                        // Chips are re-set on every Chips state; a tap forwards the chip's index
                        // to the view model as a SelectType intent.
                        setChips(listData = data.chips) { index -> viewModel.dispatch(OnboardingViewModel.Intent.SelectType(index)) }
                    }
                }
                is OnboardingViewModel.UiState.ProductList -> {
                    //display product list, and hide separator image and product list if empty
                    binding.productListLayout.setVisibility(if (data.products.isEmpty()) View.GONE else View.VISIBLE)
                    binding.separatorImageView.setVisibility(if (data.products.isEmpty()) View.GONE else View.VISIBLE)
                    productAdapter.apply {
                        items = data.products
                        // The adapter receives the new items and an insert count equal to the new
                        // list's size.
                        notifyItemsInserted(data.products.size)
                    }
                    binding.productsRecyclerView.apply {
                        adapter = productAdapter
                    }
                    // The item callback is given this activity, so item actions can act on the
                    // screen.
                    productAdapter.callBack = ProductItemCallback(this@OnboardingActivity)
                }
                is OnboardingViewModel.UiState.Success -> {
                    //show main data
                    binding.mainLayout.visibility = View.VISIBLE

                    //show/hide benefit card view if benefit list is empty
                    val benefitList = data.product.benefits

                    binding.benefitsCardView.setVisibility(if (benefitList.isEmpty()) View.GONE else View.VISIBLE)

                    benefitAdapter.apply {
                        // The removal is reported with the size of the old list, so it must run
                        // before the items are replaced.
                        notifyItemsRemoved(items.size)
                        items = benefitList
                    }

                    binding.benefitRecyclerView.apply {
                        adapter = benefitAdapter
                    }

                    // An empty subtitle hides the description text instead of leaving a blank gap.
                    binding.featuredProductDescriptionTextView.visibility = if (data.product.subtitle.isNotEmpty()) View.VISIBLE else View.GONE
                    binding.featuredProductDescriptionTextView.text = data.product.subtitle

                    binding.apply {
                        applyFeaturedProductButton.apply {
                            // An empty title hides the featured button, while the sticky button
                            // still gets the same title.
                            visibility = if (data.product.title.isNotEmpty()) View.VISIBLE else View.GONE
                            setText(data.product.title)
                        }
                        applyFeaturedProductStickyButton.apply {
                            setText(data.product.title)
                            // Each Success state rebinds the listeners, so a click always opens
                            // the product from the latest state.
                            setOnClickListener { openProduct(data.product) }
                        }
                    }
                    binding.applyFeaturedProductButton.setOnClickListener { openProduct(data.product) }
                }
            }
        }
    }
    //endregion

    //region Responsibilities
    fun openProduct(product: Product) {
        // The first ProductType whose code equals the product's code is chosen; if none match,
        // UNSPECIFIED opens and tracks the product instead.
        ProductType.values().firstOrNull {
            it.code == product.code
        }.also { productType ->
            val result = productType ?: ProductType.UNSPECIFIED
            // The product's web view URL is passed along to the chosen type to open it, and the
            // same type then records the analytics event.
            result.openProduct(this@OnboardingActivity, product.urlWebView)
            result.trackEvent(analyticManager)
        }
    }
    //endregion
}
