/*
 * Data-bound base fragment whose view model is a ContactInformationViewModel scoped to this
 * fragment and created on first use. setUpContactInformationViewModel binds that same instance to
 * the layout.
 */
package ua.fenrivia.core;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import ua.fenrivia.BR;
import ua.fenrivia.ui.custom_view.ContactInformationViewModel;

/**
 * A data-bound screen that shows the contact block (view_contact_information) bound to its own
 * ContactInformationViewModel.
 */
public abstract class BaseFragmentVMWithContactInfo<B extends ViewDataBinding> extends BaseBindingFragmentVM<B> {

    private ContactInformationViewModel contactInformationViewModel;

    public ContactInformationViewModel getContactInformationViewModel() {
        // Created once and cached, so getViewModel and the layout variable share one instance.
        if (contactInformationViewModel == null) {
            contactInformationViewModel = new ViewModelProvider(this).get(ContactInformationViewModel.class);
        }
        return contactInformationViewModel;
    }

    /**
     * Reads the lateinit binding, so calling it before onCreateView inflates the layout throws.
     */
    public void setUpContactInformationViewModel() {
        getBinding().setVariable(BR.contactInformationViewModel, getContactInformationViewModel());
    }

    @Override
    public ViewModel getViewModel() {
        return getContactInformationViewModel();
    }
}
