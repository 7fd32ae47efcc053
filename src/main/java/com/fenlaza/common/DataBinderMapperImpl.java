/*
 * Maps each of the common package's seven binding layouts to its binding class. getDataBinder
 * turns the resource ID into a local number through INTERNAL_LAYOUT_ID_LOOKUP. It then requires
 * the root view's tag to name the same layout before building the matching Impl. getLayoutId runs
 * the reverse path, from tag to resource ID, through InnerLayoutIdLookup. collectDependencies
 * lists the base package's mapper and the library adapters' mapper, so a merged mapper that starts
 * here also reaches layout_action_bar.
 */
package com.fenlaza.common;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenlaza.common.databinding.ActivityLoginBindingImpl;
import com.fenlaza.common.databinding.ActivityLoginCodeBindingImpl;
import com.fenlaza.common.databinding.ActivityUpdatePwdBindingImpl;
import com.fenlaza.common.databinding.ActivityWelcomeBindingImpl;
import com.fenlaza.common.databinding.DialogVisionBindingImpl;
import com.fenlaza.common.databinding.DialogWelcomeHintBindingImpl;
import com.fenlaza.common.databinding.LayoutInputBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The common package's layouts with data binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers run from 1 to 7. 0 is kept free because SparseIntArray.get answers 0 for a
   * resource ID it does not hold.
   */
  private static final int LAYOUT_ACTIVITYLOGIN = 1;

  private static final int LAYOUT_ACTIVITYLOGINCODE = 2;

  private static final int LAYOUT_ACTIVITYUPDATEPWD = 3;

  private static final int LAYOUT_ACTIVITYWELCOME = 4;

  private static final int LAYOUT_DIALOGVISION = 5;

  private static final int LAYOUT_DIALOGWELCOMEHINT = 6;

  private static final int LAYOUT_LAYOUTINPUT = 7;

  /**
   * Sized for the seven layouts; it is filled once in the static block and only read afterwards.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlaza.common.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlaza.common.R.layout.activity_login_code, LAYOUT_ACTIVITYLOGINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlaza.common.R.layout.activity_update_pwd, LAYOUT_ACTIVITYUPDATEPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlaza.common.R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlaza.common.R.layout.dialog_vision, LAYOUT_DIALOGVISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlaza.common.R.layout.dialog_welcome_hint, LAYOUT_DIALOGWELCOMEHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlaza.common.R.layout.layout_input, LAYOUT_LAYOUTINPUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Any other layout, for example layout_action_bar, gets null here so the base mapper can
    // answer it.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws before the switch, whatever the layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLOGIN: {
          // Example: a view inflated from activity_login carries layout/activity_login_0 and gets
          // an ActivityLoginBindingImpl. The same layout ID with any other tag throws an
          // IllegalArgumentException naming that tag.
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGINCODE: {
          if ("layout/activity_login_code_0".equals(tag)) {
            return new ActivityLoginCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login_code is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEPWD: {
          if ("layout/activity_update_pwd_0".equals(tag)) {
            return new ActivityUpdatePwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVISION: {
          if ("layout/dialog_vision_0".equals(tag)) {
            return new DialogVisionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vision is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGWELCOMEHINT: {
          if ("layout/dialog_welcome_hint_0".equals(tag)) {
            return new DialogWelcomeHintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_welcome_hint is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTINPUT: {
          if ("layout/layout_input_0".equals(tag)) {
            return new LayoutInputBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_input is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returns null for every layout, so none of these layouts can be bound from several root views
    // at once.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // HashMap would accept a null key too; the early return just answers 0 without the lookup.
    if (tag == null) {
      return 0;
    }
    // Example: layout/layout_input_0 gives R.layout.layout_input, and an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // BR ID 0 is _all, the ID standing for all variables; every other ID gives null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Listing the base mapper here lets a merged mapper reach layout_action_bar without adding
    // that mapper separately.
    result.add(new com.fenlaza.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so the tag map is built only when getLayoutId first reads it, not when the
   * mapper class loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/activity_login_0", com.fenlaza.common.R.layout.activity_login);
      sKeys.put("layout/activity_login_code_0", com.fenlaza.common.R.layout.activity_login_code);
      sKeys.put("layout/activity_update_pwd_0", com.fenlaza.common.R.layout.activity_update_pwd);
      sKeys.put("layout/activity_welcome_0", com.fenlaza.common.R.layout.activity_welcome);
      sKeys.put("layout/dialog_vision_0", com.fenlaza.common.R.layout.dialog_vision);
      sKeys.put("layout/dialog_welcome_hint_0", com.fenlaza.common.R.layout.dialog_welcome_hint);
      sKeys.put("layout/layout_input_0", com.fenlaza.common.R.layout.layout_input);
    }
  }
}
