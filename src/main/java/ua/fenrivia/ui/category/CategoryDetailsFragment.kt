/*
 * Shows a product category screen with a card of subcategory badges and a grid of bestsellers with
 * banners. Taps lead to goods lists, product details, discount dialogs, favorite actions or the
 * login flow. onCreate injects dependencies, gets two view models, observes their data and
 * failures, and builds the grid adapter with its click callbacks. onViewCreated reads the
 * arguments into categoryId, sets up the action bar and attaches the adapter. onResume then asks
 * for subcategories, and processCategoryData fills the screen and hides the progress shown for
 * that request.
 */
package ua.fenrivia.ui.category

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import javax.inject.Inject
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.adapters.GridItemsRecyclerAdapter
import ua.fenrivia.core.BaseFragmentVM
import ua.fenrivia.data.pojo.category.CategoryData
import ua.fenrivia.data.pojo.category.SubCategoryData
import ua.fenrivia.data.pojo.home.Banners
import ua.fenrivia.data.pojo.products.Favorites
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.extention.failure
import ua.fenrivia.extention.observe
import ua.fenrivia.statistic.StatisticsTool
import ua.fenrivia.ui.goods.search.GoodsSearchActivity
import ua.fenrivia.ui.product.ProductDetailsViewModel
import ua.fenrivia.ui.registration.RegistrationActivity
import ua.fenrivia.ui.view.ExpandableCategoriesCard
import ua.fenrivia.ui.view.dialog.AddProductFavoriteBottomSheetDialogFragment

class CategoryDetailsFragment : BaseFragmentVM(), AddProductFavoriteBottomSheetDialogFragment.DialogClickListener {

    private lateinit var categoryDetailsViewModel: CategoryDetailsViewModel
    private lateinit var productDetailsViewModel: ProductDetailsViewModel
    private lateinit var saleHitsAdapter: GridItemsRecyclerAdapter
    /**
     * Keeps the expanded state of the categories card between reloads: processCategoryData passes
     * it into displayCategories, and the card's isExpanded callback updates it.
     */
    private var isBadgeExpanded: Boolean = false

