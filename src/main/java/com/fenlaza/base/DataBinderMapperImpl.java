/*
 * Turns a layout resource ID into its binding. INTERNAL_LAYOUT_ID_LOOKUP maps the ID to a local
 * number, and the root view's tag must then name the same layout. getLayoutId goes the other way,
 * from tag to resource ID. collectDependencies hands the merged mapper the library adapters'
 * mapper, so their layouts are found too.
 */
package com.fenlaza.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenlaza.base.databinding.LayoutActionBarBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * The base package's layouts with data binding: layout_action_bar.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key.
   */
  private static final int LAYOUT_LAYOUTACTIONBAR = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.fenlaza.base.R.layout.layout_action_bar, LAYOUT_LAYOUTACTIONBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout not in the lookup returns null, so the merged mapper asks the next mapper.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTACTIONBAR: {
          // Example: a view inflated from layout_action_bar carries this tag and gets a
          // LayoutActionBarBindingImpl; any other tag throws.
          if ("layout/layout_action_bar_0".equals(tag)) {
            return new LayoutActionBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_action_bar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if ("layout/layout_action_bar_0".equals(tag)) {
      return com.fenlaza.base.R.layout.layout_action_bar;
    }
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
