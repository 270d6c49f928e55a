/*
 * Base fragment that inflates layoutId() and turns failures into dialogs for the user.
 * handleFailureData hides progress and the keyboard, then chooses either the full-screen network
 * dialog or a bottom sheet, with texts picked by failure type. Every showDialog overload ends in
 * the string form of showCustomDialog, which reuses one BottomSheetDialog per fragment and passes
 * the texts in as arguments. Progress display is delegated to the host activity, which must be a
 * LogOutHandlingActivity. Most helpers reach activity, context, view or fragmentManager through
 * safe calls and do nothing when these are null, so they only act while the fragment is attached
 * and has a view.
 */
package ua.fenrivia.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import ua.fenrivia.R
import ua.fenrivia.ZolotoApp
import ua.fenrivia.data.network.exception.Failure
import ua.fenrivia.di.components.ApplicationComponent
import ua.fenrivia.ui.custom_view.FullscreenNetworkDialog
import ua.fenrivia.ui.custom_view.bottom_sheet.BottomSheetDialog

abstract class BaseFragmentVM : Fragment() {

    private var visibleToUser = false
    /**
     * Read this only while the fragment is attached: a null activity fails the cast, and a null
     * injector fails the !! check. LazyThreadSafetyMode.NONE adds no locking, so the first read
     * must come from a single thread. Once read, the value is cached.
     */
    val appComponent: ApplicationComponent by lazy(LazyThreadSafetyMode.NONE) {
        (activity?.application as ZolotoApp).injector!!.applicationComponent
    }

    private var networkStateListener: NetworkStateChangeListener? = null

    private var infoDialog: BottomSheetDialog? = null
    private var progressWithNotifications: FullScreenProgressFragment? = null

    /**
     * Must be filled by injection before use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    abstract fun layoutId(): Int

    open fun onNetworkAvailable(notAfterResume: Boolean) {}
    open fun onNetworkNotAvailable() {}

    /**
     * Progress and keyboard are hidden first so that neither stays over the dialog. A network
     * failure opens the full-screen retry dialog, while every other failure opens a bottom sheet.
     */
    open fun handleFailureData(failure: Failure) {
        hideProgress()
        hideKeyboard()
        when (failure) {
            is Failure.NetworkConnection -> showFullScreenNetworkDialog()
            is Failure.ServerErrorWithMessage -> {
                // The generic texts are used only when both fields are empty. If just one is set,
                // for example a title with no message, both are passed through as they are.
                if (failure.title.isNullOrEmpty() && failure.message.isNullOrEmpty()) {
                    showDialog(getString(R.string.uuups_something_wrong), getString(R.string.uuups_something_wrong_body))
                } else {
                    showDialog(failure.title, failure.message)
                }
            }
            is Failure.ServerError -> {
                showDialog(getString(R.string.no_connection_title), getString(R.string.no_connection_description))
            }
            else -> {
                showDialog(getString(R.string.uuups_something_wrong), getString(R.string.uuups_something_wrong_body))
            }

        }
    }

    override fun onPause() {
        super.onPause()
        visibleToUser = false
    }

    override fun onResume() {
        super.onResume()
        visibleToUser = true
    }

