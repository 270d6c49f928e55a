/*
 * Shows a menu screen of links to web pages and favorites, plus an account deletion flow. onCreate
 * subscribes to the contact information view model's settings, deletion and failure results.
 * onViewCreated then injects dependencies, wires the items, shows progress and requests settings,
 * and the settings observer hides that progress again. Deletion goes from DeleteAccountDialog
 * through onApply to the view model, and its result clears stored data and navigates to the
 * unauthorized profile screen.
 */
package ua.fenrivia.ui.fui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.core.BaseFragmentVMWithContactInfo
import ua.fenrivia.data.preferences.SimpleDataStorage
import ua.fenrivia.data.repository.ZolotoRepository
import ua.fenrivia.databinding.FuiScreenLayoutBinding
import ua.fenrivia.extention.failure
import ua.fenrivia.ui.favorite.FavoriteActivity
import ua.fenrivia.ui.view.dialog.DeleteAccountDialog
import ua.fenrivia.ui.view.dialog.DialogClickListener
import ua.fenrivia.ui.web_view.WebViewActivity

class FUIFragment : BaseFragmentVMWithContactInfo<FuiScreenLayoutBinding>(), DialogClickListener {

    @Inject
    lateinit var simpleDataStorage: SimpleDataStorage

    @Inject
    lateinit var zolotoRepository: ZolotoRepository

    override fun layoutId(): Int {
        return R.layout.fui_screen_layout
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as lifecycle owner; each result ends the progress started
        // before getSettings in onViewCreated and is stored in the view model's settings field.
        contactInformationViewModel.getSettingsData().observe(this, Observer {
            hideProgress()
            contactInformationViewModel.settings.set(it)
        })

        // Fires after the deleteCurrentUsers request started from onApply: progress ends, stored
        // data is cleared, and the lambda passed last to the dialog navigates to the unauthorized
        // profile screen.
        contactInformationViewModel.deleteCurrentUsersData.observe(this, Observer {
            hideProgress()
            simpleDataStorage.clear()
            showCustomDialog(
                R.string.order_accepted,
                R.string.order_accepted_description,
                R.string.close,
                R.string.close,
                false,
                null,
                { findNavController().navigate(R.id.action_authorizedUserProfileFragment_to_unauthorizedUserProfileFragment) }
            )
        })
        // Failures exposed by the view model's getFailure() are passed to handleFailureData.
        failure(this, this.contactInformationViewModel.getFailure()) {
            handleFailureData(it)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        (activity?.application as ZolotoApp).getInjector()?.applicationComponent?.inject(this)

        // Injection just above must come first: setupWebViewBtns reads simpleDataStorage and
        // getSettings takes zolotoRepository, and both are lateinit fields that throw if read
        // before injection.
        setupWebViewBtns()
        setUpContactInformationViewModel()
        // The settings observer registered in onCreate hides this progress.
        showProgress()
        contactInformationViewModel.getSettings(zolotoRepository)
    }

    /**
     * Called through DialogClickListener when DeleteAccountDialog, which gets this fragment as its
     * listener below, calls it; the result arrives in the deleteCurrentUsersData observer.
     */
    override fun onApply() {
        showProgress()
        contactInformationViewModel.deleteCurrentUsers(zolotoRepository)
    }

    /**
     * Sets item visibility from the current session and attaches click handlers; requireView
     * throws without a view, so this only runs from onViewCreated onward.
     */
    private fun setupWebViewBtns() {

        // Guests (no session: null or empty) see neither item.
        if (simpleDataStorage.sessionData.isNullOrEmpty()) {
            requireView().findViewById<RelativeLayout>(R.id.favoriteItem).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.deleteAccountItem).visibility = View.GONE
        } else {
            // Both states are set explicitly, so a signed-in user sees these items whatever the
            // layout's default visibility is.
            requireView().findViewById<RelativeLayout>(R.id.favoriteItem).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.deleteAccountItem).visibility = View.VISIBLE
        }

        requireView().findViewById<RelativeLayout>(R.id.favoriteItem).setOnClickListener {
            val intent = Intent(context, FavoriteActivity::class.java)
            startActivity(intent)
        }

        requireView().findViewById<RelativeLayout>(R.id.returnItem)
            .setOnClickListener {
                // Web items pass the page title under "title string" and the URL under "url
                // string", the same keys in every WebViewActivity launch here.
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("title string", getString(R.string.fui_return_exchange_text))
                intent.putExtra("url string", getString(R.string.return_url))
                startActivity(intent)
            }

        requireView().findViewById<RelativeLayout>(R.id.deliveryItem)
            .setOnClickListener {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("title string", getString(R.string.fui_delivery_payment_text))
                intent.putExtra("url string", getString(R.string.delivery_url))
                startActivity(intent)
            }
        requireView().findViewById<RelativeLayout>(R.id.politicsItem)
            .setOnClickListener {
                val intent = Intent(context, WebViewActivity::class.java)
                // This item and the next pass only the URL, with no title extra.
                intent.putExtra("url string", getString(R.string.soglashenie_url))
                startActivity(intent)
            }
        requireView().findViewById<RelativeLayout>(R.id.offertItem)
            .setOnClickListener {
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("url string", getString(R.string.oferta_url))
                startActivity(intent)
            }
        requireView().findViewById<RelativeLayout>(R.id.discountItem).setOnClickListener {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("title string", getString(R.string.discount_program_text_label))
            intent.putExtra("url string", getString(R.string.discount_program_url))
            startActivity(intent)
        }
        requireView().findViewById<RelativeLayout>(R.id.accountDeletionItem).setOnClickListener {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("title string", getString(R.string.account_deletion_policy_text_label))
            intent.putExtra("url string", getString(R.string.account_deletion_policy_url))
            startActivity(intent)
        }

        requireView().findViewById<RelativeLayout>(R.id.deleteAccountItem).setOnClickListener {
            val dialogFragment = DeleteAccountDialog()
            // Registering this fragment lets the dialog reach onApply and start deletion.
            dialogFragment.setClickListener(this@FUIFragment)
            dialogFragment.show(childFragmentManager, "DeleteAccount")
        }
    }
}
