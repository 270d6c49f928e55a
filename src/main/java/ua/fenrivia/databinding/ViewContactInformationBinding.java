/*
 * Abstract binding for the contact information view layout. It exposes the layout's thirteen image
 * and text views and holds five bindable values: four nullable Integer margins and a
 * ContactInformationViewModel. Each setter is abstract, so a subclass must store the value and
 * schedule a rebind. Each getter returns its stored field, which is null until set. Every inflate
 * and bind helper resolves to R.layout.view_contact_information, and the helpers without a
 * component use DataBindingUtil's default component.
 */
package ua.fenrivia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ua.fenrivia.R;
import ua.fenrivia.ui.custom_view.ContactInformationViewModel;

public abstract class ViewContactInformationBinding extends ViewDataBinding {
  @NonNull
  public final ImageView facebookBtn;

  @NonNull
  public final TextView freeInUkraine;

  @NonNull
  public final ImageView infoIcon;

  @NonNull
  public final ImageView instBtn;

  @NonNull
  public final TextView mondayToFriday;

  @NonNull
  public final TextView mondayToFridayTime;

  @NonNull
  public final TextView saturdayToSunday;

  @NonNull
  public final TextView saturdayToSundayTime;

  @NonNull
  public final ImageView scheduleIcon;

  @NonNull
  public final ImageView supportIcon;

  @NonNull
  public final TextView supportPhoneNumber;

  @NonNull
  public final ImageView telegramBtn;

  @NonNull
  public final ImageView viberBtn;

  /**
   * The margins are boxed, so null (not set) stays distinct from 0.
   */
  @Bindable
  protected Integer mMarginBottom;

  @Bindable
  protected Integer mMarginEnd;

  @Bindable
  protected Integer mMarginStart;

  @Bindable
  protected Integer mMarginTop;

  /**
   * Set only through setViewModel so that the subclass can flag a rebind.
   */
  @Bindable
  protected ContactInformationViewModel mViewModel;

  /**
   * The views arrive already looked up; _localFieldCount tells the base class how many observables
   * the subclass may register.
   */
  protected ViewContactInformationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView facebookBtn, TextView freeInUkraine, ImageView infoIcon,
      ImageView instBtn, TextView mondayToFriday, TextView mondayToFridayTime,
      TextView saturdayToSunday, TextView saturdayToSundayTime, ImageView scheduleIcon,
      ImageView supportIcon, TextView supportPhoneNumber, ImageView telegramBtn, ImageView viberBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.facebookBtn = facebookBtn;
    this.freeInUkraine = freeInUkraine;
    this.infoIcon = infoIcon;
    this.instBtn = instBtn;
    this.mondayToFriday = mondayToFriday;
    this.mondayToFridayTime = mondayToFridayTime;
    this.saturdayToSunday = saturdayToSunday;
    this.saturdayToSundayTime = saturdayToSundayTime;
    this.scheduleIcon = scheduleIcon;
    this.supportIcon = supportIcon;
    this.supportPhoneNumber = supportPhoneNumber;
    this.telegramBtn = telegramBtn;
    this.viberBtn = viberBtn;
  }

  /**
   * Each margin setter works the same way: the subclass stores the value and requests a rebind;
   * null is allowed.
   */
  public abstract void setMarginBottom(@Nullable Integer marginBottom);

  @Nullable
  public Integer getMarginBottom() {
    // Null until setMarginBottom is called.
    return mMarginBottom;
  }

  public abstract void setMarginEnd(@Nullable Integer marginEnd);

  @Nullable
  public Integer getMarginEnd() {
    // Null until setMarginEnd is called.
    return mMarginEnd;
  }

  public abstract void setMarginStart(@Nullable Integer marginStart);

  @Nullable
  public Integer getMarginStart() {
    // Null until setMarginStart is called.
    return mMarginStart;
  }

  public abstract void setMarginTop(@Nullable Integer marginTop);

  @Nullable
  public Integer getMarginTop() {
    // Null until setMarginTop is called.
    return mMarginTop;
  }

  /**
   * Implementations must store the view model and request a rebind so the views follow it.
   */
  public abstract void setViewModel(@Nullable ContactInformationViewModel viewModel);

  @Nullable
  public ContactInformationViewModel getViewModel() {
    // Null until a view model has been set.
    return mViewModel;
  }

  @NonNull
  public static ViewContactInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewContactInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view joins root; otherwise root, if given, only supplies
    // layout parameters.
    return ViewDataBinding.<ViewContactInformationBinding>inflateInternal(inflater, R.layout.view_contact_information, root, attachToRoot, component);
  }

  @NonNull
  public static ViewContactInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Adds the default component and delegates to the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewContactInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the root's layout attributes have no parent
    // to apply to.
    return ViewDataBinding.<ViewContactInformationBinding>inflateInternal(inflater, R.layout.view_contact_information, null, false, component);
  }

  public static ViewContactInformationBinding bind(@NonNull View view) {
    // For a view already inflated from this layout; it adds the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewContactInformationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view comes from the view_contact_information layout.
    return (ViewContactInformationBinding)bind(component, view, R.layout.view_contact_information);
  }
}
