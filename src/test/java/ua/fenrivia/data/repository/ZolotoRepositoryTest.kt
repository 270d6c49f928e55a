package ua.fenrivia.data.repository

import ua.fenrivia.until
import java.net.InetAddress
import java.net.ServerSocket
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.data.pojo.TellAboutPresentData
import ua.fenrivia.data.pojo.checkout.CalculateData
import ua.fenrivia.data.pojo.order.Data
import ua.fenrivia.data.pojo.order.Delivery
import ua.fenrivia.data.pojo.order.OrderData
import ua.fenrivia.data.pojo.order.PaymentRequest
import ua.fenrivia.data.pojo.order.ProfileOrder
import ua.fenrivia.data.pojo.profile.Profile

// Expected values come from stubs/shop-server: shop-data.json (goods, prices in kopecks, users, rules) and its rules.
@RunWith(RobolectricTestRunner::class)
class ZolotoRepositoryTest {
    @get:Rule
    val shop = ShopServerRule()

    /**
     * A getter rather than a stored value: the rule assigns repository in before, which runs after
     * the test object is built, so reading it at construction would throw.
     */
    private val repo get() = shop.repository
    private val phone = "380671234567"
    /**
     * First of product 1008's three variants; in cart totals its 1449 ₴ shows as 144900.
     */
    private val silverRingVariant = 100801 // ZL-10087, 1449 ₴ (was 2070 ₴)


    @Test
    fun homePageCarriesBannersGoodsAndCategories() {
        val home = right(repo.loadHomeData())
        assertEquals(listOf(1, 2, 3), home.banners!!.map { it.id })
        assertEquals(listOf(1012, 1031, 1007, 1029, 1004, 1021, 1016), home.novelties!!.map { it.id })
        assertEquals(listOf(1, 2, 3, 4), home.categories!!.map { it.id })
    }

    @Test
    fun subCategoriesFromServerAndFromTheCacheTheHomePageFills() {
        // With true the answer comes from the server: ring category 1 has three children, plus its
        // own bestsellers and banners.
        val rings = right(repo.getSubCategories(1, true))
        assertEquals(listOf(11, 12, 13), rings.category!!.children.map { it.id })
        assertEquals(listOf(1009, 1003, 1008, 1002, 1007, 1001, 1006, 1005), rings.bestsellers.map { it.id })
        assertEquals(listOf(1, 2, 22), rings.banners!!.map { it.id })

        right(repo.loadHomeData())
        // the cache is written on Dispatchers.IO after loadHomeData returns; the top level is written last
        val top = until { right(repo.getSubCategories(0, false)).category!!.children.takeIf { it.size == 4 } }
        assertEquals(listOf(1, 2, 3, 4), top.map { it.id }.sorted())
        // rows are replaced on conflict, so a write still running from an earlier test's home load may reorder them
        val cached = right(repo.getSubCategories(1, false)).category!!.children
        assertEquals(setOf("Обручки", "Заручальні каблучки", "Каблучки з камінням"), cached.map { it.name }.toSet())
    }

    @Test
    fun goodsPagesAndFilterStoreTheFiltersOnlyWhenAsked() {
        assertTrue(right(repo.clearActualFiltersData(true)))
        // With false the pages are not stored as filters, which the empty check below confirms.
        val page1 = right(repo.getCategoryGoods(mapOf("categoryId" to 112, "sort" to "price_low", "page" to 1), false))
        val page2 = right(repo.getCategoryGoods(mapOf("categoryId" to 112, "sort" to "price_low", "page" to 2), false))
        // There are 32 goods at twelve per page, so page 2 holds goods 13 to 24 in cheapest-first
        // order.
        assertEquals(32, page1.pagination!!.total)
        assertEquals(2, page2.pagination!!.currentPage)
        assertEquals(listOf(1027, 1003, 1012, 1015, 1024, 1032, 1023, 1030, 1008, 1017, 1011, 1026), page1.goods!!.map { it.id })
        assertEquals(listOf(1025, 1006, 1013, 1028, 1019, 1031, 1029, 1009, 1014, 1021, 1001, 1018), page2.goods!!.map { it.id })
        assertTrue(right(repo.getActualFiltersData()).isEmpty())

        val silver = right(repo.getCategoryGoods(mapOf("categoryId" to 112, "vyd_metalu" to listOf("104"), "sort" to "price_low"), true))
        // The ten silver goods are exactly the first ten of page 1, in the same order, so they are
        // the ten cheapest goods of category 112.
        assertEquals(listOf(1027, 1003, 1012, 1015, 1024, 1032, 1023, 1030, 1008, 1017), silver.goods!!.map { it.id })
        val stored = right(repo.getActualFiltersData())
        // With true, the answer's five filters are stored in the server's order.
        assertEquals(listOf("price", "vyd_metalu", "vstavka", "probe", "size"), stored.map { it.id })
        assertEquals(listOf(51900, 3414900), listOf(stored[0].min, stored[0].max))
        // Only silver has status set, while three insert variants are reported as active.
        assertEquals(listOf("silver"), stored[1].variants.filter { it.status }.map { it.slug })
        assertEquals(listOf("none", "topaz", "pearl"), stored[2].variants.filter { it.active }.map { it.slug })

        assertTrue(right(repo.clearActualFiltersData(true)))
        assertTrue(right(repo.getActualFiltersData()).isEmpty())
    }

