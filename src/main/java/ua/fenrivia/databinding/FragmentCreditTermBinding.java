/*
 * Exposes the back click area, product photo and credit term list of the credit term screen. It
 * keeps a Variants value in mVariants, which getVariants returns and the concrete setVariants
 * assigns.
 */
package ua.fenrivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentCreditTermBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View backClickArea;

  @NonNull
  public final android.widget.ImageView ivProductPhoto;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rvCreditTerms;

  @Bindable
  protected ua.fenrivia.data.pojo.products.Variants mVariants;

  /**
   * Stores the three views as passed. The subclass supplies them from its mapped slots.
   */
  protected FragmentCreditTermBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View backClickArea, android.widget.ImageView ivProductPhoto, androidx.recyclerview.widget.RecyclerView rvCreditTerms) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backClickArea = backClickArea;
    this.ivProductPhoto = ivProductPhoto;
    this.rvCreditTerms = rvCreditTerms;
  }

  public abstract void setVariants(@Nullable ua.fenrivia.data.pojo.products.Variants variants);

  @Nullable
  public ua.fenrivia.data.pojo.products.Variants getVariants() {
    return mVariants;
  }
}
