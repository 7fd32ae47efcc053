/*
 * Concrete binding for item_mine. The constructor maps the root, icon and name views into an array
 * and marks the binding dirty. An item arriving through setVariable or setItem is pushed into the
 * views immediately: the name as text, and the image through the common module's showImg.
 * executeBindings has no expressions, so it only clears mDirtyFlags, the state it shares with
 * invalidateAll and hasPendingBindings.
 */
package com.zenmeno.cicp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.zenmeno.cicp.bean.MineWorkInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlaza.common.binding.BindingImageViewKt;
import com.zenmeno.cicp.R;

public class ItemMineBindingImpl extends ItemMineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 1 is the icon and slot 2 the name, matching the indexes the private constructor
        // reads; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.imgIcon, 1);
        sViewsWithIds.put(R.id.tvName, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 3 counts the root and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves flag 0x1 pending until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // Only variable id 4 is accepted and routed to setItem. Every other id falls through and
        // reports false.
        if (4 == variableId) {
            setItem((MineWorkInfo) variable);
            return variableSet;
        }
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setItem(@Nullable MineWorkInfo item) {
        this.mItem = item;
        // A null item is stored, but the views keep whatever they last showed.
        if (item != null) {
            this.tvName.setText(item.getName());
            // Image loading is handed to showImg with the item's img value. How it loads and
            // caches the image is decided there.
            BindingImageViewKt.showImg(this.imgIcon, item.getImg());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the pending flag, because setItem has already written the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
