/*
 * Searches goods as the user types, shows matching names in a paged list, and either opens a
 * tapped product or returns it to the calling activity. Each text change reposts a delayed
 * runnable, so only the last edit starts a query. That query resets paging and asks the view model
 * for data, and the observed result comes back through handleGoodsData. The isLoading and
 * isLastPage flags are shared by the runnable, the scroll listener, the IME action and the result
 * handler: each request sets isLoading, each delivered page clears it, and an empty page sets
 * isLastPage.
 */
package ua.fenrivia.ui.goods.search

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import kotlinx.android.synthetic.main.fragment_goods_search.view.*
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.adapters.GoodsNamesPaginatedAdapter
import ua.fenrivia.core.BaseFragmentVM
import ua.fenrivia.data.pojo.category.GoodsDetailsData
import ua.fenrivia.data.pojo.home.ProductListeningItem
import ua.fenrivia.extention.failure
import ua.fenrivia.extention.observe
import ua.fenrivia.ui.MainActivity
import ua.fenrivia.ui.goods.search.search_result.GoodsSearchResultActivity
import ua.fenrivia.ui.product.ProductDetailsActivity

class GoodsSearchFragment : BaseFragmentVM() {

    override fun layoutId(): Int {
        return R.layout.fragment_goods_search
    }

