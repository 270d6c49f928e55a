/*
 * Shows products two to a row in a RecyclerView, with promotional banners between rows and an
 * optional search-result header. setData turns a flat product list into rows of
 * DoubleProductListeningItem and Banners stored in items. getItemViewType reads each entry's
 * itemType, and onBindViewHolder sends it to the row, banner or header binder. populateLeftItem
 * and populateRightItem fill one card each, setting every optional view to both visible and gone
 * states so recycled rows keep no stale state. Only showProgress, setShowLimit, removeShowLimit
 * and setData trigger a rebind; the other setters take effect at the next bind.
 */
package ua.fenrivia.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide

import java.util.ArrayList
import java.util.LinkedList

import ua.fenrivia.R
import ua.fenrivia.data.pojo.home.AdapterBaseItem
import ua.fenrivia.data.pojo.home.Banners
import ua.fenrivia.data.pojo.home.DoubleProductListeningItem
import ua.fenrivia.data.pojo.home.ProductListeningItem
import ua.fenrivia.extention.isNotNull
import ua.fenrivia.tools.PriceFormatTools
import ua.fenrivia.tools.setClickListener

/**
 * It is open, with items and the listener protected, so a subclass can replace setData or fill
 * items itself and still reuse these binders.
 */
open class GridItemsRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is null until setOnItemClickInterfaceCustom is called; every handler uses a safe call,
     * so taps before then fire no callback.
     */
    protected var onItemClickInterface: OnItemClickInterfaceCustom? = null
    private var productsListSize: Int = 0
    /**
     * It is read at bind time for the discount caption and at tap time for the favorite toggle.
     * Setting it does not rebind, so visible rows keep their old caption until they are bound
     * again.
     */
    private var isUserLoggedIn = false
    /**
     * Only the header branch of onBindViewHolder reads this and searchingCount; a non-null query
     * switches the header to the search-result text.
     */
    private var searchingQuery: String? = null
    private var searchingCount: Int = 0
    fun setUserLoggedIn(loggedIn: Boolean) { isUserLoggedIn = loggedIn }
    fun setSearchingQuery(query: String?) { searchingQuery = query }
    fun setSearchingCount(count: Int) { searchingCount = count }
    /**
     * When true, the last row counted by getItemCount shows its pagination spinner; see
     * setDoubleGridItem.
     */
    private var showProgress: Boolean = false
    /**
     * Holds the rows in display order: DoubleProductListeningItem for product pairs and Banners
     * between them. setData swaps in a whole new list rather than editing this one.
     */
    protected var items: MutableList<AdapterBaseItem> = LinkedList<AdapterBaseItem>()

    /**
     * Caps the product count, and -1 means no cap. getItemCount halves it because each row holds
     * two products.
     */
    private var showLimit: Int = -1

    /**
     * When true, setDoubleGridItem shows headerGap on row 0 only and hides it elsewhere. When
     * false, the gap keeps whatever visibility the layout or a recycled view already had.
     */
    var needHeaderGapChange = true
    /**
     * Type 1 gets the two-card product row; any other type gets the banner layout, which
     * onBindViewHolder binds as type 2.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == 1)
            GridItemsRecyclerViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.product_listening_double_grid_item, parent, false)
            )
        else BannerRecyclerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.banner_item, parent, false)
        )

    /**
     * Toggles the spinner under the last row, for example while a next page loads; the full rebind
     * is what makes the change appear.
     */
    fun showProgress(showProgress: Boolean) {
        this.showProgress = showProgress
        notifyDataSetChanged()
    }


    /**
     * Each entry decides its own type, so the types must match the holders made in
     * onCreateViewHolder or the casts in onBindViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int = items[position].itemType

    /**
     * Dispatches on view type: 1 binds a product pair, 2 binds a banner, and the header constant
     * from CategoryGoodsPaginatedAdapter binds a header. Any other type is left as it is.
     */
    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == 1)
            setDoubleGridItem(
                h,
                items[position] as DoubleProductListeningItem,
                position
            )
        else if (getItemViewType(position) == 2) {
            val holder = h as BannerRecyclerViewHolder
            val banners = items[position] as Banners
            // The listener is set on every bind so it captures the banner now at this position,
            // not one left over from a recycled row.
            holder.itemView.setClickListener { onItemClickInterface?.onBannerClick(banners) }
            // Glide.with on the view ties the load to that view, and into replaces any load still
            // running on a recycled holder. The placeholder shows until the image arrives.
            Glide.with(holder.banner)
                .load(banners.image)
                .placeholder(R.drawable.placeholder_banners)
                .into(holder.banner)
        } else if (getItemViewType(position) == CategoryGoodsPaginatedAdapter.HEADER_FILTER_TYPE_ITEM) {
            // The cast expects a HeaderHolder for this type.
            val holder = h as CategoryGoodsPaginatedAdapter.HeaderHolder
            // With no query the header is left as it was bound before. With a query, the icon is
            // hidden and the title becomes search_result_header_info formatted with the query and
            // searchingCount.
            if(searchingQuery.isNotNull()){
                holder.headerIcon.visibility=View.GONE
                holder.headerTitle.text=String.format(holder.headerTitle.resources.getString(R.string.search_result_header_info),searchingQuery,searchingCount)
            }

        }
    }

    /**
     * Binds one row: the optional top gap, each half's card and the pagination spinner. A missing
     * half is INVISIBLE rather than GONE, so it still takes up its space in the layout.
     */
    private fun setDoubleGridItem(
        h: RecyclerView.ViewHolder,
        item: DoubleProductListeningItem,
        position: Int
    ) {
        val holder = h as GridItemsRecyclerViewHolder
        val leftItem = item.left
        val rightItem = item.right

        if (needHeaderGapChange) {
            // Position 0 is the first entry of items, so the gap only appears when the list starts
            // with a product row.
            if (position == 0)
                holder.itemView.findViewById<View>(R.id.headerGap).visibility = View.VISIBLE
            else
                holder.itemView.findViewById<View>(R.id.headerGap).visibility = View.GONE
        }

        if (leftItem != null) {
            holder.itemView.findViewById<CardView>(R.id.card).visibility = View.VISIBLE
            // A card is filled only when its product exists; a hidden card may still hold a
            // recycled row's content, but it cannot be seen.
            populateLeftItem(leftItem, holder)
        } else {
            holder.itemView.findViewById<CardView>(R.id.card).visibility = View.INVISIBLE
        }

        if (rightItem != null) {
            holder.itemView.findViewById<CardView>(R.id.card_2).visibility = View.VISIBLE
            populateRightItem(rightItem, holder)
        } else {
            holder.itemView.findViewById<CardView>(R.id.card_2).visibility = View.INVISIBLE
        }
        // The spinner goes only on the last row counted by getItemCount, so under a show limit it
        // sits below the last shown row. If the last entry is a banner, no spinner appears,
        // because this branch only runs for product rows.
        if (position == itemCount - 1 && showProgress)
            holder.itemView.findViewById<ProgressBar>(R.id.paginationProgress).visibility =
                View.VISIBLE
        else
            holder.itemView.findViewById<ProgressBar>(R.id.paginationProgress).visibility =
                View.GONE
    }

    /**
     * Fills the right card, whose views carry the _2 suffix, from one product: image, heart,
     * credit badges, prices, sale badge, label count, name, discount caption and click handlers.
     */
    private fun populateRightItem(
        rightItem: ProductListeningItem,
        holder: GridItemsRecyclerViewHolder
    ) {
        Glide.with(holder.itemView.findViewById<ImageView>(R.id.product_image_2))
            .load(rightItem.mainImage)
            .placeholder(R.drawable.placeholder_listning_2)
            .into(holder.itemView.findViewById<ImageView>(R.id.product_image_2))

        // The heart is set from the model on every bind so a recycled view never shows another
        // product's state.
        if (rightItem.isFavorite)
            holder.itemView.findViewById<ImageView>(R.id.favorite_btn_2)
                .setImageResource(R.drawable.icons_favorite)
        else
            holder.itemView.findViewById<ImageView>(R.id.favorite_btn_2)
                .setImageResource(R.drawable.icons_unfavorite)

        // For a logged-in user the tap flips both the icon and the model flag before the callback,
        // so the callback gets the new state; a product that was a favorite reports false. For a
        // guest nothing changes and the callback gets the current state. id!! throws if the
        // product has no id.
        holder.itemView.findViewById<ImageView>(R.id.favorite_btn_2).setClickListener {
            if (isUserLoggedIn) {
                if (rightItem.isFavorite) {
                    holder.itemView.findViewById<ImageView>(R.id.favorite_btn_2)
                        .setImageResource(R.drawable.icons_unfavorite)
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.favorite_btn_2)
                        .setImageResource(R.drawable.icons_favorite)
                }
                rightItem.isFavorite = !rightItem.isFavorite
            }
            onItemClickInterface?.inFavoriteClick(
                rightItem.isFavorite,
                rightItem.id!!,
                rightItem.sku
            )
        }


        // Without credits, every credit badge is hidden. With credits, each option shows its icon
        // when its field is non-null and hides it when null. Every option after the first also
        // toggles a separate view together with its icon.
        if (rightItem.credits != null) {
            if (rightItem.credits!!.monobank != null)
                holder.itemView.findViewById<ImageView>(R.id.iv_monobank_2).visibility = View.VISIBLE
            else
                holder.itemView.findViewById<ImageView>(R.id.iv_monobank_2).visibility = View.GONE
            if (rightItem.credits!!.credit_privat_bank != null) {
                holder.itemView.findViewById<View>(R.id.view_privat_bank_2).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.iv_privat_bank_2).visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.view_privat_bank_2).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.iv_privat_bank_2).visibility =
                    View.GONE
            }

            if (rightItem.credits!!.credit_a_bank != null) {
                holder.itemView.findViewById<View>(R.id.view_a_bank_2).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.iv_a_bank_2).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.view_a_bank_2).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.iv_a_bank_2).visibility = View.GONE
            }

            if (rightItem.credits!!.credit_privat_instant_installment != null) {
                holder.itemView.findViewById<View>(R.id.view_privat_instant_installment_2).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.iv_privat_instant_installment_2).visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.view_privat_instant_installment_2).visibility =
                    View.GONE
                holder.itemView.findViewById<ImageView>(R.id.iv_privat_instant_installment_2).visibility =
                    View.GONE
            }

            if (rightItem.credits!!.credit_alfabank != null) {
                holder.itemView.findViewById<View>(R.id.view_alfabank_2).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.iv_alfabank_2).visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.view_alfabank_2).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.iv_alfabank_2).visibility = View.GONE
            }
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_monobank_2).visibility = View.GONE
            holder.itemView.findViewById<View>(R.id.view_privat_bank_2).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.iv_privat_bank_2).visibility = View.GONE

            holder.itemView.findViewById<View>(R.id.view_a_bank_2).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.iv_a_bank_2).visibility = View.GONE

            holder.itemView.findViewById<View>(R.id.view_privat_instant_installment_2).visibility =
                View.GONE
            holder.itemView.findViewById<ImageView>(R.id.iv_privat_instant_installment_2).visibility =
                View.GONE

            holder.itemView.findViewById<View>(R.id.view_alfabank_2).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.iv_alfabank_2).visibility = View.GONE
        }
        // Integer division by 100 drops the remainder: 12999 gives 129 before formatting. The text
        // is only set when a price exists; whether it shows is decided by the discount check
        // below.
        rightItem.price?.let {
            holder.itemView.findViewById<TextView>(R.id.old_price_2).text =
                PriceFormatTools.formatPrice(it.old / 100)
        }

        // Only a positive percent shows the sale badge and the old-price block; for example, 15
        // gives the text -15%. Zero or null hides both.
        if (rightItem.price?.discountPercent != null) {
            if (rightItem.price!!.discountPercent!! > 0) {
                holder.itemView.findViewById<FrameLayout>(R.id.sale_block_2).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.sale_2).text =
                    "-${rightItem.price!!.discountPercent}%"
                holder.itemView.findViewById<ConstraintLayout>(R.id.old_price_block_2).visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<FrameLayout>(R.id.sale_block_2).visibility = View.GONE
                holder.itemView.findViewById<ConstraintLayout>(R.id.old_price_block_2).visibility =
                    View.GONE
            }
        } else {
            holder.itemView.findViewById<FrameLayout>(R.id.sale_block_2).visibility = View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.old_price_block_2).visibility =
                View.GONE
        }


        // Null and empty both hide the block. Otherwise the count picks the plural form and is
        // also the format argument, so 3 labels choose the form for 3 and insert 3.
        if (rightItem.labels.isNullOrEmpty()) {
            holder.itemView.findViewById<FrameLayout>(R.id.labels_block_2).visibility = View.GONE
        } else {
            holder.itemView.findViewById<FrameLayout>(R.id.labels_block_2).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.labels_text_2).text =
                holder.itemView.resources.getQuantityString(
                    R.plurals.labels_text,
                    rightItem.labels!!.size,
                    rightItem.labels!!.size
                )
        }


        holder.itemView.findViewById<TextView>(R.id.product_name_2).text = rightItem.name
        // A null price or null current leaves the text null, which clears the field; otherwise the
        // same divide-by-100 as the old price applies.
        holder.itemView.findViewById<TextView>(R.id.price_2).text =
            rightItem.price?.current?.div(100)?.let { PriceFormatTools.formatPrice(it) }
        // The caption follows isUserLoggedIn at bind time, so it only changes after a rebind.
        holder.itemView.findViewById<TextView>(R.id.tv_discount_2).text = if (isUserLoggedIn)
            holder.itemView.findViewById<TextView>(R.id.tv_discount_2).resources.getString(R.string.amount_discount)
        else holder.itemView.findViewById<TextView>(R.id.tv_discount_2).resources.getString(R.string.get_discount)

        // Reports the current price divided by 100, or 0 when the product has no price.
        holder.itemView.findViewById<LinearLayout>(R.id.ll_discount_2).setClickListener {
            onItemClickInterface?.onDiscountClick(
                if (rightItem.price == null) 0 else rightItem.price!!.current / 100
            )
        }
        // Unlike the discount tap, this passes current undivided, and a missing id or price is
        // sent as -1. The last argument is false for every tap from this adapter.
        holder.itemView.findViewById<ConstraintLayout>(R.id.item_2).setClickListener {
            onItemClickInterface?.onItemClick(
                rightItem.id ?: -1,
                rightItem.price?.current ?: -1, false
            )
        }
    }

    /**
     * Applies the same binding as populateRightItem to the left card's unsuffixed view ids, so a
     * change to one binder normally belongs in the other too.
     */
    private fun populateLeftItem(
        leftItem: ProductListeningItem,
        holder: GridItemsRecyclerViewHolder
    ) {
        Glide.with(holder.itemView.findViewById<ImageView>(R.id.product_image))
            .load(leftItem.mainImage)
            .placeholder(R.drawable.placeholder_listning_2)
            .into(holder.itemView.findViewById<ImageView>(R.id.product_image))

        if (leftItem.isFavorite)
            holder.itemView.findViewById<ImageView>(R.id.favorite_btn)
                .setImageResource(R.drawable.icons_favorite)
        else holder.itemView.findViewById<ImageView>(R.id.favorite_btn)
            .setImageResource(R.drawable.icons_unfavorite)

        // The toggle rules match the right card: only a logged-in tap changes the icon and flag
        // before reporting, and id!! throws on a missing id.
        holder.itemView.findViewById<ImageView>(R.id.favorite_btn).setClickListener {
            if (isUserLoggedIn) {
                if (leftItem.isFavorite) {
                    holder.itemView.findViewById<ImageView>(R.id.favorite_btn)
                        .setImageResource(R.drawable.icons_unfavorite)
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.favorite_btn)
                        .setImageResource(R.drawable.icons_favorite)
                }
                leftItem.isFavorite = !leftItem.isFavorite
            }
            onItemClickInterface?.inFavoriteClick(
                leftItem.isFavorite,
                leftItem.id!!,
                leftItem.sku
            )

        }


        // The badge rules match the right card, applied to the unsuffixed ids.
        if (leftItem.credits != null) {
            if (leftItem.credits!!.monobank != null)
                holder.itemView.findViewById<ImageView>(R.id.iv_monobank).visibility = View.VISIBLE
            else
                holder.itemView.findViewById<ImageView>(R.id.iv_monobank).visibility = View.GONE

            if (leftItem.credits!!.credit_privat_bank != null) {
                holder.itemView.findViewById<View>(R.id.view_privat_bank).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.iv_privat_bank).visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.view_privat_bank).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.iv_privat_bank).visibility = View.GONE
            }

            if (leftItem.credits!!.credit_a_bank != null) {
                holder.itemView.findViewById<View>(R.id.view_a_bank).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.iv_a_bank).visibility = View.VISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.view_a_bank).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.iv_a_bank).visibility = View.GONE
            }

            if (leftItem.credits!!.credit_privat_instant_installment != null) {
                holder.itemView.findViewById<View>(R.id.view_privat_instant_installment).visibility =
                    View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.iv_privat_instant_installment).visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.view_privat_instant_installment).visibility =
                    View.GONE
                holder.itemView.findViewById<ImageView>(R.id.iv_privat_instant_installment).visibility =
                    View.GONE
            }

            if (leftItem.credits!!.credit_alfabank != null) {
                holder.itemView.findViewById<View>(R.id.view_alfabank).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.iv_alfabank).visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<View>(R.id.view_alfabank).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.iv_alfabank).visibility = View.GONE
            }
        } else {
            holder.itemView.findViewById<ImageView>(R.id.iv_monobank).visibility = View.GONE
            holder.itemView.findViewById<View>(R.id.view_privat_bank).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.iv_privat_bank).visibility = View.GONE

            holder.itemView.findViewById<View>(R.id.view_a_bank).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.iv_a_bank).visibility = View.GONE

            holder.itemView.findViewById<View>(R.id.view_privat_instant_installment).visibility =
                View.GONE
            holder.itemView.findViewById<ImageView>(R.id.iv_privat_instant_installment).visibility =
                View.GONE

            holder.itemView.findViewById<View>(R.id.view_alfabank).visibility = View.GONE
            holder.itemView.findViewById<ImageView>(R.id.iv_alfabank).visibility = View.GONE
        }


        // The same integer division applies here, so 5050 becomes 50.
        leftItem.price?.let {
            holder.itemView.findViewById<TextView>(R.id.old_price).text =
                PriceFormatTools.formatPrice(it.old / 100)
        }
        if (leftItem.price?.discountPercent != null) {
            if (leftItem.price!!.discountPercent!! > 0) {
                holder.itemView.findViewById<FrameLayout>(R.id.sale_block).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.sale).text =
                    "-${leftItem.price!!.discountPercent}%"
                holder.itemView.findViewById<ConstraintLayout>(R.id.old_price_block).visibility =
                    View.VISIBLE
            } else {
                holder.itemView.findViewById<FrameLayout>(R.id.sale_block).visibility = View.GONE
                holder.itemView.findViewById<ConstraintLayout>(R.id.old_price_block).visibility =
                    View.GONE
            }
        } else {
            holder.itemView.findViewById<FrameLayout>(R.id.sale_block).visibility = View.GONE
            holder.itemView.findViewById<ConstraintLayout>(R.id.old_price_block).visibility =
                View.GONE
        }

        if (leftItem.labels.isNullOrEmpty()) {
            holder.itemView.findViewById<FrameLayout>(R.id.labels_block).visibility = View.GONE
        } else {
            holder.itemView.findViewById<FrameLayout>(R.id.labels_block).visibility = View.VISIBLE
            holder.itemView.findViewById<TextView>(R.id.labels_text).text =
                holder.itemView.resources.getQuantityString(
                    R.plurals.labels_text,
                    leftItem.labels!!.size,
                    leftItem.labels!!.size
                )
        }

        holder.itemView.findViewById<TextView>(R.id.product_name).text = leftItem.name
        // This is cleared when the price or its current value is missing.
        holder.itemView.findViewById<TextView>(R.id.price).text =
            leftItem.price?.current?.div(100)?.let { PriceFormatTools.formatPrice(it) }

        holder.itemView.findViewById<TextView>(R.id.tv_discount).text = if (isUserLoggedIn)
            holder.itemView.findViewById<TextView>(R.id.tv_discount).resources.getString(R.string.amount_discount)
        else holder.itemView.findViewById<TextView>(R.id.tv_discount).resources.getString(R.string.get_discount)

        holder.itemView.findViewById<LinearLayout>(R.id.ll_discount).setClickListener {
            onItemClickInterface?.onDiscountClick(
                if (leftItem.price == null) 0 else leftItem.price!!.current / 100
            )
        }
        // Opens the product with the raw current price; a missing id or price is sent as -1.
        holder.itemView.findViewById<ConstraintLayout>(R.id.item).setClickListener {
            onItemClickInterface?.onItemClick(
                leftItem.id ?: -1,
                leftItem.price?.current ?: -1, false
            )
        }
    }

    /**
     * Replaces any earlier listener. Handlers already bound read the field at tap time, so they
     * use the new listener without a rebind.
     */
    fun setOnItemClickInterfaceCustom(onItemClickInterface: OnItemClickInterfaceCustom) {
        this.onItemClickInterface = onItemClickInterface
    }


    /**
     * Counts rows, not products. A limit of 8 gives 4 rows when items has at least 4 entries, and
     * 3 rows when it has 3; a limit of 7 gives 3 by integer division. Banners count as rows too,
     * so a limit can show fewer products than it names.
     */
    override fun getItemCount(): Int {
        return if (showLimit == -1 || showLimit / 2 > items.size) items.size else showLimit / 2

    }

    /**
     * Restores the full list and rebinds.
     */
    fun removeShowLimit() {
        showLimit = -1
        notifyDataSetChanged()
    }

    /**
     * Takes a product count and rebinds at once; passing -1 has the same effect as
     * removeShowLimit.
     */
    fun setShowLimit(showLimit: Int) {
        this.showLimit = showLimit
        notifyDataSetChanged()
    }


    // Groups products into pairs and inserts the next banner before every sixth product.
    open fun setData(products: List<ProductListeningItem>, bannersList: List<Banners>?) {
        // A fresh ArrayList replaces the old rows, so a list handed in by an earlier call is not
        // touched.
        items = ArrayList()
        var bannerIndex = 0
        var i = 0
        while (i < products.size) {
            // The check runs only when i starts a new pair, so i is even here. Banners therefore
            // go before the pairs starting at 6, 12, 18 and so on, which is after every three
            // rows. With 14 products and 2 banners the result is three rows, banner 0, three rows,
            // banner 1, then one row. Extra banners are dropped, and none is placed before the
            // first row or after the last.
            if (i != 0 && i % 6 == 0 && bannersList != null && bannerIndex < bannersList.size)
                items.add(bannersList[bannerIndex++])
            val item = DoubleProductListeningItem()
            item.left = products[i++]
            if (i < products.size)
                item.right = products[i++]
            // After the loop this equals products.size, which includes a trailing unpaired product.
            productsListSize = i
            // With an odd count the last row holds the lone left product; binding hides the empty
            // right card.
            if (item.left != null)
                items.add(item)


        }
        // A full rebind is used because every row may have shifted.
        notifyDataSetChanged()
    }

    /**
     * This overload adds no banners, so items holds only paired products.
     */
    open fun setData(products: List<ProductListeningItem>) = setData(products, null)

    /**
     * The host implements these callbacks; the adapter calls them only from click listeners
     * attached during binding.
     */
    interface OnItemClickInterfaceCustom {
        fun onDiscountClick(price: Int)
        fun onItemClick(id: Int, priceCurrent: Int, fromServiceItem: Boolean)
        fun onBannerClick(banner: Banners)
        // isInFavorite is the flag after any local toggle; see the favorite handlers.
        fun inFavoriteClick(isInFavorite: Boolean, id: Int, sku: String)

    }

    class GridItemsRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    /**
     * As an inner class, each holder keeps a reference to the adapter. ButterKnife fills banner
     * from the inflated view in init, so the field is set before any bind.
     */
    inner class BannerRecyclerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.banner)
        lateinit var banner: ImageView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
