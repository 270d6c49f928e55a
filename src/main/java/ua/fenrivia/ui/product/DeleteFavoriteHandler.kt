/*
 * Counterpart of the add-favorite wrapper for handleDeleteFavorite. It is a (Favorites) -> Unit
 * bound to a receiver, which invoke casts to ProductDetailsFragment before forwarding the
 * Favorites value.
 */
package ua.fenrivia.ui.product

import kotlin.jvm.internal.FunctionReferenceImpl
import ua.fenrivia.data.pojo.products.Favorites

@Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES")
internal class DeleteFavoriteHandler(receiver: Any?) : FunctionReferenceImpl(1, receiver, ProductDetailsFragment::class.java, "handleDeleteFavorite", "handleDeleteFavorite(Lua/fenrivia/data/pojo/products/Favorites;)V", 0), Function1<Favorites, Unit> {
    override fun invoke(favorites: Favorites) {
        (receiver as ProductDetailsFragment).handleDeleteFavorite(favorites)
    }

}
