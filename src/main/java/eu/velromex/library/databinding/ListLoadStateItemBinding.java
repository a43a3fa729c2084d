/*
 * Holds typed references to the ConstraintLayout root of list_load_state_item and its four
 * required child views, which are looked up by id without data binding. Every inflate call builds
 * its result through bind, which either finds all four children or throws a NullPointerException
 * naming the first missing id.
 */
package eu.velromex.library.databinding;

import androidx.viewbinding.ViewBindings;

public final class ListLoadStateItemBinding implements androidx.viewbinding.ViewBinding {

  @androidx.annotation.NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @androidx.annotation.NonNull
  public final android.widget.TextView errorMsg;

  @androidx.annotation.NonNull
  public final android.widget.ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final androidx.appcompat.widget.AppCompatButton retryButton;

  @androidx.annotation.NonNull
  public final com.facebook.shimmer.ShimmerFrameLayout shimmerContainer;

  private ListLoadStateItemBinding(@androidx.annotation.NonNull
      androidx.constraintlayout.widget.ConstraintLayout rootView,
      @androidx.annotation.NonNull android.widget.TextView errorMsg,
      @androidx.annotation.NonNull android.widget.ProgressBar progressBar,
      @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatButton retryButton,
      @androidx.annotation.NonNull com.facebook.shimmer.ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.errorMsg = errorMsg;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @androidx.annotation.NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ListLoadStateItemBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ListLoadStateItemBinding inflate(
      @androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the new root rather than the parent,
    // so bind searches the right tree; the parent still supplies layout params.
    android.view.View root = inflater.inflate(eu.velromex.library.R.layout.list_load_state_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ListLoadStateItemBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips the constructor and reaches the error path with id still
    // holding the failed lookup.
    missingId: {
      id = eu.velromex.library.R.id.errorMsg;
      android.widget.TextView errorMsg = ViewBindings.findChildViewById(rootView, id);
      if (errorMsg == null) {
        break missingId;
      }

      id = eu.velromex.library.R.id.progress_bar;
      android.widget.ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = eu.velromex.library.R.id.retryButton;
      androidx.appcompat.widget.AppCompatButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = eu.velromex.library.R.id.shimmerContainer;
      com.facebook.shimmer.ShimmerFrameLayout shimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (shimmerContainer == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a view of another type throws ClassCastException.
      return new ListLoadStateItemBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          errorMsg, progressBar, retryButton, shimmerContainer);
    }
    // getResourceName turns the id into its full resource name for the message, for example when
    // progress_bar is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
