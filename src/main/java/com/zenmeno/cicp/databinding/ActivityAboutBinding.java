/*
 * Gives the about screen typed, non-null handles to the views that carry ids: the title bar and
 * the version, privacy policy, service clause, share and feedback texts. ActivityAboutBindingImpl
 * hands the views to the protected constructor in field-name order. The static inflate and bind
 * create or wrap the view tree with the default binding component and cast the ViewDataBinding
 * that comes back.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.fenlaza.base.widget.MyActionBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the activity_about layout.
 */
public abstract class ActivityAboutBinding extends ViewDataBinding {
  @NonNull
  public final MyActionBar myTitle;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvServiceClause;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvVersion;

  protected ActivityAboutBinding(Object _bindingComponent, View _root, int _localFieldCount, MyActionBar myTitle, TextView tvFeedback, TextView tvPrivacyPolicy, TextView tvServiceClause, TextView tvShare, TextView tvVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.myTitle = myTitle;
    this.tvFeedback = tvFeedback;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvServiceClause = tvServiceClause;
    this.tvShare = tvShare;
    this.tvVersion = tvVersion;
  }


  public static ActivityAboutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ActivityAboutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_about, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, nothing is attached and the root's layout_ attributes are ignored.
   */
  public static ActivityAboutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view must be the root of an inflated activity_about layout.
   */
  public static ActivityAboutBinding bind(View view) {
    return (ActivityAboutBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_about);
  }
}
