/*
 * Shows one product category as a paged list that the user can sort, filter and search, and routes
 * product, banner, discount and favorite taps to other screens. onCreate builds the two view
 * models and the adapter, onViewCreated builds the action bar and the list, and onResume either
 * loads page one or posts the pending Runnable kept in filterResultAction. Pages arrive through
 * handleGoodsData, which fills the adapter and clears isLoading. The scroll listener sets
 * isLoading and asks for the next page, so only one page request is open at a time. Sort and
 * filter choices reset pagination before their next request.
 */
package ua.fenrivia.ui.catalog

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavDirections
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
import ua.fenrivia.ui.goods.CategoryGoodsListViewModel
import ua.fenrivia.ui.goods.filters.GoodsFilterActivity
import ua.fenrivia.ui.goods.search.GoodsSearchActivity
import ua.fenrivia.ui.product.ProductDetailsViewModel
import ua.fenrivia.ui.registration.RegistrationActivity
import ua.fenrivia.ui.view.dialog.AddProductFavoriteBottomSheetDialogFragment
import ua.fenrivia.ui.view.dialog.GoodsSortOrderTypeSelectDialog

/**
 * Acts as the click listener for the goods adapter and for the favorite bottom sheet; their
 * callbacks are the override methods below.
 */
class CatalogFragment : BaseFragmentVM(),
    GridItemsRecyclerAdapter.OnItemClickInterfaceCustom,
    AddProductFavoriteBottomSheetDialogFragment.DialogClickListener {

    /**
     * Its sessionData decides the logged-in state: every check in this class treats a null or
     * empty value as logged out.
     */
    @Inject
    lateinit var simpleDataStorage: SimpleDataStorage

    @Inject
    lateinit var statisticsTool: StatisticsTool

    /**
     * One instance per fragment, created in onCreate and attached to the RecyclerView again each
     * time onViewCreated runs.
     */
    private lateinit var goodsAdapter: CategoryGoodsPaginatedAdapter
    /**
     * Overwritten with 112 in onViewCreated. The value -1 switches loading to getGoodsListAll and
     * leaves out the scroll listener and the filter button.
     */
    private var categoryId: Int = 0
    /**
     * Sent only to getGoodsListAll, which onResume calls when categoryId is -1.
     */
    private var lookAllType = ""

    private lateinit var categoryGoodsListViewModel: CategoryGoodsListViewModel
    private lateinit var productDetailsViewModel: ProductDetailsViewModel

    /**
     * Used only to post the pending filterResultAction with a delay.
     */
    private var contentLayout: FrameLayout? = null
    /**
     * Inflated in setupActionBarActions. actualizeFilterButtonState, displayNoContentStub and
     * handleGoodsData read it, so they must run after that setup.
     */
    private lateinit var filterAction: View

    /**
     * Decides what the stub's all-categories button does. A true value restarts MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP, and false navigates inside the current MainActivity.
     */
    private var isFromPush: Boolean = false
    /**
     * Sort key sent with each goods request; "default" matches code 1 in
     * displaySortSelectionDialog.
     */
    private var selectedSortType = "default"
    /**
     * True from the moment the scroll listener asks for a page until handleGoodsData or a failure
     * clears it.
     */
    private var isLoading: Boolean = false

    /**
     * Request code for GoodsFilterActivity, matched in onActivityResult.
     */
    private val FILTERS_RESULT_CODE = 10096
    /**
     * When non-null, onResume posts this Runnable instead of reloading from page 0. onItemClick
     * and the filter branch of onActivityResult set it, and nothing in this class sets it back to
     * null.
     */
    private var filterResultAction: Runnable? = null
    /**
     * Set from the filter screen's result and read by actualizeFilterButtonState to pick the
     * filter icon with or without a dot.
     */
    private var filterWasProceed: Boolean = false

    /**
     * Registered as a field initializer, because the Activity Result API needs registration before
     * the fragment is started. onLoginOrRegister launches it for the registration screen.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The lateinit check prevents an UninitializedPropertyAccessException if the
                // callback arrives before onCreate has created the adapter.
                if (::goodsAdapter.isInitialized) {
                    // The session is read again after registration so that the adapter's rows
                    // match the new login state, and then every row is redrawn.
                    goodsAdapter.setUserLoggedIn(!simpleDataStorage.sessionData.isNullOrEmpty())
                    goodsAdapter.notifyDataSetChanged()
                }
            }
        }

    override fun layoutId(): Int = R.layout.fragment_catalog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity?.application as ZolotoApp).injector?.applicationComponent?.inject(this)

        // Both view models come from the injected viewModelFactory and are scoped to this
        // fragment.
        categoryGoodsListViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(CategoryGoodsListViewModel::class.java).apply {
                // Every filters update triggers a filtered goods request through
                // handleFiltersData.
                observe(filtersData, ::handleFiltersData)
                observe(goodsData, ::handleGoodsData)
                // A failed page ends loading too, so the next scroll asks for it again.
                failure(failure) {
                    isLoading = false
                    goodsAdapter.showProgress(false)
                    handleFailureData(it)
                }
            }

        productDetailsViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(ProductDetailsViewModel::class.java).apply {
                // Both favorite results only hide the progress shown in inFavoriteClick; the
                // returned Favorites value is not read.
                observe(addFavoriteLiveData, ::handleAddFavorite)
                observe(deleteFavoriteLiveData, ::handleDeleteFavorite)
                failure(failure, ::handleFailureData)
            }

        // The click listener is set once here, so the adapter keeps reporting to this fragment
        // across later setData calls.
        goodsAdapter = CategoryGoodsPaginatedAdapter()
        goodsAdapter.setOnItemClickInterfaceCustom(this)
    }

    private fun handleAddFavorite(favorites: Favorites?) {
        hideProgress()
    }

    private fun handleDeleteFavorite(favorites: Favorites?) {
        hideProgress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A true boolean under "key" in the "START_ON_LOGIN_OR_REGISTER" result starts the
        // registration flow, as onLoginOrRegister does.
        setFragmentResultListener("START_ON_LOGIN_OR_REGISTER") { _, bundle ->
            val result = bundle.getBoolean("key", false)
            if (result) onLoginOrRegister()
        }

        val fragmentTitle = getString(R.string.catalog_text_label)
        // Every view creation resets the category to 112 and clears isFromPush, so later checks
        // against -1 see 112.
        categoryId = 112
        isFromPush = false

        // Logs a list view with the category as text, for example "112".
        statisticsTool.onViewItemList(categoryId.toString())

        contentLayout = view.findViewById(R.id.whiteWrapper)

        view.findViewById<View>(R.id.actionBar).findViewById<TextView>(R.id.barTitle).text =
            fragmentTitle

        // The order matters. setupActionBarActions inflates filterAction, which later calls read,
        // and setupGoodsList attaches the adapter before onResume starts loading.
        setupActionBarActions()
        setupGoodsList()
        // The full-screen progress stays until handleGoodsData hides it.
        showProgress()
    }

    override fun onItemClick(productId: Int, priceCurrent: Int, fromServiceItem: Boolean) {
        // fromServiceItem marks the adapter's service row, which opens the sort dialog instead of
        // a product.
        if (fromServiceItem) {
            displaySortSelectionDialog()
        } else {
            val bundle = Bundle()
            bundle.putInt("product id", productId)
            bundle.putInt("product_price_current", priceCurrent)
            // The product id and current price go to the details screen under these keys.
            findNavController().navigate(R.id.action_catalogFragment_to_productDetailsFragment, bundle)
            // Kept for the return from the details screen. onResume then posts it, so the list
            // already in the adapter is shown again rather than reloaded from page 0.
            filterResultAction = Runnable {
                hideProgress()
                requireView().findViewById<View>(R.id.stubLayout)?.visibility = View.GONE
                requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView)?.visibility = View.VISIBLE
                requireView().findViewById<View>(R.id.actionBar)?.findViewById<LinearLayout>(R.id.rightControls)?.visibility = View.VISIBLE
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // With no pending action, pagination restarts at page 0 and the first page is requested
        // with the current sort.
        if (filterResultAction == null) {
            categoryGoodsListViewModel.setCurrentPage(0)
            if (categoryId != -1) {
                showProgress()
                categoryGoodsListViewModel.getGoodsList(categoryId = categoryId, sortType = selectedSortType)
            } else {
                showProgress()
                categoryGoodsListViewModel.getGoodsListAll(lookAllType = lookAllType)
            }
        } else {
            // Run the pending action once the screen has settled after returning
            contentLayout?.postDelayed(filterResultAction, 500)
        }
    }

    override fun inFavoriteClick(isInFavorite: Boolean, productId: Int, sku: String) {
        if (!simpleDataStorage.sessionData.isNullOrEmpty()) {
            // isInFavorite carries the state the row asks for: true adds the product with its sku,
            // and false deletes it by id.
            if (isInFavorite)
            {
                showProgress()
                productDetailsViewModel.addFavorite(productId, sku)
            }
            else
            {
                showProgress()
                productDetailsViewModel.deleteFavorite(productId)
            }
        } else {
            // Logged-out users get the favorite sheet instead, and its callbacks come back to this
            // fragment.
            val addProductToFavoriteBottomSheetFragment = AddProductFavoriteBottomSheetDialogFragment()
            addProductToFavoriteBottomSheetFragment.setClickListener(this)
            addProductToFavoriteBottomSheetFragment.show(childFragmentManager, "AddProductFavoriteBottomSheetDialogFragment")
        }
    }

    override fun onDiscountClick(price: Int) {
        // Both dialogs receive the price; only the logged-in one also receives the stored
        // goldDisc.
        if (simpleDataStorage.sessionData.isNullOrEmpty()) {
            val action: NavDirections = CatalogFragmentDirections.actionCatalogFragmentToUnauthorizedUserDiscountDialog(price)
            findNavController().navigate(action)
        } else {
            val action: NavDirections = CatalogFragmentDirections.actionCatalogFragmentToAuthorizedUserDiscountDialog(simpleDataStorage.goldDisc, price)
            findNavController().navigate(action)
        }
    }

    override fun onBannerClick(banner: Banners) {
        val bundle = Bundle()
        // Converted to Int for the bundle; a missing external id is sent as 0.
        bundle.putInt("for_category_id", banner.categoryId.toInt())
        bundle.putInt("for_category_external_id", banner.categoryExternalId ?: 0)
        bundle.putString("for_category_name", banner.title)
        // Navigates by destination id, not by a generated action, to the category list for the
        // banner's category.
        findNavController().navigate(R.id.categoryGoodsListFragment, bundle)
    }

    override fun onLoginOrRegister() {
        // The result comes back to resultLauncher, which refreshes the adapter's logged-in state.
        resultLauncher.launch(Intent(context, RegistrationActivity::class.java))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Filter results are not applied at once. They are stored as a Runnable that the following
        // onResume posts.
        if (requestCode == FILTERS_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            filterResultAction = Runnable {
                showProgress()
                // The filtered list starts again from its first page.
                categoryGoodsListViewModel.resetPagination()
                // Asks the view model for the updated filters; a new filtersData value then
                // reaches handleFiltersData, which requests the filtered goods.
                categoryGoodsListViewModel.fetchUpdatedFilters()
                // A missing Intent or extra counts as no filter applied, so the plain filter icon
                // is shown.
                filterWasProceed = data?.getBooleanExtra("filter were proceed", false) ?: false
                actualizeFilterButtonState()
                // Posting the scroll lets the RecyclerView finish its pending layout before it
                // jumps to the first item.
                requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView).post {
                    requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView).scrollToPosition(0)
                }
            }
        } else if (requestCode == 267 && resultCode == Activity.RESULT_OK) {
            // Search results reuse the product tap path; missing extras become -1 for both id and
            // price.
            onItemClick(
                data?.getIntExtra("product id", -1) ?: -1,
                data?.getIntExtra("product_price_current", -1) ?: -1,
                false
            )
        } else if (resultCode == Activity.RESULT_OK) {
            // Any other successful result reloads the unfiltered list with the current sort.
            categoryGoodsListViewModel.getGoodsList(categoryId, selectedSortType)
        }

        // Checked separately from the chain above, so an OK result here also triggers the reload
        // in the last branch.
        if (requestCode == 888) {
            if (resultCode == Activity.RESULT_OK) {
                goodsAdapter.setUserLoggedIn(!simpleDataStorage.sessionData.isNullOrEmpty())
            }
        }
    }

    /**
     * The dot icon marks that filters are active.
     */
    private fun actualizeFilterButtonState() {
        if (filterWasProceed) {
            filterAction.findViewById<ImageView>(R.id.actionIcon).setBackgroundResource(R.drawable.ic_controls_filter_with_dot)
        } else {
            filterAction.findViewById<ImageView>(R.id.actionIcon).setBackgroundResource(R.drawable.ic_controls_filter)
        }
    }

    /**
     * Shown when the first page has no goods. It hides the filter button and the list and shows
     * the stub.
     */
    private fun displayNoContentStub() {
        // The listener is set each time the stub is shown, replacing the previous one.
        requireView().findViewById<TextView>(R.id.allCatsBtn).setOnClickListener {
            if (isFromPush) {
                val intent = Intent(activity, MainActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                activity?.startActivity(intent)
            } else {
                (activity as MainActivity).navigateToMain()
            }
        }

        filterAction.visibility = View.GONE
        requireView().findViewById<View>(R.id.stubLayout).visibility = View.VISIBLE
        requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView).visibility = View.GONE
    }

    private fun displaySortSelectionDialog() {
        val sortTypeDialogBundle = Bundle()
        // The dialog receives the view model's current sort code.
        sortTypeDialogBundle.putInt("sort_type", categoryGoodsListViewModel.getSortTypeCode())

        val sortListDialog = GoodsSortOrderTypeSelectDialog()
        sortListDialog.setOnSortTypeClickListener(object : GoodsSortOrderTypeSelectDialog.SortTypeClickListener {
            override fun onSortTypeSelected(sortTypeCode: Int) {
                categoryGoodsListViewModel.setSortTypeCode(sortTypeCode)

                // Codes 1 to 5 map to sort keys. Any other code keeps the previous key, although
                // the view model still stores that code.
                when (sortTypeCode) {
                    1 -> selectedSortType = "default"
                    2 -> selectedSortType = "price_low"
                    3 -> selectedSortType = "price_high"
                    4 -> selectedSortType = "new_high"
                    5 -> selectedSortType = "sale_high"
                }

                showProgress()
                // Resetting pagination before the request makes the sorted results start from the
                // first page.
                categoryGoodsListViewModel.resetPagination()

                // With no filters loaded, the plain list is fetched; otherwise the filtered list
                // is fetched, with null as its third argument.
                if (categoryGoodsListViewModel.filtersData.value == null) {
                    categoryGoodsListViewModel.getGoodsList(categoryId, selectedSortType)
                } else {
                    categoryGoodsListViewModel.getFilteredGoodsList(categoryId, selectedSortType, null)
                }
            }
        })

        sortListDialog.arguments = sortTypeDialogBundle
        sortListDialog.show(childFragmentManager, sortListDialog.tag)
    }

    private fun setupGoodsList() {
        // The logged-in state is copied into the adapter once here; later changes reach it through
        // resultLauncher and onActivityResult.
        goodsAdapter.setUserLoggedIn(!simpleDataStorage.sessionData.isNullOrEmpty())

        requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView).adapter = goodsAdapter
        requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView).setHasFixedSize(false)

        // Scroll paging is set up only for a real category; with -1, only the list loaded in
        // onResume is shown.
        if (categoryId != -1) {
            requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val linearLayoutManager = requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView).layoutManager as LinearLayoutManager

                    // isLoading blocks further page requests until handleGoodsData or a failure
                    // clears it, so repeated scroll events at the end request one page.
                    if (!isLoading) {
                        // Load the next page once the last item is fully visible
                        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == goodsAdapter.itemCount - 1) {
                            // Example: with 20 items, a last fully visible position of 19 equals
                            // 20 - 1, so one page is requested and the footer spinner shows. With
                            // an empty adapter, findLastCompletelyVisibleItemPosition returns
                            // NO_POSITION (-1), which equals 0 - 1, so the condition also holds.
                            isLoading = true
                            goodsAdapter.showProgress(true)

                            // Without loaded filters the next plain page is requested, otherwise
                            // the next filtered page.
                            if (categoryGoodsListViewModel.filtersData.value == null) {
                                if (categoryId != -1) {
                                    categoryGoodsListViewModel.getGoodsList(categoryId, selectedSortType)
                                }
                            } else {
                                categoryGoodsListViewModel.getFilteredGoodsList(categoryId, selectedSortType, null)
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Builds the search and filter buttons on the right of the action bar and turns the back icon
     * into a discount shortcut.
     */
    private fun setupActionBarActions() {
        val layoutInflater = LayoutInflater.from(activity)
        // Inflated with a null parent, so the layout params are supplied when the view is added to
        // rightControls.
        val searchAction = layoutInflater.inflate(R.layout.action_bar_action_item, null)
        searchAction.findViewById<ImageView>(R.id.actionIcon).setBackgroundResource(R.drawable.ic_controls_search_white)

        searchAction.findViewById<View>(R.id.actionClickArea).setOnClickListener {
            // Request code 267 is matched in onActivityResult, which opens the chosen product.
            GoodsSearchActivity.startForResult(this@CatalogFragment, 267)
        }

        filterAction = layoutInflater.inflate(R.layout.action_bar_action_item, null)
        filterAction.findViewById<ImageView>(R.id.actionIcon)
            .setBackgroundResource(R.drawable.ic_controls_filter)

        // The right controls stay hidden until handleGoodsData shows them with the first result.
        requireView().findViewById<View>(R.id.actionBar).findViewById<LinearLayout>(R.id.rightControls).visibility = View.GONE

        filterAction.findViewById<View>(R.id.actionClickArea).setOnClickListener {
            val filterIntent = Intent(context, GoodsFilterActivity::class.java)
            filterIntent.putExtra("for_category_id", categoryId)
            // Started with startActivityForResult and FILTERS_RESULT_CODE, so the result arrives
            // in onActivityResult, not in resultLauncher.
            startActivityForResult(filterIntent, FILTERS_RESULT_CODE)
        }

        var params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.gravity = Gravity.CENTER_VERTICAL
        requireView().findViewById<View>(R.id.actionBar).findViewById<LinearLayout>(R.id.rightControls)
            .addView(searchAction, params)

        params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // Search is always added, and the filter button only when a category is set, so the order
        // is search, then filter.
        if (categoryId != -1) {
            params.gravity = Gravity.CENTER_VERTICAL
            requireView().findViewById<View>(R.id.actionBar).findViewById<LinearLayout>(R.id.rightControls).addView(filterAction, params)
        }

        // The back slot shows a discount icon, and its click opens MainActivity's barcode or
        // authorization screen.
        requireView().findViewById<View>(R.id.actionBar).findViewById<ImageView>(R.id.backNavigationIcon).background =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_discount_gold)

        requireView().findViewById<View>(R.id.actionBar).findViewById<View>(R.id.backClickArea).setOnClickListener {
            (activity as MainActivity).openBarcodeOrAuthorization()
        }

        // Starts with the plain or dot icon according to filterWasProceed, which keeps its value
        // as long as the fragment instance lives.
        actualizeFilterButtonState()
    }

    /**
     * The filters map itself is ignored. Each emission requests the filtered list with the current
     * category and sort.
     */
    private fun handleFiltersData(filters: Map<String, Filter>?) {
        categoryGoodsListViewModel.getFilteredGoodsList(categoryId, selectedSortType, null)
    }


    private fun handleGoodsData(goodsDetailsData: GoodsDetailsData?) {
        // Null data skips all list updates but still hides both spinners.
        goodsDetailsData?.let { data ->

            requireView().findViewById<View>(R.id.actionBar).findViewById<LinearLayout>(R.id.rightControls).visibility = View.VISIBLE
            // A null goods list makes the !! throw. An empty first page (currentPage 1) shows the
            // stub, and an empty later page leaves the list as it is.
            if (goodsDetailsData.goods?.isEmpty()!! && data.pagination?.currentPage == 1) {
                displayNoContentStub()
                // The loading flag is left untouched when the stub is shown
                return@let
            } else {
                // Only non-empty pages go to the adapter, together with the view model's current
                // page number.
                if (goodsDetailsData.goods?.isNotEmpty()!!) {
                    filterAction.visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.stubLayout).visibility = View.GONE
                    requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView).visibility = View.VISIBLE
                    goodsAdapter.setData(
                        data.goods, data.banners, categoryGoodsListViewModel.getCurrentPage()
                    )
                }
            }

            // Cleared only on this path, so the next scroll to the end can ask for another page.
            isLoading = false
        }

        // Runs even for null data, hiding the list's footer spinner.
        goodsAdapter.showProgress(false)

        // Posted, so the full-screen progress is hidden after the view changes queued for this
        // frame have run.
        view?.post {
            hideProgress()
        }
    }

}
