/*
 * Exposes the views of the activity_main_message layout as typed final fields, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. Each
 * inflate or bind overload without a component argument forwards to a deprecated overload, passing
 * DataBindingUtil.getDefaultComponent(). The inflate overloads hand R.layout.activity_main_message
 * to ViewDataBinding.inflateInternal, and the bind overload hands it to ViewDataBinding.bind; the
 * library then creates the concrete subclass and runs its constructor. Fields are assigned once in
 * the protected constructor and cannot change afterwards. The class declares no variables, so
 * callers only read views from it.
 */
package com.zenmeno.cicp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenlaza.base.widget.MyActionBar;
import com.zenmeno.cicp.R;

/**
 * Abstract because the rebinding hooks of ViewDataBinding belong to the concrete subclass; callers
 * hold this type and get instances from inflate or bind.
 */
public abstract class ActivityMainMessageBinding extends ViewDataBinding {
  /**
   * The fields group by name around six ConstraintLayouts. Task, Flow, Installation and ShopNotice
   * each add an icon, a cv*Number TextView and title, content and time TextViews. Service has the
   * same without a number, and NewsAnnouncement has only an icon and one TextView.
   */
  @NonNull
  public final ConstraintLayout clFlow;

  @NonNull
  public final ConstraintLayout clInstallation;

  @NonNull
  public final ConstraintLayout clNewsAnnouncement;

  @NonNull
  public final ConstraintLayout clService;

  @NonNull
  public final ConstraintLayout clShopNotice;

  @NonNull
  public final ConstraintLayout clTask;

  @NonNull
  public final LinearLayout contentView;

  /**
   * The cv*Number fields are plain TextViews, so pass a String to setText when showing a count;
   * setText with an int is treated as a string resource id.
   */
  @NonNull
  public final TextView cvFlowNumber;

  @NonNull
  public final TextView cvInstallationNumber;

  @NonNull
  public final TextView cvShopNoticeNumber;

  @NonNull
  public final TextView cvTaskNumber;

  @NonNull
  public final ImageView imgExpand;

  @NonNull
  public final ImageView imgFlow;

  @NonNull
  public final ImageView imgInstallation;

  @NonNull
  public final ImageView imgNewsAnnouncement;

  @NonNull
  public final ImageView imgService;

  @NonNull
  public final ImageView imgShopNotice;

  @NonNull
  public final ImageView imgTask;

  /**
   * Filled from the view with id R.id.menu_layout, per the subclass's id table, unlike most
   * fields, whose names equal their ids.
   */
  @NonNull
  public final LinearLayout menuLayout;

  /**
   * Typed as MyActionBar, so the subclass casts the mapped view to that class; any other view type
   * at that id fails the cast during construction.
   */
  @NonNull
  public final MyActionBar myTitle;

  @NonNull
  public final RelativeLayout topLayout;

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
  public final TextView tvNewsAnnouncement;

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
   * The parameters follow field-name order and must match the positional arguments the subclass
   * passes. With 20 TextView parameters, swapping two of them still compiles but wires the wrong
   * view to a field. _localFieldCount is the number of observed fields, and the subclass passes 0.
   */
  protected ActivityMainMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFlow, ConstraintLayout clInstallation,
      ConstraintLayout clNewsAnnouncement, ConstraintLayout clService,
      ConstraintLayout clShopNotice, ConstraintLayout clTask, LinearLayout contentView,
      TextView cvFlowNumber, TextView cvInstallationNumber, TextView cvShopNoticeNumber,
      TextView cvTaskNumber, ImageView imgExpand, ImageView imgFlow, ImageView imgInstallation,
      ImageView imgNewsAnnouncement, ImageView imgService, ImageView imgShopNotice,
      ImageView imgTask, LinearLayout menuLayout, MyActionBar myTitle, RelativeLayout topLayout,
      TextView tvFlowContent, TextView tvFlowTime, TextView tvFlowTitle,
      TextView tvInstallationContent, TextView tvInstallationTime, TextView tvInstallationTitle,
      TextView tvNewsAnnouncement, TextView tvServiceContent, TextView tvServiceTime,
      TextView tvServiceTitle, TextView tvShopContent, TextView tvShopTime, TextView tvShopTitle,
      TextView tvTaskContent, TextView tvTaskTime, TextView tvTaskTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFlow = clFlow;
    this.clInstallation = clInstallation;
    this.clNewsAnnouncement = clNewsAnnouncement;
    this.clService = clService;
    this.clShopNotice = clShopNotice;
    this.clTask = clTask;
    this.contentView = contentView;
    this.cvFlowNumber = cvFlowNumber;
    this.cvInstallationNumber = cvInstallationNumber;
    this.cvShopNoticeNumber = cvShopNoticeNumber;
    this.cvTaskNumber = cvTaskNumber;
    this.imgExpand = imgExpand;
    this.imgFlow = imgFlow;
    this.imgInstallation = imgInstallation;
    this.imgNewsAnnouncement = imgNewsAnnouncement;
    this.imgService = imgService;
    this.imgShopNotice = imgShopNotice;
    this.imgTask = imgTask;
    this.menuLayout = menuLayout;
    this.myTitle = myTitle;
    this.topLayout = topLayout;
    this.tvFlowContent = tvFlowContent;
    this.tvFlowTime = tvFlowTime;
    this.tvFlowTitle = tvFlowTitle;
    this.tvInstallationContent = tvInstallationContent;
    this.tvInstallationTime = tvInstallationTime;
    this.tvInstallationTitle = tvInstallationTitle;
    this.tvNewsAnnouncement = tvNewsAnnouncement;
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
   * root and attachToRoot behave as in LayoutInflater.inflate: with true the inflated tree is
   * added to root, and with a null root the XML root's layout params are not applied.
   */
  @NonNull
  public static ActivityMainMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the binding component as a plain Object; the non-deprecated overload above is the one
   * that supplies the default component.
   */
  @Deprecated
  @NonNull
  public static ActivityMainMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMainMessageBinding>inflateInternal(inflater, R.layout.activity_main_message, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as root null and attachToRoot false, so the caller must
   * place getRoot() in the view hierarchy itself.
   */
  @NonNull
  public static ActivityMainMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMainMessageBinding>inflateInternal(inflater, R.layout.activity_main_message, null, false, component);
  }

  /**
   * For a view already inflated from activity_main_message; uses the default component.
   */
  public static ActivityMainMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library builds the concrete binding that matches this layout
    // around the given view.
    return (ActivityMainMessageBinding)bind(component, view, R.layout.activity_main_message);
  }
}
