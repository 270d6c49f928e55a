package ua.fenrivia.ui.product

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import ua.fenrivia.core.BaseViewModel
import ua.fenrivia.data.pojo.products.FreeDelivery
import ua.fenrivia.data.pojo.products.Insurances
import ua.fenrivia.data.pojo.settings.SettingsData

/**
 * Bound views are notified only when a set changes the stored value.
 */
class ProductDetailsLayoutViewModel: BaseViewModel() {

    /**
     * Specifications and delivery start visible, but the description starts hidden.
     */
    val specificationsBlockVisible = ObservableBoolean(true)       //видимость блока с характеристиками
    val specificationsValue        = ObservableBoolean(true)       //значение - показать все или только основыне

    val deliveryBlockVisible = ObservableBoolean(true)            //видимость блока с доставкой
    val deliveryValue        = ObservableField<FreeDelivery>()     //значение - описание доставки

    val descriptionBlockVisible = ObservableBoolean(false)        //видимость блока с полотным описанием товара
    val descriptionValue        = ObservableField<String>()       //значение - описание

    /**
     * This stays null until it is set, so bindings reading it must allow null.
     */
    val settingsValue = ObservableField<SettingsData>()
    val variantsInCart = ObservableBoolean(false)                 //флаг - разные варианты одного товара в корзине

    val insurances               = ObservableField<Insurances>()    //страховки - значения
    val insuranceLossEnabled     = ObservableBoolean(false)        //страховка от потерь
    val insuranceReturnShippingEnabled = ObservableBoolean(false)  //страховка на возврат доставки


    /**
     * Passing the current value again sends no change notification.
     */
    fun changeInsuranceLossEnabled(check: Boolean){
        insuranceLossEnabled.set(check)
    }

    fun changeInsuranceReturnShippingEnabled(check: Boolean){
        insuranceReturnShippingEnabled.set(check)
    }




}