    fun showFullScreenNetworkDialog() {
        val fullscreenNetworkDialog = FullscreenNetworkDialog.instance
        // The callback is replaced before the isShowing check, so a dialog that is already open
        // will refresh whichever fragment called this most recently.
        fullscreenNetworkDialog.setCallback(object : FullscreenNetworkDialog.Callback {
            override fun onRefreshClick() {
                fragmentManager?.executePendingTransactions()
                val fragTransaction = fragmentManager!!.beginTransaction()
                // Reordering is turned off so that detach and attach run in order and are not
                // merged into nothing. This destroys the view and builds it again through
                // onCreateView.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    fragTransaction.setReorderingAllowed(false)
                }
                fragTransaction.detach(this@BaseFragmentVM)
                        .attach(this@BaseFragmentVM)
                        .commit()
            }
        })
        // A second network failure while the dialog is open only rebinds the callback and does not
        // show it again.
        if (fullscreenNetworkDialog.dialog?.isShowing == true) {
            return
        }
        try {
            fragmentManager?.apply {
                // Pending transactions are flushed before and after show, so the dialog's state is
                // up to date for the next isShowing check.
                this.executePendingTransactions()
                fullscreenNetworkDialog.show(this, "network error")
                this.executePendingTransactions()
            }
        } catch (e: Exception) {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutId(), container, false)
    }

    inner class NetworkStateChangeListener : BroadcastReceiver() {
        /**
         * The first broadcast received sees 0, so a connected network calls
         * onNetworkAvailable(false). Every later broadcast passes true. The counter goes up on
         * disconnects as well.
         */
        var notifyCounter = 0
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                val cm = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = cm.activeNetworkInfo
                val isConnected = activeNetwork?.isConnectedOrConnecting == true
                if (isConnected) {
                    onNetworkAvailable(notifyCounter != 0)
                } else {
                    onNetworkNotAvailable()
                }
                notifyCounter++
            }
        }
    }

    /**
     * A delay of 0 posts the action to the view's queue to run after the current message. A
     * positive delay checks view again when it fires and skips the action if the view is gone by
     * then. If there is no view at call time, nothing is scheduled.
     */
    fun delayAction(delayMillis: Long = 0L, action: () -> Unit) {
        if (delayMillis == 0L) {
            view?.post {
                action()
            }
        } else {
            view?.postDelayed({
                if (view != null) {
                    action()
                }
            }, delayMillis)
        }
    }

    fun showProgress() {
        // When detached this does nothing; when attached, a host activity of any other type throws
        // ClassCastException.
        if (activity != null) {
            (activity as LogOutHandlingActivity).showProgress()
        }
    }

    open fun hideProgress() {
        if (activity != null) {
            (activity as LogOutHandlingActivity).hideProgress()
        }
    }

    fun hideKeyboard() {
        context?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view?.windowToken, 0)
        }
    }

    fun showKeyboard(forView: View) {
        // The 100 ms delay runs on the view's queue. Focus is requested first because the input
        // method is shown for the focused view.
        forView.postDelayed({
            forView.requestFocus()
            context?.let {
                val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(forView, InputMethodManager.SHOW_IMPLICIT)
            }
        }, 100)
    }

    fun showDialog(titleResId: Int, descriptionResId: Int) {
        showDialog(titleResId, descriptionResId, null)
    }

    fun showDialog(title: String, description: String) {
        showCustomDialog(title, description, getString(R.string.continue_text_label), getString(R.string.cancel), false, null, null)
    }

    fun showDialog(titleResId: Int, descriptionResId: Int, clickListener: BottomSheetDialog.DialogClickListener?) {
        showCustomDialog(titleResId, descriptionResId, R.string.continue_text_label, R.string.cancel, false, clickListener, null)
    }

    fun showDialog(messageResId: Int) {
        showDialog(R.string.error_happened, messageResId)
    }

    fun showCustomDialog(
        titleResId: Int,
        descriptionResId: Int,
        okButtonResId: Int,
        cancelButtonResId: Int,
        isConfirmation: Boolean,
        okClickListener: BottomSheetDialog.DialogClickListener?,
        onDismissListener: DialogInterface.OnDismissListener?
    ) {
        // A resource id of 0 becomes an empty string instead of a getString lookup. For example,
        // cancelButtonResId = 0 gives cancelText "".
        val title = if (titleResId == 0) "" else getString(titleResId)
        val description = if (descriptionResId == 0) "" else getString(descriptionResId)
        val okText = if (okButtonResId == 0) "" else getString(okButtonResId)
        val cancelText = if (cancelButtonResId == 0) "" else getString(cancelButtonResId)
        showCustomDialog(title, description, okText, cancelText, isConfirmation, okClickListener, onDismissListener)
    }

    fun showCustomDialog(
        title: String,
        description: String,
        okButtonText: String,
        cancelButtonText: String,
        isConfirmation: Boolean,
        okClickListener: BottomSheetDialog.DialogClickListener?,
        onDismissListener: DialogInterface.OnDismissListener?
    ) {
        // One dialog instance is reused for this fragment. Its listeners are replaced on each call,
        // so an earlier dialog's listener does not run for this one.
        if (infoDialog == null) {
            infoDialog = BottomSheetDialog()
        }
        infoDialog?.apply {
            clickListener = okClickListener
            this.onDismissListener = onDismissListener
            val arg = Bundle()
            arg.putString("description", description)
            arg.putString("title", title)
            arg.putString("ok_text", okButtonText)
            arg.putString("cancel_text", cancelButtonText)
            arg.putBoolean("is_confirmation_dialog", isConfirmation)
            arguments = arg
            // The listeners and arguments have already been replaced above, so an open dialog
            // keeps showing but holds the new values.
            if (this.dialog?.isShowing == true) {
                return
            }
            try {
                this@BaseFragmentVM.fragmentManager?.let { manager ->
                    manager.executePendingTransactions()
                    // Inside apply, tag is the dialog's own fragment tag, not this fragment's tag.
                    show(manager, tag)
                    manager.executePendingTransactions()
                }
            } catch (e: Exception) {

            }
        }
    }

    open fun onBackPressed() {

    }

}
