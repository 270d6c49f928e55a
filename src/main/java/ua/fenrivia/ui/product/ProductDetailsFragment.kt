/*
 * Shows one product and lets the user pick a size, add it to the cart, favorite it, share it or
 * open credit terms. onViewCreated registers observers on ProductDetailsViewModel and requests
 * details and settings; the public handle methods then fill the screen, and once details arrive
 * associated goods and the cart are requested. The selected variant drives prices, the credit line
 * and the basket button, while chosenVariantId keeps that choice while the fragment sits on the
 * back stack without a view. Navigation goes through the NavController only inside MainActivity.
 */
package ua.fenrivia.ui.product

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.google.gson.Gson
import javax.inject.Inject
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.adapters.GalleryScrollAdapter
import ua.fenrivia.adapters.GridItemsRecyclerAdapter
import ua.fenrivia.adapters.HorizontalSizeSelectorAdapter
import ua.fenrivia.core.BaseBindingFragmentVM
import ua.fenrivia.data.pojo.cart.CartData
import ua.fenrivia.data.pojo.category.GoodsDetailsData
import ua.fenrivia.data.pojo.home.Banners
import ua.fenrivia.data.pojo.insurances.InsurancesStorage
import ua.fenrivia.data.pojo.products.Favorites
import ua.fenrivia.data.pojo.products.ProductDetailsData
import ua.fenrivia.data.pojo.products.Variants
import ua.fenrivia.data.pojo.settings.SettingsData
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.databinding.FragmentProductLayoutBinding
import ua.fenrivia.extention.failure
import ua.fenrivia.extention.observe
import ua.fenrivia.statistic.StatisticsTool
import ua.fenrivia.tools.PriceFormatTools
import ua.fenrivia.ui.MainActivity
import ua.fenrivia.ui.discount.AuthorizedUserDiscountDialog
import ua.fenrivia.ui.discount.UnauthorizedUserDiscountDialog
import ua.fenrivia.ui.product.present.TellAboutPresentActivity
import ua.fenrivia.ui.registration.RegistrationActivity
import ua.fenrivia.ui.view.dialog.AddProductFavoriteBottomSheetDialogFragment

/**
 * The product card, in a tab's nav graph or in ProductDetailsActivity (args = its extras): "product id" (Int, or
 * String from a deep link), "product_price_current" (the price the variant is preselected by, -1 unknown).
 */
