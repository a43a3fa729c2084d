/*
 * Binds the dialog_welcome layout, a FrameLayout root holding a WebView and a floating action
 * button, so callers get both as fields after one lookup each in bind. The inflate overloads build
 * the views and pass the root to bind, which fails with a NullPointerException naming the first id
 * it cannot find.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import eu.velromex.client.R;

public final class DialogWelcomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FloatingActionButton closeFb;

  @NonNull
  public final WebView webView;

  private DialogWelcomeBinding(@NonNull FrameLayout rootView,
      @NonNull FloatingActionButton closeFb, @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeFb = closeFb;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the layout root, then attaches it only on request; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWelcomeBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      // closeFb is checked before webView, so if both are absent the error names closeFb.
      id = R.id.closeFb;
      FloatingActionButton closeFb = ViewBindings.findChildViewById(rootView, id);
      if (closeFb == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type fails here with
      // ClassCastException.
      return new DialogWelcomeBinding((FrameLayout) rootView, closeFb, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
