/*
 * Implements the activity_mine binding by finding the layout's views once, passing them to the
 * abstract parent's constructor, and running a rebind cycle that has nothing to evaluate. The
 * static table gives each of 44 view ids its own slot from 1 to 44. mapBindings fills a 45-entry
 * array from the inflated tree, with the root LinearLayout in slot 0, and the private constructor
 * casts each slot to the type of the matching parent parameter. One dirty flag, guarded by the
 * instance lock, is set on construction and by invalidateAll and is cleared by executeBindings.
 */
package com.zenmeno.cicp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmeno.cicp.R;

public class ActivityMineBindingImpl extends ActivityMineBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Indices are unique and contiguous, so the array size in the public constructor is the
        // highest index plus one (44 + 1 = 45). Any index at or above that size would fall outside
        // the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llTitle, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.imgSetting, 3);
        sViewsWithIds.put(R.id.imgMessage, 4);
        sViewsWithIds.put(R.id.imgDian, 5);
        sViewsWithIds.put(R.id.rlData, 6);
        sViewsWithIds.put(R.id.imgHead, 7);
        sViewsWithIds.put(R.id.tvNickname, 8);
        sViewsWithIds.put(R.id.tvPhone, 9);
        sViewsWithIds.put(R.id.iconSupplier, 10);
        sViewsWithIds.put(R.id.wallet_layout, 11);
        sViewsWithIds.put(R.id.wallet_count_text, 12);
        sViewsWithIds.put(R.id.points_layout, 13);
        sViewsWithIds.put(R.id.points_count_text, 14);
        sViewsWithIds.put(R.id.llMerchant, 15);
        sViewsWithIds.put(R.id.llAdvance, 16);
        sViewsWithIds.put(R.id.tvAdvance, 17);
        sViewsWithIds.put(R.id.llCredit, 18);
        sViewsWithIds.put(R.id.tvCredit, 19);
        sViewsWithIds.put(R.id.rvSign, 20);
        sViewsWithIds.put(R.id.imgOne, 21);
        sViewsWithIds.put(R.id.imgTwo, 22);
        sViewsWithIds.put(R.id.imgThree, 23);
        sViewsWithIds.put(R.id.imgFour, 24);
        sViewsWithIds.put(R.id.imgFive, 25);
        sViewsWithIds.put(R.id.imgSix, 26);
        sViewsWithIds.put(R.id.imgSeven, 27);
        sViewsWithIds.put(R.id.tvOne, 28);
        sViewsWithIds.put(R.id.tvTwo, 29);
        sViewsWithIds.put(R.id.tvThree, 30);
        sViewsWithIds.put(R.id.tvFour, 31);
        sViewsWithIds.put(R.id.tvFive, 32);
        sViewsWithIds.put(R.id.tvSix, 33);
        sViewsWithIds.put(R.id.tvSeven, 34);
        sViewsWithIds.put(R.id.btnSign, 35);
        sViewsWithIds.put(R.id.custom_layout, 36);
        sViewsWithIds.put(R.id.tvNewAdd, 37);
        sViewsWithIds.put(R.id.customView, 38);
        sViewsWithIds.put(R.id.task_layout, 39);
        sViewsWithIds.put(R.id.detail_all, 40);
        sViewsWithIds.put(R.id.tasks, 41);
        sViewsWithIds.put(R.id.taskTest, 42);
        sViewsWithIds.put(R.id.rvMenus, 43);
        sViewsWithIds.put(R.id.menu_layout, 44);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings searches the tree below root for each id in the table and writes the view at
        // that id's index. An id the layout lacks leaves its slot null, and that null would then
        // reach a field declared @NonNull.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }
    private ActivityMineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. The first argument is
        // slot 35, R.id.btnSign, cast to Button, and slot 1, R.id.llTitle, goes in as a
        // FrameLayout. A slot whose view has a different type raises ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[35]
            , (com.fenlaza.base.widget.colorcardview.CardView) bindings[36]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[40]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[43]
            , (com.fenlaza.base.widget.colorcardview.CardView) bindings[20]
            , (com.fenlaza.base.widget.colorcardview.CardView) bindings[39]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            );
        // Slot 0 is the root. Its marker tag is cleared and this binding is stored on the root
        // instead, so the binding can be recovered from the view.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a rebind pending as soon as construction ends.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only bit 0 is ever set, because the layout has no variables or observed fields to track
        // separately.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The flag is set before the request, so the scheduled executeBindings finds work pending.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Before the constructor calls invalidateAll, the field holds all ones, which also
            // reads as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId without storing the value, because there is no variable
        // field to update or rebind.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind: no view property is set from data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so this reports that no rebind is
        // needed.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
