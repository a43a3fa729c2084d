/*
 * Abstract data-binding base for the fragment_corporate layout. It holds the eight bound views and
 * the bindable CorporateViewModel, while setViewModel is left to a concrete subclass. The inflate
 * and bind overloads without a component pass DataBindingUtil's default component to the
 * deprecated ones. Those inflate or bind fragment_corporate and cast the result to this type.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.R;
import eu.velromex.client.main.menu.corporate.CorporateViewModel;

public abstract class FragmentCorporateBinding extends ViewDataBinding {



	@NonNull public final EditText companyEt;
	@NonNull public final TextView errTv;
	@NonNull public final TextView footerItem1;
	@NonNull public final TextView footerItem2;
	@NonNull public final ImageView iconCorporate;
	@NonNull public final CardView layoutCorporate;
	@NonNull public final Button sendFeedbackBtn;
	@NonNull public final TextView title;
	/**
	 * Read by getViewModel. This class never assigns it, so it stays null until setViewModel runs
	 * in a subclass.
	 */
	@Bindable protected CorporateViewModel mViewModel;

	/**
	 * _localFieldCount goes to ViewDataBinding as the number of observable slots the subclass
	 * tracks. The views are stored exactly as they are passed in.
	 */
	protected FragmentCorporateBinding(Object _bindingComponent, View _root, int _localFieldCount
		, EditText companyEt
		, TextView errTv
		, TextView footerItem1
		, TextView footerItem2
		, ImageView iconCorporate
		, CardView layoutCorporate
		, Button sendFeedbackBtn
		, TextView title
	) {
		super(_bindingComponent, _root, _localFieldCount);
		this.companyEt = companyEt;
		this.errTv = errTv;
		this.footerItem1 = footerItem1;
		this.footerItem2 = footerItem2;
		this.iconCorporate = iconCorporate;
		this.layoutCorporate = layoutCorporate;
		this.sendFeedbackBtn = sendFeedbackBtn;
		this.title = title;
	}

	public abstract void setViewModel(@Nullable CorporateViewModel viewModel);
	@Nullable
	public CorporateViewModel getViewModel() {
		return mViewModel;
	}

	@NonNull
	public static FragmentCorporateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static FragmentCorporateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
		// inflateInternal inflates fragment_corporate, attaching it to root only when attachToRoot
		// is true, and returns the binding for that layout. The cast relies on the layout being
		// bound to this type.
		return (FragmentCorporateBinding)ViewDataBinding.<FragmentCorporateBinding>inflateInternal(inflater, eu.velromex.client.R.layout.fragment_corporate, root, attachToRoot, bindingComponent);
	}
	@NonNull
	public static FragmentCorporateBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static FragmentCorporateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
		return (FragmentCorporateBinding)ViewDataBinding.<FragmentCorporateBinding>inflateInternal(inflater, eu.velromex.client.R.layout.fragment_corporate, null, false, bindingComponent);
	}
	@NonNull
	public static FragmentCorporateBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}
	@NonNull
	@Deprecated
	public static FragmentCorporateBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
		// Binds a view that is already inflated. The view must come from fragment_corporate, since
		// that layout id picks the binding class for the cast.
		return (FragmentCorporateBinding)bind(bindingComponent, view, eu.velromex.client.R.layout.fragment_corporate);
	}

}
