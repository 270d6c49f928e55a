/*
 * Drives a shop's home screen: a presenter loads HomeData, and proceedHome fills the banner,
 * compilation, super price and certificate pagers, the category card and three product grids. The
 * adapters for these sections are built once in onCreate and attached to the current views each
 * time data arrives. A ProductDetailsViewModel handles cart state and favourites, and its LiveData
 * results come back through handleCartData and the favourite handlers. Taps build Bundles with
 * category or product ids and pass through navigateSafety, which navigates only while home is the
 * current destination. Call order matters: onCreate injects dependencies and wires view models and
 * adapters, then onViewCreated injects and binds the presenter, starts loading, and handles a
 * launch deep link last.
 */
package ua.fenrivia.ui.main.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager

import dagger.Module
import dagger.Provides
import dagger.Subcomponent

import javax.inject.Inject

import me.relex.circleindicator.CircleIndicator

import org.koin.ext.getFullName

import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.adapters.GridItemsRecyclerAdapter
import ua.fenrivia.adapters.HorizontalImagesScrollAdapter
import ua.fenrivia.core.BaseFragmentVMWithContactInfo
import ua.fenrivia.core.FragmentActivity
import ua.fenrivia.core.FragmentEnum
import ua.fenrivia.data.pojo.cart.CartData
import ua.fenrivia.data.pojo.category.CategoryData
import ua.fenrivia.data.pojo.home.Banners
import ua.fenrivia.data.pojo.home.HomeData
import ua.fenrivia.data.pojo.products.Favorites
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.databinding.FragmentHomeBinding
import ua.fenrivia.di.scope.ActivityScope
import ua.fenrivia.extention.failure
import ua.fenrivia.extention.observe
import ua.fenrivia.statistic.StatisticsTool
import ua.fenrivia.tools.setClickListener
import ua.fenrivia.ui.MainActivity
import ua.fenrivia.ui.favorite.FavoriteActivity
import ua.fenrivia.ui.goods.search.GoodsSearchActivity
import ua.fenrivia.ui.product.ProductDetailsActivity
import ua.fenrivia.ui.product.ProductDetailsViewModel
import ua.fenrivia.ui.registration.RegistrationActivity
import ua.fenrivia.ui.view.ExpandableCategoriesCard
import ua.fenrivia.ui.view.WrapContentHeightViewPager
import ua.fenrivia.ui.view.dialog.AddProductFavoriteBottomSheetDialogFragment

/**
 * Serves as the presenter's HomeView and as the favourite bottom sheet's listener, whose login
 * request arrives through onLoginOrRegister.
 */
