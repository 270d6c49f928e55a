/*
 * Shows paginated product search results for the query passed in the fragment arguments, along
 * with filtering, favorites and discount dialogs. onCreate builds the adapter and its click
 * handlers. onViewCreated wires up the list, pull-to-refresh and the goods view model, then
 * loadGoods asks for the first page. Results arrive in handleGoodsData, which either fills the
 * adapter or switches to the no-results layout. Scrolling to the last item requests more goods,
 * with isLoading as the shared gate. The filter and login screens report back through
 * onActivityResult and resultLauncher, which update the filter icon, the list or the adapter's
 * logged-in flag.
 */
package ua.fenrivia.ui.goods.search.search_result

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import ua.fenrivia.ui.MainActivity
import ua.fenrivia.ui.discount.AuthorizedUserDiscountDialog
import ua.fenrivia.ui.discount.UnauthorizedUserDiscountDialog
import ua.fenrivia.ui.goods.CategoryGoodsListViewModel
import ua.fenrivia.ui.goods.filters.GoodsFilterActivity
import ua.fenrivia.ui.product.ProductDetailsActivity
import ua.fenrivia.ui.product.ProductDetailsViewModel
import ua.fenrivia.ui.registration.RegistrationActivity
import ua.fenrivia.ui.view.dialog.AddProductFavoriteBottomSheetDialogFragment

