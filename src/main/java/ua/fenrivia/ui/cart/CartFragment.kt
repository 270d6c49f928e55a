/*
 * Shows the shopping cart and keeps its list, prices, insurance options and analytics events in
 * step with server data. Reloads start in onResume, on swipe-to-refresh and after a delete or
 * insurance change: cartViewModel fetches the cart, and handleCartData fills the shared item list
 * and prices. When the cart is not empty, handleCartData then asks for a calculation, and
 * handleCalculateResult applies the per-item insurance prices and availability. The adapter's
 * click callbacks write insurance, credit and defective-product marks into simpleDataStorage, and
 * the next cart load reads them back.
 */
package ua.fenrivia.ui.cart

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import java.util.UUID
import javax.inject.Inject
import kotlin.math.round
import org.koin.androidx.viewmodel.ext.android.viewModel
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.adapters.CartItemAdapter
import ua.fenrivia.adapters.OnCartItemClickInterface
import ua.fenrivia.core.BaseBindingFragmentVM
import ua.fenrivia.data.pojo.cart.CartData
import ua.fenrivia.data.pojo.cart.CartItem
import ua.fenrivia.data.pojo.cart.mapToCartItem
import ua.fenrivia.data.pojo.checkout.CalculatedData
import ua.fenrivia.data.pojo.insurances.InsurancesStorage
import ua.fenrivia.data.pojo.products.Insurances
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.databinding.CartFragmentLayoutBinding
import ua.fenrivia.extention.failure
import ua.fenrivia.extention.observe
import ua.fenrivia.statistic.StatisticsTool
import ua.fenrivia.ui.MainActivity
import ua.fenrivia.ui.cart.checkout.CheckoutActivity
import ua.fenrivia.ui.custom_view.OrderPriceInfoView
import ua.fenrivia.ui.registration.RegistrationActivity

class CartFragment : BaseBindingFragmentVM<CartFragmentLayoutBinding>() {
    /**
     * The property's getter would otherwise compile to getViewModel(), which would clash on the
     * JVM with the override below, so the getter is renamed.
     */
    @get:JvmName("calculateViewModel")
    private val viewModel: CartCalculateViewModel by viewModel()
    override fun getViewModel(): CartCalculateViewModel = viewModel

    @Inject
    lateinit var simpleDataStorage: SimpleDataStorage

    @Inject
    lateinit var statisticsTool: StatisticsTool

    /**
     * Set in onCreate before any observer or click handler can use it.
     */
    lateinit var cartViewModel: CartViewModel
    private var cartAdapter: CartItemAdapter? = null
    /**
     * totalPrice, fullPrice and priceValue hold whole units after handleCartData divides the raw
     * cart amounts by 100; they are also passed to checkout.
     */
    private var totalPrice: Int = 0
    private var fullPrice: Int = 0
    private var priceValue: Int = 0
    private var personalDiscountPrice: Int = 0

