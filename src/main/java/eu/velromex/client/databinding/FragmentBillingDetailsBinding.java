/*
 * Binds the billing-details layout by plain view lookup and holds no observable state. inflate
 * creates the tree and hands it to bind, which finds each required child by id. bind either builds
 * the binding or fails with the name of the first absent view. The root returned by getRoot is the
 * layout's LinearLayout.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

/**
 * Holds the views of fragment_billing_details: the individual/company selector and the container
 * the chosen form fragment is put into, all required.
 */
public final class FragmentBillingDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout inputForm;

  @NonNull
  public final LinearLayout modeSelectorLayout;

  @NonNull
  public final RadioButton radioCompany;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioIndividual;

  private FragmentBillingDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout inputForm, @NonNull LinearLayout modeSelectorLayout,
      @NonNull RadioButton radioCompany, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioIndividual) {
    this.rootView = rootView;
    this.inputForm = inputForm;
    this.modeSelectorLayout = modeSelectorLayout;
    this.radioCompany = radioCompany;
    this.radioGroup = radioGroup;
    this.radioIndividual = radioIndividual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params and
    // attaching is done by hand afterwards. When attachToParent is true, parent must be non-null
    // or addView throws.
    View root = inflater.inflate(R.layout.fragment_billing_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingDetailsBinding bind(@NonNull View rootView) {
    // The id names the view being looked up, so the error below can name the first missing one.
    int id;
    // Each failed lookup breaks out of this block and skips the return, so control reaches the
    // throw only when some view is absent.
    missingId: {
      id = R.id.inputForm;
      FrameLayout inputForm = ViewBindings.findChildViewById(rootView, id);
      if (inputForm == null) {
        break missingId;
      }

      id = R.id.modeSelectorLayout;
      LinearLayout modeSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (modeSelectorLayout == null) {
        break missingId;
      }

      id = R.id.radioCompany;
      RadioButton radioCompany = ViewBindings.findChildViewById(rootView, id);
      if (radioCompany == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioIndividual;
      RadioButton radioIndividual = ViewBindings.findChildViewById(rootView, id);
      if (radioIndividual == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException even when every child exists.
      return new FragmentBillingDetailsBinding((LinearLayout) rootView, inputForm,
          modeSelectorLayout, radioCompany, radioGroup, radioIndividual);
    }
    // getResourceName returns the full package, type and entry name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: a missing child always ends in NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
