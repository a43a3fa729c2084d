/*
 * Holds direct references to the views of the address-search layout, each looked up once by id.
 * inflate creates the layout and passes its root to bind. bind looks for twelve required child
 * views in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. The root must be a RelativeLayout because bind casts it, and every field is set once in
 * the private constructor.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class FragmentSearchAddressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText addressEditText;

  @NonNull
  public final TextView favAddressesTitleTv;

  @NonNull
  public final RecyclerView favoritesRV;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView lastAddressListTitle;

  @NonNull
  public final RecyclerView lastAddressRV;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView selectOnMapTv;

  @NonNull
  public final RecyclerView suggestionsRV;

  @NonNull
  public final ConstraintLayout textInputLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView voucherDestinationsAddressRV;

  /**
   * Private, so instances come only from bind, which has already confirmed that every view exists.
   */
  private FragmentSearchAddressBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText addressEditText, @NonNull TextView favAddressesTitleTv,
      @NonNull RecyclerView favoritesRV, @NonNull Guideline guideline2,
      @NonNull TextView lastAddressListTitle, @NonNull RecyclerView lastAddressRV,
      @NonNull NestedScrollView scrollView, @NonNull TextView selectOnMapTv,
      @NonNull RecyclerView suggestionsRV, @NonNull ConstraintLayout textInputLayout,
      @NonNull Toolbar toolbar, @NonNull RecyclerView voucherDestinationsAddressRV) {
    this.rootView = rootView;
    this.addressEditText = addressEditText;
    this.favAddressesTitleTv = favAddressesTitleTv;
    this.favoritesRV = favoritesRV;
    this.guideline2 = guideline2;
    this.lastAddressListTitle = lastAddressListTitle;
    this.lastAddressRV = lastAddressRV;
    this.scrollView = scrollView;
    this.selectOnMapTv = selectOnMapTv;
    this.suggestionsRV = suggestionsRV;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
    this.voucherDestinationsAddressRV = voucherDestinationsAddressRV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root; with true, LayoutInflater would
    // return the parent, which bind could not use as rootView.
    View root = inflater.inflate(R.layout.fragment_search_address, parent, false);
    // Requesting attachment needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchAddressBinding bind(@NonNull View rootView) {
    // Tracks the id of the view currently looked up, for the error message.
    int id;
    // Labeled block: a failed lookup breaks out with id still holding the missing view's id, so
    // the code after the block reports that exact view; success returns from inside the block.
    missingId: {
      id = R.id.addressEditText;
      // findChildViewById searches the root's children for the id; a view with this id but of
      // another type fails the cast with ClassCastException rather than reaching the null check.
      EditText addressEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (addressEditText == null) {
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

      id = R.id.guideline2;
      Guideline guideline2 = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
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

      // This resource id is written in snake case, unlike the field name it fills.
      id = R.id.text_input_layout;
      ConstraintLayout textInputLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.voucherDestinationsAddressRV;
      RecyclerView voucherDestinationsAddressRV = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (voucherDestinationsAddressRV == null) {
        break missingId;
      }

      // The cast requires the inflated layout's root to be a RelativeLayout.
      return new FragmentSearchAddressBinding((RelativeLayout) rootView, addressEditText,
          favAddressesTitleTv, favoritesRV, guideline2, lastAddressListTitle, lastAddressRV,
          scrollView, selectOnMapTv, suggestionsRV, textInputLayout, toolbar,
          voucherDestinationsAddressRV);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message and throws Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout lacking toolbar passes the first ten lookups, breaks on the eleventh and
    // fails with toolbar's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
