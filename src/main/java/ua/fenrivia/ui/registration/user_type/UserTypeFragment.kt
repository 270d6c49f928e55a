/*
 * Lets the user choose between registering and, when allowed, going on to checkout without
 * registering. Registration runs as a result-returning activity. On success the fragment either
 * forwards its arguments to checkout or reports success back to its host activity, depending on
 * whether the skip button is shown.
 */
package ua.fenrivia.ui.registration.user_type

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import ua.fenrivia.R
import ua.fenrivia.core.BaseFragmentVM
import ua.fenrivia.ui.cart.checkout.CheckoutActivity
import ua.fenrivia.ui.registration.RegistrationActivity

class UserTypeFragment : BaseFragmentVM() {

    override fun layoutId() = R.layout.user_type_layout

    companion object {
        const val NO_UNREGISTER = "no unregister"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<TextView>(R.id.barTitle).text = getString(R.string.checkout_text_label)

        requireView().findViewById<TextView>(R.id.enterBtn).setOnClickListener {
            // Request code 888 is matched again in onActivityResult.
            startActivityForResult(Intent(context, RegistrationActivity::class.java), 888)
        }

        // A missing flag defaults to true, so the skip option shows unless the caller passes
        // false.
        val noRegister = arguments?.getBoolean(NO_UNREGISTER, true)!!
        if (!noRegister) {
            requireView().findViewById<TextView>(R.id.continueWithoutRegBtn).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.continueWithoutRegBtn).setOnClickListener {
                val intent = Intent(activity, CheckoutActivity::class.java)
                // Checkout receives the same extras this screen was opened with.
                intent.putExtras(arguments!!)
                startActivity(intent)
                activity?.finish()
            }
        }

        requireView().findViewById<View>(R.id.backClickArea).setOnClickListener {
            activity?.onBackPressed()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The skip button's visibility stands for the flag read in onViewCreated. When skipping is
        // allowed, a successful registration goes straight on to checkout.
        if (resultCode == Activity.RESULT_OK && requireView().findViewById<TextView>(R.id.continueWithoutRegBtn).visibility == View.VISIBLE) {
            val intent = Intent(activity, CheckoutActivity::class.java)
            intent.putExtras(arguments!!)
            startActivity(intent)
            activity?.finish()
        } else if (requestCode == 888 && resultCode == Activity.RESULT_OK) {
            activity?.setResult(resultCode)
            activity?.finish()
        }
    }
}
