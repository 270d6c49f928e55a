package ua.fenrivia.ui.discount

import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** The guest's discount sheet: the cashback its product would bring, and the button pressed. */
class UnauthorizedUserDiscountViewModel : ViewModel() {

    enum class Action { SignUp, Close }

    val amountCashback = ObservableInt()
    val action = MutableLiveData<Action>()

    fun perform(action: Action) {
        this.action.value = action
    }
}
