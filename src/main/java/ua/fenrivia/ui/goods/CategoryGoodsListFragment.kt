/*
 * Shows a paginated goods list for one category, or a look-all list when the category id is -1,
 * with search, filter, sort, favorite, discount and banner actions. onCreate injects dependencies
 * and connects two view models: goods and filter LiveData flow into handleGoodsData and
 * handleFiltersData, and favorite results flow into the favorite handlers. onViewCreated reads the
 * arguments and builds the action bar and RecyclerView. onResume then either loads from page 0 or,
 * when filterResultAction is set, posts that runnable instead. Scrolling to the last fully visible
 * row requests the next page, and isLoading keeps two page requests from running at once. Login
 * state comes from SimpleDataStorage and decides whether favorites and discounts go through a
 * login prompt.
 */
package ua.fenrivia.ui.goods

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.adapters.CategoryGoodsPaginatedAdapter
import ua.fenrivia.adapters.GridItemsRecyclerAdapter
import ua.fenrivia.core.BaseFragmentVM
import ua.fenrivia.data.pojo.category.GoodsDetailsData
import ua.fenrivia.data.pojo.filter.Filter
import ua.fenrivia.data.pojo.home.Banners
import ua.fenrivia.data.pojo.products.Favorites
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.extention.failure
import ua.fenrivia.extention.observe
import ua.fenrivia.statistic.StatisticsTool
import ua.fenrivia.ui.MainActivity
import ua.fenrivia.ui.goods.filters.GoodsFilterActivity
import ua.fenrivia.ui.goods.search.GoodsSearchActivity
import ua.fenrivia.ui.product.ProductDetailsViewModel
import ua.fenrivia.ui.registration.RegistrationActivity
import ua.fenrivia.ui.view.dialog.AddProductFavoriteBottomSheetDialogFragment
import ua.fenrivia.ui.view.dialog.GoodsSortOrderTypeSelectDialog

/**
 * Acts as the adapter's click interface and the favorite dialog's listener, so row, favorite,
 * discount and banner taps arrive here, and so does the dialog's login request.
 */
