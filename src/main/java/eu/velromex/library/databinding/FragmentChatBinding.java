/*
 * Declares the data binding for the fragment_chat layout: public final references to its app bar,
 * toolbar, message list, input field, send button, suggestion chips, client header and shimmer
 * container, plus a bindable ChatViewModel slot. The class is abstract and setViewModel has no
 * body here. Instances come from ViewDataBinding.inflateInternal or bind, which resolve the
 * binding object for R.layout.fragment_chat. Each non-deprecated factory forwards to a deprecated
 * overload and supplies DataBindingUtil.getDefaultComponent() as the component.
 */
package eu.velromex.library.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.ChipGroup;

import eu.velromex.library.R;
import eu.velromex.library.widget.chat.ChatViewModel;

public abstract class FragmentChatBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageButton buttonSend;

  @NonNull
  public final EditText chatInput;

  @NonNull
  public final RecyclerView chatList;

  @NonNull
  public final ChipGroup chatSuggestionsList;

  @NonNull
  public final ImageView clientImage;

  @NonNull
  public final ConstraintLayout clientLayout;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView description;

  @NonNull
  public final Toolbar fragmentToolbar;

  @NonNull
  public final LinearLayout inputLayout;

  @NonNull
  public final ConstraintLayout mainContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  @NonNull
  public final CoordinatorLayout snackbarBelowToolbar;

  @NonNull
  public final RelativeLayout suggestionLayout;

  @NonNull
  public final TextView suggestionsTitle;

  @Bindable
  protected ChatViewModel mViewModel;

  /**
   * Views are not looked up here. The caller passes every child already resolved, along with the
   * component, root and local field count that go to ViewDataBinding.
   */
  protected FragmentChatBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, ImageButton buttonSend, EditText chatInput, RecyclerView chatList,
      ChipGroup chatSuggestionsList, ImageView clientImage, ConstraintLayout clientLayout,
      TextView clientName, TextView description, Toolbar fragmentToolbar,
      LinearLayout inputLayout, ConstraintLayout mainContainer,
      ShimmerFrameLayout shimmerContainer, CoordinatorLayout snackbarBelowToolbar,
      RelativeLayout suggestionLayout, TextView suggestionsTitle) {
    // The super call comes first, as Java requires; the assignments after it store the references
    // without checking them.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.buttonSend = buttonSend;
    this.chatInput = chatInput;
    this.chatList = chatList;
    this.chatSuggestionsList = chatSuggestionsList;
    this.clientImage = clientImage;
    this.clientLayout = clientLayout;
    this.clientName = clientName;
    this.description = description;
    this.fragmentToolbar = fragmentToolbar;
    this.inputLayout = inputLayout;
    this.mainContainer = mainContainer;
    this.shimmerContainer = shimmerContainer;
    this.snackbarBelowToolbar = snackbarBelowToolbar;
    this.suggestionLayout = suggestionLayout;
    this.suggestionsTitle = suggestionsTitle;
  }

  public abstract void setViewModel(@Nullable ChatViewModel viewModel);

  /**
   * Returns null until a view model has been stored in mViewModel.
   */
  @Nullable
  public ChatViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Here attachToRoot goes straight to the inflater machinery, with no manual addView step.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_chat and returns the binding for its root; component may be null,
    // as its annotation allows.
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root is created detached and gets no layout params
    // from a container.
    return ViewDataBinding.<FragmentChatBinding>inflateInternal(inflater, R.layout.fragment_chat, null, false, component);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChatBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind resolves the binding for this view and layout id, and the cast
    // narrows the result to FragmentChatBinding.
    return (FragmentChatBinding)bind(component, view, R.layout.fragment_chat);
  }
}
