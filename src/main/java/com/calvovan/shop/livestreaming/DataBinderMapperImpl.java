/*
 * Inflating either live playback layout goes through getDataBinder. It turns the framework's
 * layout id into a local case number, checks the root view's tag and builds the matching binding
 * class. getLayoutId and convertBrIdToString are reverse lookups, by tag string and by variable
 * id. collectDependencies lists the library mappers that cover layouts outside this module.
 */
package com.calvovan.shop.livestreaming;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvovan.shop.livestreaming.databinding.LivePlaybackListItemBindingImpl;
import com.calvovan.shop.livestreaming.databinding.LivePlaybackManagerActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this module's layout ids to binding classes. A miss returns null or 0 rather than throwing.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_LIVEPLAYBACKLISTITEM = 1;

  private static final int LAYOUT_LIVEPLAYBACKMANAGERACTIVITY = 2;

  /**
   * Keys are layout resource ids and values are the local constants 1 and 2. get yields 0 for an
   * unknown id, which the > 0 checks treat as not belonging to this module.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvovan.shop.livestreaming.R.layout.live_playback_list_item, LAYOUT_LIVEPLAYBACKLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvovan.shop.livestreaming.R.layout.live_playback_manager_activity, LAYOUT_LIVEPLAYBACKMANAGERACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view inflated through data binding carries a layout tag; without one, the view cannot be
      // matched to a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_LIVEPLAYBACKLISTITEM: {
          // The tag must name this layout. For example, a view tagged for
          // live_playback_manager_activity but passed with the list item's id throws.
          if ("layout/live_playback_list_item_0".equals(tag)) {
            return new LivePlaybackListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_playback_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_LIVEPLAYBACKMANAGERACTIVITY: {
          if ("layout/live_playback_manager_activity_0".equals(tag)) {
            return new LivePlaybackManagerActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for live_playback_manager_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids that are not in the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Multi-root bindings start from views[0], and an empty array has nothing to bind.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no case here, so a known layout id whose first view is tagged still ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // An unknown tag gives 0, the same as a null tag.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an id with no entry.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each call returns a new list holding new mapper instances.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.kang_base.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "playbackItem");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Maps a tag string to its layout resource id, the inverse of the tags checked in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/live_playback_list_item_0", com.calvovan.shop.livestreaming.R.layout.live_playback_list_item);
      sKeys.put("layout/live_playback_manager_activity_0", com.calvovan.shop.livestreaming.R.layout.live_playback_manager_activity);
    }
  }
}
