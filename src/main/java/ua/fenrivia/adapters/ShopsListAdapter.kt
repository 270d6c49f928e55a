/*
 * Turns a list of shops into a flat list of rows grouped by city, with header rows, for a
 * RecyclerView that uses three layouts. setData groups shops by city title in first-seen order.
 * For each city it emits a city header, the open shops, one pickup header if the city has any
 * pickup point, the pickup points, and then a closed-shops title followed by the closed shops.
 * Each row is a ShopDataWrapper whose type chooses both the layout in onCreateViewHolder and the
 * binding in onBindViewHolder. setOnlyPointsData skips all grouping.
 */
package ua.fenrivia.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.LinkedList
import ua.fenrivia.R
import ua.fenrivia.data.pojo.shops.City
import ua.fenrivia.data.pojo.shops.Shop
import ua.fenrivia.tools.Constants

class ShopsListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface OnItemClickInterface {
        fun onItemClick(shop: Shop?)
    }

    /**
     * Stays null until setOnItemClickInterface is called, and taps made before then are ignored.
     */
    private var onItemClickInterface: OnItemClickInterface? = null
    private var items: ArrayList<ShopDataWrapper> = ArrayList()
    private var lastCity: String = ""
    private var needHeader = true
    /**
     * Row type codes returned by getItemViewType, and they are only ever compared with each other.
     */
    private val ITEM_TYPE_SHOP = 5
    private val ITEM_TYPE_HEADER = 6
    private val ITEM_TYPE_CITY_HEADER = 7
    private val ITEM_TYPE_CITY_HEADER_V2 = 8

    inner class ShopsListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val name = itemView.findViewById<TextView>(R.id.name)
        val locationIndicator = itemView.findViewById<ImageView>(R.id.locationIndicator)
    }

    inner class ShopsHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val city = itemView.findViewById<TextView>(R.id.city)
        val shopBag = itemView.findViewById<View>(R.id.shoppingBag)
        val checkPointLabel = itemView.findViewById<TextView>(R.id.checkPointText)

    }

    inner class ClosedShopsHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    init {
        items = ArrayList()
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ITEM_TYPE_SHOP) {
            return ShopsListViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shops_list_item, parent, false))
        } else if (viewType == ITEM_TYPE_CITY_HEADER || viewType == ITEM_TYPE_CITY_HEADER_V2) {
            return ShopsHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.shops_list_header_item, parent, false))
        } else {
            return ClosedShopsHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.closed_shops_title_item, parent, false))
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == ITEM_TYPE_SHOP) {
            val holder = viewHolder as ShopsListViewHolder
            val shopData = items[position].shopData
            holder.name.text = shopData?.address
            when (shopData?.status) {
                // Closed shops get the red indicator, while open shops and pickup points share the
                // regular location icon.
                Constants.STATUS_CLOSED_SHOP -> holder.locationIndicator.setBackgroundResource(R.drawable.ic_shop_loc_indicator_red)
                Constants.STATUS_PICKUP_POINT, Constants.STATUS_IS_OPEN -> holder.locationIndicator.setBackgroundResource(R.drawable.ic_shop_location_icon)
            }
            holder.itemView.setOnClickListener {
                // The shop captured at bind time is the one reported, and the closed-title row
                // never reaches this branch.
                onItemClickInterface?.onItemClick(shopData)
            }
        } else if (getItemViewType(position) == ITEM_TYPE_CITY_HEADER || getItemViewType(position) == ITEM_TYPE_CITY_HEADER_V2) {
            val holder = viewHolder as ShopsHeaderViewHolder
            val shopData = items[position].shopData
            holder.city.text = shopData?.city?.title
            // The pickup header replaces the city title with the bag and checkpoint label unless
            // the row's shop status equals STATUS_IS_OPEN, and the V2 header hides both of them.
            if (getItemViewType(position) == ITEM_TYPE_CITY_HEADER) {
                val currentStatus = shopData?.status
                if (currentStatus != Constants.STATUS_IS_OPEN) {
                    holder.shopBag.visibility = View.VISIBLE
                holder.checkPointLabel.visibility = View.VISIBLE
                holder.city.visibility = View.GONE
                } else {
                    holder.city.visibility = View.VISIBLE
                    holder.shopBag.visibility = View.GONE
                    holder.checkPointLabel.visibility = View.GONE
                }
            } else {
                holder.shopBag.visibility = View.GONE
                holder.checkPointLabel.visibility = View.GONE
            }
        }
    }

    fun setOnItemClickInterface(onItemClickInterface: OnItemClickInterface) {
        this.onItemClickInterface = onItemClickInterface
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Pairs a shop, which is null for the closed-shops title row, with the view type of its row.
     */
    inner class ShopDataWrapper(val shopData: Shop?, val type: Int)

    fun setData(items: List<Shop>, needHeader: Boolean) {
        // Per city title: first = open shops and pickup points, second = closed shops
        val filterData: HashMap<String, Pair<ArrayList<Shop>, ArrayList<Shop>>> = HashMap()
        /**
         * Keeps city titles in first-seen order, because iterating a HashMap gives no defined
         * order.
         */
        val filterDataOrdered = LinkedList<String>()

        for (singleShop in items) {
            if (!filterData.contains(singleShop.city.title)) {
                filterData[singleShop.city.title] = Pair<ArrayList<Shop>, ArrayList<Shop>>(ArrayList(), ArrayList())
                filterDataOrdered.add(singleShop.city.title)
            }
            val bundle = filterData[singleShop.city.title]
            if (singleShop.status == Constants.STATUS_CLOSED_SHOP) {
                bundle?.second?.add(singleShop)
            } else if (singleShop.status == Constants.STATUS_PICKUP_POINT || singleShop.status == Constants.STATUS_IS_OPEN) {
                bundle?.first?.add(singleShop)
            }
        }


        /**
         * The old rows are cleared only after grouping, and the items parameter shadows the field,
         * hence this.items.
         */
        this.items.clear()
        /**
         * For example, input [open A in X, closed B in Y, pickup C in X] gives the order [X, Y]
         * and the rows: X header V2, A, pickup header, C, closed title, B.
         */
        for (singleCity in filterDataOrdered) {
            val singleCityBundle = filterData[singleCity]
            // Header rows carry a new Shop that holds only the city title.
            val city = City()
            city.title = singleCity
            val shopData = Shop()
            shopData.city = city
            // A city whose shops are all closed gets no city header, only the closed title and its
            // shops.
            if (singleCityBundle != null && !singleCityBundle.first.isEmpty()) {
                this.items.add(ShopDataWrapper(shopData, ITEM_TYPE_CITY_HEADER_V2))
                for (offlineShop in singleCityBundle.first) {
                    // Open shops come before pickup points even when the input interleaves them.
                    if (offlineShop.status == Constants.STATUS_IS_OPEN) {
                        this.items.add(ShopDataWrapper(offlineShop, ITEM_TYPE_SHOP))
                    }
                }

                // A single pickup points header before the city's pickup points
                for (offlineShop in singleCityBundle.first) {
                    if (offlineShop.status == Constants.STATUS_PICKUP_POINT) {
                        this.items.add(ShopDataWrapper(shopData, ITEM_TYPE_CITY_HEADER))
                        // The break stops after the first pickup point, so each city gets at most
                        // one pickup header.
                        break
                    }
                }

                for (offlineShop in singleCityBundle.first) {
                    if (offlineShop.status == Constants.STATUS_PICKUP_POINT) {
                        this.items.add(ShopDataWrapper(offlineShop, ITEM_TYPE_SHOP))
                    }
                }
            }

            if (singleCityBundle != null && !singleCityBundle.second.isEmpty()) {
                // This row has no shop, and its layout shows only fixed content.
                this.items.add(ShopDataWrapper(null, ITEM_TYPE_HEADER))
                for (offlineShopClosed in singleCityBundle.second) {
                    this.items.add(ShopDataWrapper(offlineShopClosed, ITEM_TYPE_SHOP))
                }
            }

        }

        this.needHeader = needHeader
        lastCity = ""
        /**
         * The whole list is rebuilt, so every row is redrawn instead of diffing the changes.
         */
        notifyDataSetChanged()
    }
    
    /**
     * Every shop becomes a plain shop row whatever its status or city, with no header rows, and
     * needHeader is left unchanged.
     */
    fun setOnlyPointsData(items: List<Shop>){
        this.items.clear()
        for (shopData in items) {
            this.items.add(ShopDataWrapper(shopData, ITEM_TYPE_SHOP))
        }
        lastCity = ""
        notifyDataSetChanged()
    }
}
