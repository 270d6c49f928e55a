/*
 * Binds ProductDetailsFragment.handleAddFavorite to the given receiver as a (Favorites) -> Unit.
 * invoke casts that receiver, so a receiver that is null or of another type fails when the
 * function is called.
 */
package ua.fenrivia.ui.product

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.fenrivia.data.pojo.products.Favorites

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class AddFavoriteHandler(receiver: Any?) : FunctionReferenceImpl(1, receiver, ProductDetailsFragment::class.java, "handleAddFavorite", "handleAddFavorite(Lua/fenrivia/data/pojo/products/Favorites;)V", 0), Function1<Favorites, Unit> {
    override fun invoke(favorites: Favorites) {
        (receiver as ProductDetailsFragment).handleAddFavorite(favorites)
    }

}
