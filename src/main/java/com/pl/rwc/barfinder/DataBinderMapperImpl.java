/*
 * Maps layout resource ids to data-binding classes for six layouts. A static SparseIntArray turns
 * each R.layout id into a small local constant. getDataBinder switches on that constant and checks
 * the root view's tag string before building the matching binding object. getLayoutId goes the
 * other way, from tag string to resource id, through LayoutIdByTag. convertBrIdToString reads
 * names from BrIdNames, and collectDependencies lists five further mappers. All lookup tables are
 * filled in static initializers and are only read afterwards.
 */
package com.pl.rwc.barfinder;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pl.rwc.barfinder.databinding.FragmentBarSearchBindingImpl;
import com.pl.rwc.barfinder.databinding.FragmentLandingBindingImpl;
import com.pl.rwc.barfinder.databinding.FragmentMapBindingImpl;
import com.pl.rwc.barfinder.databinding.ItemBarBindingImpl;
import com.pl.rwc.barfinder.databinding.ItemBarSearchBindingImpl;
import com.pl.rwc.barfinder.databinding.ItemCityBindingImpl;
import com.telvidor.main.barfinder.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * "not one of these layouts" in getDataBinder.
   */
  private static final int LAYOUT_FRAGMENTBARSEARCH = 1;

  private static final int LAYOUT_FRAGMENTLANDING = 2;

  private static final int LAYOUT_FRAGMENTMAP = 3;

  private static final int LAYOUT_ITEMBAR = 4;

  private static final int LAYOUT_ITEMBARSEARCH = 5;

  private static final int LAYOUT_ITEMCITY = 6;

  /**
   * Keyed by R.layout id, valued by the local constants above; the capacity of 6 matches the six
   * puts below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bar_search, LAYOUT_FRAGMENTBARSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_landing, LAYOUT_FRAGMENTLANDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bar, LAYOUT_ITEMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bar_search, LAYOUT_ITEMBARSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_city, LAYOUT_ITEMCITY);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Builds a new list holding a fresh instance of each of the five mappers, in the order added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new com.pl.rwc.barfinder.common.DomainDataBinderMapper());
    result.add(new com.pl.rwc.barfinder.ui.GlobalDataBinderMapper());
    result.add(new com.pl.rwc.core.widget.binding.WidgetDataBinderMapper());
    result.add(new com.pl.rwc.core.feature.binding.FeatureDataBinderMapper());
    result.add(new com.pl.rwc.core.binding.CoreDataBinderMapper());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId gives 0 here, which skips the switch and falls through to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose view has no tag cannot be checked, so it fails with a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTBARSEARCH: {
          // The tag must equal the exact string; for example, the fragment_map id with tag
          // "layout/fragment_map_0" builds FragmentMapBindingImpl, and any other tag throws
          // IllegalArgumentException quoting the tag received.
          if ("layout/fragment_bar_search_0".equals(tag)) {
            return new FragmentBarSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bar_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLANDING: {
          if ("layout/fragment_landing_0".equals(tag)) {
            return new FragmentLandingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_landing is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAP: {
          if ("layout/fragment_map_0".equals(tag)) {
            return new FragmentMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBAR: {
          if ("layout/item_bar_0".equals(tag)) {
            return new ItemBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBARSEARCH: {
          if ("layout/item_bar_search_0".equals(tag)) {
            return new ItemBarSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bar_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCITY: {
          if ("layout/item_city_0".equals(tag)) {
            return new ItemCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_city is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same answer as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdByTag.idsByTag.get(tag);
    // The null check guards the unboxing, so a missing key yields 0 rather than a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty arrays return null before any lookup or tag check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked.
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
  public String convertBrIdToString(int brId) {
    // SparseArray.get returns null for an id that is not in the table.
    return BrIdNames.namesById.get(brId);
  }

  private static class BrIdNames {
    /**
     * Holds four entries; key 0 maps to "_all".
     */
    static final SparseArray<String> namesById = new SparseArray<String>(5);

    static {
      namesById.put(0, "_all");
      namesById.put(7929856, "bar");
      namesById.put(7929857, "city");
      namesById.put(7929858, "vm");
    }
  }

  private static class LayoutIdByTag {
    /**
     * Reverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by tag string and valued by R.layout id, with
     * one entry per layout.
     */
    static final HashMap<String, Integer> idsByTag = new HashMap<String, Integer>(6);

    static {
      idsByTag.put("layout/fragment_bar_search_0", R.layout.fragment_bar_search);
      idsByTag.put("layout/fragment_landing_0", R.layout.fragment_landing);
      idsByTag.put("layout/fragment_map_0", R.layout.fragment_map);
      idsByTag.put("layout/item_bar_0", R.layout.item_bar);
      idsByTag.put("layout/item_bar_search_0", R.layout.item_bar_search);
      idsByTag.put("layout/item_city_0", R.layout.item_city);
    }
  }
}
