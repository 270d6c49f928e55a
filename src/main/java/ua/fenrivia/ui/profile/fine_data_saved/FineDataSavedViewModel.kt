package ua.fenrivia.ui.profile.fine_data_saved

import androidx.lifecycle.ViewModel

/** Bound to fragment_fine_data_saved, which only shows its fixed text. */
class FineDataSavedViewModel : ViewModel()
