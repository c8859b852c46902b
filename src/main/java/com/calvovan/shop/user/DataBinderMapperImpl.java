/*
 * Resolves this module's one data-binding layout to its binding class and back. getDataBinder
 * turns a layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then requires the
 * root view's tag to match the expected tag string before constructing
 * UserActivityShopInfoBindingImpl. getLayoutId does the reverse lookup from tag to layout id,
 * convertBrIdToString maps BR ids to names, and collectDependencies returns three further mappers
 * from libraries this module depends on.
 */
package com.calvovan.shop.user;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvovan.shop.user.databinding.UserActivityShopInfoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_USERACTIVITYSHOPINFO = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, so 0 means the layout does not belong to this
   * module; local constants therefore start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.calvovan.shop.user.R.layout.user_activity_shop_info, LAYOUT_USERACTIVITYSHOPINFO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layout ids from other modules map to 0 and fall through to the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_USERACTIVITYSHOPINFO: {
          // Only the exact tag passes; any other non-null tag throws instead of returning null.
          if ("layout/user_activity_shop_info_0".equals(tag)) {
            return new UserActivityShopInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for user_activity_shop_info is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The switch below has no cases, so for a known layout this returns null after checking the
    // first view's tag, and throws if that tag is null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both yield 0; testing tmpVal for null before returning avoids
    // unboxing null.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id not listed below. Only 0 (_all), 1 (playbackItem) and 2 (viewModel) are registered.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.kang_base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Each lookup map sits in a nested class, so it is built only when that class is first used,
   * following Java class initialisation.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "playbackItem");
      sKeys.put(2, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/user_activity_shop_info_0", com.calvovan.shop.user.R.layout.user_activity_shop_info);
    }
  }
}
