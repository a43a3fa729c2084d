/*
 * Holds references to the six child views of the favorite address item layout under its
 * RelativeLayout root. inflate builds the view tree and hands it to bind, which looks up each
 * required child by id. If any child is missing, bind throws a NullPointerException naming the
 * first id it could not find.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class FavoriteAddressItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addrIv;

  @NonNull
  public final TextView addressTv;

  @NonNull
  public final ImageView checvronIv;

  @NonNull
  public final LinearLayout layoutAddress;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final View separator;

  private FavoriteAddressItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView addrIv,
      @NonNull TextView addressTv, @NonNull ImageView checvronIv,
      @NonNull LinearLayout layoutAddress, @NonNull TextView nameTv, @NonNull View separator) {
    this.rootView = rootView;
    this.addrIv = addrIv;
    this.addressTv = addressTv;
    this.checvronIv = checvronIv;
    this.layoutAddress = layoutAddress;
    this.nameTv = nameTv;
    this.separator = separator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteAddressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout parameters apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FavoriteAddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the root is added afterwards when asked, so the
    // binding's root is always the item view. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.favorite_address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteAddressItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported
    int id;
    // id is set before each lookup, so when a break leaves the block, id holds the view that was
    // missing.
    missingId: {
      id = R.id.addrIv;
      ImageView addrIv = ViewBindings.findChildViewById(rootView, id);
      if (addrIv == null) {
        break missingId;
      }

      id = R.id.addressTv;
      TextView addressTv = ViewBindings.findChildViewById(rootView, id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.checvronIv;
      ImageView checvronIv = ViewBindings.findChildViewById(rootView, id);
      if (checvronIv == null) {
        break missingId;
      }

      id = R.id.layoutAddress;
      LinearLayout layoutAddress = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so binding a view of another type throws
      // ClassCastException.
      return new FavoriteAddressItemBinding((RelativeLayout) rootView, addrIv, addressTv,
          checvronIv, layoutAddress, nameTv, separator);
    }
    // getResourceName turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
