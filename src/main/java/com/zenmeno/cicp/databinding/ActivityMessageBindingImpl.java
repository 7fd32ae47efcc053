/*
 * Binds the activity_message layout's view tree to typed view references and runs the data binding
 * rebind cycle for a layout that has no variables. A static table maps each view id to a slot in a
 * 37-entry array. The public constructor has mapBindings fill that array by walking the inflated
 * tree, and the private constructor casts each slot to its view type and passes it to the
 * superclass in that constructor's parameter order. The root LinearLayout sits in slot 0. After
 * construction one dirty flag marks a bind as pending, and executeBindings only clears it because
 * there are no expressions to evaluate.
 */
package com.zenmeno.cicp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmeno.cicp.R;

public class ActivityMessageBindingImpl extends ActivityMessageBinding {

    /**
     * The layout binds no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to the index where mapBindings stores the view it finds. Indices 1 to 36
        // are used and 0 is kept for the root, so the array is sized 37. Adding a view needs a new
        // unique index, a larger size in the public constructor and a matching cast.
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
        sViewsWithIds.put(R.id.clShop, 25);
        sViewsWithIds.put(R.id.imgShop, 26);
        sViewsWithIds.put(R.id.cvShopNumber, 27);
        sViewsWithIds.put(R.id.tvShopTitle, 28);
        sViewsWithIds.put(R.id.tvShopContent, 29);
        sViewsWithIds.put(R.id.tvShopTime, 30);
        sViewsWithIds.put(R.id.clDiagnose, 31);
        sViewsWithIds.put(R.id.imgDiagnose, 32);
        sViewsWithIds.put(R.id.cvDiagnoseNumber, 33);
        sViewsWithIds.put(R.id.tvDiagnoseTitle, 34);
        sViewsWithIds.put(R.id.tvDiagnoseContent, 35);
        sViewsWithIds.put(R.id.tvDiagnoseTime, 36);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns an Object array in which slot n holds the view
        // whose id the table maps to n. A slot stays null if the layout has no such view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }
    private ActivityMessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields. The casts must follow the superclass
        // constructor's parameter order, not slot order. For example, slot 1 holds R.id.myTitle
        // and is cast to MyActionBar, and slot 5 holds R.id.tvTaskTitle and is passed last. A slot
        // whose view has a different type fails with ClassCastException during construction.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[3]
            , (com.fenlaza.base.widget.MyActionBar) bindings[1]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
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
        // Slot 0 is the layout root. Clearing its tag drops the layout marker the inflated view
        // carried, and setRootTag then stores this binding on the root so it can be recovered from
        // the view later.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a first rebind, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0 is the only flag this binding uses. Writing it under the instance lock keeps the
        // value consistent for hasPendingBindings and executeBindings on other threads.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial all-ones value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, yet this returns true for every variableId and stores
        // nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no binding expressions, a rebind only clears the flags, so hasPendingBindings
            // returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change is ever
        // handled here.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
