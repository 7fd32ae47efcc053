/*
 * Concrete binding for activity_main_message. A static table gives 37 id-bearing views slots 1 to
 * 37. The public constructor has mapBindings walk the view tree once and fill a 38-slot array, and
 * the private constructor casts each slot into a superclass field. The layout has no variables or
 * observed fields, so the dirty-flag cycle only moves one bit: invalidateAll sets it and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.zenmeno.cicp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmeno.cicp.R;

public class ActivityMainMessageBindingImpl extends ActivityMainMessageBinding {

    /**
     * No included layout carries its own binding, so mapBindings receives null and maps only the
     * ids in the table below.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps R.id values to indices in the array that mapBindings fills. The indices run 1 to 37
     * with no gaps or repeats, leaving slot 0 for the root, and the private constructor reads
     * slots by these exact numbers.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.myTitle, 1);
        sViewsWithIds.put(R.id.clTask, 2);
        sViewsWithIds.put(R.id.imgTask, 3);
        sViewsWithIds.put(R.id.cvTaskNumber, 4);
        sViewsWithIds.put(R.id.tvTaskTitle, 5);
        sViewsWithIds.put(R.id.tvTaskContent, 6);
        sViewsWithIds.put(R.id.tvTaskTime, 7);
        sViewsWithIds.put(R.id.clService, 8);
        sViewsWithIds.put(R.id.imgService, 9);
        sViewsWithIds.put(R.id.tvServiceTitle, 10);
        sViewsWithIds.put(R.id.tvServiceContent, 11);
        sViewsWithIds.put(R.id.tvServiceTime, 12);
        sViewsWithIds.put(R.id.clFlow, 13);
        sViewsWithIds.put(R.id.imgFlow, 14);
        sViewsWithIds.put(R.id.cvFlowNumber, 15);
        sViewsWithIds.put(R.id.tvFlowTitle, 16);
        sViewsWithIds.put(R.id.tvFlowContent, 17);
        sViewsWithIds.put(R.id.tvFlowTime, 18);
        sViewsWithIds.put(R.id.clInstallation, 19);
        sViewsWithIds.put(R.id.imgInstallation, 20);
        sViewsWithIds.put(R.id.cvInstallationNumber, 21);
        sViewsWithIds.put(R.id.tvInstallationTitle, 22);
        sViewsWithIds.put(R.id.tvInstallationContent, 23);
        sViewsWithIds.put(R.id.tvInstallationTime, 24);
        sViewsWithIds.put(R.id.clShopNotice, 25);
        sViewsWithIds.put(R.id.imgShopNotice, 26);
        sViewsWithIds.put(R.id.cvShopNoticeNumber, 27);
        sViewsWithIds.put(R.id.tvShopTitle, 28);
        sViewsWithIds.put(R.id.tvShopContent, 29);
        sViewsWithIds.put(R.id.tvShopTime, 30);
        sViewsWithIds.put(R.id.clNewsAnnouncement, 31);
        sViewsWithIds.put(R.id.topLayout, 32);
        sViewsWithIds.put(R.id.imgNewsAnnouncement, 33);
        sViewsWithIds.put(R.id.tvNewsAnnouncement, 34);
        sViewsWithIds.put(R.id.imgExpand, 35);
        sViewsWithIds.put(R.id.contentView, 36);
        // The id menu_layout lands in slot 37, which the constructor casts into the menuLayout
        // field.
        sViewsWithIds.put(R.id.menu_layout, 37);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    /**
     * 38 is the array size: 37 mapped ids plus slot 0 for the root. A new table entry needs this
     * count raised to cover its index.
     */
    public ActivityMainMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    /**
     * Casts the slots in the superclass parameter order. For example, the first argument, clFlow,
     * is bindings[13] because the table maps R.id.clFlow to 13, and the last, tvTaskTitle, is
     * bindings[5]. A slot holding a different view type fails its cast here with
     * ClassCastException.
     */
    private ActivityMainMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[37]
            , (com.fenlaza.base.widget.MyActionBar) bindings[1]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the layout's root LinearLayout; clearing its tag removes the tag the layout
        // set for binding lookup.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) returns it
        // later.
        setRootTag(root);
        // Runs last, after every field is set, so the first scheduled binding pass sees a fully
        // built object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // hasPendingBindings and executeBindings read and write the flag under the same lock, so a
        // call from another thread sees a consistent value.
        synchronized(this) {
                // One bit is enough because there are no variables; it replaces the all-ones value
                // the field starts with.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings for a later frame rather than running it now;
        // executePendingBindings forces it at once.
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings, and again after each invalidateAll.
     */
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
            return variableSet;
    }

    /**
     * No fields are observed, so a change notification never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag; no view is written, because the layout has no binding expressions.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
