/*
 * Exposes typed references to seven views of the activity_mine_detail layout plus a bindable User
 * variable. It also offers static factories that inflate that layout or bind an existing view to
 * it. The factories forward to ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_mine_detail, and use DataBindingUtil's default component when none is given.
 * setUser is left to the implementing subclass, while getUser reads the shared mUser field.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaza.base.bean.User;
import com.fenlaza.base.widget.MyActionBar;
import com.zenmeno.cicp.R;

public abstract class ActivityMineDetailBinding extends ViewDataBinding {
    @NonNull
    public final EditText edUserName;
    @NonNull
    public final FrameLayout flHead;
    @NonNull
    public final ImageView imgBindPhone;
    @NonNull
    public final ImageView imgHead;
    @NonNull
    public final MyActionBar myTitle;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvType;
    @Bindable
    protected User mUser;
    protected ActivityMineDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText edUserName, FrameLayout flHead, ImageView imgBindPhone, ImageView imgHead, MyActionBar myTitle
        , TextView tvPhone, TextView tvType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.edUserName = edUserName;
        this.flHead = flHead;
        this.imgBindPhone = imgBindPhone;
        this.imgHead = imgHead;
        this.myTitle = myTitle;
        this.tvPhone = tvPhone;
        this.tvType = tvType;
    }
    /**
     * An implementation must store the value in mUser for getUser to return it.
     */
    public abstract void setUser(@Nullable User user);
    @Nullable
    public User getUser() {
        // Returns the User last stored, or null if none was set.
        return mUser;
    }
    @NonNull
    public static ActivityMineDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMineDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation and binding both use R.layout.activity_mine_detail, so the views always come
        // from that layout.
        return ViewDataBinding.<ActivityMineDetailBinding>inflateInternal(inflater, R.layout.activity_mine_detail, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMineDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMineDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMineDetailBinding>inflateInternal(inflater, R.layout.activity_mine_detail, null, false, component);
    }
    public static ActivityMineDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMineDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for the view under this layout id and narrows the result to this
        // class.
        return (ActivityMineDetailBinding)bind(component, view, R.layout.activity_mine_detail);
    }
}
