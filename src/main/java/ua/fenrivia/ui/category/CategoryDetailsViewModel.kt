package ua.fenrivia.ui.category

import androidx.lifecycle.MutableLiveData
import javax.inject.Inject
import ua.fenrivia.core.BaseViewModel
import ua.fenrivia.data.pojo.category.SubCategoryData
import ua.fenrivia.interactor.GetCategoriesDataUseCase

class CategoryDetailsViewModel @Inject constructor(
    private val getCategoriesDataUseCase: GetCategoriesDataUseCase
) : BaseViewModel() {

    val categoriesData = MutableLiveData<SubCategoryData>()

    fun getSubCategories(categoryId: Int) {
        getCategoriesDataUseCase(categoryId) { it.either(::handleFailure) { data -> categoriesData.value = data } }
    }
}
