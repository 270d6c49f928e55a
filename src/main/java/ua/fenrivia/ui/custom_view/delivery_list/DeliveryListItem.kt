package ua.fenrivia.ui.custom_view.delivery_list

import android.widget.EditText
import android.widget.TextView
import ua.fenrivia.data.pojo.delivery.DeliveryInfo

/**
 * One delivery option of DeliveryListView with the views of its block: the city and shop labels of
 * a location block, the street, house and room fields of an address block.
 */
class DeliveryListItem(
    val deliveryInfo: DeliveryInfo,
    val shopTv: TextView?,
    val cityTv: TextView?,
    var locationId: Int?,
    var shopId: Int?,
    val streedEt: EditText?,
    val homeEt: EditText?,
    val roomEt: EditText?
)