class CategoryGoodsListFragment : BaseFragmentVM(), GridItemsRecyclerAdapter.OnItemClickInterfaceCustom,
    AddProductFavoriteBottomSheetDialogFragment.DialogClickListener {

    /**
     * Injected in onCreate through the application component, so it can be used from onViewCreated
     * onward.
     */
    @Inject
    lateinit var simpleDataStorage: SimpleDataStorage

    @Inject
    lateinit var statisticsTool: StatisticsTool

    /**
     * Both view models are scoped to this fragment and created in onCreate before any view work.
     */
    private lateinit var productDetailsViewModel: ProductDetailsViewModel

    private lateinit var categoryGoodsListViewModel: CategoryGoodsListViewModel

    /**
     * -1 selects the look-all mode driven by lookAllType. A missing argument leaves 0.
     */
    private var categoryId: Int = 0

    /**
     * Request code for GoodsFilterActivity, matched in onActivityResult.
     */
    private val FILTERS_RESULT_CODE = 10096

    private lateinit var goodsAdapter: CategoryGoodsPaginatedAdapter

    /**
     * Set when a next-page request starts. Cleared by a non-null goods result or by a failure.
     */
    private var isLoading = false

    private lateinit var filterAction: View

    /**
     * When non-null, onResume posts this 500 ms later instead of reloading from page 0. It is
     * assigned after opening product details and after an OK filter result.
     */
    private var filterResultAction: Runnable? = null

    /**
     * Copied from the filter activity's result extra, and picks the filter icon with or without a
     * dot.
     */
    private var filterWasProceed = false

    private var contentLayout: FrameLayout? = null

    /**
     * Read only when categoryId is -1.
     */
    private var lookAllType = ""

    /**
     * Sort key sent with every list request. displaySortSelectionDialog maps codes 1 to 5 onto it,
     * and any other code leaves it unchanged.
     */
    private var selectedSortType = "default"

    /**
     * Picks how the empty-stub button leaves: restarting MainActivity with CLEAR_TOP, or
     * navigating home.
     */
    private var isFromPush = false

    /**
     * Registered as a property initializer, so the registration exists before the fragment starts.
     * onLoginOrRegister launches it, and on an OK result it refreshes the adapter's logged-in flag
     * and redraws every row.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Guards against a result arriving before onCreate has assigned the adapter.
                if (::goodsAdapter.isInitialized) {
                    val sessionData = simpleDataStorage.getSessionData()
                    goodsAdapter.setUserLoggedIn(!sessionData.isNullOrEmpty())
                    goodsAdapter.notifyDataSetChanged()
                }
            }
        }

    override fun layoutId(): Int = R.layout.category_goods_list_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity?.application as ZolotoApp)
            .injector
            ?.getApplicationComponent()
            ?.inject(this)

        // Goods and filter data come from this view model. A failure also resets the footer
        // progress and the isLoading guard.
        categoryGoodsListViewModel =
            ViewModelProviders.of(this, viewModelFactory)[CategoryGoodsListViewModel::class.java].apply {

                observe(filtersData, ::handleFiltersData)
                observe(goodsData, ::handleGoodsData)

                // A failed page ends loading too, so the next scroll asks for it again.
                failure(failure) {
                    isLoading = false
                    goodsAdapter.showProgress(false)
                    handleFailureData(it)
                }
            }

        // Used only for adding and removing favorites.
        productDetailsViewModel =
            ViewModelProviders.of(this, viewModelFactory)[ProductDetailsViewModel::class.java].apply {

                observe(addFavoriteLiveData, ::handleAddFavorite)
                observe(deleteFavoriteLiveData, ::handleDeleteFavorite)

                failure(failure, ::handleFailureData)
            }

        // Created here, not in onViewCreated, so the same adapter instance is attached again when
        // the view is recreated.
        goodsAdapter = CategoryGoodsPaginatedAdapter().also {
            it.setOnItemClickInterfaceCustom(this)
        }
    }

    /**
     * Both favorite handlers only hide the progress that inFavoriteClick showed.
     */
    private fun handleDeleteFavorite(favorites: Favorites?) {
        hideProgress()
    }

    private fun handleAddFavorite(favorites: Favorites?) {
        hideProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The result bundle's "key" flag decides whether to open registration. A missing flag
        // counts as false.
        setFragmentResultListener("START_ON_LOGIN_OR_REGISTER") { _, result ->
            val needUpdate = result.getBoolean("key", false)

            if (needUpdate) {
                onLoginOrRegister()
            }
        }

        val categoryName = arguments?.getString("for_category_name")
        // The !! makes an arguments bundle mandatory. A bundle without the key gives 0.
        categoryId = arguments?.getInt("for_category_id", 0)!!

        statisticsTool.productCategoryViewed(arguments?.getInt("for_category_external_id", 0))

        isFromPush = arguments?.getBoolean("category from push", false)!!

        // Only the look-all mode needs a type string.
        if (categoryId == -1)
            lookAllType = arguments?.getString("for_category_look_all_type", "")!!

        statisticsTool.onViewItemList(categoryId.toString())

        // contentLayout is used only as the handler that posts filterResultAction.
        contentLayout = requireView().findViewById(R.id.whiteWrapper)
        requireView().findViewById<View>(R.id.actionBar)
            .findViewById<TextView>(R.id.barTitle).text = categoryName

        setupActionBarActions()
        setupGoodsList()

        // Progress is shown here, but the first page is requested in onResume.
        showProgress()
    }

    /**
     * A service row opens the sort dialog. Any other row opens product details and leaves a
     * runnable that onResume will post on return.
     */
    override fun onItemClick(id: Int, priceCurrent: Int, fromServiceItem: Boolean) {
        if (fromServiceItem) {
            displaySortSelectionDialog()
        } else {
            val dataBundle = bundleOf(
                "product id" to id,
                "product_price_current" to priceCurrent
            )
            findNavController().navigate(
                R.id.action_categoryGoodsListFragment_to_productDetailsFragment,
                dataBundle
            )

            // On return, this restores the list and action-bar controls without refetching, so the
            // loaded pages stay as they were.
            filterResultAction = Runnable {
                hideProgress()

                requireView().findViewById<View>(R.id.stubLayout)?.visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView)?.visibility =
                    View.VISIBLE

                val actionBar = requireView().findViewById<View>(R.id.actionBar)
                val rightControls = actionBar?.findViewById<LinearLayout>(R.id.rightControls)
                rightControls?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Example: after coming back from product details, the stored runnable is posted and nothing
     * reloads. On a resume with no runnable, the page resets to 0 and the category list or
     * look-all list is requested.
     */
    override fun onResume() {
        super.onResume()

        filterResultAction?.apply {

            contentLayout?.postDelayed(this, 500)
        } ?: run {

            // Resetting the page first makes the request start from the top instead of appending.
            categoryGoodsListViewModel.setCurrentPage(0)

            if (categoryId != -1) {
                showProgress()
                categoryGoodsListViewModel.getGoodsList(categoryId, selectedSortType)
            } else {
                showProgress()
                categoryGoodsListViewModel.getGoodsListAll(lookAllType)
            }
        }

    }

    /**
     * isInFavorite true means add and false means remove. A user without session data gets the
     * login bottom sheet, whose login choice calls back into onLoginOrRegister.
     */
    override fun inFavoriteClick(isInFavorite: Boolean, id: Int, sku: String) {
        val sessionData = simpleDataStorage.getSessionData()
        if (sessionData.isNullOrEmpty()) {
            val bottomSheetDialogFragment = AddProductFavoriteBottomSheetDialogFragment()
            bottomSheetDialogFragment.setClickListener(this)
            bottomSheetDialogFragment.show(
                childFragmentManager,
                "AddProductFavoriteBottomSheetDialogFragment"
            )
        } else {
            if (isInFavorite) {
                showProgress()
                productDetailsViewModel.addFavorite(id, sku)
            } else {
                showProgress()
                productDetailsViewModel.deleteFavorite(id)
            }

        }
    }

    /**
     * The session decides which discount dialog opens. Only the authorized variant receives the
     * stored gold discount.
     */
    override fun onDiscountClick(price: Int) {
        val sessionData = simpleDataStorage.getSessionData()
        if (sessionData.isNullOrEmpty()) {
            findNavController().navigate(
                CategoryGoodsListFragmentDirections.actionCategoryGoodsListFragmentToUnauthorizedUserDiscountDialog(
                    price
                )
            )
        } else {
            findNavController().navigate(
                CategoryGoodsListFragmentDirections.actionCategoryGoodsListFragmentToAuthorizedUserDiscountDialog(
                    simpleDataStorage.getGoldDisc(),
                    price
                )
            )
        }
    }

    /**
     * Opens another instance of this same destination for the banner's category. A null external
     * id becomes 0.
     */
    override fun onBannerClick(banner: Banners) {
        val dataBundle = bundleOf(
            "for_category_id" to banner.categoryId.toInt(),
            "for_category_external_id" to (banner.categoryExternalId ?: 0),
            "for_category_name" to banner.title
        )
        findNavController().navigate(
            R.id.categoryGoodsListFragment,
            dataBundle
        )
    }

    /**
     * Goes through resultLauncher, so the result is handled in its callback and not in
     * onActivityResult.
     */
    override fun onLoginOrRegister() {
        resultLauncher.launch(
            Intent(
                context,
                RegistrationActivity::class.java
            )
        )
    }

    /**
     * The first three branches form one else-if chain. A filter result stores a runnable for the
     * next resume, and search (267) opens the chosen product. Any other OK result reloads the
     * plain category list. Example: 888 with OK hits that reload and then also the separate
     * login-flag check below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == FILTERS_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            // Built now but run later, from onResume after the 500 ms delay.
            filterResultAction = Runnable {
                showProgress()
                // The filtered list starts again from its first page.
                categoryGoodsListViewModel.resetPagination()
                // The filtered list is requested from handleFiltersData when filtersData emits.
                categoryGoodsListViewModel.fetchUpdatedFilters()

                filterWasProceed = data?.getBooleanExtra("filter were proceed", false) ?: false
                actualizeFilterButtonState()

                // Reset scrolling to top
                requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView).post {
                    requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView)
                        .scrollToPosition(0)
                }
            }
        } else if (requestCode == 267 && resultCode == Activity.RESULT_OK) {
            // Missing extras give -1 for both id and price.
            val id = data?.getIntExtra("product id", -1) ?: -1
            val priceCurrent = data?.getIntExtra("product_price_current", -1) ?: -1
            onItemClick(id, priceCurrent, false)
        } else if (resultCode == Activity.RESULT_OK) {
            categoryGoodsListViewModel.getGoodsList(categoryId, selectedSortType)
        }
        // Checked separately from the chain, so it runs in addition to the generic reload.
        if (requestCode == 888 && resultCode == Activity.RESULT_OK) {
            val sessionData = simpleDataStorage.getSessionData()
            goodsAdapter.setUserLoggedIn(!sessionData.isNullOrEmpty())
        }
    }

    /**
     * The dot icon marks that a filter is applied.
     */
    private fun actualizeFilterButtonState() {
        if (filterWasProceed) {
            filterAction.findViewById<ImageView>(R.id.actionIcon)
                .setBackgroundResource(R.drawable.ic_controls_filter_with_dot)
        } else {
            filterAction.findViewById<ImageView>(R.id.actionIcon)
                .setBackgroundResource(R.drawable.ic_controls_filter)
        }
    }

    /**
     * Shown when page 1 comes back empty. It hides the filter action and the list and gives the
     * stub button its exit route.
     */
    private fun displayNoContentStub() {
        requireView().findViewById<TextView>(R.id.allCatsBtn).setOnClickListener {

            if (isFromPush) {
                val openMainActivityIntent = Intent(activity, MainActivity::class.java)
                openMainActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity?.startActivity(openMainActivityIntent)
            } else {
                findNavController().navigate(R.id.action_categoryGoodsListFragment_to_home_dest)
            }

        }
        filterAction.visibility = View.GONE
        requireView().findViewById<View>(R.id.stubLayout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView).visibility = View.GONE
    }

    /**
     * The dialog opens with the current code. Example: choosing 3 sets "price_high", resets
     * pagination and reloads, filtered if filtersData holds a value and plain otherwise.
     */
    private fun displaySortSelectionDialog() {
        val bundle = Bundle()
        bundle.putInt("sort_type", categoryGoodsListViewModel.getSortTypeCode())
        val dialog = GoodsSortOrderTypeSelectDialog().also {
            it.setOnSortTypeClickListener(object : GoodsSortOrderTypeSelectDialog.SortTypeClickListener {
                override fun onSortTypeSelected(type: Int) {
                    categoryGoodsListViewModel.setSortTypeCode(type)
                    when (type) {
                        1 -> selectedSortType = "default"
                        2 -> selectedSortType = "price_low"
                        3 -> selectedSortType = "price_high"
                        4 -> selectedSortType = "new_high"
                        5 -> selectedSortType = "sale_high"
                    }
                    showProgress()
                    categoryGoodsListViewModel.resetPagination()
                    // A look-all list (-1) has no category to sort; it is loaded again as it is.
                    if (categoryId == -1)
                        categoryGoodsListViewModel.getGoodsListAll(lookAllType)
                    else if (categoryGoodsListViewModel.getFiltersData().value == null)
                        categoryGoodsListViewModel.getGoodsList(categoryId, selectedSortType)
                    else
                        categoryGoodsListViewModel.getFilteredGoodsList(
                            categoryId,
                            selectedSortType,
                            null
                        )
                }
            })
        }
        dialog.setArguments(bundle)
        dialog.show(childFragmentManager, dialog.getTag())
    }

    /**
     * Reads the login state once for the adapter. The next-page scroll listener is attached only
     * for real categories, so a look-all list loads a single request's worth of goods.
     */
    private fun setupGoodsList() {
        val sessionData = simpleDataStorage.getSessionData()
        goodsAdapter.setUserLoggedIn(!sessionData.isNullOrEmpty())

        requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView).layoutManager =
            LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView).adapter =
            goodsAdapter

        requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView).isNestedScrollingEnabled =
            false
        requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView).setHasFixedSize(false)
        if (categoryId != -1) {
            requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView)
                .addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager =
                        requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView).layoutManager as LinearLayoutManager

                    // isLoading blocks duplicate page requests while one is in flight. A non-null
                    // goods result or a failure clears it.
                    if (!isLoading) {
                        // Example: with 20 adapter items, the next page is requested when position
                        // 19 becomes fully visible.
                        val lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()

                        // Load the next page once the last item is fully visible
                        if (lastCompletelyVisibleItem == goodsAdapter.itemCount - 1) {
                            isLoading = true
                            goodsAdapter.showProgress(true)

                            // Whether filtersData holds a value decides between the filtered
                            // request and the plain one.
                            if (categoryGoodsListViewModel.getFiltersData()
                                    .value == null
                            ) {
                                if (categoryId != -1)
                                    categoryGoodsListViewModel.getGoodsList(categoryId, selectedSortType)
                            } else
                                categoryGoodsListViewModel.getFilteredGoodsList(
                                    categoryId,
                                    selectedSortType,
                                    null
                                )
                        }
                    }
                }
            })
        }
    }

    /**
     * Inflates search and filter buttons into rightControls. rightControls stays hidden until
     * goods arrive or the return runnable runs.
     */
    private fun setupActionBarActions() {
        val layoutInflater = LayoutInflater.from(activity)

        // Search action
        val searchAction = layoutInflater.inflate(R.layout.action_bar_action_item, null)
        searchAction.findViewById<ImageView>(R.id.actionIcon)
            .setBackgroundResource(R.drawable.ic_controls_search_white)
        searchAction.findViewById<View>(R.id.actionClickArea).setOnClickListener {
            // 267 is matched in onActivityResult to open the chosen product.
            GoodsSearchActivity.startForResult(this, 267)
        }

        // Filter action as view instance, for further access
        filterAction = layoutInflater.inflate(R.layout.action_bar_action_item, null)
        filterAction.findViewById<ImageView>(R.id.actionIcon)
            .setBackgroundResource(R.drawable.ic_controls_filter)

        requireView().findViewById<View>(R.id.actionBar)
            .findViewById<LinearLayout>(R.id.rightControls).visibility = View.GONE

        filterAction.findViewById<View>(R.id.actionClickArea).setOnClickListener {

            val filterIntent = Intent(context, GoodsFilterActivity::class.java).apply {
                putExtra("for_category_id", categoryId)
            }
            // The result arrives in onActivityResult under FILTERS_RESULT_CODE.
            startActivityForResult(filterIntent, FILTERS_RESULT_CODE)
        }

        // Setting up LayoutParams
        val searchActionLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        searchActionLayoutParams.gravity = Gravity.CENTER_VERTICAL

        requireView().findViewById<View>(R.id.actionBar)
            .findViewById<LinearLayout>(R.id.rightControls)
            .addView(searchAction, searchActionLayoutParams)

        // Setting up LayoutParams
        val filterActionLayoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Only real categories get a filter button.
        if (categoryId != -1) {
            filterActionLayoutParams.gravity = Gravity.CENTER_VERTICAL
            requireView().findViewById<View>(R.id.actionBar)
                .findViewById<LinearLayout>(R.id.rightControls)
                .addView(filterAction, filterActionLayoutParams)
        }

        requireView().findViewById<View>(R.id.actionBar)
            .findViewById<View>(R.id.backClickArea).setOnClickListener {
                findNavController().navigateUp()
            }

        // Applies filterWasProceed, which keeps its value across view recreation because it is a
        // fragment field.
        actualizeFilterButtonState()
    }

    /**
     * The map's contents are not read: any emission requests a filtered page with the current
     * sort.
     */
    private fun handleFiltersData(filters: Map<String, Filter>?) {
        categoryGoodsListViewModel.getFilteredGoodsList(categoryId, selectedSortType, null)
    }

    /**
     * A null result skips everything but hiding the progress, so isLoading stays set. A null goods
     * list throws at the !!.
     */
    private fun handleGoodsData(goodsDetailsData: GoodsDetailsData?) {
        goodsDetailsData?.apply {
            requireView().findViewById<View>(R.id.actionBar)
                .findViewById<LinearLayout>(R.id.rightControls).visibility = View.VISIBLE
            // Example: an empty page 1 shows the stub. An empty page 3 changes nothing in the list
            // but still clears isLoading.
            if (goods!!.isEmpty() && pagination?.currentPage == 1) {
                displayNoContentStub()
                return@apply
            }
            if (goods!!.isNotEmpty()) {
                filterAction.visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.stubLayout).visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView).visibility =
                    View.VISIBLE


                // The current page is passed along with the goods and banners.
                goodsAdapter.setData(
                    goods,
                    goodsDetailsData.banners,
                    categoryGoodsListViewModel.getCurrentPage()
                )
            }

            isLoading = false
        }

        goodsAdapter.showProgress(false)
        // Hiding the progress is posted so it runs after the view has handled this update.
        view?.post {
            hideProgress()
        }
    }
}
