/*
 * Shows the user's favorite products in a two-column grid, loading them through FavoriteViewModel
 * on every resume and pull-to-refresh, and removing one through
 * ProductDetailsViewModel.deleteFavorite. A fresh load and a delete both end in
 * handleFavoriteLiveData. It maps each returned favorite into a ProductListeningItem for
 * FavoriteAdapter, or shows the empty-content view instead. Adapter callbacks open product
 * details, start a delete or show the discount dialog. Injection in onViewCreated must run before
 * statisticsTool or simpleDataStorage is read.
 */
package ua.fenrivia.ui.favorite

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import javax.inject.Inject
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.core.BaseFragmentVM
import ua.fenrivia.data.pojo.home.Price
import ua.fenrivia.data.pojo.home.ProductListeningItem
import ua.fenrivia.data.pojo.products.Favorites
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.extention.failure
import ua.fenrivia.extention.observe
import ua.fenrivia.statistic.StatisticsTool
import ua.fenrivia.tools.setClickListener
import ua.fenrivia.ui.MainActivity
import ua.fenrivia.ui.discount.AuthorizedUserDiscountDialog
import ua.fenrivia.ui.product.ProductDetailsActivity
import ua.fenrivia.ui.product.ProductDetailsViewModel

class FavoriteFragment : BaseFragmentVM(), SwipeRefreshLayout.OnRefreshListener {

    override fun layoutId() = R.layout.fragment_favorite

    /**
     * Created in initFavoriteAdapter; calls made through ?. do nothing while it is still null.
     */
    private var favoriteAdapter: FavoriteAdapter? = null
    private lateinit var favoriteViewModel: FavoriteViewModel
    private lateinit var productDetailsViewModel: ProductDetailsViewModel
    @Inject
    lateinit var statisticsTool: StatisticsTool

