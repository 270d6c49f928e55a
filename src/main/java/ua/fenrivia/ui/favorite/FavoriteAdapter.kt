package ua.fenrivia.ui.favorite

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ua.fenrivia.R
import ua.fenrivia.data.pojo.home.ProductListeningItem
import ua.fenrivia.tools.PriceFormatTools

/** The favourites grid: one product a cell, its heart always filled (a tap removes it). */
class FavoriteAdapter : RecyclerView.Adapter<FavoriteAdapter.Holder>() {

    interface OnItemClickInterfaceCustom {
        fun onItemClick(productId: Int, priceCurrent: Int, fromServiceItem: Boolean)
        fun inFavoriteClick(isInFavorite: Boolean, productId: Int)
        fun onDiscountClick(price: Int)
    }

    private var items: List<ProductListeningItem> = emptyList()
    private var listener: OnItemClickInterfaceCustom? = null

    fun setOnItemClickInterfaceCustom(listener: OnItemClickInterfaceCustom) {
        this.listener = listener
    }

    fun setData(items: List<ProductListeningItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.favorite_image)
        val heart: View = view.findViewById(R.id.favorite_heart)
        val name: TextView = view.findViewById(R.id.favorite_name)
        val oldPrice: TextView = view.findViewById(R.id.favorite_old_price)
        val price: TextView = view.findViewById(R.id.favorite_price)
        val discount: View = view.findViewById(R.id.favorite_discount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.favorite_grid_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val id = item.id ?: 0
        val current = item.price?.current ?: 0
        val old = item.price?.old ?: 0
        Glide.with(holder.image).load(item.mainImage).placeholder(R.drawable.placeholder_banners).into(holder.image)
        holder.name.text = item.name
        holder.price.text = holder.price.resources.getString(R.string.amount_value, PriceFormatTools.formatPrice(current / 100))
        holder.oldPrice.text = if (old > current) PriceFormatTools.formatPrice(old / 100) else ""
        holder.heart.setOnClickListener { listener?.inFavoriteClick(true, id) }
        holder.discount.setOnClickListener { listener?.onDiscountClick(current / 100) }
        holder.itemView.setOnClickListener { listener?.onItemClick(id, current, false) }
    }

    override fun getItemCount() = items.size
}