class GoodsSearchResultFragment : BaseFragmentVM(),
    AddProductFavoriteBottomSheetDialogFragment.DialogClickListener {

    private lateinit var goodsPaginatedAdapter: CategoryGoodsPaginatedAdapter
    /**
     * Gate for scroll-driven page requests, so that only one request is outstanding at a time.
     */
    private var isLoading = false

    private lateinit var goodsSearchViewModel: CategoryGoodsListViewModel

    private lateinit var filterAction: View

    /**
     * Holds the default "" when the arguments lack SEARCH_Q, and null only when the fragment has
     * no arguments at all; when it is null, no goods are ever requested.
     */
    private var searchQuery: String? = ""

    /**
     * Request code that links the filter screen launched in setupActionBarActions to its branch in
     * onActivityResult.
     */
    private val FILTERS_RESULT_CODE = 10096

    @Inject
    lateinit var simpleDataStorage: SimpleDataStorage

    private lateinit var productDetailsViewModel: ProductDetailsViewModel

    /**
     * Receives the result of the registration screen opened by onLoginOrRegister. This launcher is
     * registered as a property initializer because AndroidX requires registration before the
     * fragment is created.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // There are no request codes
            if (result.resultCode == Activity.RESULT_OK) {
                // Guards against a result arriving before onCreate has built the adapter.
                if (this::goodsPaginatedAdapter.isInitialized) {
                    goodsPaginatedAdapter.setUserLoggedIn(!simpleDataStorage.sessionData.isNullOrEmpty())
                    goodsPaginatedAdapter.notifyDataSetChanged()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as ZolotoApp).injector?.applicationComponent?.inject(this)

        productDetailsViewModel = ViewModelProviders.of(this, viewModelFactory).get(
            ProductDetailsViewModel::class.java
        ).apply {

            // Both favorite callbacks only hide the progress that inFavoriteClick shows before
            // calling the view model.
            observe(addFavoriteLiveData, ::handleAddFavorite)
            observe(deleteFavoriteLiveData, ::handleDeleteFavorite)
            failure(failure, ::handleFailureData)
        }

        goodsPaginatedAdapter = CategoryGoodsPaginatedAdapter()
        // A non-empty session string counts as logged in, and this check is used the same way
        // throughout the fragment.
        goodsPaginatedAdapter.setUserLoggedIn(!simpleDataStorage.sessionData.isNullOrEmpty())
        goodsPaginatedAdapter.setNeedHeader(true)
        goodsPaginatedAdapter.setOnItemClickInterfaceCustom(object :
            GridItemsRecyclerAdapter.OnItemClickInterfaceCustom {
            override fun onItemClick(
                productId: Int,
                priceCurrent: Int,
                fromServiceItem: Boolean
            ) {
                // Service items are ignored, so only regular products open the details screen.
                if (!fromServiceItem) {
                    val goodsIntent = Intent(activity, ProductDetailsActivity::class.java)
                    goodsIntent.putExtra("product id", productId)
                    goodsIntent.putExtra("product_price_current", priceCurrent)
                    // This is started through the hosting activity, so its result goes to the
                    // activity's own handler with PRODUCT_DETAILS_REQUEST_CODE and never reaches
                    // this fragment's onActivityResult.
                    activity?.startActivityForResult(
                        goodsIntent,
                        MainActivity.PRODUCT_DETAILS_REQUEST_CODE
                    )
                }
            }

            override fun onBannerClick(banner: Banners) {
                val args = Bundle()
                args.putInt("for_category_id", banner.categoryId.toInt())
                // A missing external id is sent as 0.
                args.putInt("for_category_external_id", banner.categoryExternalId ?: 0)
                args.putString("for_category_name", banner.title)
                this@GoodsSearchResultFragment.findNavController()
                    .navigate(R.id.categoryGoodsListFragment, args)
            }

            override fun onDiscountClick(productPrice: Int) {
                // Guests get the unauthorized dialog with this fragment as its listener, so
                // choosing to log in there ends in onLoginOrRegister. Logged-in users instead get
                // their stored goldDisc passed next to the price.
                if (simpleDataStorage.sessionData.isNullOrEmpty()) {
                    val unauthorizedUserDiscountDialog = UnauthorizedUserDiscountDialog()
                    unauthorizedUserDiscountDialog.arguments = bundleOf(
                        "productPrice" to productPrice
                    )

                    unauthorizedUserDiscountDialog.setClickListener(this@GoodsSearchResultFragment)
                    unauthorizedUserDiscountDialog.show(
                        childFragmentManager,
                        "UnauthorizedUserDiscountDialog"
                    )
                } else {
                    val userDiscountDialog = AuthorizedUserDiscountDialog()
                    userDiscountDialog.arguments = bundleOf(
                        "userDiscount" to simpleDataStorage.goldDisc,
                        "productPrice" to productPrice
                    )
                    userDiscountDialog.show(
                        childFragmentManager,
                        "AuthorizedUserDiscountDialog"
                    )
                }
            }

            // Guests are offered login instead. For logged-in users, inFavorite true adds the item
            // with its sku and false deletes it by id only.
            override fun inFavoriteClick(inFavorite: Boolean, id: Int, sku: String) {
                if (simpleDataStorage.sessionData.isNullOrEmpty()) {
                    val dialog = AddProductFavoriteBottomSheetDialogFragment()
                    dialog.setClickListener(this@GoodsSearchResultFragment)
                    dialog.show(childFragmentManager, "AddProductFavoriteBottomSheetDialogFragment")
                } else if (inFavorite) {
                    showProgress()
                    productDetailsViewModel.addFavorite(id, sku)
                } else {
                    showProgress()
                    productDetailsViewModel.deleteFavorite(id)
                }
            }
        })
        // The same query string is shown by the adapter and sent with every goods request.
        searchQuery = arguments?.getString(SEARCH_Q, "")
        goodsPaginatedAdapter.setSearchingQuery(searchQuery)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.backClickArea).setOnClickListener { activity?.onBackPressed() }
        view.findViewById<TextView>(R.id.barTitle).apply {
            text = getString(R.string.search_results_text_label)
        }
        view.findViewById<RecyclerView>(R.id.goodsRecyclerView).adapter = goodsPaginatedAdapter

        // Triggers a request once the last adapter item is completely visible. The cast assumes
        // the RecyclerView's layout manager is a LinearLayoutManager.
        view.findViewById<RecyclerView>(R.id.goodsRecyclerView)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    val layoutManager =
                        view.findViewById<RecyclerView>(R.id.goodsRecyclerView).layoutManager as LinearLayoutManager
                    // isLoading allows one page request each time the last item comes into view.
                    // It is cleared in handleGoodsData when a non-empty page arrives, or when the
                    // request fails.
                    if (!isLoading) {
                        if (layoutManager.findLastCompletelyVisibleItemPosition() ==
                            goodsPaginatedAdapter.itemCount - 1
                        ) {
                            isLoading = true
                            view.findViewById<ProgressBar>(R.id.paginationProgress).visibility =
                                View.VISIBLE
                            // The request follows the same filtered-or-plain choice as loadGoods,
                            // except that it also shows the adapter's own pagination view.
                            searchQuery?.let { query ->
                                if (goodsSearchViewModel.filtersData.value == null) {
                                    goodsSearchViewModel.getGoodsList(
                                        0,
                                        query
                                    )
                                } else {
                                    goodsPaginatedAdapter.paginationProgressView?.visibility =
                                        View.VISIBLE
                                    goodsSearchViewModel.getFilteredGoodsList(
                                        0,
                                        null,
                                        query
                                    )
                                }
                            }
                        }
                    }
                }
            })

        // This is assigned after the scroll listener is attached but before loadGoods, which is
        // the first call that needs it.
        goodsSearchViewModel = ViewModelProviders.of(this, viewModelFactory).get(
            CategoryGoodsListViewModel::class.java
        ).apply {

            observe(filtersData, ::handleFiltersData)
            observe(goodsData, ::handleGoodsData)
            // A failed page ends loading too, so the next scroll asks for it again.
            failure(failure) {
                isLoading = false
                handleFailureData(it)
            }
        }

        loadGoods()
        setupActionBarActions()

        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                // Pagination is reset before reloading. The swipe spinner is hidden right away, so
                // showProgress inside loadGoods is the only loading indicator.
                goodsSearchViewModel.resetPagination()
                loadGoods()
                this.isRefreshing = false
            })
        }
    }

    /**
     * Uses the filtered request once filtersData holds a value, and the plain search otherwise.
     * Both start with 0 as the first argument.
     */
    private fun loadGoods() {
        searchQuery?.let { query ->
            showProgress()
            if (goodsSearchViewModel.filtersData.value == null) {
                goodsSearchViewModel.getGoodsList(0, query)
            } else {
                goodsSearchViewModel.getFilteredGoodsList(
                    0,
                    null,
                    query
                )
            }
        }
    }

    private fun setupActionBarActions() {

        val inflater = LayoutInflater.from(activity)

        // The filter icon is inflated at runtime and appended to the action bar's rightControls.
        // handleGoodsData makes that container visible once a non-empty page arrives.
        filterAction = inflater.inflate(R.layout.action_bar_action_item, null)

        filterAction.findViewById<ImageView>(R.id.actionIcon).apply {
            setBackgroundResource(R.drawable.ic_controls_filter)
        }

        filterAction.findViewById<View>(R.id.actionClickArea).apply {
            setOnClickListener {
                // Taps are ignored while the search field is empty.
                if (requireView().findViewById<EditText>(R.id.searchEdit).text.isNullOrEmpty()){
                return@setOnClickListener
                }
                val filterIntent = Intent(context, GoodsFilterActivity::class.java)
                filterIntent.putExtra(SEARCH_Q, searchQuery)
                // This uses the fragment's startActivityForResult, so the result returns to this
                // fragment's onActivityResult.
                startActivityForResult(filterIntent, FILTERS_RESULT_CODE)
            }
        }

        val rightControlsLayoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_VERTICAL
            }

        requireView().findViewById<View>(R.id.actionBar).findViewById<LinearLayout>(R.id.rightControls)
            .addView(filterAction, rightControlsLayoutParams)

        // The back handler is set again here through the actionBar view, with the same action as
        // in onViewCreated.
        requireView().findViewById<View>(R.id.actionBar).findViewById<View>(R.id.backClickArea)
            .setOnClickListener {
                activity?.onBackPressed()
            }
    }

    /**
     * Runs on every filtersData emission. The map is never read; the list for searchQuery is simply fetched
     * again from page 0.
     */
    internal fun handleFiltersData(filters: Map<String, Filter>?) {
        goodsSearchViewModel.getFilteredGoodsList(0, null, searchQuery)
    }

    /**
     * Called for every goods emission, including empty pages.
     */
    private fun handleGoodsData(goodsDetailsData: GoodsDetailsData?) {

        // The total count is updated whenever pagination data is present, even when the page holds
        // no goods.
        goodsDetailsData?.pagination?.let { goodsPaginatedAdapter.setSearchingCount(it.total) }

        if (goodsDetailsData?.goods.isNullOrEmpty()) {
            // An empty page after earlier results leaves the list on screen and leaves isLoading
            // set, so scrolling requests nothing further. The no-results layout appears only when
            // the adapter is still empty.
            if (goodsPaginatedAdapter.itemCount == 0) {
                requireView().findViewById<LinearLayout>(R.id.content).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.noSearchResult).visibility =
                    View.VISIBLE
            }
        } else {
            requireView().findViewById<View>(R.id.actionBar).findViewById<LinearLayout>(R.id.rightControls)
                .visibility = View.VISIBLE
            isLoading = false
            requireView().findViewById<LinearLayout>(R.id.content).visibility =
                View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.noSearchResult).visibility =
                View.GONE
            // The non-null assertion holds because the empty or null case was handled above. The
            // view model's currentPage is handed to the adapter together with the goods.
            goodsPaginatedAdapter.setData(
                goodsDetailsData?.goods!!,
                null,
                goodsSearchViewModel.currentPage
            )
        }

        // Both indicators are cleared on every path, whether the page had items or not.
        hideProgress()
        requireView().findViewById<ProgressBar>(R.id.paginationProgress).visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Shows progress and asks the view model for updated filters. The "filter were proceed"
        // extra chooses the dotted icon, and a missing intent or a false value restores the plain
        // icon.
        if (requestCode == FILTERS_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            showProgress()
            goodsSearchViewModel.fetchUpdatedFilters()

            if (data != null && data.getBooleanExtra("filter were proceed", false)) {
                filterAction.findViewById<ImageView>(R.id.actionIcon).apply {
                    setBackgroundResource(R.drawable.ic_controls_filter_with_dot)
                }
            } else {
                filterAction.findViewById<ImageView>(R.id.actionIcon).apply {
                    setBackgroundResource(R.drawable.ic_controls_filter)
                }
            }

            // Posting the scroll defers it until the RecyclerView's pending work has run, so the
            // list starts at the top again.
            requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView).post {
                requireView().findViewById<RecyclerView>(R.id.goodsRecyclerView)
                    .scrollToPosition(0)
            }
        }
        // On an OK result for request code 888, only the adapter's logged-in flag is refreshed,
        // with no reload.
        if (requestCode == 888 && resultCode == Activity.RESULT_OK) {
            goodsPaginatedAdapter.setUserLoggedIn(!simpleDataStorage.sessionData.isNullOrEmpty())
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_goods_search_result
    }

    companion object {
        /**
         * This key serves both as the fragment argument for the query and as the extra passed to
         * the filter screen.
         */
        const val SEARCH_Q = "search q"
    }

    /**
     * Called by the guest favorite and discount dialogs, which both had this fragment set as their
     * listener. Its result is handled in resultLauncher.
     */
    override fun onLoginOrRegister() {
        resultLauncher.launch(Intent(context, RegistrationActivity::class.java))
    }

    /**
     * The returned favorites are not read, and only the progress indicator is cleared.
     */
    private fun handleAddFavorite(favorites: Favorites) {
        hideProgress()
    }

    /**
     * This mirrors handleAddFavorite for the delete request.
     */
    private fun handleDeleteFavorite(favorites: Favorites) {
        hideProgress()
    }

}
