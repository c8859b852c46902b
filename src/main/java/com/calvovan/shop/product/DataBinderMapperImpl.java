/*
 * Maps this module's seven layouts to their binding classes and answers the reverse lookups the
 * binding runtime asks for. getDataBinder turns a layout resource id into a local code through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against that layout's expected
 * "layout/<name>_0" string, and only then builds the matching binding. getLayoutId goes the other
 * way, from tag string to resource id, through InnerLayoutIdLookup, and convertBrIdToString turns
 * variable ids into names through InnerBrLookup. collectDependencies returns the mappers of three
 * libraries this module's layouts depend on.
 */
package com.calvovan.shop.product;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.calvovan.shop.product.databinding.ProductActivityCloudLibGoodsEditBindingImpl;
import com.calvovan.shop.product.databinding.ProductActivityGoodsListBindingImpl;
import com.calvovan.shop.product.databinding.ProductFragmentCloudLibGoodsEditBindingImpl;
import com.calvovan.shop.product.databinding.ProductFragmentGoodsBrandListBindingImpl;
import com.calvovan.shop.product.databinding.ProductItemCloudLibGoodsEditBindingImpl;
import com.calvovan.shop.product.databinding.ProductItemGoodsBindingImpl;
import com.calvovan.shop.product.databinding.ProductItemGoodsBrandBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes run from 1 to 7. Zero is left free because SparseIntArray.get returns 0 for an
   * absent key, which getDataBinder reads as "not one of these layouts".
   */
  private static final int LAYOUT_PRODUCTACTIVITYCLOUDLIBGOODSEDIT = 1;

  private static final int LAYOUT_PRODUCTACTIVITYGOODSLIST = 2;

  private static final int LAYOUT_PRODUCTFRAGMENTCLOUDLIBGOODSEDIT = 3;

  private static final int LAYOUT_PRODUCTFRAGMENTGOODSBRANDLIST = 4;

  private static final int LAYOUT_PRODUCTITEMCLOUDLIBGOODSEDIT = 5;

  private static final int LAYOUT_PRODUCTITEMGOODS = 6;

  private static final int LAYOUT_PRODUCTITEMGOODSBRAND = 7;

  /**
   * Keyed by R.layout id and sized for the seven entries that the static block below puts in once,
   * at class load.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(7);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_activity_cloud_lib_goods_edit, LAYOUT_PRODUCTACTIVITYCLOUDLIBGOODSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_activity_goods_list, LAYOUT_PRODUCTACTIVITYGOODSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_fragment_cloud_lib_goods_edit, LAYOUT_PRODUCTFRAGMENTCLOUDLIBGOODSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_fragment_goods_brand_list, LAYOUT_PRODUCTFRAGMENTGOODSBRANDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item_cloud_lib_goods_edit, LAYOUT_PRODUCTITEMCLOUDLIBGOODSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item_goods, LAYOUT_PRODUCTITEMGOODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item_goods_brand, LAYOUT_PRODUCTITEMGOODSBRAND);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: a layout id from another module is not a key, so get returns 0, the if is skipped
    // and the method returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag shows which layout file the view was inflated from. A missing tag throws instead
      // of returning null, because the layout id was recognised but the view cannot be checked.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its layout's "_0" tag and builds that binding. Any other tag throws
      // IllegalArgumentException naming the layout and the tag received.
      switch(localizedLayoutId) {
        case  LAYOUT_PRODUCTACTIVITYCLOUDLIBGOODSEDIT: {
          if("layout/product_activity_cloud_lib_goods_edit_0".equals(tag)) {
            return new ProductActivityCloudLibGoodsEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_activity_cloud_lib_goods_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTACTIVITYGOODSLIST: {
          if("layout/product_activity_goods_list_0".equals(tag)) {
            return new ProductActivityGoodsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_activity_goods_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTFRAGMENTCLOUDLIBGOODSEDIT: {
          if("layout/product_fragment_cloud_lib_goods_edit_0".equals(tag)) {
            return new ProductFragmentCloudLibGoodsEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_fragment_cloud_lib_goods_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTFRAGMENTGOODSBRANDLIST: {
          if("layout/product_fragment_goods_brand_list_0".equals(tag)) {
            return new ProductFragmentGoodsBrandListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_fragment_goods_brand_list is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTITEMCLOUDLIBGOODSEDIT: {
          if("layout/product_item_cloud_lib_goods_edit_0".equals(tag)) {
            return new ProductItemCloudLibGoodsEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_item_cloud_lib_goods_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTITEMGOODS: {
          if("layout/product_item_goods_0".equals(tag)) {
            return new ProductItemGoodsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_item_goods is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTITEMGOODSBRAND: {
          if("layout/product_item_goods_brand_0".equals(tag)) {
            return new ProductItemGoodsBrandBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_item_goods_brand is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    // The switch below has no cases. For a known layout id this method therefore only checks the
    // first view's tag and then returns null.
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
    // A null tag gives 0, the same result as a tag that has no entry.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/product_item_goods_0" yields R.layout.product_item_goods. A tag without the
    // "_0" suffix is not a key and yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id without an entry in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.example.kang_base.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder, so the name table is built only when sKeys is first read. It maps ids 0 to 3
   * to the names put in below.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "data");
      sKeys.put(2, "viewModel");
      sKeys.put(3, "brand");
    }
  }

  /**
   * The reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by the same tag strings that getDataBinder
   * compares. When a layout is added, it has to be added here, in that table and in the switch.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(7);

    static {
      sKeys.put("layout/product_activity_cloud_lib_goods_edit_0", com.calvovan.shop.product.R.layout.product_activity_cloud_lib_goods_edit);
      sKeys.put("layout/product_activity_goods_list_0", com.calvovan.shop.product.R.layout.product_activity_goods_list);
      sKeys.put("layout/product_fragment_cloud_lib_goods_edit_0", com.calvovan.shop.product.R.layout.product_fragment_cloud_lib_goods_edit);
      sKeys.put("layout/product_fragment_goods_brand_list_0", com.calvovan.shop.product.R.layout.product_fragment_goods_brand_list);
      sKeys.put("layout/product_item_cloud_lib_goods_edit_0", com.calvovan.shop.product.R.layout.product_item_cloud_lib_goods_edit);
      sKeys.put("layout/product_item_goods_0", com.calvovan.shop.product.R.layout.product_item_goods);
      sKeys.put("layout/product_item_goods_brand_0", com.calvovan.shop.product.R.layout.product_item_goods_brand);
    }
  }
}
