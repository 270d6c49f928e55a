/*
 * Runs cart use cases for the UI and posts their results into LiveData. Loading, adding and
 * deleting all send success through processCartData into cartDetailsLiveData, while every failure
 * goes to the inherited handleFailure. Calculation results go to calculatedLiveData instead.
 */
package ua.fenrivia.ui.cart

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import ua.fenrivia.core.BaseViewModel
import ua.fenrivia.data.pojo.cart.CartData
import ua.fenrivia.data.pojo.checkout.CalculateData
import ua.fenrivia.data.pojo.checkout.CalculatedData
import ua.fenrivia.interactor.AddProductToCartUseCase
import ua.fenrivia.interactor.CalculateDataUseCase
import ua.fenrivia.interactor.CartUseCase
import ua.fenrivia.interactor.DeleteProductFromCartUseCase

class CartViewModel @Inject constructor(
    private val addProductToCartUseCase: AddProductToCartUseCase,
    private val cartUseCase: CartUseCase,
    private val calculateDataUseCase: CalculateDataUseCase,
    private val deleteProductFromCartUseCase: DeleteProductFromCartUseCase
) : BaseViewModel() {
    var tempCartDetails: CartData? = null
    val cartDetailsLiveData = MutableLiveData<CartData>()
    val addCartLiveData = MutableLiveData<CartData>()
    /**
     * Set only when a delete succeeds.
     */
    val deleteCartLiveData = MutableLiveData<CartData>()
    val calculatedLiveData = MutableLiveData<CalculatedData>()

    fun getCartData() {
        cartUseCase.invoke("") {
            it.either(::handleFailure, ::processCartData)
        }
    }

    fun addProductToCart(id: Int, options: ArrayList<String>) {
        addProductToCartUseCase.invoke(AddProductToCartUseCase.AddProductToCartUseCaseParams(id, options)) {
            it.either(::handleFailure, ::processCartData)
        }
    }

    fun deleteProductFromCart(productId: Int) {
        deleteProductFromCartUseCase.invoke(productId, {
            // On success, the shared cart LiveData is updated first and the delete-specific one
            // second, so both observers receive the same returned cart.
            it.either(::handleFailure) {
                processCartData(it)
                deleteCartLiveData.value = it
            }
        })
    }

    private fun processCartData(cartDetailsData: CartData) {
        // Assigning value uses setValue, which LiveData allows only on the main thread, so the use
        // case callbacks must arrive there.
        cartDetailsLiveData.value = cartDetailsData
    }

    fun calculateData() {
        // Requests a calculation with the three nullable fields left null and the last argument
        // empty.
        calculateDataUseCase.invoke(CalculateData(null, null, null, ""), {
            it.either(::handleFailure, ::processCalculate)
        })
    }

    private fun processCalculate(calculatedData: CalculatedData) {
        calculatedLiveData.value = calculatedData
    }
}
