/*
 * Holds cart calculation state for data binding: a plain list of cart items, observable fields for
 * calculated data, totals and delivery info, and two counters that start at zero.
 */
package ua.fenrivia.ui.cart

import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import ua.fenrivia.core.BaseViewModel
import ua.fenrivia.data.pojo.cart.CartItem
import ua.fenrivia.data.pojo.checkout.CalculateTotals
import ua.fenrivia.data.pojo.checkout.CalculatedData
import ua.fenrivia.data.pojo.delivery.DeliveryInfo

class CartCalculateViewModel : BaseViewModel() {
    /**
     * A plain ArrayList, so changing it does not notify bound views the way the observable fields
     * below do.
     */
    val items = ArrayList<CartItem>()
    val calculatedData = ObservableField<CalculatedData>()
    val countOfGoods = ObservableInt(0)
    val countOfInsurances = ObservableInt(0)
    val calculateTotals = ObservableField<CalculateTotals>()
    val deliveryInfo = ObservableField<DeliveryInfo>()
}
