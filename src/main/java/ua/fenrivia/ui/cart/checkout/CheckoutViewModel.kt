/*
 * Drives the checkout screen. Each public method starts one use case, whose result arrives on the
 * main thread through UseCase.invoke and then goes either to BaseViewModel.handleFailure or to
 * that method's LiveData. The four calls are independent and share no state; calling one twice
 * starts two requests, and the LiveData keeps whichever result is set last.
 */
package ua.fenrivia.ui.cart.checkout

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import ua.fenrivia.core.BaseViewModel
import ua.fenrivia.data.pojo.checkout.CalculateData
import ua.fenrivia.data.pojo.checkout.CalculatedData
import ua.fenrivia.data.pojo.delivery.DeliveryInfo
import ua.fenrivia.data.pojo.order.OrderData
import ua.fenrivia.data.pojo.order.OrderResult
import ua.fenrivia.data.pojo.payment.PaymentData
import ua.fenrivia.data.pojo.payment.PaymentsItem
import ua.fenrivia.interactor.CalculateDataUseCase
import ua.fenrivia.interactor.CreateOrderUseCase
import ua.fenrivia.interactor.GetDeliveryListUseCase
import ua.fenrivia.interactor.GetPaymentDataUseCase
import ua.fenrivia.interactor.UseCase

class CheckoutViewModel @Inject constructor(
    private val getDeliveryListUseCase: GetDeliveryListUseCase,
    private val getPaymentDataUseCase: GetPaymentDataUseCase,
    private val createOrderUseCase: CreateOrderUseCase,
    private val calculateDataUseCase: CalculateDataUseCase
) : BaseViewModel() {
    val deliveryInfoLifeData = MutableLiveData<List<DeliveryInfo>>()
    val paymentInfoLifeData = MutableLiveData<PaymentData>()
    val createOrderLifeData = MutableLiveData<OrderResult>()
    val calculatedLiveData = MutableLiveData<CalculatedData>()
    val paymentsList = ArrayList<PaymentsItem>()

    fun getDeliveryInfoData() {
        // Setting value directly works because onResult runs on Dispatchers.Main.
        getDeliveryListUseCase.invoke(UseCase.None()) { it.either(::handleFailure) { deliveryInfoLifeData.value = it } }
    }

    fun getPaymentInfo(deliveryCode: String) {
        // deliveryCode is passed to getPaymentInfo unchanged.
        getPaymentDataUseCase.invoke(deliveryCode) { it.either(::handleFailure) { paymentInfoLifeData.value = it } }
    }

    fun createOrder(orderData: OrderData) {
        createOrderUseCase.invoke(orderData) { it.either(::handleFailure) { createOrderLifeData.value = it } }
    }

    fun calculateData(promoCode: String?, sumToPayFromBonus: Int?, marketingBonus: Int?, paymentType: String) {
        // The promo code and both bonus amounts may be null and are passed to CalculateData as
        // given; paymentType is required.
        calculateDataUseCase.invoke(CalculateData(promoCode, sumToPayFromBonus, marketingBonus, paymentType)) {
            it.either(::handleFailure) { calculatedLiveData.value = it }
        }
    }
}
