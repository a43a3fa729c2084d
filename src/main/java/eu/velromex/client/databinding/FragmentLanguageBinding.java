/*
 * Holds direct references to the language screen's views: a FrameLayout root, a RadioGroup with
 * two radio buttons, and a save button. bind looks the views up once by id, and both inflate
 * overloads end there, so callers read fields instead of searching the hierarchy.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RadioButton english;

  @NonNull
  public final RadioGroup languages;

  @NonNull
  public final RadioButton romanian;

  @NonNull
  public final Button saveBtn;

  private FragmentLanguageBinding(@NonNull FrameLayout rootView, @NonNull RadioButton english,
      @NonNull RadioGroup languages, @NonNull RadioButton romanian, @NonNull Button saveBtn) {
    this.rootView = rootView;
    this.english = english;
    this.languages = languages;
    this.romanian = romanian;
    this.saveBtn = saveBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and then adds the root by hand, so the binding is built the same
    // way whether or not it is attached.
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before the null check, so breaking out of the labelled block
    // leaves id naming the first missing view. The checks run in the order english, languages,
    // romanian, saveBtn.
    missingId: {
      id = R.id.english;
      RadioButton english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) {
        break missingId;
      }

      id = R.id.languages;
      RadioGroup languages = ViewBindings.findChildViewById(rootView, id);
      if (languages == null) {
        break missingId;
      }

      id = R.id.romanian;
      RadioButton romanian = ViewBindings.findChildViewById(rootView, id);
      if (romanian == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      Button saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentLanguageBinding((FrameLayout) rootView, english, languages, romanian,
          saveBtn);
    }
    // Reached only when a lookup failed; the resource name of that id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
