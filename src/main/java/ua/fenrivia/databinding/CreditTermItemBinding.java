/*
 * Keeps the CreditListItem of one credit term row in mItem. The setter is left to the concrete
 * binding, and getItem returns the last item stored, or null before any.
 */
package ua.fenrivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CreditTermItemBinding extends ViewDataBinding {
  @Bindable
  protected ua.fenrivia.data.pojo.credit.CreditListItem mItem;

  protected CreditTermItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(@Nullable ua.fenrivia.data.pojo.credit.CreditListItem item);

  @Nullable
  public ua.fenrivia.data.pojo.credit.CreditListItem getItem() {
    return mItem;
  }
}
