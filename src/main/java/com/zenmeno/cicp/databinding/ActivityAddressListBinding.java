/*
 * Gives the address list screen typed, non-null handles to its title bar and the RecyclerView that
 * holds the rows. inflate and bind create or wrap the view tree through the default binding
 * component and cast the returned binding to this type. ActivityAddressListBindingImpl supplies
 * both views to the protected constructor.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlaza.base.widget.MyActionBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the activity_address_list layout.
 */
public abstract class ActivityAddressListBinding extends ViewDataBinding {
  @NonNull
  public final MyActionBar myTitle;

  @NonNull
  public final RecyclerView rvContent;

  protected ActivityAddressListBinding(Object _bindingComponent, View _root, int _localFieldCount, MyActionBar myTitle, RecyclerView rvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myTitle = myTitle;
    this.rvContent = rvContent;
  }


  public static ActivityAddressListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ActivityAddressListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_address_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, nothing is attached and the root's layout_ attributes are ignored.
   */
  public static ActivityAddressListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityAddressListBinding bind(View view) {
    return (ActivityAddressListBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_address_list);
  }
}
