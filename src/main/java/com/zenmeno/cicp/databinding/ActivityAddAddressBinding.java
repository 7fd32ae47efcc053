/*
 * Gives the add-address screen typed, non-null handles to its title bar, the name, phone and
 * detail fields, the city text, the default checkbox and the address button.
 * ActivityAddAddressBindingImpl passes these views to the protected constructor in field-name
 * order. inflate and bind build or wrap the view tree through the default binding component and
 * cast the result. The one-argument inflate uses no parent and attaches nothing.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import com.fenlaza.base.widget.MyActionBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the activity_add_address layout.
 */
public abstract class ActivityAddAddressBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAddress;

  @NonNull
  public final CheckBox cbDefault;

  @NonNull
  public final EditText edAddressDetail;

  @NonNull
  public final EditText edPhone;

  @NonNull
  public final EditText edUserName;

  @NonNull
  public final MyActionBar myTitle;

  @NonNull
  public final TextView tvCity;

  /**
   * _localFieldCount is how many observable objects the layout watches;
   * ActivityAddAddressBindingImpl passes 0.
   */
  protected ActivityAddAddressBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnAddress, CheckBox cbDefault, EditText edAddressDetail, EditText edPhone, EditText edUserName, MyActionBar myTitle, TextView tvCity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAddress = btnAddress;
    this.cbDefault = cbDefault;
    this.edAddressDetail = edAddressDetail;
    this.edPhone = edPhone;
    this.edUserName = edUserName;
    this.myTitle = myTitle;
    this.tvCity = tvCity;
  }


  public static ActivityAddAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ActivityAddAddressBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_address, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAddAddressBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of an inflated activity_add_address layout.
   */
  public static ActivityAddAddressBinding bind(View view) {
    return (ActivityAddAddressBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_add_address);
  }
}