    @Test
    fun searchFindsByTextAndStoresItsFilters() {
        right(repo.clearActualFiltersData(true))
        // getGoodsByQ stores its filters without a flag, and the price bounds span only the three
        // topaz goods found.
        val found = right(repo.getGoodsByQ("топаз", 1))
        assertEquals(listOf(1008, 1030, 1017), found.goods!!.map { it.id })
        val price = right(repo.getActualFiltersData()).first()
        assertEquals(listOf("price", 117900, 161900), listOf(price.id, price.min, price.max))
    }

    @Test
    fun productCardAssociatedGoodsAndCreditOffers() {
        val product = right(repo.getProductDetails("ZL-10087"))
        assertEquals(1008, product.id)
        assertEquals(listOf(100801, 100802, 100803), product.variants!!.map { it.id })
        assertEquals(listOf("Каблучки", "Каблучки з камінням"), product.categories!!.map { it.name })

        val associated = right(repo.getAssociatedProducts(1008)).goods!!
        assertEquals(listOf(1015, 1032, 1030, 1024, 1012, 1023, 1017, 1027), associated.map { it.id })

        // Four lenders take the 1449 ₴ ring. The third, the instant installment, carries a 290.0
        // commission and four terms.
        val credits = right(repo.getCreditList(silverRingVariant))
        assertEquals(
            listOf("monobank", "credit_privat_bank", "credit_privat_instant_installment", "credit_abank"),
            credits.map { it.code }
        )
        assertEquals(290.0, credits[2].commission!!, 0.0)
        assertEquals(listOf(6, 12, 18, 24), credits[2].months)
    }

    @Test
    fun favouritesAddAndRemoveForTheSignedInUser() {
        shop.login()
        // The seeded user already has 1010, 1005 and 1028. Adding 1008 appends it, and removing
        // 1005 keeps the rest in order, as a fresh read confirms.
        assertEquals(listOf(1010, 1005, 1028, 1008), right(repo.addFavorites(1008)).favoriteList.map { it.id })
        assertEquals(listOf(1010, 1028, 1008), right(repo.deleteFavorites(1005)).favoriteList.map { it.id })
        assertEquals(listOf(1010, 1028, 1008), right(repo.getFavorites()).favoriteList.map { it.id })
    }

    @Test
    fun cartAddAndRemove() {
        assertEquals(144900, right(repo.addProductToCart(silverRingVariant, arrayListOf())).total)
        // The second variant raises the total from 144900 to 219800, so it costs 74900, which is
        // the total left once the ring is removed.
        assertEquals(219800, right(repo.addProductToCart(101201, arrayListOf())).total)
        val left = right(repo.deleteProductFromCart(silverRingVariant))
        assertEquals(listOf(101201 to "ZL-10127"), left.cart.map { it.id to it.parent_product.sku })
        assertEquals(74900, left.total)
        assertEquals(listOf(101201), right(repo.getCartDetails()).cart.map { it.id })
    }

