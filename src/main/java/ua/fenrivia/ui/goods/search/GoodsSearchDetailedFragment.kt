/*
 * Shows product search results in a paginated list and reruns the search when the user types,
 * submits from the keyboard, applies filters or picks a sort order. onCreate builds the adapter
 * with its click callbacks, reads the keyword argument and observes favorite changes;
 * onViewCreated wires the search field, scroll paging and the CategoryGoodsListViewModel
 * observers, then starts the first load. Typed text is debounced by a CountDownTimer that posts
 * searchRunnable on searchHandler; the runnable resets paging and calls loadGoods, which fetches
 * filters first when none are held, so handleFiltersData sends the goods request. Results land in
 * handleGoodsData, which fills the adapter or shows the empty state. The fields keyWord,
 * selectedSortType, fromFilters and isLoading decide which request each path sends.
 */
package ua.fenrivia.ui.goods.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_goods_search_detailed.*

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
import ua.fenrivia.ui.discount.AuthorizedUserDiscountDialog
import ua.fenrivia.ui.discount.UnauthorizedUserDiscountDialog
import ua.fenrivia.ui.goods.CategoryGoodsListViewModel
import ua.fenrivia.ui.goods.filters.GoodsFilterActivity
import ua.fenrivia.ui.product.ProductDetailsActivity
import ua.fenrivia.ui.product.ProductDetailsViewModel
import ua.fenrivia.ui.registration.RegistrationActivity
import ua.fenrivia.ui.view.dialog.AddProductFavoriteBottomSheetDialogFragment
import ua.fenrivia.ui.view.dialog.GoodsSortOrderTypeSelectDialog