    @Inject
    lateinit var simpleDataStorage: SimpleDataStorage


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application as ZolotoApp).getInjector()?.getApplicationComponent()?.inject(this)
        statisticsTool.viewWishlist()
        // Both view models come from viewModelFactory scoped to this fragment, and failures from
        // either go to the same handleFailureData.
        favoriteViewModel = ViewModelProviders.of(this, viewModelFactory).get(
            FavoriteViewModel::class.java
        ).apply {
            observe(favoriteLiveData, ::handleFavoriteLiveData)
            failure(failure, ::handleFailureData)
        }

        productDetailsViewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(ProductDetailsViewModel::class.java).apply {
                observe(deleteFavoriteLiveData, ::handleDeleteFavorite)
                failure(failure, ::handleFailureData)
            }
        // Both setup methods look views up with requireView(), which works here because the view
        // already exists in onViewCreated.
        initToolBar()
        initFavoriteAdapter()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener(this)

    }

    override fun onResume() {
        super.onResume()
        // The list is fetched again each time the fragment resumes, including when the details
        // screen opened from onItemClick returns.
        showProgress()
        favoriteViewModel.getFavoriteList()
    }

    /**
     * The Favorites returned by a delete are rendered like a fresh load, which also hides the
     * progress shown in inFavoriteClick.
     */
    fun handleDeleteFavorite(favorites: Favorites?) {
        hideProgress()
        handleFavoriteLiveData(favorites)
    }

    private fun createGridItemsClickInterface() =
        object : FavoriteAdapter.OnItemClickInterfaceCustom {
            override fun onItemClick(
                productId: Int,
                priceCurrent: Int,
                fromServiceItem: Boolean
            ) {
                // Only productId and priceCurrent are passed on, under the keys "product id" and
                // "product_price_current". The activity, not this fragment, starts the screen, so
                // its result arrives in the activity with PRODUCT_DETAILS_REQUEST_CODE.
                val intent = Intent(activity, ProductDetailsActivity::class.java)
                intent.putExtra("product id", productId)
                intent.putExtra("product_price_current", priceCurrent)
                activity?.startActivityForResult(intent, MainActivity.PRODUCT_DETAILS_REQUEST_CODE)
            }

            override fun inFavoriteClick(isInFavorite: Boolean, productId: Int) {
                // Every click here deletes, whatever isInFavorite is; the updated list comes back
                // through deleteFavoriteLiveData.
                showProgress()
                productDetailsViewModel.deleteFavorite(productId)
            }

            override fun onDiscountClick(price: Int) {
                val dialog = AuthorizedUserDiscountDialog()
                // The dialog gets the stored gold discount and the clicked item's price.
                dialog.arguments = bundleOf(
                    "userDiscount" to simpleDataStorage.getGoldDisc(),
                    "productPrice" to price
                )
                dialog.show(childFragmentManager, "AuthorizedUserDiscountDialog")

            }
        }

    fun handleFavoriteLiveData(favorites: Favorites?) {
        hideProgress()
        // A null Favorites and a null or empty list both show the empty view, so deleting the last
        // item hides the grid.
        if(favorites?.favoriteList.isNullOrEmpty()){
            requireView().findViewById<RecyclerView>(R.id.new_items_recycler).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.ivEmptyContent).visibility = View.VISIBLE
        }else{
            requireView().findViewById<RecyclerView>(R.id.new_items_recycler).visibility =
                View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.ivEmptyContent).visibility =
                View.GONE
            // Each favorite is copied field by field into the grid's item type, with a new Price
            // built from current, old and discountPercent; fields not set here keep
            // ProductListeningItem's defaults.
            val list = ArrayList<ProductListeningItem>()
            favorites?.favoriteList?.forEach {
                val item = ProductListeningItem()
                item.price = Price(it.price.current, it.price.old, it.price.discountPercent)
                item.name = it.name
                item.id = it.id
                item.isFavorite = it.isFavorite
                item.mainImage = it.mainImage
                item.labels = it.labels
                item.credits = it.credits
                list.add(item)
            }

            // The adapter receives the whole new list on every load or delete.
            favoriteAdapter?.setData(list)

        }

    }

    override fun onRefresh() {
        showProgress()
        favoriteViewModel.getFavoriteList()
        // The swipe spinner is cleared at once; the progress from showProgress stands for the
        // running load until handleFavoriteLiveData hides it.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
    }

    private fun initFavoriteAdapter() {
        favoriteAdapter = FavoriteAdapter()
        favoriteAdapter?.setOnItemClickInterfaceCustom(createGridItemsClickInterface())

        requireView().findViewById<RecyclerView>(R.id.new_items_recycler)
            .layoutManager = GridLayoutManager(requireContext(), 2)
        requireView().findViewById<RecyclerView>(R.id.new_items_recycler)
            .adapter = favoriteAdapter
        requireView().findViewById<RecyclerView>(R.id.new_items_recycler).isNestedScrollingEnabled =
            false
        requireView().findViewById<RecyclerView>(R.id.new_items_recycler).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.new_items_recycler)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // Swipe-to-refresh is only enabled while the list is scrolled to its top
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // With the list scrolled 30 px down, the first child's top is -30, which
                    // disables refresh; an empty list counts as 0 and keeps refresh enabled.
                    val topRowVerticalPosition =
                        if (recyclerView.childCount == 0) 0 else recyclerView.getChildAt(0).top
                    requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
                        .isEnabled = topRowVerticalPosition >= 0
                }
            })
    }

    private fun initToolBar() {
        requireView().findViewById<TextView>(R.id.barTitle).text =
            resources.getString(R.string.favorite)
        requireView().findViewById<View>(R.id.actionBar)
            .findViewById<View>(R.id.backClickArea).setOnClickListener {
                activity?.onBackPressed()
            }
        val backToBuyShop = requireView().findViewById<TextView>(R.id.backToBuyShop)
        backToBuyShop.setClickListener {
            // CLEAR_TOP together with NEW_TASK returns to MainActivity and clears activities above
            // it, and then this activity is finished.
            val intent = Intent(activity, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
            activity?.finish()
        }
    }
}