    /**
     * Stays 0 until onViewCreated reads it from the arguments. onViewCreated runs before onResume,
     * so the subcategory request uses the argument value.
     */
    private var categoryId: Int = 0
    @Inject
    lateinit var simpleDataStorage: SimpleDataStorage
    @Inject
    protected lateinit var statisticsTool: StatisticsTool

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as ZolotoApp).injector?.applicationComponent?.inject(this)
        productDetailsViewModel = ViewModelProviders.of(
            this,
            viewModelFactory
        ).get(ProductDetailsViewModel::class.java)
        // The observers are tied to the fragment, not its view, and are registered once per
        // fragment instance in onCreate.
        observe(this, productDetailsViewModel.addFavoriteLiveData, ::handleAddFavorite)
        observe(this, productDetailsViewModel.deleteFavoriteLiveData, ::handleDeleteFavorite)
        failure(this, productDetailsViewModel.failure, ::handleFailureData)
        categoryDetailsViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(CategoryDetailsViewModel::class.java)
        observe(this, categoryDetailsViewModel.categoriesData, ::processCategoryData)
        failure(this, categoryDetailsViewModel.failure, ::handleFailureData)

        // The adapter is built in onCreate, so it outlives view recreation and is attached again
        // to the new recycler in onViewCreated.
        saleHitsAdapter = GridItemsRecyclerAdapter()
        // A user counts as logged in when sessionData is neither null nor empty. The same test is
        // repeated wherever login matters.
        val isUserLoggedIn =
            !simpleDataStorage.sessionData.isNullOrEmpty()
        saleHitsAdapter.setUserLoggedIn(isUserLoggedIn)
        saleHitsAdapter.setOnItemClickInterfaceCustom(
            object : GridItemsRecyclerAdapter.OnItemClickInterfaceCustom {
                override fun inFavoriteClick(
                    isInFavorite: Boolean,
                    productId: Int,
                    sku: String
                ) {
                    // Login state is checked again at click time because it may have changed since
                    // the adapter was given its initial flag.
                    val isLoggedInNow =
                        !simpleDataStorage.sessionData.isNullOrEmpty()
                    if (isLoggedInNow) {
                        // The adapter's flag picks the request: true adds the product to favorites
                        // and false removes it. Either way, progress stays on until
                        // handleAddFavorite or handleDeleteFavorite hides it.
                        if (isInFavorite) {
                            showProgress()
                            productDetailsViewModel.addFavorite(productId, sku)
                        } else {
                            showProgress()
                            productDetailsViewModel.deleteFavorite(productId)
                        }
                    } else {
                        // Guests get a bottom sheet with this fragment as its listener. Through
                        // DialogClickListener, onLoginOrRegister can start registration.
                        val addProductFavoriteDialog =
                            AddProductFavoriteBottomSheetDialogFragment()
                        addProductFavoriteDialog.setClickListener(this@CategoryDetailsFragment)
                        addProductFavoriteDialog.show(
                            childFragmentManager,
                            "AddProductFavoriteBottomSheetDialogFragment"
                        )
                    }
                }

                override fun onBannerClick(banner: Banners) {
                    val bundle = Bundle().apply {
                        // The banner carries its category id as a string, which is parsed to an
                        // Int here. A missing external id is passed on as 0.
                        putInt(FOR_CATEGORY_ID, Integer.parseInt(banner.categoryId))
                        putInt(FOR_CATEGORY_EXTERNAL_ID, banner.categoryExternalId ?: 0)
                        putString(FOR_CATEGORY_NAME, banner.title)
                    }
                    findNavController().navigate(
                        R.id.categoryGoodsListFragment,
                        bundle
                    )
                }

                override fun onDiscountClick(price: Int) {
                    val isLoggedInNow =
                        !simpleDataStorage.sessionData.isNullOrEmpty()
                    if (isLoggedInNow) {
                        // A logged-in user's dialog gets both the stored goldDisc and the price. A
                        // guest's dialog gets only the price.
                        findNavController().navigate(
                            CategoryDetailsFragmentDirections.actionCategoryDetailsDestToAuthorizedUserDiscountDialog(
                                simpleDataStorage.goldDisc,
                                price
                            )
                        )
                    } else {
                        findNavController().navigate(
                            CategoryDetailsFragmentDirections.actionCategoryDetailsDestToUnauthorizedUserDiscountDialog(
                                price
                            )
                        )
                    }
                }

                override fun onItemClick(
                    productId: Int,
                    priceCurrent: Int,
                    fromServiceItem: Boolean
                ) {
                    goToProductDetails(productId, priceCurrent)
                }

            })
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, for example when coming back from a goods list, so the
        // subcategories are reloaded each time. processCategoryData hides this progress at its
        // end.
        showProgress()
        categoryDetailsViewModel.getSubCategories(categoryId)
    }

    /**
     * Only ends the progress that inFavoriteClick showed before the request.
     */
    fun handleDeleteFavorite(favoritesData: Favorites?) {
        hideProgress()
    }

    fun handleAddFavorite(favoritesData: Favorites?) {
        hideProgress()
    }

    private fun goToProductDetails(productId: Int, priceCurrent: Int) {
        val bundle = Bundle()
        // These keys match the extras read back from the search result in onActivityResult.
        bundle.putInt("product id", productId)
        bundle.putInt("product_price_current", priceCurrent)
        findNavController().navigate(
            R.id.productDetailsFragment,
            bundle
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration starts only when the bundle holds true under "key". A missing key reads as
        // false.
        setFragmentResultListener("START_ON_LOGIN_OR_REGISTER") { _, bundle ->
            val result = bundle.getBoolean("key", false)
            if (result) {
                onLoginOrRegister()
            }
        }
        val categoryName = arguments?.getString(FOR_CATEGORY_NAME)
        // The arguments must exist. If they do but lack FOR_CATEGORY_ID, categoryId becomes 0.
        categoryId = arguments?.getInt(FOR_CATEGORY_ID, 0)!!
        // Null is passed when there are no arguments.
        statisticsTool.productCategoryViewed(arguments?.getInt(FOR_CATEGORY_EXTERNAL_ID, 0))
        requireView().findViewById<View>(R.id.actionBar).apply {
            this.findViewById<TextView>(R.id.barTitle).text = categoryName
            this.findViewById<ImageView>(R.id.rightControlIcon)
                .setBackgroundResource(R.drawable.ic_controls_search_white)
            this.findViewById<View>(R.id.rightControlClickArea).setOnClickListener {
                // Request code 267 is matched in onActivityResult to open the product picked in
                // search.
                GoodsSearchActivity.startForResult(this@CategoryDetailsFragment, 267)
            }
            this.findViewById<View>(R.id.backClickArea).setOnClickListener {
                findNavController().navigateUp()
            }
        }
        val saleHitsRecycler = requireView().findViewById<RecyclerView>(R.id.saleHitsRecycler)
        saleHitsRecycler.adapter = saleHitsAdapter
        // Nested scrolling is off, so the grid scrolls with its parent layout. It is not marked as
        // fixed size, because its size follows the data.
        saleHitsRecycler.isNestedScrollingEnabled = false
        saleHitsRecycler.setHasFixedSize(false)

    }

    fun processCategoryData(categories: SubCategoryData?) {
        // The card is cleared first, because this runs after every reload and would otherwise
        // stack duplicate badges.
        requireView().findViewById<ExpandableCategoriesCard>(R.id.categoriesBadge)
            .removeAllViews()
        requireView().findViewById<ExpandableCategoriesCard>(R.id.categoriesBadge)
            .displayCategories(categories?.category?.children!!, VISIBLE_CATEGORIES_AMOUNT, isBadgeExpanded)
        requireView().findViewById<ExpandableCategoriesCard>(R.id.categoriesBadge)
            .setCategoryClickListener(object : ExpandableCategoriesCard.CategoryClickListener {
                override fun onCategoryClick(category: CategoryData) {
                    val bundle = Bundle().apply {
                        putInt(FOR_CATEGORY_ID, category.categoryId)
                        putInt(FOR_CATEGORY_EXTERNAL_ID, category.categoryExternalId ?: 0)
                        putString(FOR_CATEGORY_NAME, category.name)
                    }
                    findNavController().navigate(R.id.categoryGoodsListFragment, bundle)
                }

                override fun isExpanded(expanded: Boolean) {
                    isBadgeExpanded = expanded
                }

            })
        // Bestsellers appear only when there are two or more. With one, the title is hidden and
        // setData is skipped, so the adapter keeps whatever it held before.
        if (categories.bestsellers.size >= 2) {
            requireView().findViewById<TextView>(R.id.bestSellersTitle)
                .visibility = View.VISIBLE
            saleHitsAdapter.setData(categories.bestsellers, categories.banners)
        } else {
            requireView().findViewById<TextView>(R.id.bestSellersTitle)
                .visibility = View.GONE
        }

        hideProgress()
    }

    // Refreshes the login state of the bestsellers list after returning from registration
    private val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback<ActivityResult> { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Checks that the adapter exists before it is touched in this callback.
                if (::saleHitsAdapter.isInitialized) {
                    val isUserLoggedIn =
                        !simpleDataStorage.sessionData.isNullOrEmpty()
                    saleHitsAdapter.setUserLoggedIn(isUserLoggedIn)
                    // The whole list is redrawn because the login flag affects how every item is
                    // shown.
                    saleHitsAdapter.notifyDataSetChanged()
                }
            }
        }
    )

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 267, from the action bar search, is handled here.
        when (requestCode) {
            // Result of the goods search started from the action bar
            267 -> {
                // If the extras or the intent are missing, -1 is passed as the product id and
                // price.
                if (resultCode == Activity.RESULT_OK) {
                    goToProductDetails(
                        data?.getIntExtra("product id", -1) ?: -1,
                        data?.getIntExtra("product_price_current", -1) ?: -1
                    )
                }
            }
        }
    }

    override fun onLoginOrRegister() {
        // Registration is started through resultLauncher, so an OK result refreshes the adapter's
        // login state.
        resultLauncher.launch(Intent(context, RegistrationActivity::class.java))
    }

    override fun layoutId(): Int {
        return R.layout.catgory_details_layout
    }

    companion object {
        /**
         * These argument keys are read in onViewCreated and also written into the bundles passed
         * to categoryGoodsListFragment.
         */
        const val FOR_CATEGORY_ID = "for_category_id"
        const val FOR_CATEGORY_EXTERNAL_ID = "for_category_external_id"
        const val FOR_CATEGORY_NAME = "for_category_name"
        const val FOR_CATEGORY_LOOK_ALL_TYPE = "for_category_look_all_type"
        const val CATEGORY_FROM_PUSH = "category from push"
        /**
         * Number of subcategory badges shown while the categories card is collapsed.
         */
        const val VISIBLE_CATEGORIES_AMOUNT = 6
    }

}