    override fun layoutId(): Int = R.layout.cart_fragment_layout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity?.application as ZolotoApp).injector?.applicationComponent?.inject(this)

        // The adapter is built around viewModel.items here, but it is only attached to the
        // RecyclerView in onViewCreated.
        cartAdapter = CartItemAdapter(viewModel.items, object : OnCartItemClickInterface {
            override fun onItemClick(clickView: View, cart: CartItem) {
                if (clickView.id == R.id.cartHelpAlertVisible) {
                    showProgress()
                    // Stored insurance, credit and defective-product marks for the product are
                    // cleared before the delete request, so a reload does not carry them over to a
                    // removed item.
                    simpleDataStorage.deleteInsurancesStorageIfHave(cart.id)
                    simpleDataStorage.deleteCreditStorageIfHave(cart.id)
                    if (simpleDataStorage.defectiveProductId == cart.id)
                        simpleDataStorage.defectiveProductId = -1
                    delayAction(250) {
                        cartViewModel.deleteProductFromCart(cart.id)
                    }
                } else
                    openProduct(cart)
            }

            override fun changeInsurancesEnabled(cart: CartItem,
                                                 insuranceLossNotAvailable: Boolean,
                                                 insuranceLossEnabled: Boolean,
                                                 insuranceReturnShippingNotAvailable: Boolean,
                                                 insuranceReturnShippingEnabled: Boolean) {

                showProgress()

                delayAction(250) {
                    // An insurance id is sent when it is enabled or when it is flagged not
                    // available. The same test fills the stored InsurancesStorage flags, so the
                    // request and the stored flags always agree.
                    val listOfInsuranceId = arrayListOf<String>()
                    if (insuranceLossNotAvailable || insuranceLossEnabled)
                        listOfInsuranceId.add("insurance_loss")
                    if (insuranceReturnShippingNotAvailable || insuranceReturnShippingEnabled)
                        listOfInsuranceId.add("insurance_return_shipping")
                    simpleDataStorage.addInsurancesStorage(
                            InsurancesStorage(
                                    productId = cart.id,
                                    loss = (insuranceLossNotAvailable || insuranceLossEnabled),
                                    returnShipping = (insuranceReturnShippingNotAvailable || insuranceReturnShippingEnabled)
                            )
                    )
                    // Re-adding the product with the chosen insurance ids sends the new insurance
                    // choice to the cart.
                    cartViewModel.addProductToCart(cart.id, listOfInsuranceId)
                }
            }

            override fun showCustomDialog(title: Int, description: Int) {
                showCustomDialog(title, description, R.string.ok, R.string.cancel, false, null, null)
            }
        })

        // cartViewModel is scoped to this fragment and built through viewModelFactory, while
        // viewModel comes from Koin; each holds different state.
        cartViewModel = ViewModelProviders.of(this, viewModelFactory).get(CartViewModel::class.java)
        observe(cartViewModel.cartDetailsLiveData, ::handleCartData)
        observe(cartViewModel.calculatedLiveData, ::handleCalculateResult)
        observe(cartViewModel.deleteCartLiveData, ::deleteFromCart)
        failure(cartViewModel.failure, ::handleFailureData)
    }

    private fun openProduct(cart: CartItem) {
        Bundle().also {
            // The receiving screen must read these exact keys, including the space in "product
            // id".
            it.putInt("product id", cart.parent_product.id)
            it.putInt("product_price_current", cart.price.current)
            findNavController().navigate(R.id.action_basket_dest_to_productDetailsFragment, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<FrameLayout>(R.id.rightControl).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.backNavigation).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.barTitle).text = resources.getString(R.string.basket_text_label)

        requireView().findViewById<RecyclerView>(R.id.cartRv).let { rv ->
            rv.adapter = cartAdapter
            rv.setHasFixedSize(false)
            rv.itemAnimator = DefaultItemAnimator()
        }
        requireView().findViewById<RelativeLayout>(R.id.prepareOffer).setOnClickListener {
            // With no session data, checkout goes through registration first; both activities get
            // the same extras.
            val intent = if (!simpleDataStorage.getSessionData().isNullOrEmpty())
                Intent(activity, CheckoutActivity::class.java)
            else
                Intent(activity, RegistrationActivity::class.java)
            intent.putExtra("count_of_goods", viewModel.countOfGoods.get())
            intent.putExtra("count_of_insurances", viewModel.countOfInsurances.get())
            // creditAvailable is set to true on every non-empty cart load, so is_credit is true
            // once such a load has happened.
            if (cartAdapter?.creditAvailable == true) intent.putExtra("is_credit", true)
            else intent.putExtra("is_credit", false)
            intent.putExtra("is_from_checkout", true)
            intent.putExtra("price", fullPrice)
            intent.putExtra("total price", totalPrice)
            intent.putExtra("price value", priceValue)
            // It is started from the activity with request code 103, so the result goes to the
            // activity rather than this fragment. onResume reloads the cart on return.
            activity?.startActivityForResult(intent, 103)
        }
        requireView().findViewById<TextView>(R.id.backToShopping).setOnClickListener {
            (activity as MainActivity).navigateToMain()
         }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            this.setColorSchemeResources(R.color.dark_green)
            this.setOnRefreshListener {
                showProgress()
                delayAction(250) {
                    cartViewModel.getCartData()
                }
                // The swipe spinner is turned off at once; the progress shown by showProgress
                // covers the delayed reload instead.
                requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = false
            }
        }
    }

    /**
     * The cart is fetched again each time the fragment resumes, so changes made on other screens
     * show up here.
     */
    override fun onResume() {
        super.onResume()
        showProgress()
        delayAction(250) {
            cartViewModel.getCartData()
        }
    }

    private fun handleCartData(cartData: CartData?) {
        if (cartData?.cart?.isNotEmpty() == true) {
            viewModel.countOfGoods.set(cartData.cart.size)
            // This local shadows the fullPrice field; the field is written below as
            // this.fullPrice.
            val fullPrice = cartData.fullOrderPrice()
            requireView().findViewById<ScrollView>(R.id.emptyContent).visibility = View.GONE
            requireView().findViewById<NestedScrollView>(R.id.cartContent).visibility = View.VISIBLE

            // The adapter is nullable, so every access goes through this?. Its insurance and
            // credit lists are cleared and refilled from storage, never appended to.
            with(cartAdapter) {
                this?.listOfInsurancesStorage?.clear()
                simpleDataStorage.listOfInsurancesStorage.forEach {
                    this?.listOfInsurancesStorage?.add(it)
                }
                this?.listOfCreditStorageId?.clear()
                simpleDataStorage.listOfCreditStorage.forEach {
                    this?.listOfCreditStorageId?.add(it)
                }
                this?.addedDefectiveProduct = simpleDataStorage.defectiveProductId != -1
                this?.creditAvailable = true
            }
            val goods = viewModel.items
            // mapToCartItem reads the adapter's insurance list, so that list must be refilled
            // above before this call.
            val newItems = cartData.cart.mapToCartItem(cartAdapter?.listOfInsurancesStorage)
            // keep the expanded state of insurances for items that were already shown
            newItems.forEach { item ->
                goods.firstOrNull { it.sku == item.sku }?.let { old ->
                    item.insurancesOpen.set(old.insurancesOpen.get())
                }
            }
            // The same list object given to the adapter in onCreate is refilled here, not
            // replaced.
            viewModel.items.clear()
            viewModel.items.addAll(newItems)

            // Integer division drops the hundredths: a total of 12345 becomes 123.
            priceValue = (cartData.total ?: 0) / 100
            totalPrice = fullPrice.current / 100
            this.fullPrice = fullPrice.old / 100
            // goldDisc is used as a percentage of totalPrice: with totalPrice 1000 and goldDisc 5,
            // round(1000 * 5 / 100) gives 50.
            personalDiscountPrice = round(totalPrice.toDouble() * simpleDataStorage.goldDisc / 100).toInt()

            requireView().findViewById<OrderPriceInfoView>(R.id.priceInfoView).showPrice(
                    fullPrice = this.fullPrice,
                    salePrice = totalPrice,
                    personalDiscountPrice = personalDiscountPrice
            )

            // The discount is taken off the cart total: with priceValue 1000 and goldDisc 5,
            // round(1000 * 95 / 100) gives 950. A goldDisc of 0 leaves priceValue unchanged.
            val orderPrice = if (simpleDataStorage.goldDisc != 0) {
                round(priceValue.toDouble() * (100 - simpleDataStorage.goldDisc) / 100).toInt()
            } else
                priceValue

            // fewer items than before means a product has been removed
            if ((cartViewModel.tempCartDetails?.cart?.size ?: 0) > cartData.cart.size) {
                // tempCartDetails still holds the previous load here. On the first load it is
                // null, which counts as size 0, so a first load is always reported as a view and
                // never as a removal.
                statisticsTool.onRemoveFromCart(cartData.cart.map { it.id },
                        orderPrice)
            } else {
                // A random cart id is created once, only when none is stored, and reused for all
                // later cart updates.
                if (simpleDataStorage.getCartIdPelveno().isNullOrEmpty()) simpleDataStorage.setCartIdPelveno(UUID.randomUUID().toString())
                statisticsTool.cartUpdated(simpleDataStorage.getCartIdPelveno()
                        ?: "", cartData.cart.map {
                    it.parent_product.sku to it.price.current.toDouble()
                })
                statisticsTool.onViewCart(cartData.cart.map { it.id },
                        orderPrice)
            }

            (activity as MainActivity).showBasketIndicator(true)
        } else {
            // An empty or null cart resets both counters and swaps in the empty-state layout.
            viewModel.countOfGoods.set(0)
            viewModel.countOfInsurances.set(0)
            requireView().findViewById<ScrollView>(R.id.emptyContent).visibility = View.VISIBLE
            requireView().findViewById<NestedScrollView>(R.id.cartContent).visibility = View.GONE
            (activity as MainActivity).showBasketIndicator(false)
        }
        // The snapshot must be saved after the size comparison above, because that comparison
        // needs the previous load.
        cartViewModel.tempCartDetails = cartData
        // countOfGoods is 0 only after the empty-cart branch. In that case no calculation is
        // requested, so progress is hidden here; otherwise handleCalculateResult hides it.
        if (viewModel.countOfGoods.get() == 0) {
            viewModel.countOfInsurances.set(0)
            hideProgress()
        } else
            cartViewModel.calculateData()
    }

    /**
     * Counts each insurance that is both enabled and available across all items. For example, one
     * item with both insurances on and another with only loss on gives 3.
     */
    private fun handleCalculateResult(calculatedData: CalculatedData?) {
        var countOfInsurances = 0
        viewModel.items.forEach { cart ->
            var loss: Insurances.InsuranceItem? = null
            var returnShipping: Insurances.InsuranceItem? = null
            // If the result has goods but none with a matching artikul, the item's flags stay as
            // they were. If the result has no goods at all, both insurances are switched off for
            // every item.
            if (calculatedData?.goods?.isNotEmpty() == true)
                calculatedData.goods.firstOrNull { it.artikul == cart.sku }?.let { result ->
                    if (cart.insurances?.insuranceLoss != null) {
                        // An insurance that was on stays on only if the result has a price for it.
                        // If so, it is labelled "<price> ₴"; if not, it is marked not available,
                        // switched off and given an empty item.
                        if (cart.insuranceLossEnabled.get()) {
                            cart.insuranceLossEnabled.set(result.insuranceLoss != null)
                            if (result.insuranceLoss != null) {
                                cart.insuranceLossNotAvailable.set(false)
                                loss = Insurances.InsuranceItem(result.insuranceLoss, "${result.insuranceLoss} ₴")
                            } else {
                                cart.insuranceLossNotAvailable.set(true)
                                cart.insuranceLossEnabled.set(false)
                                loss = Insurances.InsuranceItem(null, null)
                            }
                        } else {
                            // An insurance that was off becomes enabled when the result has a
                            // price for it. Its availability and value come from the previous
                            // insurancesValue, not from the result.
                            cart.insuranceLossEnabled.set(result.insuranceLoss != null)
                            cart.insuranceLossNotAvailable.set(cart.insurancesValue.get()?.insuranceLoss == null)
                            loss = cart.insurancesValue.get()?.insuranceLoss
                        }
                    }

                    if (cart.insurances?.insuranceReturnShipping != null) {
                        if (cart.insuranceReturnShippingEnabled.get()) {
                            cart.insuranceReturnShippingEnabled.set(result.insuranceReturnShipping != null)
                            if (result.insuranceReturnShipping != null) {
                                cart.insuranceReturnShippingNotAvailable.set(false)
                                returnShipping = Insurances.InsuranceItem(result.insuranceReturnShipping, "${result.insuranceReturnShipping} ₴")
                            } else {
                                cart.insuranceReturnShippingNotAvailable.set(true)
                                cart.insuranceReturnShippingEnabled.set(false)
                                returnShipping = Insurances.InsuranceItem(null, null)
                            }
                        } else {
                            cart.insuranceReturnShippingEnabled.set(result.insuranceReturnShipping != null)
                            cart.insuranceReturnShippingNotAvailable.set(cart.insurancesValue.get()?.insuranceReturnShipping == null)
                            returnShipping = cart.insurancesValue.get()?.insuranceReturnShipping
                        }
                    }

                    // insurancesValue is rebuilt only for items that offer insurance at all.
                    if (cart.insurances != null) cart.insurancesValue.set(Insurances(loss, returnShipping))
                    // The insurance panel is collapsed only when both insurances are not
                    // available.
                    if (cart.insuranceLossNotAvailable.get() && cart.insuranceReturnShippingNotAvailable.get()) cart.insurancesOpen.set(false)
                }
            else {
                cart.insuranceLossEnabled.set(false)
                cart.insuranceReturnShippingEnabled.set(false)
            }
            // An insurance counts only when it is available and enabled.
            if (!cart.insuranceLossNotAvailable.get() && cart.insuranceLossEnabled.get()) countOfInsurances++
            if (!cart.insuranceReturnShippingNotAvailable.get() && cart.insuranceReturnShippingEnabled.get()) countOfInsurances++
        }
        // Flags are changed in place on existing items, so the adapter is refreshed in full once
        // after the loop.
        cartAdapter?.notifyDataSetChanged()
        viewModel.countOfInsurances.set(countOfInsurances)
        viewModel.calculateTotals.set(calculatedData?.totals)
        hideProgress()
    }

    private fun deleteFromCart(data: CartData?) {
    }
}
