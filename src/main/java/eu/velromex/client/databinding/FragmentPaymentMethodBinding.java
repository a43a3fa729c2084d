/*
 * Declares typed, non-null handles to the views of the fragment_payment_method layout, plus a
 * bindable slot for its PaymentMethodViewModel. The protected constructor takes every view in one
 * long positional list and copies each into its matching field, so argument order must follow
 * parameter order exactly. A subclass supplies these views and implements setViewModel. The
 * inflate overloads delegate to ViewDataBinding.inflateInternal with this layout id, while bind
 * wraps a view tree that was inflated already.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;

import eu.velromex.client.R;
import eu.velromex.client.main.menu.payment.PaymentMethodViewModel;

public abstract class FragmentPaymentMethodBinding extends ViewDataBinding {
  @NonNull
  public final Button addBusinessButton;

  @NonNull
  public final Button addCardButton;

  @NonNull
  public final View addCardButtonPlaceholder;

  @NonNull
  public final LinearLayout addCompanyParent;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final View companyNamePlaceholder;

  @NonNull
  public final TextView footerItem1;

  @NonNull
  public final TextView footerItem2;

  @NonNull
  public final ImageView iconCorporate;

  @NonNull
  public final NestedScrollView infoScrollView;

  @NonNull
  public final CardView layoutCorporate;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LinearLayout modifyCompanyParent;

  @NonNull
  public final RecyclerView paymentMethodsList;

  @NonNull
  public final LinearLayout paymentMethodsListParent;

  @NonNull
  public final ShimmerFrameLayout paymentMethodsListPlaceholder;

  @NonNull
  public final LinearLayout promotionsListParent;

  @NonNull
  public final Space space;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleModifyCompany;

  @NonNull
  public final TextView titlePaymentMethods;

  @NonNull
  public final TextView titlePromotions;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView vouchersList;

  /**
   * Written only through the abstract setViewModel, so the subclass decides how a new model
   * reaches the views. It stays null until a model is set.
   */
  @Bindable
  protected PaymentMethodViewModel mViewModel;

  /**
   * All the views of one layout arrive positionally. Several parameters share a type (TextView,
   * LinearLayout, RecyclerView, View), so swapping two of them still compiles but binds the wrong
   * view to a field.
   */
  protected FragmentPaymentMethodBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button addBusinessButton, Button addCardButton, View addCardButtonPlaceholder,
      LinearLayout addCompanyParent, TextView companyName, View companyNamePlaceholder,
      TextView footerItem1, TextView footerItem2, ImageView iconCorporate,
      NestedScrollView infoScrollView, CardView layoutCorporate, LottieAnimationView lottieView,
      LinearLayout modifyCompanyParent, RecyclerView paymentMethodsList,
      LinearLayout paymentMethodsListParent, ShimmerFrameLayout paymentMethodsListPlaceholder,
      LinearLayout promotionsListParent, Space space, TabLayout tabLayout,
      TextView titleModifyCompany, TextView titlePaymentMethods, TextView titlePromotions,
      TextView tvMessage, TextView tvSubtitle, TextView tvTitle, RecyclerView vouchersList) {
    // The superclass records the binding component, the root and the count of observed local
    // fields before any view reference is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.addBusinessButton = addBusinessButton;
    this.addCardButton = addCardButton;
    this.addCardButtonPlaceholder = addCardButtonPlaceholder;
    this.addCompanyParent = addCompanyParent;
    this.companyName = companyName;
    this.companyNamePlaceholder = companyNamePlaceholder;
    this.footerItem1 = footerItem1;
    this.footerItem2 = footerItem2;
    this.iconCorporate = iconCorporate;
    this.infoScrollView = infoScrollView;
    this.layoutCorporate = layoutCorporate;
    this.lottieView = lottieView;
    this.modifyCompanyParent = modifyCompanyParent;
    this.paymentMethodsList = paymentMethodsList;
    this.paymentMethodsListParent = paymentMethodsListParent;
    this.paymentMethodsListPlaceholder = paymentMethodsListPlaceholder;
    this.promotionsListParent = promotionsListParent;
    this.space = space;
    this.tabLayout = tabLayout;
    this.titleModifyCompany = titleModifyCompany;
    this.titlePaymentMethods = titlePaymentMethods;
    this.titlePromotions = titlePromotions;
    this.tvMessage = tvMessage;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vouchersList = vouchersList;
  }

  /**
   * Left to the subclass. The parameter is nullable, so clearing the model must be handled there.
   */
  public abstract void setViewModel(@Nullable PaymentMethodViewModel viewModel);

  @Nullable
  public PaymentMethodViewModel getViewModel() {
    // Returns the model last stored, which is null before any model has been set.
    return mViewModel;
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default DataBindingComponent. The deprecated four-argument form lets a caller
    // pass its own component instead.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. The binding object is returned
    // either way.
    return ViewDataBinding.<FragmentPaymentMethodBinding>inflateInternal(inflater, R.layout.fragment_payment_method, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPaymentMethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false create the view detached, for callers that add it to a container
    // later.
    return ViewDataBinding.<FragmentPaymentMethodBinding>inflateInternal(inflater, R.layout.fragment_payment_method, null, false, component);
  }

  public static FragmentPaymentMethodBinding bind(@NonNull View view) {
    // For a view tree already inflated from fragment_payment_method, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPaymentMethodBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Uses the same layout id as inflate, so the view is matched to this binding class before the
    // cast.
    return (FragmentPaymentMethodBinding)bind(component, view, R.layout.fragment_payment_method);
  }
}
