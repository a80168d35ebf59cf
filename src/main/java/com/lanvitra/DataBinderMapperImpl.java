/*
 * Maps this module's layouts to their generated binding classes and back. getDataBinder turns an
 * R.layout id into a local index 1 to 8 through INTERNAL_LAYOUT_ID_LOOKUP, then checks the root
 * view's tag before building the binding; getLayoutId goes the other way from the tag string, and
 * convertBrIdToString names the ids declared in BR. The tag strings appear both in the switch and
 * in InnerLayoutIdLookup, and the BR names in InnerBrLookup, so a layout or property added in one
 * place must be added in the others.
 */
package com.lanvitra;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lanvitra.databinding.ActivityRecentWebinarsBindingImpl;
import com.lanvitra.databinding.ActivityWebinarsCategoryBindingImpl;
import com.lanvitra.databinding.FragmentWebinarsBindingImpl;
import com.lanvitra.databinding.FragmentWebinarsCategoryBindingImpl;
import com.lanvitra.databinding.LayoutToolbarBackBindingImpl;
import com.lanvitra.databinding.LayoutWebinarsVideoInfoBindingImpl;
import com.lanvitra.databinding.RecycleviewItemRecentWebinarsBindingImpl;
import com.lanvitra.databinding.RecycleviewItemUpcomingWebinarsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 marks a
   * layout not handled here.
   */
  private static final int LAYOUT_ACTIVITYRECENTWEBINARS = 1;

  private static final int LAYOUT_ACTIVITYWEBINARSCATEGORY = 2;

  private static final int LAYOUT_FRAGMENTWEBINARS = 3;

  private static final int LAYOUT_FRAGMENTWEBINARSCATEGORY = 4;

  private static final int LAYOUT_LAYOUTTOOLBARBACK = 5;

  private static final int LAYOUT_LAYOUTWEBINARSVIDEOINFO = 6;

  private static final int LAYOUT_RECYCLEVIEWITEMRECENTWEBINARS = 7;

  private static final int LAYOUT_RECYCLEVIEWITEMUPCOMINGWEBINARS = 8;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recent_webinars, LAYOUT_ACTIVITYRECENTWEBINARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webinars_category, LAYOUT_ACTIVITYWEBINARSCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webinars, LAYOUT_FRAGMENTWEBINARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_webinars_category, LAYOUT_FRAGMENTWEBINARSCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_toolbar_back, LAYOUT_LAYOUTTOOLBARBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_webinars_video_info, LAYOUT_LAYOUTWEBINARSVIDEOINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycleview_item_recent_webinars, LAYOUT_RECYCLEVIEWITEMRECENTWEBINARS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycleview_item_upcoming_webinars, LAYOUT_RECYCLEVIEWITEMUPCOMINGWEBINARS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.fragment_webinars gives 3; a view tagged layout/fragment_webinars_0 then
    // yields a FragmentWebinarsBindingImpl, while any other tag throws IllegalArgumentException.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag is treated as an error, not as a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYRECENTWEBINARS: {
          if("layout/activity_recent_webinars_0".equals(tag)) {
            return new ActivityRecentWebinarsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recent_webinars is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBINARSCATEGORY: {
          if("layout/activity_webinars_category_0".equals(tag)) {
            return new ActivityWebinarsCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webinars_category is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBINARS: {
          if("layout/fragment_webinars_0".equals(tag)) {
            return new FragmentWebinarsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webinars is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWEBINARSCATEGORY: {
          if("layout/fragment_webinars_category_0".equals(tag)) {
            return new FragmentWebinarsCategoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_webinars_category is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTOOLBARBACK: {
          if("layout/layout_toolbar_back_0".equals(tag)) {
            return new LayoutToolbarBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_toolbar_back is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWEBINARSVIDEOINFO: {
          if("layout/layout_webinars_video_info_0".equals(tag)) {
            return new LayoutWebinarsVideoInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_webinars_video_info is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLEVIEWITEMRECENTWEBINARS: {
          if("layout/recycleview_item_recent_webinars_0".equals(tag)) {
            return new RecycleviewItemRecentWebinarsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycleview_item_recent_webinars is invalid. Received: " + tag);
        }
        case  LAYOUT_RECYCLEVIEWITEMUPCOMINGWEBINARS: {
          if("layout/recycleview_item_upcoming_webinars_0".equals(tag)) {
            return new RecycleviewItemUpcomingWebinarsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recycleview_item_upcoming_webinars is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layouts missing from the table, which get null rather than an exception.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No views or an empty array give null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // No layout here is built from several root views: a known layout with a tagged first view
    // still falls through to null, and only a missing tag throws.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null or unknown tags give 0 instead of an exception.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Unknown ids give null, since SparseArray.get returns null for a missing key.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Adds the base adapters mapper of the data binding library, so bindings from that module can
    // be resolved alongside these.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The tables sit in nested classes, so each is built by its class initializer on first use
   * rather than when DataBinderMapperImpl loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // Ids and names must match the constants in BR, 0 to 5.
      sKeys.put(0, "_all");
      sKeys.put(1, "currentWebinar");
      sKeys.put(2, "recentSectionVisiable");
      sKeys.put(3, "recentWebinarsBean");
      sKeys.put(4, "title");
      sKeys.put(5, "upcomingWebinarsBean");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

    static {
      // Each key is the exact tag string getDataBinder compares against, so a layout renamed in
      // one place must be renamed in both.
      sKeys.put("layout/activity_recent_webinars_0", R.layout.activity_recent_webinars);
      sKeys.put("layout/activity_webinars_category_0", R.layout.activity_webinars_category);
      sKeys.put("layout/fragment_webinars_0", R.layout.fragment_webinars);
      sKeys.put("layout/fragment_webinars_category_0", R.layout.fragment_webinars_category);
      sKeys.put("layout/layout_toolbar_back_0", R.layout.layout_toolbar_back);
      sKeys.put("layout/layout_webinars_video_info_0", R.layout.layout_webinars_video_info);
      sKeys.put("layout/recycleview_item_recent_webinars_0", R.layout.recycleview_item_recent_webinars);
      sKeys.put("layout/recycleview_item_upcoming_webinars_0", R.layout.recycleview_item_upcoming_webinars);
    }
  }
}