class ProductDetailsFragment : BaseBindingFragmentVM<FragmentProductLayoutBinding>(),
    AddProductFavoriteBottomSheetDialogFragment.DialogClickListener {

    /**
     * Set by the injection in onCreate; being lateinit, reading any of these three earlier throws.
     */
    @Inject
    lateinit var zolotoRepository: ZolotoRepository

    @Inject
    lateinit var simpleDataStorage: SimpleDataStorage

    @Inject
    lateinit var statisticsTool: StatisticsTool

    /**
     * Created on first access, for example through getViewModel, then kept for this fragment
     * instance; the cast fixes its type.
     */
    private val layoutViewModel by lazy { ProductDetailsLayoutViewModelLambda(this, null, null)() as ProductDetailsLayoutViewModel }
    private lateinit var productViewModel: ProductDetailsViewModel
    private var product: ProductDetailsData? = null
    private var cart: CartData? = null
    /**
     * Held by the fragment rather than its view, so it survives a view rebuild and lets
     * handleProductDetails bring back the same size.
     */
    private var chosenVariantId: Int? = null
    /**
     * Lazy because requireActivity throws until the fragment is attached.
     */
    private val galleryAdapter by lazy {
        GalleryScrollAdapter(requireActivity(), object : GalleryScrollAdapter.OnItemClickInterface {
            override fun onItemClick(position: Int, itemsList: ArrayList<String>) {}
        })
    }
    private val sizeAdapter = HorizontalSizeSelectorAdapter(object : HorizontalSizeSelectorAdapter.OnItemClickInterface {
        override fun onItemClick(variants: Variants, position: Int) = showVariant(variants)
    })
    private val associatedAdapter = GridItemsRecyclerAdapter()

    override fun layoutId() = R.layout.fragment_product_layout

    override fun getViewModel(): ViewModel = layoutViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        // Done in onCreate so the injected fields are ready before onViewCreated uses
        // zolotoRepository.
        super.onCreate(savedInstanceState)
        (activity?.application as ZolotoApp).injector?.applicationComponent?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment; each observer pairs one LiveData with a handler holding this
        // fragment, and failures share one handler.
        productViewModel = ViewModelProviders.of(this, viewModelFactory).get(ProductDetailsViewModel::class.java).apply {
            observe(productDetailsLiveData, ProductDetailsDataHandler(this@ProductDetailsFragment))
            observe(associatedProductsLifeData, AssociatedProductsHandler(this@ProductDetailsFragment))
            observe(addProductToCartLifeData, CartAddingHandler(this@ProductDetailsFragment))
            observe(cartDetailsLiveData, CartDataHandler(this@ProductDetailsFragment))
            observe(addFavoriteLiveData, AddFavoriteHandler(this@ProductDetailsFragment))
            observe(deleteFavoriteLiveData, DeleteFavoriteHandler(this@ProductDetailsFragment))
            observe(settingsData, SettingsDataHandler(this@ProductDetailsFragment))
            failure(failure, FailureHandler(this@ProductDetailsFragment))
        }
        initViews()
        showProgress()
        // toString accepts both an Int id and a deep link's String id; a missing argument becomes
        // the text "null".
        productViewModel.getProductDetails(arguments?.get("product id").toString())
        productViewModel.getSettings(zolotoRepository)
    }

    override fun onResume() {
        super.onResume()
        // As HomeFragment does; again on return from a login.
        associatedAdapter.setUserLoggedIn(isLoggedIn())
        associatedAdapter.notifyDataSetChanged()
    }

    private fun initViews() = with(binding) {
        imagesScroller.adapter = galleryAdapter
        // The indicator follows the pager, and the registered observer lets it redraw its dots
        // when the gallery's images change.
        imagesIndicator.setViewPager(imagesScroller)
        galleryAdapter.registerDataSetObserver(imagesIndicator.dataSetObserver)
        sizeSelector.adapter = sizeAdapter
        associatedAdapter.setOnItemClickInterfaceCustom(object : GridItemsRecyclerAdapter.OnItemClickInterfaceCustom {
            override fun onDiscountClick(price: Int) = openDiscount(price)
            // Opens another product card; the bundle replaces the action's own arguments, and
            // priceCurrent picks that card's size.
            override fun onItemClick(id: Int, priceCurrent: Int, fromServiceItem: Boolean) =
                navigate(ProductDetailsFragmentDirections.actionProductDetailsFragmentToProductDetailsFragment(),
                    bundleOf("product id" to id, "product_price_current" to priceCurrent))
            override fun onBannerClick(banner: Banners) {}
            override fun inFavoriteClick(isInFavorite: Boolean, id: Int, sku: String) = toggleFavorite(isInFavorite, id, sku)
        })
        associatedGoods.adapter = associatedAdapter
        backClickArea.setOnClickListener { activity?.onBackPressed() }
        // Requests the opposite of the current state; before the details arrive product is null
        // and the tap does nothing.
        favoriteClickArea.setOnClickListener { product?.let { toggleFavorite(!it.isFavorite, it.id, it.sku) } }
        shareClickArea.setOnClickListener { share() }
        basketIV.setOnClickListener { openBasket() }
        clAddInOrGoBasket.setOnClickListener { addOrGoBasket() }
        bottomBtn.setOnClickListener { addOrGoBasket() }
        clBuyInCredit.setOnClickListener { openCredit() }
        // The dialog takes whole hryvnias: 150000 kopecks becomes 1500; with no size selected
        // nothing opens.
        tvUserDiscountSignUp.setOnClickListener { selectedPrice()?.let { openDiscount(it / 100) } }
        clSpecificationsBlock.setOnClickListener { layoutViewModel.specificationsBlockVisible.toggle() }
        clDeliveryBlock.setOnClickListener { layoutViewModel.deliveryBlockVisible.toggle() }
        clDescriptionBlock.setOnClickListener { layoutViewModel.descriptionBlockVisible.toggle() }
        root.findViewById<View>(R.id.tv_tell_about_present).setOnClickListener { tellAboutPresent() }
    }

    /**
     * Flips a section's flag on the layout view model, so one tap opens it and the next closes it.
     */
    private fun androidx.databinding.ObservableBoolean.toggle() = set(!get())

    private fun isLoggedIn() = !simpleDataStorage.sessionData.isNullOrEmpty()

    /**
     * Null while the adapter holds no sizes, which makes the cart and credit actions return early.
     */
    private fun selectedVariant(): Variants? = if (sizeAdapter.itemCount > 0) sizeAdapter.getSelectedVariant() else null

    private fun selectedPrice(): Int? = selectedVariant()?.price?.current

    /**
     * Integer division drops the kopecks before formatting: 12399 shows as 123 inside the amount
     * string.
     */
    private fun hrn(kopecks: Int) = getString(R.string.amount_value, PriceFormatTools.formatPrice(kopecks / 100))

    fun handleProductDetails(data: ProductDetailsData) {
        hideProgress()
        // Stored before showVariant runs below, because showVariant reads the product's credit
        // offers.
        product = data
        statisticsTool.onViewItem(data.id.toString())
        with(binding) {
            productName.text = data.name
            headerTitleTv.text = data.name
            galleryAdapter.setItemsList(data.images ?: arrayListOf())
            rvLabels.adapter = LabelsAdapter(ArrayList(data.labels.orEmpty()))
            rvSpecificationsShort.adapter = SpecificationsShortAdapter(ArrayList(data.specificationsShort.orEmpty()))
            rvSpecificationsLong.adapter = SpecificationsLongAdapter(ArrayList(data.properties.orEmpty()))
            favoriteIcon.setImageResource(if (data.isFavorite) R.drawable.icons_favorite else R.drawable.icons_unfavorite)
            val credits = data.credits
            // The credit row hides when there are no offers at all, and each lender's logo shows
            // only when that lender has an offer.
            clBuyInCredit.visibility = if (credits == null) View.GONE else View.VISIBLE
            ivMonobank.visibility = if (credits?.monobank != null) View.VISIBLE else View.GONE
            ivPrivatBank.visibility = if (credits?.credit_privat_bank != null) View.VISIBLE else View.GONE
            ivABank.visibility = if (credits?.credit_a_bank != null) View.VISIBLE else View.GONE
            ivPrivatInstantInstallment.visibility = if (credits?.credit_privat_instant_installment != null) View.VISIBLE else View.GONE
            ivAlfabank.visibility = if (credits?.credit_alfabank != null) View.VISIBLE else View.GONE
            // Shown only when there is a choice, two or more variants; null variants count as
            // none.
            sizeInfoBlock.visibility = if ((data.variants?.size ?: 0) > 1) View.VISIBLE else View.GONE
        }
        layoutViewModel.descriptionValue.set(data.description)
        layoutViewModel.deliveryValue.set(data.freeDelivery)
        layoutViewModel.insurances.set(data.insurances)
        val variants = data.variants.orEmpty()
        sizeAdapter.setItems(variants)
        // The size chosen before the view was made again (back from the credit terms), else the one asked for.
        val preselected = variants.firstOrNull { it.id == chosenVariantId }
            ?: sizeAdapter.findItemsWithPriceCurrent(arguments?.getInt("product_price_current", -1))
        (preselected ?: variants.firstOrNull())?.let {
            // Order of choice: the remembered variant, then the one matching the requested price,
            // then the first; with no variants nothing is selected.
            sizeAdapter.setSelection(variants.indexOf(it))
            showVariant(it)
        }
        // Requested only once details arrive; the cart answer then decides whether the basket
        // button adds or opens the basket.
        productViewModel.getAssociatedProducts(data.id)
        productViewModel.getCartData()
    }

    private fun showVariant(variant: Variants) = with(binding) {
        chosenVariantId = variant.id
        // Missing prices count as 0, and the old price appears only when it is higher than the
        // current one.
        val current = variant.price?.current ?: 0
        val old = variant.price?.old ?: 0
        tvPrice.text = hrn(current)
        tvPriceBottom.text = hrn(current)
        tvOldPrice.text = if (old > current) PriceFormatTools.formatPrice(old / 100) else ""
        tvOldPriceBottom.text = tvOldPrice.text
        tvVariantSizeValue.text = variant.size?.title
        // The monthly amount at the longest term the lenders offer.
        val months = product?.credits?.run { listOfNotNull(monobank, credit_privat_bank, credit_a_bank,
            credit_privat_instant_installment, credit_alfabank) }.orEmpty().mapNotNull { it.months }.maxOrNull()
        // Example: 90000 kopecks over a longest term of 10 months gives 9000 a month, shown as 90;
        // with no credit months both labels are cleared.
        tvAmount.text = months?.let { hrn(current / it) }
        tvUpToMonths.text = months?.let { getString(R.string.product_up_to_months, it) }
        tvVariantWeightValue.text = variant.weight
        // goldDisc is used as a percentage: 100000 kopecks at 5 gives 100000 * 95 / 100 = 95000,
        // shown as 950.
        tvPriceForRegisteredValue.text = hrn(current * (100 - simpleDataStorage.goldDisc) / 100)
        tvUserDiscountSignUp.visibility = if (isLoggedIn()) View.GONE else View.VISIBLE
        clInfoForRegistered.visibility = View.GONE
        showBasketButton()
    }

    /**
     * Compares cart line ids with the selected variant's id, so another size of the same product
     * counts as not in the cart.
     */
    private fun isSelectedInCart() = cart?.cart.orEmpty().any { it.id == selectedVariant()?.id }

    private fun showBasketButton() {
        val text = getString(if (isSelectedInCart()) R.string.product_go_to_basket else R.string.product_add_to_basket)
        binding.tvAddInOrGoBasket.text = text
        binding.tvAddInBasket.text = text
    }

    private fun addOrGoBasket() {
        val variant = selectedVariant() ?: return
        // With the selected size already in the cart the button opens the basket instead of adding
        // it again.
        if (isSelectedInCart()) return openBasket()
        val options = arrayListOf<String>()
        if (layoutViewModel.insuranceLossEnabled.get()) options.add("insurance_loss")
        if (layoutViewModel.insuranceReturnShippingEnabled.get()) options.add("insurance_return_shipping")
        // The insurance choice is stored under the variant id before the request is sent, whatever
        // its outcome.
        simpleDataStorage.addInsurancesStorage(InsurancesStorage(variant.id, options.contains("insurance_loss"),
            options.contains("insurance_return_shipping")))
        showProgress()
        productViewModel.addProductToCart(variant.id, options)
    }

    fun handleAssociatedProducts(data: GoodsDetailsData) {
        associatedAdapter.setData(data.goods.orEmpty())
        binding.tvAlsoBuying.visibility = if (data.goods.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun handleProductAddingToCart(data: CartData) {
        hideProgress()
        // Analytics gets the price in hryvnias as a Double, e.g. 12345 kopecks becomes 123.45; a
        // missing user id goes as an empty string.
        product?.let { statisticsTool.onAddToCart(it.sku, it.name, (selectedPrice() ?: 0) / 100.0, simpleDataStorage.userId ?: "") }
        handleCartData(data)
    }

    fun handleCartData(data: CartData) {
        cart = data
        val notEmpty = data.cart.isNotEmpty()
        binding.basketIndicator.visibility = if (notEmpty) View.VISIBLE else View.GONE
        showBasketButton()
        val host = activity
        // Inside MainActivity the basket badge updates directly; any other host returns the cart
        // state as its activity result.
        if (host is MainActivity) host.showBasketIndicator(notEmpty)
        else host?.setResult(Activity.RESULT_OK, Intent().putExtra(MainActivity.BASKET_INDICATOR_STATUS, notEmpty))
    }

    private fun toggleFavorite(add: Boolean, id: Int, sku: String) {
        // Guests get the discount dialog instead, priced in hryvnias, or 0 when no size is
        // selected.
        if (!isLoggedIn()) return openDiscount(selectedPrice()?.let { it / 100 })
        showProgress()
        if (add) productViewModel.addFavorite(id, sku) else productViewModel.deleteFavorite(id)
    }

    fun handleAddFavorite(favorites: Favorites) = handleFavorites(favorites)

    fun handleDeleteFavorite(favorites: Favorites) = handleFavorites(favorites)

    private fun handleFavorites(favorites: Favorites) {
        hideProgress()
        val ids = favorites.favoriteList.map { it.id }
        // The flag is read back from the returned favorites list, not assumed from the request
        // that was sent.
        product = product?.copy(isFavorite = product?.id in ids)
        binding.favoriteIcon.setImageResource(if (product?.isFavorite == true) R.drawable.icons_favorite else R.drawable.icons_unfavorite)
    }

    fun handleSettings(data: SettingsData) {
        layoutViewModel.settingsValue.set(data)
    }

    /** Guest: the sign-up offer; logged in: the discount explained. */
    private fun openDiscount(price: Int?) {
        // Only the guest dialog gets this fragment as its click listener, which implements
        // onLoginOrRegister.
        val dialog = if (isLoggedIn()) AuthorizedUserDiscountDialog() else UnauthorizedUserDiscountDialog().also { it.setClickListener(this) }
        // Same keys as the discount actions in HomeFragmentDirections; a missing price is sent as
        // 0.
        dialog.arguments = bundleOf("userDiscount" to simpleDataStorage.goldDisc, "productPrice" to (price ?: 0))
        dialog.show(childFragmentManager, dialog.javaClass.simpleName)
    }

    override fun onLoginOrRegister() {
        startActivity(Intent(requireContext(), RegistrationActivity::class.java))
    }

    private fun openCredit() {
        val variant = selectedVariant() ?: return
        statisticsTool.onCreditInCard()
        // The selected variant travels as JSON together with the first product image, if there is
        // one.
        navigate(ProductDetailsFragmentDirections.actionProductDetailsFragmentToCreditTermFragment(
            product?.images?.firstOrNull(), Gson().toJson(variant)), null)
    }

    private fun openBasket() {
        startActivity(Intent(requireContext(), MainActivity::class.java).putExtra(MainActivity.SHOW_BASKET_TAB, true)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        // CLEAR_TOP returns to an existing MainActivity rather than stacking a new one; any other
        // host then closes itself.
        activity?.takeIf { it !is MainActivity }?.finish()
    }

    private fun share() {
        // Without a product URL sharing does nothing.
        val url = product?.url ?: return
        statisticsTool.shareProduct(product?.sku)
        startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url), null))
    }

    private fun tellAboutPresent() {
        val data = product ?: return
        startActivity(Intent(requireContext(), TellAboutPresentActivity::class.java)
            .putExtra("product id", data.id).putExtra("product img", data.images?.firstOrNull() ?: ""))
    }

    /** In a tab's graph by its action; in ProductDetailsActivity (no NavController) the destination fragment replaces this one. */
    private fun navigate(directions: NavDirections, args: Bundle?) {
        val host = activity
        // The given bundle replaces the action's arguments when present, in both branches.
        if (host is MainActivity) return findNavController().navigate(directions.actionId, args ?: directions.arguments)
        // Only the credit action maps to CreditTermFragment here; every other action opens another
        // product card.
        val fragment = if (directions.actionId == R.id.action_productDetailsFragment_to_creditTermFragment)
            ua.fenrivia.ui.credit.CreditTermFragment() else ProductDetailsFragment()
        fragment.arguments = args ?: directions.arguments
        // Added to the back stack so Back returns to this card, whose fields such as
        // chosenVariantId remain while its view is gone.
        parentFragmentManager.beginTransaction().replace(R.id.baseFragment, fragment).addToBackStack(null).commit()
    }
}
