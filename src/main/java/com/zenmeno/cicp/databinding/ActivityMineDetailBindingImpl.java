/*
 * Fills the ActivityMineDetailBinding holder and pushes a User into its views. setUser, or
 * setVariable with id 8, stores the user, sets dirty bit 0x1 and requests a rebind. The next
 * executeBindings clears the bits and copies the nickname, cicp_type and avatar into edUserName,
 * tvType and imgHead. The other mapped views are only located and are never written here.
 */
package com.zenmeno.cicp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.fenlaza.base.bean.User;
import com.fenlaza.base.widget.MyActionBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenlaza.common.binding.BindingImageViewKt;
import com.fenlaza.common.binding.BindingTextViewKt;
import com.zenmeno.cicp.R;

public class ActivityMineDetailBindingImpl extends ActivityMineDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.myTitle, 1);
        sViewsWithIds.put(R.id.flHead, 2);
        sViewsWithIds.put(R.id.imgHead, 3);
        sViewsWithIds.put(R.id.edUserName, 4);
        sViewsWithIds.put(R.id.tvType, 5);
        sViewsWithIds.put(R.id.tvPhone, 6);
        sViewsWithIds.put(R.id.imgBindPhone, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityMineDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 8 is the root plus the seven ids in the table, which use slots 1 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityMineDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order follows the superclass parameters, not the table. The ImageView slots 7 and 3
        // and the TextView slots 6 and 5 each share a type, so swapping either pair would pass the
        // wrong view without any cast error.
        super(bindingComponent, root, 0
            , (EditText) bindings[4]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[7]
            , (ImageView) bindings[3]
            , (MyActionBar) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
        // Only id 8 goes to setUser; any other id returns false. The cast fails if the value is
        // not a User, while null passes through.
        if (8 == variableId) {
            setUser((User) variable);
            return variableSet;
        }
        variableSet = false;
            return variableSet;
    }

    @Override
    public void setUser(@Nullable User user) {
        this.mUser = user;
        synchronized(this) {
            // OR keeps any bit that is already pending; with only bit 0x1 in use, the result is
            // 0x1 either way.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
            mDirtyFlags = 0;
        }
        // Reads mUser once, after the bits are cleared; if it is null, nothing is written and the
        // views keep their last values.
        User user = mUser;
        if (user != null) {
            this.edUserName.setText(user.getNickname());
            // tvType and imgHead are set through BindingTextViewKt.userType and
            // BindingImageViewKt.showCircleImg rather than directly, so how they are shown depends
            // on those helpers.
            BindingTextViewKt.userType(this.tvType, user.getCicp_type());
            BindingImageViewKt.showCircleImg(this.imgHead, user.getAvatar());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
