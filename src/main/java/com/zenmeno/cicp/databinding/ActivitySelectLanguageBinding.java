/*
 * Gives typed access to the activity_select_language layout, holding its MyActionBar title as
 * myTitle and a RecyclerView as rvLanguage. Instances come from inflate, which builds the tree
 * from R.layout.activity_select_language with the default binding component, or from bind on an
 * existing tree; the concrete subclass supplies both views.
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
 * Typed holder for the activity_select_language layout.
 */
public abstract class ActivitySelectLanguageBinding extends ViewDataBinding {
  @NonNull
  public final MyActionBar myTitle;

  @NonNull
  public final RecyclerView rvLanguage;

  /**
   * myTitle comes before rvLanguage, and the subclass passes slots 1 and 2 in that order.
   */
  protected ActivitySelectLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount, MyActionBar myTitle, RecyclerView rvLanguage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myTitle = myTitle;
    this.rvLanguage = rvLanguage;
  }


  public static ActivitySelectLanguageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ActivitySelectLanguageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_select_language, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the three-argument form, with no parent and no attachment.
   */
  public static ActivitySelectLanguageBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySelectLanguageBinding bind(View view) {
    return (ActivitySelectLanguageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_select_language);
  }
}
