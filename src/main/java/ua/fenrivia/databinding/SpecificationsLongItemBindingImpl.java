/*
 * Binds a Properties item to the specifications_long_item layout by writing its name and title
 * into two text views inside a LinearLayoutCompat. The constructor locates the three views by
 * index, clears their tags and invalidates, so the first frame gets a full bind. setItem marks bit
 * 0x1 and requests a rebind, and executeBindings reads the item and sets both texts when either
 * bit is set.
 */
package ua.fenrivia.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SpecificationsLongItemBindingImpl extends SpecificationsLongItemBinding {

    /**
     * Both are null: the layout includes no other layouts, and every view is found through its
     * binding tag instead of an id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    /**
     * Receives item.name.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;
    /**
     * Receives item.title.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    /**
     * mapBindings fills a three-slot array: 0 for the root layout and 1 and 2 for the text views.
     */
    public SpecificationsLongItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SpecificationsLongItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observable fields, because Properties is read only when the item itself is
        // replaced.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clearing the tags that mapBindings used leaves each view's tag free for other uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first bind; with no item yet set, both texts are set to null.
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
        // Only variable id 7 is accepted and goes to setItem; any other id returns false.
        if (7 == variableId) {
            setItem((ua.fenrivia.data.pojo.products.Properties) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable ua.fenrivia.data.pojo.products.Properties Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ua.fenrivia.data.pojo.products.Properties item = mItem;
        java.lang.String titleItemGetName = null;
        java.lang.String titleItemGetTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // A null item leaves both strings null, so the views are cleared rather than
                    // keeping the previous row's text.
                    if (item != null) {
                        // read item.name
                        titleItemGetName = item.getName();
                        // read item.title
                        titleItemGetTitle = item.getTitle();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, which
            // avoids needless relayout when recycled rows get equal values.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, titleItemGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, titleItemGetTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
