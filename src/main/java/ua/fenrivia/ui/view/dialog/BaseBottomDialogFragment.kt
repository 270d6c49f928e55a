package ua.fenrivia.ui.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * A rounded bottom sheet whose content is one layout; subclasses wire its views once inflated.
 */
abstract class BaseBottomDialogFragment : RoundedCornersBottomSheetDialog() {

    abstract fun getContentLayout(): Int

    abstract fun contentInflated(view: View)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getContentLayout(), container, false).also { contentInflated(it) }
}
