/*
 * Declares the typed view fields of a popup layout (two images, three texts and three plain views)
 * and the static factories that create its binding. Each field is final and is filled once by a
 * subclass constructor from views found in the inflated tree. The inflate overloads without a
 * component delegate to the ones that take a component, passing DataBindingUtil's default. All
 * inflate overloads resolve R.layout.yx_popup_fragment through inflateInternal, while bind
 * attaches to a view already inflated from that layout.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

public abstract class YxPopupFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final android.widget.ImageView ivQrCode;
    @NonNull
    public final android.widget.TextView tvSave;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final android.widget.TextView tvWechat;
    @NonNull
    public final View vClose;
    @NonNull
    public final View viewBottom;
    @NonNull
    public final View viewTopSpace;

    protected YxPopupFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivClose, android.widget.ImageView ivQrCode, android.widget.TextView tvSave
        , android.widget.TextView tvTips, android.widget.TextView tvWechat, View vClose
        , View viewBottom, View viewTopSpace) {
        // The local field count tells ViewDataBinding how many observable slots to reserve; the
        // implementation passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivQrCode = ivQrCode;
        this.tvSave = tvSave;
        this.tvTips = tvTips;
        this.tvWechat = tvWechat;
        this.vClose = vClose;
        this.viewBottom = viewBottom;
        this.viewTopSpace = viewTopSpace;
    }
    @NonNull
    public static YxPopupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static YxPopupFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<YxPopupFragmentBinding>inflateInternal(inflater,
            R.layout.yx_popup_fragment, root, attachToRoot, component);
    }
    @NonNull
    public static YxPopupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static YxPopupFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with no parent and no attachment, so the root view gets no layout parameters
        // from a container.
        return ViewDataBinding.<YxPopupFragmentBinding>inflateInternal(inflater,
            R.layout.yx_popup_fragment, null, false, component);
    }
    public static YxPopupFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static YxPopupFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects which generated binding is built, so the cast holds only for a
        // view inflated from yx_popup_fragment.
        return (YxPopupFragmentBinding)bind(component, view, R.layout.yx_popup_fragment);
    }

}
