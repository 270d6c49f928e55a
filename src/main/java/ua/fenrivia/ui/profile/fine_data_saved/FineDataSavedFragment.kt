/*
 * A data-binding screen whose view model is created lazily by viewModels(), scoped to this
 * fragment, and handed to the base class through getViewModel for the layout.
 */
package ua.fenrivia.ui.profile.fine_data_saved

import androidx.fragment.app.viewModels
import ua.fenrivia.R
import ua.fenrivia.core.BaseBindingFragmentVM
import ua.fenrivia.databinding.FragmentFineDataSavedBinding

/** Shown by FillDataFragment once the new user's data were saved. */
class FineDataSavedFragment : BaseBindingFragmentVM<FragmentFineDataSavedBinding>() {

    private val fineDataSavedViewModel: FineDataSavedViewModel by viewModels()

    override fun getViewModel(): FineDataSavedViewModel = fineDataSavedViewModel

    override fun layoutId(): Int = R.layout.fragment_fine_data_saved
}
