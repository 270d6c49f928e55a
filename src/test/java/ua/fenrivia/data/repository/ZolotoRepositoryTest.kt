package ua.fenrivia.data.repository

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ZolotoRepositoryTest {
    @get:Rule
    val shop = ShopServerRule()

    @Test
    fun homePageCarriesBannersGoodsAndCategories() {
        val home = right(shop.repository.loadHomeData())
        assertFalse(home.banners.isNullOrEmpty())
        assertFalse(home.novelties.isNullOrEmpty())
        assertFalse(home.categories.isNullOrEmpty())
    }

    @Test
    fun loginStoresTheSession() {
        shop.login()
        assertTrue(shop.storage.sessionData!!.isNotEmpty())
    }
}
