/*
 * Holds direct references to the views of the multi-address search layout. inflate creates the
 * layout from fragment_search_multi_address and passes the root to bind. bind looks up ten
 * required children in order and either returns a binding or throws, naming the first view it
 * could not find. The root is cast to RelativeLayout, so the layout's top element must be one.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class FragmentSearchMultiAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView addressesList;

  @NonNull
  public final TextView favAddressesTitleTv;

  @NonNull
  public final RecyclerView favoritesRV;

  @NonNull
  public final TextView lastAddressListTitle;

  @NonNull
  public final RecyclerView lastAddressRV;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView selectOnMapTv;

  @NonNull
  public final RecyclerView suggestionsRV;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after confirming that all ten views exist.
   */
  private FragmentSearchMultiAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView addressesList, @NonNull TextView favAddressesTitleTv,
      @NonNull RecyclerView favoritesRV, @NonNull TextView lastAddressListTitle,
      @NonNull RecyclerView lastAddressRV, @NonNull Button saveButton,
      @NonNull NestedScrollView scrollView, @NonNull TextView selectOnMapTv,
      @NonNull RecyclerView suggestionsRV, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addressesList = addressesList;
    this.favAddressesTitleTv = favAddressesTitleTv;
    this.favoritesRV = favoritesRV;
    this.lastAddressListTitle = lastAddressListTitle;
    this.lastAddressRV = lastAddressRV;
    this.saveButton = saveButton;
    this.scrollView = scrollView;
    this.selectOnMapTv = selectOnMapTv;
    this.suggestionsRV = suggestionsRV;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchMultiAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root has no container layout params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchMultiAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the new root itself; attaching with true
    // would make it return the parent instead.
    View root = inflater.inflate(R.layout.fragment_search_multi_address, parent, false);
    // When attachment is requested, the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchMultiAddressBinding bind(@NonNull View rootView) {
    // Tracks the id of the view currently looked up, for the error message.
    int id;
    // id is set before every lookup, so on a break the code after the block knows which view was
    // missing.
    missingId: {
      id = R.id.addressesList;
      RecyclerView addressesList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (addressesList == null) {
        break missingId;
      }

      id = R.id.favAddressesTitleTv;
      TextView favAddressesTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (favAddressesTitleTv == null) {
        break missingId;
      }

      id = R.id.favoritesRV;
      RecyclerView favoritesRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (favoritesRV == null) {
        break missingId;
      }

      id = R.id.lastAddressListTitle;
      TextView lastAddressListTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastAddressListTitle == null) {
        break missingId;
      }

      id = R.id.lastAddressRV;
      RecyclerView lastAddressRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (lastAddressRV == null) {
        break missingId;
      }

      id = R.id.saveButton;
      // A view found under this id but of another class throws ClassCastException at the cast, not
      // the missing-view error.
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.selectOnMapTv;
      TextView selectOnMapTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectOnMapTv == null) {
        break missingId;
      }

      id = R.id.suggestionsRV;
      RecyclerView suggestionsRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (suggestionsRV == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All lookups succeeded; the root cast assumes a RelativeLayout top element.
      return new FragmentSearchMultiAddressBinding((RelativeLayout) rootView, addressesList,
          favAddressesTitleTv, favoritesRV, lastAddressListTitle, lastAddressRV, saveButton,
          scrollView, selectOnMapTv, suggestionsRV, toolbar);
    }
    // Example: if saveButton is absent, the first five lookups pass, the sixth breaks out, and the
    // message ends with saveButton's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
