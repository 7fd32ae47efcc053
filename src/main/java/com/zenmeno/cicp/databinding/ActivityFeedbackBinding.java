/*
 * Gives typed access to the six named views of the activity_feedback layout: the MyActionBar
 * title, the feedback EditText, the tvInputNumber label, the rvPicture list, the imgPhoto image
 * and the submit Button. inflate creates the tree from R.layout.activity_feedback, and bind wraps
 * a tree that already exists. In both cases the concrete subclass supplies every view through the
 * protected constructor.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.fenlaza.base.widget.MyActionBar;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenmeno.cicp.R;

/**
 * Typed holder for the activity_feedback layout.
 */
public abstract class ActivityFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final EditText edFeedback;

  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final MyActionBar myTitle;

  @NonNull
  public final RecyclerView rvPicture;

  @NonNull
  public final TextView tvInputNumber;

  /**
   * Parameters follow the field names alphabetically, not their place in the layout, so the
   * subclass must pass its slots in exactly this order.
   */
  protected ActivityFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnSubmit, EditText edFeedback, ImageView imgPhoto, MyActionBar myTitle, RecyclerView rvPicture, TextView tvInputNumber) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSubmit = btnSubmit;
    this.edFeedback = edFeedback;
    this.imgPhoto = imgPhoto;
    this.myTitle = myTitle;
    this.rvPicture = rvPicture;
    this.tvInputNumber = tvInputNumber;
  }


  public static ActivityFeedbackBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return (ActivityFeedbackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_feedback, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses a null parent and attachToRoot false, which leaves the new tree detached.
   */
  public static ActivityFeedbackBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFeedbackBinding bind(View view) {
    return (ActivityFeedbackBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_feedback);
  }
}
