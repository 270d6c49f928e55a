/*
 * Shows a list of city titles and calls back with the City that was tapped. Each row's text style
 * is chosen in bind from the SearchEnum passed at construction and from the city's id.
 */
package ua.fenrivia.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ua.fenrivia.R
import ua.fenrivia.data.pojo.shops.City
import ua.fenrivia.data.pojo.shops.SearchEnum
import ua.fenrivia.extention.setStyle

/**
 * Adapter for cities list RecyclerView
 */
class CitiesListAdapter(private val searchEnum: SearchEnum) :
    RecyclerView.Adapter<CitiesListAdapter.CitiesListViewHolder>() {

    interface OnItemClickInterface {
        fun onItemClick(city: City)
    }

    /**
     * Setting a new list redraws every row; there is no diffing.
     */
    var items: List<City> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The row listeners read this when a row is tapped, so it can be set after rows are bound.
     */
    var onItemClickInterface: OnItemClickInterface? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CitiesListViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.cities_list_item, parent, false)
    )

    override fun onBindViewHolder(holder: CitiesListViewHolder, position: Int) {
        holder.bind(searchEnum, items[position])
    }

    override fun getItemCount() = items.size

    inner class CitiesListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val cityTv: TextView = itemView.findViewById(R.id.tv_city)

        fun bind(se: SearchEnum, cityModel: City) {
            // Branches are tried in order. Id 1 is bold only when searching by CITY, and a fixed
            // set of other ids is bold in any mode. Remaining cities get the regular style in CITY
            // mode and ElseSearchTextViewStyle otherwise, so id 1 in another mode also gets
            // ElseSearchTextViewStyle.
            when {
                se == SearchEnum.CITY && cityModel.id == 1 -> {
                    cityTv.setStyle(R.style.CitySearchBoldTextViewStyle)
                }

                cityModel.id == 31 ->
                    cityTv.setStyle(R.style.CitySearchBoldTextViewStyle)
                cityModel.id == 32 ->
                    cityTv.setStyle(R.style.CitySearchBoldTextViewStyle)
                cityModel.id == 2 ->
                    cityTv.setStyle(R.style.CitySearchBoldTextViewStyle)
                cityModel.id == 41 ->
                    cityTv.setStyle(R.style.CitySearchBoldTextViewStyle)
                cityModel.id == 27193 ->
                    cityTv.setStyle(R.style.CitySearchBoldTextViewStyle)
                cityModel.id == 28280 ->
                    cityTv.setStyle(R.style.CitySearchBoldTextViewStyle)
                cityModel.id == 29581 ->
                    cityTv.setStyle(R.style.CitySearchBoldTextViewStyle)
                cityModel.id == 26695 ->
                    cityTv.setStyle(R.style.CitySearchBoldTextViewStyle)
                cityModel.id == 27668 ->
                    cityTv.setStyle(R.style.CitySearchBoldTextViewStyle)
                se == SearchEnum.CITY -> cityTv.setStyle(R.style.CitySearchRegularTextViewStyle)

                else -> cityTv.setStyle(R.style.ElseSearchTextViewStyle)

            }
            cityTv.text = cityModel.title

            // This is set on every bind, so a recycled row replaces its old listener and reports
            // the city it now shows.
            itemView.setOnClickListener {
                onItemClickInterface?.onItemClick(cityModel)
            }
        }
    }
}