    private lateinit var goodsPaginatedAdapter: GoodsNamesPaginatedAdapter
    private lateinit var goodsSearchViewModel: GoodsSearchViewModel
    /**
     * Handler() with no Looper binds to the creating thread's looper, here the main thread, so the
     * posted runnable may touch views.
     */
    private val searchHandler = Handler()
    /**
     * Runs the debounced search. With 3 or more characters, e.g. "rin", it starts a fresh query
     * from page 0 with the footer spinner shown. With 1 or 2, e.g. "ri", it hides the list and
     * shows the minimum-length hint, and with no text it shows the default search hint.
     */
    private val searchRunnable = Runnable {
        // The runnable fires after a delay and may run once the view is gone; requireView would
        // then throw, so the run is skipped.
        if (view != null) {
            if (requireView().searchEdit.text.length > 2) {
                showProgress()
                // Paging and the IME search action stay blocked until this query's first page
                // arrives.
                isLoading = true
                // A new query may have more pages even if the previous one ran out.
                isLastPage = false
                goodsSearchViewModel.currentPage = 0
                goodsPaginatedAdapter.paginationProgressView?.visibility = View.VISIBLE
                goodsSearchViewModel.getGoodsData(requireView().searchEdit.text.toString())
            } else {
                goodsSearchViewModel.currentPage = 0
                requireView().goodsRecyclerView.visibility = View.GONE
                requireView().noSearchResult.visibility = View.VISIBLE
                if (requireView().searchEdit.text.isNotEmpty()) {
                    requireView().noGoodsSearchInfo.text = getString(R.string.no_search_min_size)
                    requireView().noGoodsSearchImg.setImageDrawable(context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.no_search
                        )
                    })
                } else {
                    requireView().noGoodsSearchInfo.text =
                        getString(R.string.good_search_info_text_label)
                    requireView().noGoodsSearchImg.setImageDrawable(context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.search_look_ico
                        )
                    })
                }
            }
        }
    }

    /**
     * True while a page load is pending. Starts true, so scroll paging and the IME search action
     * stay blocked until the first page arrives.
     */
    private var isLoading = true

    /** Set by an empty page: the list has ended, so scrolling stops requesting pages. */
    private var isLastPage = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity?.application as ZolotoApp).injector?.applicationComponent?.inject(this)
        requireView().backClickArea.setOnClickListener {
            activity?.onBackPressed()
        }
        requireView().barTitle.text =
            getString(R.string.search_text_label)

        // The adapter is built in onCreate, which runs before this, so it already exists here and
        // outlives view recreation.
        requireView().goodsRecyclerView.apply {
            adapter = goodsPaginatedAdapter
        }
        requireView().goodsRecyclerView.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager =
                    requireView().goodsRecyclerView.layoutManager as LinearLayoutManager
                if (!isLoading && !isLastPage) {
                    // The next page is requested once the last adapter item is fully visible.
                    // isLoading is set first so further scroll callbacks during the same load send
                    // nothing. The current text is sent again, and which page comes back is left
                    // to the view model's currentPage.
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == goodsPaginatedAdapter.itemCount - 1) {
                        isLoading = true
                        goodsPaginatedAdapter.paginationProgressView?.visibility = View.VISIBLE
                        goodsSearchViewModel.getGoodsData(requireView().searchEdit.text.toString())
                    }
                }
            }
        })
        requireView().searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The icon shows "clear" while there is text and "search" otherwise, matching the
                // click handler below, which only clears.
                if (requireView().searchEdit.text.toString().isNotEmpty()) {
                    requireView().searchBtn.setImageResource(R.drawable.controls_search_clear)
                } else {
                    requireView().searchBtn.setImageResource(R.drawable.controls_search_black)
                }
                // Search runs 2 s after the last text change
                searchHandler.removeCallbacks(searchRunnable)
                searchHandler.postDelayed(searchRunnable, 2000)
            }

        })
        requireView().searchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                showSearchResult()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        // Clearing fires onTextChanged, which swaps the icon back and schedules the runnable, so
        // the default hint appears 2 s later.
        requireView().searchBtn.setOnClickListener {
            if (requireView().searchEdit.text.isNotEmpty()) {
                requireView().searchEdit.text.clear()
            }
        }
        // goodsSearchViewModel is lateinit, and the listeners above use it, so none of them may
        // run before this assignment.
        goodsSearchViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(GoodsSearchViewModel::class.java)
        observe(goodsSearchViewModel.goodsDetailsLifeData, ::handleGoodsData)
        failure(goodsSearchViewModel.failure, ::handleFailureData)
        showKeyboard(requireView().searchEdit)
    }

    /**
     * Ignored while a load is pending, including the time before the first page arrives. The query
     * text travels under the key "search q".
     */
    private fun showSearchResult() {
        if (!isLoading) {
            val intent = Intent(context, GoodsSearchResultActivity::class.java)
            intent.putExtra("search q", requireView().searchEdit.text.toString())
            startActivity(intent)
        }
    }

    /**
     * Receives each page from the view model. A null result or a null goods list counts as empty.
     * A non-empty page goes to the adapter together with currentPage.
     */
    fun handleGoodsData(goodsDetailsData: GoodsDetailsData?) {

        val goodsList = goodsDetailsData?.goods
        // Any page ends the pending load. An empty one marks the end of the list, so scrolling
        // stops requesting pages.
        isLoading = false
        if (!goodsList.isNullOrEmpty()) {
            requireView().noSearchResult.visibility = View.GONE
            requireView().goodsRecyclerView.visibility = View.VISIBLE
            goodsPaginatedAdapter.setData(goodsList, goodsSearchViewModel.currentPage)
        } else {
            isLastPage = true
            // When currentPage is 1, the empty page means the query found nothing, so the
            // no-results state replaces the list. On later pages only the footer spinner is
            // hidden, and the loaded items stay.
            if (goodsSearchViewModel.currentPage == 1) {
                requireView().goodsRecyclerView.visibility = View.GONE
                requireView().noSearchResult.visibility = View.VISIBLE
                requireView().noGoodsSearchInfo.text = getString(R.string.no_search_result)
                requireView().noGoodsSearchImg.setImageDrawable(context?.let {
                    ContextCompat.getDrawable(
                        it,
                        R.drawable.no_search
                    )
                })
            } else {
                goodsPaginatedAdapter.paginationProgressView?.visibility = View.GONE
            }
        }
        // The full-screen progress from the runnable is hidden whether or not goods came back.
        hideProgress()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        goodsPaginatedAdapter = GoodsNamesPaginatedAdapter()

        goodsPaginatedAdapter.setOnItemClickInterface(object :
            GoodsNamesPaginatedAdapter.OnItemClickInterface {
            override fun onItemClick(listeningItem: ProductListeningItem) {
                val activity = activity
                // callingActivity is null unless the host was started for a result. In that case
                // product details opens with the id and current price, under MainActivity's
                // request code. Otherwise the same two extras are returned with RESULT_OK and the
                // host finishes.
                if (activity?.callingActivity == null) {
                    val productDetailsIntent = Intent(activity, ProductDetailsActivity::class.java)
                    productDetailsIntent.putExtra("product id", listeningItem.id as Serializable)
                    productDetailsIntent.putExtra(
                        "product_price_current",
                        listeningItem.price?.current as Serializable?
                    )
                    activity?.startActivityForResult(productDetailsIntent, MainActivity.PRODUCT_DETAILS_REQUEST_CODE)
                } else {
                    val resultProductDetails = Intent()
                    resultProductDetails.putExtra("product id", listeningItem.id as Serializable)
                    resultProductDetails.putExtra(
                        "product_price_current",
                        listeningItem.price?.current as Serializable?
                    )
                    activity?.setResult(Activity.RESULT_OK, resultProductDetails)
                    activity?.finish()
                }
            }
        })
    }


}
