/*
 * Exposes the views of the activity_message layout as final typed fields and offers inflate and
 * bind factories. Overloads without a component forward with
 * DataBindingUtil.getDefaultComponent(), and the deprecated overloads pass
 * R.layout.activity_message to ViewDataBinding. The field set overlaps
 * ActivityMainMessageBinding's, but it adds a Diagnose group, names the shop group Shop rather
 * than ShopNotice, and has no NewsAnnouncement group or extra LinearLayout or RelativeLayout
 * fields. The two classes are therefore not interchangeable. The subclass assigns all fields once
 * in the protected constructor, and nothing here holds variables or state.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaza.base.widget.MyActionBar;
import com.zenmeno.cicp.R;

/**
 * Abstract because the rebinding hooks are left to a concrete subclass; obtain instances through
 * inflate or bind.
 */
public abstract class ActivityMessageBinding extends ViewDataBinding {
  /**
   * The fields group by name around six ConstraintLayouts. Diagnose, Flow, Installation, Shop and
   * Task each add an icon, a cv*Number TextView and title, content and time TextViews, and Service
   * has the same without a number.
   */
  @NonNull
  public final ConstraintLayout clDiagnose;

  @NonNull
  public final ConstraintLayout clFlow;

  @NonNull
  public final ConstraintLayout clInstallation;

  @NonNull
  public final ConstraintLayout clService;

  @NonNull
  public final ConstraintLayout clShop;

  @NonNull
  public final ConstraintLayout clTask;

  /**
   * The cv*Number fields are TextViews, so pass a String to setText for a count; an int argument
   * is read as a string resource id.
   */
  @NonNull
  public final TextView cvDiagnoseNumber;

  @NonNull
  public final TextView cvFlowNumber;

  @NonNull
  public final TextView cvInstallationNumber;

  @NonNull
  public final TextView cvShopNumber;

  @NonNull
  public final TextView cvTaskNumber;

  @NonNull
  public final ImageView imgDiagnose;

  @NonNull
  public final ImageView imgFlow;

  @NonNull
  public final ImageView imgInstallation;

  @NonNull
  public final ImageView imgService;

  @NonNull
  public final ImageView imgShop;

  @NonNull
  public final ImageView imgTask;

  /**
   * Typed as MyActionBar, so the view at R.id.myTitle must be that class, or the cast in the
   * subclass fails.
   */
  @NonNull
  public final MyActionBar myTitle;

  @NonNull
  public final TextView tvDiagnoseContent;

  @NonNull
  public final TextView tvDiagnoseTime;

  @NonNull
  public final TextView tvDiagnoseTitle;

  @NonNull
  public final TextView tvFlowContent;

  @NonNull
  public final TextView tvFlowTime;

  @NonNull
  public final TextView tvFlowTitle;

  @NonNull
  public final TextView tvInstallationContent;

  @NonNull
  public final TextView tvInstallationTime;

  @NonNull
  public final TextView tvInstallationTitle;

  @NonNull
  public final TextView tvServiceContent;

  @NonNull
  public final TextView tvServiceTime;

  @NonNull
  public final TextView tvServiceTitle;

  @NonNull
  public final TextView tvShopContent;

  @NonNull
  public final TextView tvShopTime;

  @NonNull
  public final TextView tvShopTitle;

  @NonNull
  public final TextView tvTaskContent;

  @NonNull
  public final TextView tvTaskTime;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * The parameters are in field-name order and must match the subclass's positional arguments.
   * There are 23 TextView, 6 ImageView and 6 ConstraintLayout parameters, so swapping two of the
   * same type compiles but binds the wrong view. _localFieldCount is the number of observed
   * fields.
   */
  protected ActivityMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clDiagnose, ConstraintLayout clFlow, ConstraintLayout clInstallation,
      ConstraintLayout clService, ConstraintLayout clShop, ConstraintLayout clTask,
      TextView cvDiagnoseNumber, TextView cvFlowNumber, TextView cvInstallationNumber,
      TextView cvShopNumber, TextView cvTaskNumber, ImageView imgDiagnose, ImageView imgFlow,
      ImageView imgInstallation, ImageView imgService, ImageView imgShop, ImageView imgTask,
      MyActionBar myTitle, TextView tvDiagnoseContent, TextView tvDiagnoseTime,
      TextView tvDiagnoseTitle, TextView tvFlowContent, TextView tvFlowTime, TextView tvFlowTitle,
      TextView tvInstallationContent, TextView tvInstallationTime, TextView tvInstallationTitle,
      TextView tvServiceContent, TextView tvServiceTime, TextView tvServiceTitle,
      TextView tvShopContent, TextView tvShopTime, TextView tvShopTitle, TextView tvTaskContent,
      TextView tvTaskTime, TextView tvTaskTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clDiagnose = clDiagnose;
    this.clFlow = clFlow;
    this.clInstallation = clInstallation;
    this.clService = clService;
    this.clShop = clShop;
    this.clTask = clTask;
    this.cvDiagnoseNumber = cvDiagnoseNumber;
    this.cvFlowNumber = cvFlowNumber;
    this.cvInstallationNumber = cvInstallationNumber;
    this.cvShopNumber = cvShopNumber;
    this.cvTaskNumber = cvTaskNumber;
    this.imgDiagnose = imgDiagnose;
    this.imgFlow = imgFlow;
    this.imgInstallation = imgInstallation;
    this.imgService = imgService;
    this.imgShop = imgShop;
    this.imgTask = imgTask;
    this.myTitle = myTitle;
    this.tvDiagnoseContent = tvDiagnoseContent;
    this.tvDiagnoseTime = tvDiagnoseTime;
    this.tvDiagnoseTitle = tvDiagnoseTitle;
    this.tvFlowContent = tvFlowContent;
    this.tvFlowTime = tvFlowTime;
    this.tvFlowTitle = tvFlowTitle;
    this.tvInstallationContent = tvInstallationContent;
    this.tvInstallationTime = tvInstallationTime;
    this.tvInstallationTitle = tvInstallationTitle;
    this.tvServiceContent = tvServiceContent;
    this.tvServiceTime = tvServiceTime;
    this.tvServiceTitle = tvServiceTitle;
    this.tvShopContent = tvShopContent;
    this.tvShopTime = tvShopTime;
    this.tvShopTitle = tvShopTitle;
    this.tvTaskContent = tvTaskContent;
    this.tvTaskTime = tvTaskTime;
    this.tvTaskTitle = tvTaskTitle;
  }

  /**
   * root and attachToRoot follow LayoutInflater.inflate; with a null root the XML root's layout
   * params are not applied.
   */
  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Accepts the component as a plain Object; the overload above supplies the default one.
   */
  @Deprecated
  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as root null and attachToRoot false, so the caller attaches
   * getRoot() itself.
   */
  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Hands R.layout.activity_message to inflateInternal, which inflates the layout and builds the
   * concrete binding around it.
   */
  @Deprecated
  @NonNull
  public static ActivityMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageBinding>inflateInternal(inflater, R.layout.activity_message, null, false, component);
  }

  /**
   * For a view already inflated from activity_message; uses the default component.
   */
  public static ActivityMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library creates the binding that matches activity_message around
    // the given view.
    return (ActivityMessageBinding)bind(component, view, R.layout.activity_message);
  }
}
