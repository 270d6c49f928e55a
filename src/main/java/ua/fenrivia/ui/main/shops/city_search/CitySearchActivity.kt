package ua.fenrivia.ui.main.shops.city_search

import ua.fenrivia.core.BaseActivityVM

/** Hosts the city search; its extras (search state, delivery type, location id) are the fragment's arguments. */
class CitySearchActivity : BaseActivityVM() {
    override fun fragment() = CitySearchFragment().apply { arguments = intent.extras }
}
