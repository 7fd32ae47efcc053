/*
 * Concrete binding for activity_main_webview. A static table assigns the nine id-bearing views
 * slots 1 to 9, mapBindings fills a 10-slot array from the root view, and the private constructor
 * casts those slots into the superclass fields. There are no variables, so invalidateAll sets the
 * one-bit dirty flag and executeBindings clears it without touching any view.
 */
package com.zenmeno.cicp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenmeno.cicp.R;

public class ActivityMainWebviewBindingImpl extends ActivityMainWebviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each number is the index the private constructor reads; each must be unique and below
        // the 10 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusBar, 1);
        // The ids fl_webview and fl_web_video_container reach the flWebview and
        // flWebVideoContainer fields through slots 2 and 5.
        sViewsWithIds.put(R.id.fl_webview, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.closeWorkbench, 4);
        sViewsWithIds.put(R.id.fl_web_video_container, 5);
        sViewsWithIds.put(R.id.flError, 6);
        sViewsWithIds.put(R.id.rlTitle, 7);
        sViewsWithIds.put(R.id.imgClose, 8);
        sViewsWithIds.put(R.id.btnRefresh, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMainWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * For example, btnRefresh, the first argument, reads bindings[9] because the table maps
     * R.id.btnRefresh to 9, and webView, the last, reads bindings[3].
     */
    private ActivityMainWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (com.fenlaza.webview.webviewprocess.BaseWebView) bindings[3]
            );
        // Slot 0 is the root RelativeLayout; setRootTag then stores this binding on it for
        // DataBindingUtil.getBinding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the flag only; the layout has no binding expressions to apply.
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
