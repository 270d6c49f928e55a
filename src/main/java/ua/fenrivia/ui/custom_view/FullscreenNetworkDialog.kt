/*
 * A dialog fragment that shows a refresh button and keeps a flag telling whether it is up. show
 * sets the flag, and onDismiss or onCancel clear it. A refresh click runs the callback and then
 * dismisses the dialog. Cancelling passes a back press to the host activity. The companion creates
 * one shared dialog lazily and hands it out on every later call.
 */
package ua.fenrivia.ui.custom_view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import ua.fenrivia.R

class FullscreenNetworkDialog : DialogFragment(), View.OnClickListener {
    /**
     * Set before super.show, so a check made while the show transaction is still pending already
     * reads true.
     */
    var isShowing: Boolean = false
        private set
    private var callback: Callback? = null

    override fun onDismiss(dialog: DialogInterface) {
        isShowing = false
        super.onDismiss(dialog)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        isShowing = true
        super.show(manager, tag)
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    override fun onCancel(dialog: DialogInterface) {
        isShowing = false
        if (activity != null) {
            activity!!.onBackPressed()
        }
    }

    interface Callback {
        fun onRefreshClick()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog window is built, so the window uses the
        // app theme rather than a default dialog theme.
        setStyle(STYLE_NORMAL, R.style.AppTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fullscreen_network_dialog, container, true)
        view.findViewById<View>(R.id.refresh_btn)
                .setOnClickListener(this)
        return view
    }

    override fun onClick(v: View) {
        if (v.id == R.id.refresh_btn) {
            try {
                // If no callback was set, the !! throws before dismiss and the empty catch keeps
                // the dialog open. An exception thrown by the callback is handled the same way.
                callback!!.onRefreshClick()
                dismiss()
            } catch (e: Exception) {
            }
        }
    }

    companion object {
        private var dialog: FullscreenNetworkDialog? = null
        fun newInstance(): FullscreenNetworkDialog {
            return FullscreenNetworkDialog()
        }

        /**
         * The first read creates the dialog and stores it, and every later read returns that same
         * object. newInstance, by contrast, returns a fresh dialog each time.
         */
        val instance: FullscreenNetworkDialog
            get() {
                if (dialog == null) {
                    dialog = newInstance()
                }
                return dialog!!
            }
    }
}
