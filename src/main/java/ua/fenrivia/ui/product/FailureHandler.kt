/*
 * Exposes ProductDetailsFragment.handleFailureData as a (Failure) -> Unit bound to one receiver,
 * so failures reach that fragment. invoke does nothing besides the cast and the call.
 */
package ua.fenrivia.ui.product

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.fenrivia.data.network.exception.Failure

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class FailureHandler(receiver: Any?) : FunctionReferenceImpl(1, receiver, ProductDetailsFragment::class.java, "handleFailureData", "handleFailureData(Lua/fenrivia/data/network/exception/Failure;)V", 0), Function1<Failure, Unit> {
    override fun invoke(failure: Failure) {
        (receiver as ProductDetailsFragment).handleFailureData(failure)
    }

}
