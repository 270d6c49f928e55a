/*
 * Fills the credit term screen's three text views from a Variants value. setVariants marks it
 * dirty and requests a rebind. executeBindings reads the size title, the weight and the current
 * price, stepping around each null part, and writes them to text views 1, 2 and 3. The back click
 * area, photo and list are only looked up by id and handed to the parent, and nothing here binds
 * to them.
 */
package ua.fenrivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FragmentCreditTermBindingImpl extends FragmentCreditTermBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The three id-mapped views take slots 4 to 6, after the root at 0 and the three bound
        // text views at 1 to 3. That gives the 7 slots passed to mapBindings.
        sViewsWithIds.put(ua.fenrivia.R.id.backClickArea, 4);
        sViewsWithIds.put(ua.fenrivia.R.id.iv_product_photo, 5);
        sViewsWithIds.put(ua.fenrivia.R.id.rv_credit_terms, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView3;

    public FragmentCreditTermBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCreditTermBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the numeric id 14 is accepted, the same id that setVariants notifies. Others return
        // false.
        if (14 == variableId) {
            setVariants((ua.fenrivia.data.pojo.products.Variants) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVariants(@Nullable ua.fenrivia.data.pojo.products.Variants variants) {
        this.mVariants = variants;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means a setVariants arriving mid-pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ua.fenrivia.data.pojo.products.Variants variants = mVariants;
        java.lang.String variantsSizeTitle = null;
        java.lang.String variantsWeight = null;
        // The price is held as a boxed Integer, so a missing price can reach setPrice as null
        // rather than as a number.
        java.lang.Integer variantsPriceCurrent = null;

        // Each part falls back to null on its own. A Variants with a weight but no size or price
        // still shows the weight, while a null Variants sets all three views from null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (variants != null) {
                    variantsWeight = variants.getWeight();
                    if (variants.getSize() != null) {
                        variantsSizeTitle = variants.getSize().getTitle();
                    }
                    if (variants.getPrice() != null) {
                        variantsPriceCurrent = variants.getPrice().getCurrent();
                    }
                }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, variantsSizeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, variantsWeight);
            // The price goes through the shared setPrice adapter, while the size title and weight
            // go through TextViewBindingAdapter.setText as plain text.
            ua.fenrivia.ui.base.BindingAdaptersKt.setPrice(this.mboundView3, variantsPriceCurrent);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): variants
        flag 1 (0x2L): null
    flag mapping end*/
}