class GoodsSearchDetailedFragment : BaseFragmentVM(),
    AddProductFavoriteBottomSheetDialogFragment.DialogClickListener {
    /**
     * Request code for GoodsFilterActivity; onActivityResult acts only on a result carrying this
     * code.
     */
    private val FILTERS_RESULT_CODE = 10096

    @Inject
    lateinit var simpleDataStorage: SimpleDataStorage

    @Inject
    lateinit var statisticsTool: StatisticsTool
    private lateinit var productDetailsViewModel: ProductDetailsViewModel
    private lateinit var goodsSearchViewModel: CategoryGoodsListViewModel
    private lateinit var goodsPaginatedAdapter: CategoryGoodsPaginatedAdapter
    /**
     * Sort key sent with list requests; displaySortSelectionDialog changes it by mapping dialog
     * codes 1 to 5 onto these strings.
     */
    private var selectedSortType = "default"
    /**
     * Guards scroll paging: set when the list end triggers a load and cleared when a non-empty
     * page arrives or a new search starts, so one bottom reach sends one request.
     */
    private var isLoading = false
    private lateinit var filterAction: View
    /**
     * Query sent to the server: set from the SEARCH_Q argument in onCreate, then replaced by the
     * trimmed field text each time the debounce timer finishes. loadGoods does nothing while it is
     * null.
     */
    private var keyWord: String? = ""
    /**
     * Read by handleFiltersData to choose between the filtered request and the plain keyword
     * request. onActivityResult sets it after the filter screen returns OK, and searchRunnable
     * clears it for every new text search.
     */
    var fromFilters = false

    override fun layoutId() = R.layout.fragment_goods_search_detailed

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application as ZolotoApp).injector?.applicationComponent?.inject(this)
        backClickArea.setOnClickListener {
            activity?.onBackPressed()
        }
        barTitle.text = getString(R.string.search_results_text_label)
        // The adapter is created in onCreate, so it exists before this view and is reattached to
        // it here.
        goodsRecyclerView.adapter = goodsPaginatedAdapter
        searchEdit.addTextChangedListener(searchTextWatcher)
        searchEdit.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the keyboard search action runs the search at once and is logged; returning
                // true consumes it, and other actions are left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    instaSearch()
                    statisticsTool.onSearch(searchEdit.text.toString())
                    return true
                }
                return false
            }

        })
        searchBtn.setOnClickListener {
            // Clears the query. The watcher is detached during clear() so the empty text does not
            // go through onTextChanged, and any queued search run is dropped before the
            // empty-state info is restored.
            if (searchEdit.text.isNotEmpty()) {
                searchEdit.removeTextChangedListener(searchTextWatcher)
                searchHandler.removeCallbacks(searchRunnable)
                searchEdit.text.clear()
                noGoodsSearchInfo.text = getString(R.string.good_search_info_text_label)
                noGoodsSearchImg.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.search_look_ico
                        )
                    }
                )
                searchEdit.addTextChangedListener(searchTextWatcher)
            }
        }
        goodsRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Cast assumes the list uses a LinearLayoutManager or a subclass of it; any other
                // manager would throw here.
                val layoutManager = goodsRecyclerView.layoutManager as LinearLayoutManager
                // Pages when the last adapter item is fully visible: with 20 items, position 19
                // fully on screen triggers one load, and isLoading blocks more until a page
                // arrives.
                if (!isLoading && layoutManager.findLastCompletelyVisibleItemPosition() == goodsPaginatedAdapter.itemCount - 1) {
                    isLoading = true
                    paginationProgress.visibility = View.VISIBLE
                    // With no filters loaded a plain list request is sent, otherwise the filtered
                    // request with the keyword, matching the choice loadGoods makes.
                    if (goodsSearchViewModel.filtersData.value == null) {
                        goodsSearchViewModel.getGoodsList(0, selectedSortType)
                    } else {
                        goodsPaginatedAdapter.paginationProgressView?.visibility = View.VISIBLE
                        goodsSearchViewModel.getFilteredGoodsList(0, selectedSortType, keyWord)
                    }
                }
                // Scrolling down (positive dy) hides the keyboard; scrolling up leaves it open.
                if (dy > 0) {
                    hideKeyboard()
                }
            }
        })
        goodsSearchViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(CategoryGoodsListViewModel::class.java)
                .also { viewModel: CategoryGoodsListViewModel ->
                    observe(viewModel.filtersData, ::handleFiltersData)
                    observe(viewModel.goodsData, ::handleGoodsData)
                    // Hides the progress overlay whenever this LiveData emits, apart from the
                    // goods and filter handlers.
                    observe(viewModel.isClearMutableLiveData()) { hideProgress() }
                    failure(viewModel.failure, ::handleFailureData)
                }
        // Starts the first request from the keyWord read in onCreate; filterAction is not set up
        // yet, but loadGoods does not touch it.
        loadGoods()
        setupActionBarActions()
        showProgress()
        // Runs after loadGoods has already sent its request.
        goodsSearchViewModel.clearActualFilter()
        // insert requested keyword query to search bar
        val searchQuery = arguments?.getString("SEARCH_QUERY")
        searchEdit.setText(searchQuery)
    }

    /**
     * Created when the fragment is constructed, so it posts to that thread's looper;
     * searchRunnable touches views and so needs that to be the main thread.
     */
    private val searchHandler = Handler()

    private val searchTextWatcher = object : TextWatcher {
        // One pending debounce timer shared by all keystrokes; it is cancelled before each
        // replacement so only the last edit fires.
        var timer: CountDownTimer? = null
        override fun afterTextChanged(s: Editable?) {}
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Debounce example: typing "ring" gives "r" and "ri" (two characters or fewer, timer
            // cancelled), then "rin" starts a 1.5 s timer and "ring" restarts it, so the search
            // runs 1.5 s after the last key.
            if (searchEdit.text.trim().length > 2) {
                timer?.cancel()
                timer = object : CountDownTimer(1500L, 1000L) {
                    // The 1000 ms tick interval is unused; only onFinish matters.
                    override fun onTick(millisUntilFinished: Long) {}
                    // Runs on the main thread after the delay, when the view may be gone (as in
                    // searchRunnable). Removing before posting keeps at most one queued search run.
                    override fun onFinish() {
                        if (view == null)
                            return
                        // keyWord is committed only here, so the query sent is the text as of the
                        // moment the timer finishes.
                        keyWord = searchEdit.text.toString().trim()
                        // Switches the search button to its clear icon while a query is present.
                        if (!keyWord.isNullOrEmpty())
                            searchBtn.setImageResource(R.drawable.controls_search_clear)
                        else {
                            searchBtn.setImageResource(R.drawable.controls_search_black)
                        }
                        searchHandler.removeCallbacks(searchRunnable)
                        searchHandler.post(searchRunnable)
                    }
                }.start()
            } else {
                // Dropping to two trimmed characters or fewer cancels a pending search instead of
                // running it.
                timer?.cancel()
            }
        }
    }

    /**
     * Runs the search right away for the keyboard action, replacing any queued run; unlike the
     * timer path it keeps the current keyWord rather than re-reading the field.
     */
    private fun instaSearch() {
        searchHandler.removeCallbacks(searchRunnable)
        searchHandler.post(searchRunnable)
    }

    private val searchRunnable = Runnable {
        // The runnable may run after the view is destroyed, when the synthetic view accessors
        // would fail.
        if (view == null)
            return@Runnable

        // A new text search drops the filter mode, so the filter icon returns to its plain,
        // dot-free form.
        fromFilters = false
        filterAction.findViewById<ImageView>(R.id.actionIcon)
            .setBackgroundResource(R.drawable.ic_controls_filter)
        // This length is not trimmed while the watcher trims: "ab " submitted from the keyboard
        // has length 3, so it loads here although typing it never starts the timer.
        if (searchEdit.text.length > 2) {
            llProgress.visibility = View.VISIBLE
            goodsPaginatedAdapter.setSearchingQuery(keyWord)
            isLoading = false
            // Paging restarts from page 0 and isLoading is cleared so scroll paging works for the
            // new results.
            goodsSearchViewModel.currentPage = 0
            goodsPaginatedAdapter.paginationProgressView?.visibility = View.VISIBLE
            loadGoods()
        } else {
            // Short or empty text shows the placeholder instead of results: one or two characters
            // get the minimum-length message, and an empty field gets the default search hint.
            goodsSearchViewModel.currentPage = 0
            content.visibility = View.GONE
            noSearchResult.visibility = View.VISIBLE
            if (searchEdit.text.isNotEmpty()) {
                noGoodsSearchInfo.text = getString(R.string.no_search_min_size)
                noGoodsSearchImg.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.no_search
                        )
                    }
                )
            } else {
                noGoodsSearchInfo.text = getString(R.string.good_search_info_text_label)
                noGoodsSearchImg.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.search_look_ico
                        )
                    }
                )
            }
        }
    }

    /**
     * Sends the goods request for keyWord. With no filters held it asks for them first, and the
     * filtersData observer, handleFiltersData, then sends the goods request; with filters held it
     * asks for filtered goods directly.
     */
    private fun loadGoods() {
        if (keyWord != null) {
            llProgress.visibility = View.VISIBLE
            if (goodsSearchViewModel.filtersData.value == null) {
                goodsSearchViewModel.fetchUpdatedFilters()
            } else
                goodsSearchViewModel.getFilteredGoodsList(0, selectedSortType, keyWord)
        }
    }

    /**
     * Runs on every filtersData emission: after the filter screen (fromFilters) it requests
     * filtered goods, otherwise it runs a plain keyword search. The map argument is not read.
     */
    private fun handleFiltersData(map: MutableMap<String, Filter>?) {
        if (fromFilters) {
            goodsSearchViewModel.getFilteredGoodsList(0, selectedSortType, keyWord)
        } else {
            goodsSearchViewModel.getGoodsList(0, keyWord)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // fromFilters is set before refetching so the filtersData emission it causes is routed to
        // the filtered request in handleFiltersData.
        if (requestCode == FILTERS_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            showProgress()
            fromFilters = true
            goodsSearchViewModel.fetchUpdatedFilters()
            // The filter screen reports through this boolean extra whether filters were applied;
            // when true the icon gets a dot, otherwise it shows the plain icon.
            if (data?.getBooleanExtra("filter were proceed", false
                    ) == true
            ) {
                filterAction.findViewById<ImageView>(R.id.actionIcon)
                    .setBackgroundResource(R.drawable.ic_controls_filter_with_dot)
            } else
                filterAction.findViewById<ImageView>(R.id.actionIcon)
                    .setBackgroundResource(R.drawable.ic_controls_filter)
            // Posted so the jump to the top happens after the list's current layout pass.
            goodsRecyclerView.post { goodsRecyclerView.scrollToPosition(0) }
        }
    }

    /**
     * Builds the action bar filter button and the back handling. The right controls stay hidden
     * until handleGoodsData gets a non-empty result.
     */
    private fun setupActionBarActions() {
        val layoutInflater = LayoutInflater.from(activity)
        actionBar.findViewById<LinearLayout>(R.id.rightControls).visibility = View.GONE
        filterAction = layoutInflater.inflate(R.layout.action_bar_action_item, null)
        filterAction.findViewById<ImageView>(R.id.actionIcon)
            .setBackgroundResource(R.drawable.ic_controls_filter)
        filterAction.findViewById<View>(R.id.actionClickArea).setOnClickListener {
            // Opening filters needs a query; with an empty field the tap is ignored.
            if (searchEdit.text == null || searchEdit.text.isEmpty())
                return@setOnClickListener
            statisticsTool.onSearchFilter()
            val filterIntent = Intent(context, GoodsFilterActivity::class.java).apply {
                // The filter screen gets the committed keyWord rather than the raw field text.
                putExtra(SEARCH_Q, keyWord)
            }
            // The fragment's own startActivityForResult is used so the result comes back to
            // onActivityResult here.
            startActivityForResult(filterIntent, FILTERS_RESULT_CODE)
        }
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).also {
            it.gravity = Gravity.CENTER_VERTICAL
        }
        actionBar.findViewById<LinearLayout>(R.id.rightControls).addView(filterAction, lp)
        actionBar.findViewById<View>(R.id.backClickArea).setOnClickListener {
            activity?.onBackPressed()
        }
    }

    /**
     * Handles each goods page. A non-empty page shows the list, re-enables paging and passes
     * currentPage to setData. An empty page shows the no-results screen only when currentPage
     * equals 1; at any other page value the list stays, and isLoading stays set, so scroll paging
     * stops.
     */
    private fun handleGoodsData(goodsData: GoodsDetailsData?) {
        val goods = goodsData?.goods
        if (goodsData?.pagination != null) {
            // The total from pagination is passed to the adapter whenever present, even when the
            // page holds no goods.
            goodsPaginatedAdapter.setSearchingCount(goodsData.pagination.total)
        }
        if (goods != null && goods.isNotEmpty()) {
            actionBar.findViewById<LinearLayout>(R.id.rightControls).visibility = View.VISIBLE
            if (filterAction.findViewById<RelativeLayout>(R.id.action).visibility == View.GONE)
                filterAction.findViewById<RelativeLayout>(R.id.action).visibility = View.VISIBLE
            isLoading = false
            content.visibility = View.VISIBLE
            noSearchResult.visibility = View.GONE
            goodsPaginatedAdapter.setData(goods, null, goodsSearchViewModel.currentPage)
        } else {
            if (goodsSearchViewModel.currentPage == 1) {
                noGoodsSearchInfo.text = getString(R.string.no_search_result)
                noGoodsSearchImg.setImageDrawable(context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.no_search
                    )
                })
                content.visibility = View.GONE
                noSearchResult.visibility = View.VISIBLE
                filterAction.findViewById<RelativeLayout>(R.id.action).visibility = View.GONE
            }
        }
        hideProgress()
        llProgress.visibility = View.GONE
        // Logs the query and whether any goods came back; a null response or empty list counts as
        // unsuccessful.
        statisticsTool.searchRequest(searchEdit.text.toString(), goodsData != null && !goods.isNullOrEmpty())
        statisticsTool.onViewSearchResult(searchEdit.text.toString())
        paginationProgress.visibility = View.GONE
    }

    /**
     * Builds state that must exist before the view: the favorites view model, the adapter with its
     * callbacks, and keyWord.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as ZolotoApp).injector?.applicationComponent?.inject(this)
        productDetailsViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(ProductDetailsViewModel::class.java)
                .also {
                    observe(it.addFavoriteLiveData, ::handleAddFavorite)
                    observe(it.deleteFavoriteLiveData, ::handleDeleteFavorite)
                    failure(it.failure, ::handleFailureData)
                }
        goodsPaginatedAdapter = CategoryGoodsPaginatedAdapter().apply {
            // Being logged in means sessionData is non-empty; the same test picks the favorite and
            // discount paths below.
            setUserLoggedIn(!simpleDataStorage.sessionData.isNullOrEmpty())
            setNeedHeader(true)
            setOnItemClickInterfaceCustom(object : GridItemsRecyclerAdapter.OnItemClickInterfaceCustom {
                override fun inFavoriteClick(inFavorite: Boolean, productId: Int, sku: String) {
                    // Logged-in users toggle favorites on the server behind a progress overlay,
                    // which handleAddFavorite or handleDeleteFavorite hides. Guests get a bottom
                    // sheet whose callback is onLoginOrRegister.
                    if (!simpleDataStorage.sessionData.isNullOrEmpty()) {
                        if (inFavorite) {
                            showProgress()
                            productDetailsViewModel.addFavorite(productId, sku)
                        } else {
                            showProgress()
                            productDetailsViewModel.deleteFavorite(productId)
                        }
                    } else {
                        val dialog = AddProductFavoriteBottomSheetDialogFragment()
                        dialog.setClickListener(this@GoodsSearchDetailedFragment)
                        dialog.show(childFragmentManager, "AddProductFavoriteBottomSheetDialogFragment")
                    }
                }

                override fun onBannerClick(banner: Banners) {

                    val arguments = Bundle()
                    arguments.putInt("for_category_id", banner.categoryId.toInt())
                    // A banner without an external category id passes 0.
                    arguments.putInt("for_category_external_id", banner.categoryExternalId ?: 0)
                    arguments.putString("for_category_name", banner.title)
                    findNavController().navigate(
                        R.id.categoryGoodsListFragment,
                        arguments
                    )
                    statisticsTool.onViewItemList(banner.categoryId)
                }

                override fun onDiscountClick(price: Int) {
                    // Guests get a dialog with the product price only; logged-in users also get
                    // their stored goldDisc value.
                    if (simpleDataStorage.sessionData.isNullOrEmpty()) {
                        val dialog =
                            UnauthorizedUserDiscountDialog()
                        dialog.arguments = bundleOf(
                            "productPrice" to
                                    price
                        )
                        dialog.setClickListener(this@GoodsSearchDetailedFragment)
                        dialog.show(childFragmentManager, "UnauthorizedUserDiscountDialog")
                    } else {
                        val dialog =
                            AuthorizedUserDiscountDialog()
                        dialog.arguments = bundleOf(
                            "userDiscount" to
                                    simpleDataStorage.goldDisc,
                            "productPrice" to
                                    price
                        )
                        dialog.show(childFragmentManager, "AuthorizedUserDiscountDialog")
                    }
                }

                override fun onItemClick(productId: Int, priceCurrent: Int, isServiceItem: Boolean) {
                    // Service items in the list open the sort dialog; other items open product
                    // details. The activity starts that screen, so its result goes to the activity
                    // and not to this fragment.
                    if (!isServiceItem) {
                        val intent = Intent(
                            activity,
                            ProductDetailsActivity::class.java
                        )
                        intent.putExtra("product id", productId)
                        intent.putExtra(
                            "product_price_current",
                            priceCurrent
                        )
                        activity?.startActivityForResult(intent, MainActivity.PRODUCT_DETAILS_REQUEST_CODE)
                    } else {
                        displaySortSelectionDialog()
                    }
                }

            })
        }
        // Bundle.getString with a default returns "" when the key is missing, so keyWord is null
        // only when the fragment has no arguments.
        keyWord = arguments?.getString(SEARCH_Q, "")
        goodsPaginatedAdapter.setSearchingQuery(keyWord)
    }

    /**
     * Called back by the favorite bottom sheet to send a guest to registration.
     */
    override fun onLoginOrRegister() {
        resultLauncher.launch(Intent(context, RegistrationActivity::class.java))
    }

    /**
     * Registered as a property initializer so registration happens while the fragment is being
     * created, as the Activity Result API requires. On an OK result the adapter's logged-in flag
     * is recomputed and all rows rebind; the isInitialized check skips this when onCreate has not
     * built the adapter.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && ::goodsPaginatedAdapter.isInitialized) {
                goodsPaginatedAdapter.setUserLoggedIn(!simpleDataStorage.sessionData.isNullOrEmpty())
                goodsPaginatedAdapter.notifyDataSetChanged()
            }
        }

    private fun handleDeleteFavorite(favorites: Favorites) {
        hideProgress()
    }

    private fun handleAddFavorite(favorites: Favorites) {
        hideProgress()
    }

    /**
     * The dialog opens on the view model's current sortTypeCode. A pick stores the code, maps it
     * to a sort key, e.g. 3 becomes "price_high", resets paging and reloads from page 0. A code
     * outside 1 to 5 keeps the previous key.
     */
    private fun displaySortSelectionDialog() {
        val args = Bundle()
        args.putInt(
            "sort_type",
            goodsSearchViewModel.sortTypeCode
        )
        val sortTypeDialog =
            GoodsSortOrderTypeSelectDialog()
        sortTypeDialog.setOnSortTypeClickListener(object :
            GoodsSortOrderTypeSelectDialog.SortTypeClickListener {
            override fun onSortTypeSelected(sortTypeCode: Int) {
                goodsSearchViewModel.sortTypeCode = sortTypeCode
                when (sortTypeCode) {
                    1 -> {
                        selectedSortType = "default"
                    }
                    2 -> {
                        selectedSortType = "price_low"
                    }
                    3 -> {
                        selectedSortType = "price_high"
                    }
                    4 -> {
                        selectedSortType = "new_high"
                    }
                    5 -> {
                        selectedSortType = "sale_high"
                    }
                }
                llProgress.visibility = View.VISIBLE
                goodsSearchViewModel.resetPagination()
                if (goodsSearchViewModel.filtersData.value == null) {
                    goodsSearchViewModel.getGoodsList(0, selectedSortType)
                } else {
                    goodsSearchViewModel.getFilteredGoodsList(0, selectedSortType, keyWord)
                }
            }
        })
        sortTypeDialog.arguments = args
        sortTypeDialog.show(childFragmentManager, sortTypeDialog.tag)
    }

    companion object {
        /**
         * Argument and intent-extra key for the search keyword, read in onCreate and sent to the
         * filter screen.
         */
        const val SEARCH_Q = "search q"
    }
}