class HomeFragment :
    BaseFragmentVMWithContactInfo<FragmentHomeBinding>(),
    HomeContract.HomeView,
    AddProductFavoriteBottomSheetDialogFragment.DialogClickListener {
    @Inject lateinit var zolotoRepository: ZolotoRepository

    /**
     * Provided by HomeModule through the subcomponent built in initView. It is bound in
     * onViewCreated and unbound in onDestroyView.
     */
    @Inject lateinit var presenter: HomePresenter

    /**
     * Its session value decides login state throughout this class: a null or empty session means a
     * guest.
     */
    @Inject lateinit var simpleDataStorage: SimpleDataStorage

    @Inject lateinit var statisticsTool: StatisticsTool

    /**
     * Set only when a deep link sends a guest to registration; onResume then hides the progress
     * indicator.
     */
    private var isFromDeepLink: Boolean = false

    private lateinit var productDetailsViewModel: ProductDetailsViewModel
    /**
     * These adapters live as long as the fragment, not its view. They are created in onCreate and
     * handed to the freshly looked-up views in each populate call.
     */
    private var certificatesAdapter: HorizontalImagesScrollAdapter? = null
    private var bannersAdapter: HorizontalImagesScrollAdapter? = null
    private var compilationAdapter: HorizontalImagesScrollAdapter? = null
    private var superPriceAdapter: HorizontalImagesScrollAdapter? = null
    private var noveltiesAdapter: GridItemsRecyclerAdapter? = null
    private var saleHitsAdapter: GridItemsRecyclerAdapter? = null
    private var discountsAdapter: GridItemsRecyclerAdapter? = null

    /**
     * Written in onPause from the content scroller.
     */
    private var swipeSaverOffset = -1

    /**
     * Reads the link string that the host activity received under "data_key" and opens the screen
     * it names. Profile, birthday and favourites links need a session, registration is offered
     * only to guests, and search, category and product links work for anyone.
     */
    private fun checkDeepLink() {
        val intent = requireActivity().intent
        val deepCode = intent.getStringExtra("data_key")
        // isFirstDeepCheck limits this block to one run per fragment instance, so coming back to
        // this view does not reopen the linked screen.
        if (deepCode != null && isFirstDeepCheck) {
            // The checks are separate ifs on substrings, so one link can start more than one
            // screen. For example, a link containing both "auth" and "search" opens registration
            // for a guest and also the search screen.
            if (deepCode.contains("auth")) {
                if (simpleDataStorage.getSessionData().isNullOrEmpty()) {
                    val intentReg = Intent(requireActivity(), RegistrationActivity::class.java)
                    isFromDeepLink = true
                    startActivity(intentReg)
                }
            }
            if (deepCode.contains("profile/data")) {
                if (!simpleDataStorage.getSessionData().isNullOrEmpty()) {
                    val intentMyData = Intent(context, FragmentActivity::class.java)
                    intentMyData.putExtra(FragmentEnum::class.getFullName(), FragmentEnum.MyData.ordinal)
                    startActivity(intentMyData)
                }
            }
            if (deepCode.contains("birthday")) {
                if (!simpleDataStorage.getSessionData().isNullOrEmpty()) {
                    val intentBirthday = Intent(context, FragmentActivity::class.java)
                    intentBirthday.putExtra(FragmentEnum::class.getFullName(), FragmentEnum.BirthdaySale.ordinal)
                    startActivity(intentBirthday)
                }
            }
            if (deepCode.contains("profile/favorites")) {
                if (!simpleDataStorage.getSessionData().isNullOrEmpty()) {
                    val intentFavorite = Intent(requireActivity(), FavoriteActivity::class.java)
                    startActivity(intentFavorite)
                }
            }
            // For example, "//search/gold_ring" becomes the query "gold ring". The search is
            // started from the activity with request code 267.
            if (deepCode.contains("search")) {
                val intent = Intent(requireActivity(), GoodsSearchActivity::class.java)
                intent.putExtra(
                    "SEARCH_QUERY", deepCode.replace("//search/", "").replace("_", " ")
                )
                requireActivity().startActivityForResult(intent, 267)
            }
            // After "//category/" is removed, the rest must parse as an Int; any other link with
            // the word in it, such as a search for it, opens no category.
            val linkCategoryId = deepCode.replace("//category/", "").replace("_", " ").toIntOrNull()
            // For example, "//category/15" yields 15 and navigates to the category goods list with
            // that id.
            if (deepCode.contains("category") && linkCategoryId != null) {
                val data = Bundle()
                data.putInt(
                    "for_category_id", linkCategoryId
                )
                navigateSafety(R.id.action_home_dest_to_categoryGoodsListFragment, data)
            }
            // The same holds for a product link and its id.
            val linkProductId = deepCode.replace("//product/", "").replace("_", " ").toIntOrNull()
            // For example, "//product/42" yields 42. The price extra is -1 because a link carries
            // no price.
            if (deepCode.contains("product") && linkProductId != null) {
                val intent = Intent(activity, ProductDetailsActivity::class.java)
                intent.putExtra(
                    "product id",
                    linkProductId
                )
                intent.putExtra("product_price_current", -1)
                activity?.startActivityForResult(intent, MainActivity.PRODUCT_DETAILS_REQUEST_CODE)
            }
            isFirstDeepCheck = false
        }
    }

    override fun layoutId(): Int {
        return R.layout.fragment_home
    }

    override fun handleNetworkSessionExpiredError() {
    }

    /**
     * Each "look all" label opens the full list for its home section, passing that section's type
     * constant and a localized title.
     */
    private fun setupLookAllBtns() {
        requireView().findViewById<TextView>(R.id.saleHitsLookAll).setOnClickListener {
            showLookAll(
                SALE_HITS,
                getString(R.string.sale_hits_text_label)
            )
        }
        requireView().findViewById<TextView>(R.id.discountLookAll).setOnClickListener {
            showLookAll(
                DISCOUNTS,
                getString(R.string.product_with_sale_text_label)
            )
        }
        requireView().findViewById<TextView>(R.id.noveltiesLookAll).setOnClickListener {
            showLookAll(NOVELTIES, getString(R.string.new_items))
        }
    }

    /**
     * Reuses the category goods list with category id -1, adding the section type string and a
     * title; it goes through navigateSafety like every other tap.
     */
    private fun showLookAll(type: String, label: String) {
        val data = Bundle()
        data.putInt("for_category_id", -1)
        data.putString("for_category_look_all_type", type)
        data.putString("for_category_name", label)
        navigateSafety(R.id.action_home_dest_to_categoryGoodsListFragment, data)
    }

    /**
     * Shows the basket indicator only when a cart arrives with items; a null or empty cart hides
     * it. The cast requires the host activity to be a MainActivity.
     */
    internal fun handleCartData(cartData: CartData?) {
        if (cartData != null && !cartData.cart.isEmpty())
            (activity as MainActivity).showBasketIndicator(true)
        else
            (activity as MainActivity).showBasketIndicator(false)
    }

    override fun onPause() {
        super.onPause()
        swipeSaverOffset = requireView().findViewById<NestedScrollView>(R.id.content_scroller).verticalScrollbarPosition
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before presenter.bindView: it performs the injection that supplies the
        // presenter, and it attaches the header fade to the scroller.
        initView()
        presenter.bindView(this)

        // A parent or child fragment can post this result; a true "key" starts the same
        // registration flow as the favourite bottom sheet.
        setFragmentResultListener("START_ON_LOGIN_OR_REGISTER") { _, bundle ->
            val result = bundle.getBoolean("key", false)
            if (result) {
                onLoginOrRegister()
            }
        }
        // Both gold discount buttons do the same thing: MainActivity chooses between showing the
        // barcode and asking for authorization.
        requireView().findViewById<ImageView>(R.id.discount_gold_btn).setOnClickListener {
            (activity as MainActivity).openBarcodeOrAuthorization()
        }
        requireView().findViewById<ImageView>(R.id.big_discount_gold_btn).setOnClickListener {
            (activity as MainActivity).openBarcodeOrAuthorization()
        }
        // Both search buttons use request code 267, and onActivityResult turns an OK result for
        // that code into product details.
        requireView().findViewById<CardView>(R.id.big_search_btn).setClickListener {
            GoodsSearchActivity.startForResult(this, 267)
        }
        requireView().findViewById<ImageView>(R.id.small_search_btn).setClickListener {
            GoodsSearchActivity.startForResult(this, 267)
        }

        // The home content and the contact settings load in parallel. Their answers arrive later
        // through proceedHome and the settings LiveData observed in onCreate.
        presenter.loadHome()
        getContactInformationViewModel().getSettings(
            zolotoRepository
        )

        setupLookAllBtns()
        setUpContactInformationViewModel()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setProgressViewOffset(
            false,
            resources.getDimensionPixelSize(
                R.dimen.refresher_offset
            ),
            resources
                .getDimensionPixelSize(
                    R.dimen.refresher_offset_end
                )
        )
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            // Before reloading, the page indicators' observers are removed from adapters that had
            // more than one page. The repopulate calls register them again, and any exception
            // thrown by the removal is dropped.
            showProgress()
            try {
                if (certificatesAdapter != null && certificatesAdapter!!.count > 1) {
                    certificatesAdapter!!.unregisterDataSetObserver(
                        requireView().findViewById<CircleIndicator>(R.id.certificates_indicator).dataSetObserver
                    )
                }
                if (bannersAdapter != null && bannersAdapter!!.count > 1) {
                    bannersAdapter!!.unregisterDataSetObserver(
                        requireView().findViewById<CircleIndicator>(R.id.banners_indicator).dataSetObserver
                    )
                }
            } catch (e: Exception) {
                // ignore
            }
            presenter.loadHome()
            getContactInformationViewModel().getSettings(
                zolotoRepository
            )
            // The pull spinner stops at once; the indicator from showProgress shows that loading
            // is in progress.
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
        }

        // Deep link handling runs last, after the views, listeners and first load are in place.
        checkDeepLink()
    }

    override fun onResume() {
        super.onResume()

        // Registration opened from a deep link in checkDeepLink sets this flag, so any progress
        // left on screen is hidden on return.
        if (isFromDeepLink) hideProgress()
    }

    /**
     * Called with loaded home data on first load and on each refresh. Each populate call skips its
     * section when that list is null, so an absent section keeps its earlier content.
     */
    override fun proceedHome(home: HomeData) {
        populateBanners(home)
        populateNovelties(home)
        populateSaleHits(home)
        populateDiscounts(home)
        populateSuperprice(home)
        populateCategoriesBadges(home)
        populateCompilations(home)
        populateCertificates(home)

        // Asks for the cart so the basket indicator matches the cart; the answer arrives in
        // handleCartData.
        productDetailsViewModel.getCartData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as ZolotoApp).injector?.applicationComponent?.inject(this)
        val viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(ProductDetailsViewModel::class.java)
        // The fragment is the lifecycle owner here, not the view, so these observers last until
        // the fragment is destroyed and survive view recreation.
        observe(this, viewModel.cartDetailsLiveData, ::handleCartData)
        observe(this, viewModel.addFavoriteLiveData, ::handleAddFavorite)
        observe(this, viewModel.deleteFavoriteLiveData, ::handleDeleteFavorite)
        failure(this, viewModel.failure, ::handleFailureData)
        productDetailsViewModel = viewModel
        // Each settings value from the contact view model is copied into its settings field.
        getContactInformationViewModel().settingsData.observe(this, {
            getContactInformationViewModel().settings.set(it)
        })
        failure(
            this,
            getContactInformationViewModel().failure,
            ::handleFailureData
        )

        // One click handler is shared by all three product grids.
        val gridItemsClickInterface: GridItemsRecyclerAdapter.OnItemClickInterfaceCustom =
            createGridItemsClickInterface()
        superPriceAdapter = HorizontalImagesScrollAdapter(activity)
        discountsAdapter = GridItemsRecyclerAdapter()
        saleHitsAdapter = GridItemsRecyclerAdapter()
        noveltiesAdapter = GridItemsRecyclerAdapter()
        // Login state is captured when the adapters are created; resultLauncher updates it after a
        // successful registration.
        discountsAdapter?.setUserLoggedIn(!simpleDataStorage.getSessionData().isNullOrEmpty())
        saleHitsAdapter?.setUserLoggedIn(!simpleDataStorage.getSessionData().isNullOrEmpty())
        noveltiesAdapter?.setUserLoggedIn(!simpleDataStorage.getSessionData().isNullOrEmpty())
        discountsAdapter?.setOnItemClickInterfaceCustom(gridItemsClickInterface)
        saleHitsAdapter?.setOnItemClickInterfaceCustom(gridItemsClickInterface)
        noveltiesAdapter?.setOnItemClickInterfaceCustom(gridItemsClickInterface)
        // Super price, compilation and banner pages open the category goods list for the tapped
        // item's category. A missing external id is sent as 0.
        superPriceAdapter?.setOnItemClickListener {
            val data = Bundle()
            data.putInt("for_category_id", it.categoryId.toInt())
            data.putInt("for_category_external_id", it.categoryExternalId ?: 0)
            data.putString("for_category_name", it.title)
            navigateSafety(R.id.categoryGoodsListFragment, data)
        }
        compilationAdapter = HorizontalImagesScrollAdapter(activity).apply {
            setOnItemClickListener {
                val data = Bundle()
                data.putInt("for_category_id", it.categoryId.toInt())
                data.putInt("for_category_external_id", it.categoryExternalId ?: 0)
                data.putString("for_category_name", it.title)
                navigateSafety(R.id.categoryGoodsListFragment, data)
            }
        }
        // Only the banner pager scales images with fit center, and it uses no corner radius.
        bannersAdapter = HorizontalImagesScrollAdapter(activity).apply {
            setFitCenter(true)
        }
        bannersAdapter?.setOnItemClickListener {
            val data = Bundle()
            data.putInt("for_category_id", it.categoryId.toInt())
            data.putInt("for_category_external_id", it.categoryExternalId ?: 0)
            data.putString("for_category_name", it.title)
            navigateSafety(R.id.categoryGoodsListFragment, data)
        }
        // A certificate page opens product details for its own id, with price -1 because the page
        // has no price.
        certificatesAdapter = HorizontalImagesScrollAdapter(activity).apply {
            setOnItemClickListener {
                openProductDetails(it.id.toInt(), -1)
            }
        }
    }

    /**
     * Both favourite handlers only hide the progress started in inFavoriteClick; the payload is
     * not used.
     */
    internal fun handleDeleteFavorite(favorite: Favorites) {
        hideProgress()
    }

    internal fun handleAddFavorite(favorite: Favorites) {
        hideProgress()
    }

    /**
     * The price is sent along with the id; -1 is used where no price is known.
     */
    private fun openProductDetails(productId: Int, priceCurrent: Int) {
        val data = Bundle()
        data.putInt("product id", productId)
        data.putInt("product_price_current", priceCurrent)
        navigateSafety(R.id.action_home_dest_to_productDetailsFragment, data)
    }

    private fun createGridItemsClickInterface(): GridItemsRecyclerAdapter.OnItemClickInterfaceCustom {

        return object : GridItemsRecyclerAdapter.OnItemClickInterfaceCustom {
            override fun onItemClick(id: Int, price: Int, fromService: Boolean) {
                openProductDetails(id, price)
            }

            /**
             * For a logged-in user, a true isInFavorite adds the item (id and sku) and a false one
             * removes it by id, with progress shown until the LiveData answer arrives. Guests get
             * the bottom sheet instead, and its login choice returns through onLoginOrRegister.
             */
            override fun inFavoriteClick(isInFavorite: Boolean, id: Int, sku: String) {
                if (!simpleDataStorage.getSessionData().isNullOrEmpty()) {
                    if (isInFavorite) {
                        showProgress()
                        productDetailsViewModel.addFavorite(id, sku)
                    } else {
                        showProgress()
                        productDetailsViewModel.deleteFavorite(id)
                    }
                } else {
                    val dialog = AddProductFavoriteBottomSheetDialogFragment()
                    dialog.setClickListener(this@HomeFragment)
                    dialog.show(
                        childFragmentManager,
                        "AddProductFavoriteBottomSheetDialogFragment"
                    )
                }
            }

            /**
             * Guests see the price alone. Logged-in users also see their stored gold
             * discount.
             */
            override fun onDiscountClick(price: Int) {
                if (simpleDataStorage.getSessionData().isNullOrEmpty()) {
                    this@HomeFragment.findNavController().navigate(
                        HomeFragmentDirections
                            .actionHomeDestToUnauthorizedUserDiscountDialog(
                                price
                            )
                    )
                } else {
                    this@HomeFragment.findNavController().navigate(
                        HomeFragmentDirections
                            .actionHomeDestToAuthorizedUserDiscountDialog(
                                simpleDataStorage.getGoldDisc(),
                                price
                            )
                    )
                }
            }

            /**
             * Treats a banner tap inside a grid like a banner pager tap: it opens the banner's
             * category.
             */
            override fun onBannerClick(banner: Banners) {
                val data = Bundle()
                data.putInt("for_category_id", banner.categoryId.toInt())
                data.putInt("for_category_external_id", banner.categoryExternalId ?: 0)
                data.putString("for_category_name", banner.title)
                navigateSafety(R.id.categoryGoodsListFragment, data)
            }
        }
    }

    /**
     * Starts registration through resultLauncher, so a successful return refreshes the grids'
     * login state.
     */
    override fun onLoginOrRegister() {
        resultLauncher.launch(Intent(context, RegistrationActivity::class.java))
    }

    /**
     * Each call replaces the compilation items and sets a corner radius, then reattaches the
     * adapter and applies the peeking-page layout.
     */
    private fun populateCompilations(home: HomeData) {
        if (home.compilation != null) {
            compilationAdapter?.setItemsList(home.compilation)
            compilationAdapter?.setRadius(resources.getDimensionPixelOffset(R.dimen.dp_16))
            val compilationViewPager: WrapContentHeightViewPager? =
                requireView().findViewById(R.id.compilation_scroller)
            compilationViewPager?.adapter = compilationAdapter
            setupPreviewForViewPager(compilationViewPager!!)
        }
    }

    /**
     * Shows every category (count equals the list size) and opens the chosen category's details.
     * The view-item-list statistic is sent with the category id even when navigateSafety drops the
     * navigation.
     */
    private fun populateCategoriesBadges(home: HomeData) {
        if (home.categories != null) {
            requireView().findViewById<ExpandableCategoriesCard>(R.id.categoriesBadge)
                .displayCategories(home.categories, home.categories.size, false)
            requireView().findViewById<ExpandableCategoriesCard>(R.id.categoriesBadge)
                .setCategoryClickListener(object :
                    ExpandableCategoriesCard.CategoryClickListener {
                    override fun onCategoryClick(category: CategoryData) {
                        val data = Bundle()
                        data.putInt("for_category_id", category.id)
                        data.putInt("for_category_external_id", category.categoryExternalId ?: 0)
                        data.putString("for_category_name", category.name)
                        navigateSafety(
                            R.id.action_home_dest_to_category_details_dest,
                            data
                        )
                        statisticsTool.onViewItemList(category.id.toString())
                    }

                    override fun isExpanded(isExpanded: Boolean) {
                    }
                })
        }
    }

    /**
     * Navigates only while home is the current destination. This drops taps that arrive after
     * another screen has opened, so an action defined only for home is never run from elsewhere. A
     * null current destination also does nothing.
     */
    private fun navigateSafety(id: Int, data: Bundle) {
        val controller = findNavController()
        controller.currentDestination?.let {
            if (it.id == R.id.home_dest) {
                controller.navigate(id, data)
            }
        }
    }

    /**
     * Same steps as compilations, for the super price pager.
     */
    private fun populateSuperprice(home: HomeData) {
        if (home.superprice != null) {
            superPriceAdapter?.setItemsList(home.superprice)
            superPriceAdapter?.setRadius(resources.getDimensionPixelOffset(R.dimen.dp_16))
            requireView().findViewById<ViewPager>(R.id.super_price_scroller).adapter =
                superPriceAdapter
            setupPreviewForViewPager(requireView().findViewById(R.id.super_price_scroller))
        }
    }

    /**
     * The three grid sections follow the same steps. Each shows at most HOME_GRID_ITEMS_LIMIT
     * items through setShowLimit, uses a vertical linear list, and turns off its own nested
     * scrolling so the outer NestedScrollView does all the scrolling.
     */
    private fun populateDiscounts(home: HomeData) {
        if (home.discounts != null) {
            discountsAdapter?.setShowLimit(HOME_GRID_ITEMS_LIMIT)
            discountsAdapter?.setData(home.discounts)
            requireView().findViewById<RecyclerView>(R.id.discounts_recycler).layoutManager =
                LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.discounts_recycler).adapter =
                discountsAdapter
            requireView().findViewById<RecyclerView>(R.id.discounts_recycler)
                .isNestedScrollingEnabled = false
            requireView().findViewById<RecyclerView>(R.id.discounts_recycler).setHasFixedSize(true)
        }
    }

    private fun populateSaleHits(home: HomeData) {
        if (home.salesHits != null) {
            saleHitsAdapter?.setShowLimit(HOME_GRID_ITEMS_LIMIT)
            saleHitsAdapter?.setData(home.salesHits)
            requireView().findViewById<RecyclerView>(R.id.sale_hits_recycler).layoutManager =
                LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.sale_hits_recycler).adapter =
                saleHitsAdapter
            requireView().findViewById<RecyclerView>(R.id.sale_hits_recycler)
                .isNestedScrollingEnabled = false
            requireView().findViewById<RecyclerView>(R.id.sale_hits_recycler).setHasFixedSize(true)
        }
    }

    private fun populateNovelties(home: HomeData) {
        if (home.novelties != null) {
            noveltiesAdapter?.setShowLimit(HOME_GRID_ITEMS_LIMIT)
            // The novelties grid also receives the banners list.
            noveltiesAdapter?.setData(home.novelties, home.banners)
            requireView().findViewById<RecyclerView>(R.id.new_items_recycler).layoutManager =
                LinearLayoutManager(context)
            requireView().findViewById<RecyclerView>(R.id.new_items_recycler).adapter =
                noveltiesAdapter
            requireView().findViewById<RecyclerView>(R.id.new_items_recycler)
                .isNestedScrollingEnabled = false
            requireView().findViewById<RecyclerView>(R.id.new_items_recycler).setHasFixedSize(true)
        }
    }

    /**
     * The dot indicator is attached and its observer registered only when there is more than one
     * banner; a single banner gets no dots.
     */
    private fun populateBanners(home: HomeData) {
        if (home.banners != null) {
            bannersAdapter?.setItemsList(home.banners)
            requireView().findViewById<ViewPager>(R.id.banners_scroller).adapter = bannersAdapter
            if (home.banners.size > 1) {
                requireView().findViewById<CircleIndicator>(R.id.banners_indicator)
                    .setViewPager(requireView().findViewById<ViewPager>(R.id.banners_scroller))
                try {
                    bannersAdapter?.registerDataSetObserver(
                        requireView().findViewById<CircleIndicator>(R.id.banners_indicator)
                            .dataSetObserver
                    )
                } catch (e: Exception) {
                    // ignore
                }
            }
        }
    }

    /**
     * Certificates are shown through the banner pager adapter. Each certificate becomes a Banners
     * item with an empty title and its main image. Its category fields come from the first
     * category, or are "" and 0 when it has none.
     */
    private fun populateCertificates(home: HomeData) {
        if (home.certificates != null) {
            val list = ArrayList<Banners>()
            for (certificate in home.certificates) {
                val item = Banners(
                    id = certificate.id,
                    title = "",
                    img = certificate.mainImage,
                    categoryId = if (certificate.categories != null && certificate.categories.isNotEmpty()) {
                        certificate.categories[0].id.toString()
                    } else {
                        ""
                    },
                    categoryExternalId =
                    if (certificate.categories != null && certificate.categories.isNotEmpty()) {
                        certificate.categories[0].categoryExternalId
                    } else {
                        0
                    }
                )
                list.add(item)
            }
            certificatesAdapter?.setItemsList(list)
            requireView().findViewById<WrapContentHeightViewPager>(R.id.certificates_scroller).adapter =
                certificatesAdapter
            requireView().findViewById<CircleIndicator>(R.id.certificates_indicator)
                .setViewPager(requireView().findViewById<WrapContentHeightViewPager>(R.id.certificates_scroller))
            // Unlike the banners, the certificate indicator is attached and registered whatever
            // the number of items.
            addAdapterObserverSafety()
        }
    }

    /**
     * Registers the certificate indicator's observer so the dots follow the adapter's data
     * changes; any exception from a repeat registration is dropped.
     */
    private fun addAdapterObserverSafety() {
        try {
            certificatesAdapter?.registerDataSetObserver(
                requireView().findViewById<CircleIndicator>(R.id.certificates_indicator)
                    .dataSetObserver
            )
        } catch (e: Exception) {
            // ignore
        }
    }

    /**
     * With side padding and clipToPadding off, parts of the neighbouring pages show at both edges.
     * pageMargin sets the gap between pages.
     */
    private fun setupPreviewForViewPager(viewPager: ViewPager) {
        viewPager.clipToPadding = false
        viewPager.setPadding(
            resources.getDimensionPixelOffset(R.dimen.dp_16),
            0,
            resources.getDimensionPixelOffset(R.dimen.dp_16),
            0
        )
        viewPager.pageMargin = resources.getDimensionPixelOffset(R.dimen.dp_6)
    }

    /**
     * Injects through a subcomponent carrying HomeModule, then ties the big header's fade and
     * position to the content scroller.
     */
    private fun initView() {
        (activity?.application as ZolotoApp).injector
            ?.applicationComponent
            ?.plus(HomeModule())
            ?.inject(this)

        // range is the scroll depth at which fading starts. For example, with bigHeaderSize 140 px
        // and smallHeaderSize 60 px, range is 80.
        val bigHeaderSize = resources.getDimensionPixelOffset(R.dimen.dp_140)
        val smallHeaderSize = resources.getDimensionPixelOffset(R.dimen.dp_60)
        val range = bigHeaderSize - smallHeaderSize

        requireView().findViewById<NestedScrollView>(R.id.content_scroller).isSmoothScrollingEnabled = true
        // Listens on the scroller itself, not the window's tree observer, so the listener goes with
        // this view and never outlives it.
        requireView().findViewById<NestedScrollView>(R.id.content_scroller).setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            val contentScroller: NestedScrollView? = requireView().findViewById(R.id.content_scroller)
            if (contentScroller != null) {
                val bigHeader = requireView().findViewById<RelativeLayout>(R.id.big_header)
                val scrollY = contentScroller.scrollY
                // Continuing that example: at scrollY 50 the alpha stays 1; at 110 it is (140 -
                // 110) / 60 = 0.5; at 140 or more the header is hidden.
                if (scrollY < bigHeaderSize) {
                    // fade the big header out over the last small-header-sized part of the scroll
                    if (scrollY > range) {
                        bigHeader.alpha = (bigHeaderSize - scrollY).toFloat() / smallHeaderSize
                        bigHeader.visibility =
                            if (bigHeader.alpha == 0F) View.GONE else View.VISIBLE
                    } else {
                        bigHeader.alpha = 1F
                        bigHeader.visibility = View.VISIBLE
                    }
                    // A zero-duration animation moves the header up by the scroll distance, so it
                    // follows the content.
                    bigHeader.animate()
                        .y(-scrollY.toFloat())
                        .setDuration(0)
                        .start()
                } else {
                    bigHeader.alpha = 0F
                    bigHeader.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Unbinding before the view is torn down means later presenter results are not delivered to a
     * dead view.
     */
    override fun onDestroyView() {
        presenter.unbindView(this)
        super.onDestroyView()
    }

    /**
     * True only while the fragment is attached, not detaching or being removed, and still has a
     * view.
     */
    override fun isActive(): Boolean {
        return activity != null && isAdded && !isDetached && view != null && !isRemoving
    }

    /**
     * Created as a property initializer, because registerForActivityResult must be called before
     * the fragment reaches the created state. A successful return updates the grids' login state
     * and redraws them so favourite and discount controls match.
     */
    private val resultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                discountsAdapter?.setUserLoggedIn(
                    !simpleDataStorage.getSessionData().isNullOrEmpty()
                )
                saleHitsAdapter?.setUserLoggedIn(
                    !simpleDataStorage.getSessionData().isNullOrEmpty()
                )
                noveltiesAdapter?.setUserLoggedIn(
                    !simpleDataStorage.getSessionData().isNullOrEmpty()
                )

                discountsAdapter?.notifyDataSetChanged()
                saleHitsAdapter?.notifyDataSetChanged()
                noveltiesAdapter?.notifyDataSetChanged()
            }
        }
    /**
     * Starts true for each new fragment instance and is cleared after the first deep link check.
     */
    private var isFirstDeepCheck: Boolean = true

    /**
     * For request 267, a successful result opens product details from the returned extras. A
     * missing intent or extra gives -1 for both id and price.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 267) {
            if (resultCode == Activity.RESULT_OK) {
                this.openProductDetails(
                    data?.getIntExtra("product id", -1) ?: -1,
                    data?.getIntExtra("product_price_current", -1) ?: -1
                )
            }
        }
    }

    /**
     * A child of the application component that adds HomeModule, used only by initView.
     */
    @Subcomponent(modules = [HomeModule::class])
    @ActivityScope
    interface HomeComponent {
        fun inject(fragment: HomeFragment)
    }

    /**
     * Builds the HomePresenter from the repository; under ActivityScope, one instance is shared
     * per subcomponent.
     */
    @Module
    class HomeModule {

        @Provides
        @ActivityScope
        fun providePresenter(repository: ZolotoRepository): HomePresenter {
            return HomePresenter(repository)
        }
    }

    /**
     * The three public constants are the section types that showLookAll passes to the goods list.
     */
    companion object {
        const val NOVELTIES = "novelties"
        const val DISCOUNTS = "discounts"
        const val SALE_HITS = "sales_hits"

        /**
         * Used by each home grid as its show limit.
         */
        private const val HOME_GRID_ITEMS_LIMIT = 6
    }
}
