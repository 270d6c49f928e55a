/*
 * Abstract binding for fragment_home. Callers get it from inflate or bind. A concrete subclass
 * implements setContactInformationViewModel, and getContactInformationViewModel returns the value
 * that setter stored in the shared field.
 */
package ua.fenrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import ua.fenrivia.R;
import ua.fenrivia.ui.custom_view.ContactInformationViewModel;

/**
 * Binding for fragment_home: only the contact block's view model is bound; the screen finds its views by id.
 */
public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Written by the subclass setter; null until then.
   */
  @Bindable
  protected ContactInformationViewModel mContactInformationViewModel;

  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setContactInformationViewModel(
      @Nullable ContactInformationViewModel contactInformationViewModel);

  @Nullable
  public ContactInformationViewModel getContactInformationViewModel() {
    return mContactInformationViewModel;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with the default component; for a detached root, pass a null parent and false.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_home, because the lookup runs under that
    // layout id and the result is cast.
    return (FragmentHomeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_home);
  }
}