    @Test
    fun promoCodeChangesTheTotalsAndAnUnknownOneComesBackAsTheError() {
        right(repo.addProductToCart(silverRingVariant, arrayListOf()))
        // SILVER15: 15 % off the silver goods, 1449 ₴ -> 217 ₴ off
        val promo = right(repo.calculateData(CalculateData("SILVER15", null, null, "liqpay")))
        with(promo.totals) {
            // Checkout totals are whole hryvnias, unlike the cart's kopecks: 2070 full price, 1449
            // to pay, 217 off, and 1449 − 217 = 1232.
            assertEquals(listOf(2070, 1449, 217, 1232), listOf(amountFullPrice, amountOrder, amountPromo, amountOrderWithDiscounts))
        }
        assertNull(promo.error)

        val unknown = right(repo.calculateData(CalculateData("NOPE", null, null, "liqpay")))
        // An unknown code still gives a successful calculation: nothing comes off, 1449 stays, and
        // the reason arrives in error.detail.
        assertEquals(listOf(0, 1449), listOf(unknown.totals.amountPromo, unknown.totals.amountOrderWithDiscounts))
        assertEquals("Промокод NOPE не знайдено", unknown.error!!.detail)
    }

    @Test
    fun deliveryTypesAndThePaymentsOfOne() {
        val delivery = right(repo.getDeliveryList())
        assertEquals(listOf("self", "address", "nova_poshta_self", "nova_poshta_lockers", "nova_poshta_address"), delivery.map { it.code })
        assertEquals(150000, delivery[1].minPriceActivated)

        right(repo.addProductToCart(silverRingVariant, arrayListOf())) // 1449 ₴: four lenders take it
        // The payment list depends on the cart, so the ring is added before asking for
        // nova_poshta_self's list.
        val payments = right(repo.getPaymentInfo("nova_poshta_self")).payments!!
        assertEquals(
            listOf("liqpay", "cash_on_delivery", "monobank", "credit_privat_bank", "credit_privat_instant_installment", "credit_abank"),
            payments.map { it.code }
        )
        // payments[4] is credit_privat_instant_installment, and its terms match getCreditList's
        // answer for the same ring.
        assertEquals(listOf(6, 12, 18, 24), payments[4].credit!!.months)
    }

    @Test
    fun citiesWithShopsAndDeliveryPlaces() {
        val cities = right(repo.loadCitiesData()).cities!!
        assertEquals(listOf("Київ", "Харків", "Львів", "Одеса", "Дніпро", "Вінниця", "Запоріжжя"), cities.map { it.title })
        assertEquals(listOf(1, 2, 3, 4, 5), cities[0].shops!!.map { it.id })

        // Place id 0 asks for the cities of the delivery type; a city id, here Київ's 27193, asks
        // for that city's branches.
        val npCities = right(repo.loadCitiesForDelivery("nova_poshta_self", 0)).cities!!
        assertEquals(11, npCities.size)
        assertEquals(27193 to "Київ", npCities[0].id to npCities[0].title)
        val branches = right(repo.loadCitiesForDelivery("nova_poshta_self", 27193)).cities!!
        assertEquals(listOf(500001, 500002, 500003), branches.map { it.id })
    }

    @Test
    fun orderIsCreatedAndEmptiesTheCart() {
        shop.login()
        right(repo.addProductToCart(silverRingVariant, arrayListOf()))
        val calculated = right(repo.calculateData(CalculateData(null, null, null, "liqpay"))).totals
        // 10 % of 1449 is 144.9 and is expected as 145, while SILVER15's 15 % (217.35) is expected
        // as 217, so both round to the nearest hryvnia.
        assertEquals(145, calculated.amountDiscont) // the user's card: 10 % on silver

        val order = right(repo.createOrder(OrderData(
            "android", null,
            ProfileOrder("Олена", "Коваль", phone, "olena.koval@example.com", "self"),
            Delivery("self", Data(null, 1, 1)),
            PaymentRequest("liqpay", null), null, null
        )))
        assertEquals(2400001L, order.number)
        // The order total is in kopecks while calculateData's totals are whole hryvnias, hence the
        // factor of 100.
        assertEquals(calculated.amountOrderWithDiscounts * 100, order.total)
        assertEquals(listOf("ZL-10087"), order.goods.map { it.parent_product.sku })
        // The payment link sits on the server root, outside the mobile/v1/ API path, and ends in
        // the order number.
        assertEquals(shop.server.baseUrl.removeSuffix("mobile/v1/") + "pay/2400001", order.payment!!.payment_url)
        assertTrue(right(repo.getCartDetails()).cart.isEmpty())
    }

