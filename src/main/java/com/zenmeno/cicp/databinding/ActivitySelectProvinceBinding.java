/*
 * Gives typed access to the activity_select_province layout: a MyActionBar title, the rvContent
 * RecyclerView, the tvLetter TextView and a LetterSideBar from this app's widget package. inflate
 * builds the tree from R.layout.activity_select_province with the default binding component, and
 * bind wraps an existing tree. A concrete subclass supplies all four views through the protected
 * constructor.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlaza.base.widget.MyActionBar;
import com.zenmeno.cicp.widget.LetterSideBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the activity_select_province layout.
 */
public abstract class ActivitySelectProvinceBinding extends ViewDataBinding {
  @NonNull
  public final LetterSideBar letterSideBar;

  @NonNull
  public final MyActionBar myTitle;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvLetter;

  /**
   * Parameters follow the field names alphabetically, so letterSideBar comes first and tvLetter
   * last, whatever their place in the layout.
   */
  protected ActivitySelectProvinceBinding(Object _bindingComponent, View _root, int _localFieldCount, LetterSideBar letterSideBar, MyActionBar myTitle, RecyclerView rvContent, TextView tvLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.letterSideBar = letterSideBar;
    this.myTitle = myTitle;
    this.rvContent = rvContent;
    this.tvLetter = tvLetter;
  }


  public static ActivitySelectProvinceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ActivitySelectProvinceBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_province, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and false, so the tree is returned unattached.
   */
  public static ActivitySelectProvinceBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySelectProvinceBinding bind(View view) {
    return (ActivitySelectProvinceBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_select_province);
  }
}
