/*
 * Declares typed, non-null references to the views of the activity_mine layout, plus static
 * factories that create or attach a binding for that layout. Callers get an instance from inflate,
 * which inflates R.layout.activity_mine through ViewDataBinding.inflateInternal, or from bind,
 * which wraps a view tree that already exists. In both cases a concrete subclass supplies the
 * views to the protected constructor. Each public factory without a component argument uses
 * DataBindingUtil.getDefaultComponent() and forwards to its deprecated twin. The class has no
 * bindable variables, so it only exposes views.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenlaza.base.widget.colorcardview.CardView;
import com.zenmeno.cicp.R;

/**
 * The class is abstract, so instances come only from the factories below, which resolve the
 * implementing subclass for this layout.
 */
public abstract class ActivityMineBinding extends ViewDataBinding {
    /**
     * Every field is final and is assigned once in the constructor from the inflated tree. The
     * references stay fixed for the binding's lifetime and do not follow views that are added or
     * replaced later.
     */
    @NonNull
    public final Button btnSign;
    @NonNull
    public final CardView customLayout;
    @NonNull
    public final LinearLayout customView;
    @NonNull
    public final TextView detailAll;
    @NonNull
    public final LinearLayout iconSupplier;
    @NonNull
    public final ImageView imgDian;
    @NonNull
    public final ImageView imgFive;
    @NonNull
    public final ImageView imgFour;
    @NonNull
    public final ImageView imgHead;
    @NonNull
    public final ImageView imgMessage;
    @NonNull
    public final ImageView imgOne;
    @NonNull
    public final ImageView imgSetting;
    @NonNull
    public final ImageView imgSeven;
    @NonNull
    public final ImageView imgSix;
    @NonNull
    public final ImageView imgThree;
    @NonNull
    public final ImageView imgTwo;
    @NonNull
    public final LinearLayout llAdvance;
    @NonNull
    public final LinearLayout llCredit;
    @NonNull
    public final LinearLayout llMerchant;
    @NonNull
    public final FrameLayout llTitle;
    @NonNull
    public final LinearLayout menuLayout;
    @NonNull
    public final TextView pointsCountText;
    @NonNull
    public final LinearLayout pointsLayout;
    @NonNull
    public final ConstraintLayout rlData;
    @NonNull
    public final RecyclerView rvMenus;
    @NonNull
    public final CardView rvSign;
    @NonNull
    public final CardView taskLayout;
    @NonNull
    public final LinearLayout taskTest;
    @NonNull
    public final LinearLayout tasks;
    @NonNull
    public final TextView tvAdvance;
    @NonNull
    public final TextView tvCredit;
    @NonNull
    public final TextView tvFive;
    @NonNull
    public final TextView tvFour;
    @NonNull
    public final TextView tvNewAdd;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvOne;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvSeven;
    @NonNull
    public final TextView tvSix;
    @NonNull
    public final TextView tvThree;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvTwo;
    @NonNull
    public final TextView walletCountText;
    @NonNull
    public final LinearLayout walletLayout;
    /**
     * Parameters arrive in a fixed order that the subclass's casts must match. Several parameters
     * share a type, so swapping imgFive and imgFour, for example, would still compile but wire
     * each field to the other view. _localFieldCount is the number of observable fields the
     * binding tracks.
     */
    protected ActivityMineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnSign, CardView customLayout, LinearLayout customView, TextView detailAll
        , LinearLayout iconSupplier, ImageView imgDian, ImageView imgFive, ImageView imgFour
        , ImageView imgHead, ImageView imgMessage, ImageView imgOne, ImageView imgSetting, ImageView imgSeven
        , ImageView imgSix, ImageView imgThree, ImageView imgTwo, LinearLayout llAdvance, LinearLayout llCredit
        , LinearLayout llMerchant, FrameLayout llTitle, LinearLayout menuLayout, TextView pointsCountText
        , LinearLayout pointsLayout, ConstraintLayout rlData, RecyclerView rvMenus, CardView rvSign
        , CardView taskLayout, LinearLayout taskTest, LinearLayout tasks, TextView tvAdvance, TextView tvCredit
        , TextView tvFive, TextView tvFour, TextView tvNewAdd, TextView tvNickname, TextView tvOne
        , TextView tvPhone, TextView tvSeven, TextView tvSix, TextView tvThree, TextView tvTitle
        , TextView tvTwo, TextView walletCountText, LinearLayout walletLayout) {
        // The superclass is initialised first. The assignments that follow only copy references
        // and do no view lookups.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSign = btnSign;
        this.customLayout = customLayout;
        this.customView = customView;
        this.detailAll = detailAll;
        this.iconSupplier = iconSupplier;
        this.imgDian = imgDian;
        this.imgFive = imgFive;
        this.imgFour = imgFour;
        this.imgHead = imgHead;
        this.imgMessage = imgMessage;
        this.imgOne = imgOne;
        this.imgSetting = imgSetting;
        this.imgSeven = imgSeven;
        this.imgSix = imgSix;
        this.imgThree = imgThree;
        this.imgTwo = imgTwo;
        this.llAdvance = llAdvance;
        this.llCredit = llCredit;
        this.llMerchant = llMerchant;
        this.llTitle = llTitle;
        this.menuLayout = menuLayout;
        this.pointsCountText = pointsCountText;
        this.pointsLayout = pointsLayout;
        this.rlData = rlData;
        this.rvMenus = rvMenus;
        this.rvSign = rvSign;
        this.taskLayout = taskLayout;
        this.taskTest = taskTest;
        this.tasks = tasks;
        this.tvAdvance = tvAdvance;
        this.tvCredit = tvCredit;
        this.tvFive = tvFive;
        this.tvFour = tvFour;
        this.tvNewAdd = tvNewAdd;
        this.tvNickname = tvNickname;
        this.tvOne = tvOne;
        this.tvPhone = tvPhone;
        this.tvSeven = tvSeven;
        this.tvSix = tvSix;
        this.tvThree = tvThree;
        this.tvTitle = tvTitle;
        this.tvTwo = tvTwo;
        this.walletCountText = walletCountText;
        this.walletLayout = walletLayout;
    }
    @NonNull
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot follows LayoutInflater: when true the new tree is added to root, and when
        // false root only supplies layout parameters. The default component comes from
        // DataBindingUtil and is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.activity_mine and returns the binding for its root.
        // The component is passed through for binding adapters that need one.
        return ViewDataBinding.<ActivityMineBinding>inflateInternal(inflater, R.layout.activity_mine, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout parameters from a container and is
        // not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with root null and attachToRoot false.
        return ViewDataBinding.<ActivityMineBinding>inflateInternal(inflater, R.layout.activity_mine, null, false, component);
    }
    public static ActivityMineBinding bind(@NonNull View view) {
        // Used when the view tree already exists, such as a layout already set as content. The
        // view must be the root of an activity_mine layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMineBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the shared lookup which binding to create for the view, and the
        // result is narrowed to this type.
        return (ActivityMineBinding)bind(component, view, R.layout.activity_mine);
    }
}