    @Test
    fun oneTimeCodeWrongThenRightStoresTheSessionAndProfile() {
        val otp = right(repo.requestOtp("app-check", phone))
        assertTrue(otp.userExist)
        val code = shop.server.lastOtpCode(phone)
        val wrong = if (code == "000000") "111111" else "000000"
        assertServerError(left(repo.checkOtp(otp.authToken, phone, wrong, true)),
            "Невірний код", "Код з SMS не збігається, спробуйте ще раз", 422)
        assertNull(shop.storage.sessionData)

        assertFalse(right(repo.checkOtp(otp.authToken, phone, code, true))) // name and surname known: no user form
        with(shop.storage) {
            assertFalse(sessionData.isNullOrEmpty())
            assertEquals(listOf("501", phone, "Олена", "Коваль", "olena.koval@example.com", "1990-03-14"),
                listOf(userId, this.phone, name, surname, email, birthday))
            // The silver discount of 10 matches the 10 % card discount in the order test.
            assertEquals(listOf(20451234, 5, 10), listOf(cardNumber, goldDisc, silverDisc))
        }
    }

    @Test
    fun profileUpdateIsReadBack() {
        shop.login()
        val sent = Profile(name = "Марія", surname = "Коваль", email = "maria.koval@example.com", birthday = "1992-06-01", gender = "female")
        // The update answer already carries the new name; getProfileMe and storage are then
        // checked to see it was kept.
        assertEquals("Марія", right(repo.updateProfile(sent)).name)
        val me = right(repo.getProfileMe())
        assertEquals(listOf("Марія", "maria.koval@example.com", "1992-06-01"), listOf(me.name, me.email, me.birthday))
        // The discount card was not sent in the update and survives it.
        assertEquals(20451234, me.discountCard!!.cardNumber)
        assertEquals("Марія", shop.storage.name)
    }

    @Test
    fun settingsCarryTheCallCentre() {
        assertEquals("0 800 30 50 70", right(repo.getSettings()).call_center!!.phone)
    }

    @Test
    fun tellAboutPresentIsSent() {
        val sent = right(repo.tellAboutPresent(TellAboutPresentData(
            1008, null, "Ірина", "iryna@example.com", null, "Олена", "olena.koval@example.com", null
        )))
        // The answer is an untyped map, and its sent flag confirms the message went out.
        assertEquals(true, (sent as Map<*, *>)["sent"])
    }

    @Test
    fun theReleaseBuildWritesNoRequestOrAnswerToTheLog() {
        val logged = mutableListOf<String>()
        val handler = object : Handler() {
            // Collects every message OkHttp sends to java.util.logging under OkHttpClient's logger
            // name.
            override fun publish(record: LogRecord) { logged += record.message }
            override fun flush() {}
            override fun close() {}
        }
        val okHttpLog = Logger.getLogger(OkHttpClient::class.java.name)
        okHttpLog.addHandler(handler)
        // The handler is removed in finally, so a failed login does not leave it attached to the
        // process-wide logger.
        try { shop.login() } finally { okHttpLog.removeHandler(handler) }
        // No logged message may contain the phone number sent in the login requests.
        assertTrue(logged.none { phone in it })
    }

    @Test
    fun serverErrorAndNoConnection() {
        // An unknown sku comes back as the server's 404 error body.
        assertServerError(left(repo.getProductDetails("ZL-00000")), "Товар не знайдено", "Товару ZL-00000 немає в каталозі", 404)

        // Binding a loopback port and closing it at once leaves a port that should refuse
        // connections.
        val closedPort = ServerSocket(0, 1, InetAddress.getLoopbackAddress()).use { it.localPort }
        val offline = shop.repositoryAt("http://127.0.0.1:$closedPort/mobile/v1/")
        // a refused connection is a ConnectException, which isNetworkException does not count
        assertTrue(left(offline.loadHomeData()) is Failure.ServerError)
        // createOrder's own catch in ZolotoRemoteStore reports any exception as NetworkConnection
        assertTrue(left(offline.createOrder(OrderData("android", null, null, null, null, null, null))) is Failure.NetworkConnection)
    }
}
