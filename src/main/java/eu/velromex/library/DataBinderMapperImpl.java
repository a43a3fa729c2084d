/*
 * Two tables drive the lookups: INTERNAL_LAYOUT_ID_LOOKUP turns a resource layout id into a small
 * local index for the switch in getDataBinder, and InnerLayoutIdLookup turns a root tag back into
 * the resource id. A binding is built only when the layout is known and the root view's tag
 * matches that layout's expected tag string. The view-array overload and the variable-name lookup
 * use the same kind of tables, and collectDependencies adds the androidx base adapters mapper.
 */
package eu.velromex.library;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.velromex.library.databinding.FragmentChatBindingImpl;
import eu.velromex.library.databinding.FullPageErrorLayoutBindingImpl;
import eu.velromex.library.databinding.PinCodeViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves data binding classes for the library's layouts, in the same two directions as the
 * app's mapper: from a layout id plus the tagged root view to a binding instance, and from a root
 * tag string back to a layout id. Layouts and ids it does not know are answered with null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes, unique, positive and contiguous; 0 is reserved for "not found".
   */
  private static final int LAYOUT_FRAGMENTCHAT = 1;

  private static final int LAYOUT_FULLPAGEERRORLAYOUT = 2;

  private static final int LAYOUT_PINCODEVIEW = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, which is why 0 is kept free as the not-found
   * index.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.library.R.layout.fragment_chat, LAYOUT_FRAGMENTCHAT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.library.R.layout.full_page_error_layout, LAYOUT_FULLPAGEERRORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.library.R.layout.pin_code_view, LAYOUT_PINCODEVIEW);
  }

  /**
   * Returns null when the layout is not one of the library's three, and throws when it is listed
   * but the root tag is absent or different.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example an app layout id not registered above reads as 0 and falls through to the null
    // return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTCHAT: {
          // equals is called on the literal, so any tag that is not this exact String, including a
          // tag of another type, is rejected.
          if ("layout/fragment_chat_0".equals(tag)) {
            return new FragmentChatBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_FULLPAGEERRORLAYOUT: {
          if ("layout/full_page_error_layout_0".equals(tag)) {
            return new FullPageErrorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for full_page_error_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PINCODEVIEW: {
          if ("layout/pin_code_view_0".equals(tag)) {
            return new PinCodeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pin_code_view is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * None of the library's layouts is a merge layout, so a view array is never bound here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array yields null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout a missing tag still throws, but every other path ends in null.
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
    if (tag == null) {
      return 0;
    }
    // An unknown tag maps to 0, as a null tag does above.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for an id not listed below.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The library's variables under the ids eu.velromex.library.BR gives them, which are the app's
   * numbers for the same names.
   */
  private static class InnerBrLookup {
    /**
     * Its four keys must stay equal to the constants in eu.velromex.library.BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(16, "numPadListener");
      sKeys.put(23, "pinCode");
      sKeys.put(28, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * The inverse of INTERNAL_LAYOUT_ID_LOOKUP, keyed by root tag; each tag here must equal the
     * string getDataBinder compares, or getLayoutId and getDataBinder disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_chat_0", eu.velromex.library.R.layout.fragment_chat);
      sKeys.put("layout/full_page_error_layout_0", eu.velromex.library.R.layout.full_page_error_layout);
      sKeys.put("layout/pin_code_view_0", eu.velromex.library.R.layout.pin_code_view);
    }
  }
}
