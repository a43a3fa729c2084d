/*
 * Shows the payment screen: a list of payment methods, a list of vouchers and, when
 * BuildConfigHelper.isVelroMex() is true, Personal/Business tabs that set the billing profile. The
 * view model owns both list adapters and emits click events as (state, payload) pairs on
 * eventsSubject, which setViews turns into navigation, a dialog, a share intent or a fragment
 * result for the previous screen. Tabs are built only after the initial getPaymentMethods load
 * finishes, so the stored payment profile can pick the starting tab. A fixed-address list chosen
 * on a later screen comes back through a fragment result listener registered in onCreate.
 */
package eu.velromex.client.main.menu.payment

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.os.bundleOf
import androidx.fragment.app.findNavControllerSafely
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import eu.velromex.client.BaseFragment
import eu.velromex.client.ClientApplication
import eu.velromex.client.R
import eu.velromex.client.databinding.FragmentPaymentMethodBinding
import eu.velromex.client.main.MainViewModel
import eu.velromex.client.main.menu.payment.details.BillingDetailsFragment
import eu.velromex.client.utils.BuildConfigHelper
import eu.velromex.client.widget.dialog.DialogUtil
import eu.velromex.library.repository.model.account.PaymentProfile
import eu.velromex.library.repository.model.order.Address
import eu.velromex.library.repository.model.payment.Card
import eu.velromex.library.repository.model.payment.VoucherDestinations
import eu.velromex.library.storage.sharedprefs.SharedPrefsKey
import eu.velromex.library.utils.ClickHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber
import java.io.Serializable

class PaymentMethodFragment : BaseFragment() {

    private val args: PaymentMethodFragmentArgs by navArgs()

    private val viewModel: PaymentMethodViewModel by viewModels()

    private lateinit var binding: FragmentPaymentMethodBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate rather than with the view, so a result posted by the
        // fixed-address screen is still delivered after this fragment's view is recreated on
        // return.
        setFragmentResultListener("extra.address.fixed.request") { _, bundle ->
            val destinationsList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the typed overload is used; both branches yield null when the key is
                // missing or holds another type.
                bundle.getSerializable("extra.address.fixed", VoucherAddress::class.java)
            } else {
                bundle.getSerializable("extra.address.fixed") as? VoucherAddress
            }

            // A missing, wrong-typed or empty list is passed on as null, so the view model only
            // ever gets a non-empty list or null.
            if (destinationsList.isNullOrEmpty()) {
                viewModel.fixedAddressSet(null)
            } else {
                viewModel.fixedAddressSet(destinationsList)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Set before the binding is built, so the view model has the activity-scoped MainViewModel
        // before the layout binds to it.
        viewModel.mainViewModel = ViewModelProvider(requireActivity()).get(MainViewModel::class.java)
        binding = FragmentPaymentMethodBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // The view's lifecycle, not the fragment's, drives LiveData in the layout, so bindings
        // stop when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setViews()
    }

    private fun setViews() {
        listenForWaitingDialog(viewModel)

        // Each event carries an untyped payload whose expected type depends on the state; the
        // casts below rely on the view model sending the matching type.
        compositeDisposable.add(viewModel.eventsSubject
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ (state, args) ->
                when (state) {
                    PaymentMethodState.CLICK_ACTIVATE_VOUCHER -> {
                        // Only a Boolean true counts as corporate; null or any other payload gives
                        // false.
                        val isVoucherForCorporate = args == true

                        // The result goes to the screen that opened this one, which then becomes
                        // visible again through navigateUp.
                        setFragmentResult(
                            "extra.payment.method.request",
                            bundleOf("extra.payment.method.voucher.corporate" to isVoucherForCorporate)
                        )
                        findNavControllerSafely()?.navigateUp()
                    }
                    PaymentMethodState.CLICK_ACTIVATE_VOUCHER_CORPORATE -> {
                        // The chosen addresses come back through the "extra.address.fixed.request"
                        // listener set up in onCreate.
                        findNavControllerSafely()?.navigate(
                            PaymentMethodFragmentDirections.toSetFixedAddressFragment(
                                args as VoucherDestinations, viewModel.lastLocation
                            )
                        )
                    }
                    PaymentMethodState.CLICK_SHARE_VOUCHER -> {
                        val amount = args as Int
                        shareVoucher(amount)
                    }
                    PaymentMethodState.CLICK_ADD_CARD -> {
                        findNavControllerSafely()?.navigate(
                            PaymentMethodFragmentDirections.toAddCardFragment(
                                getString(R.string.register_card)
                            )
                        )
                    }
                    PaymentMethodState.CLICK_DELETE_CARD -> {
                        // The card is deleted only when the user confirms with OK; cancelling does
                        // nothing.
                        DialogUtil.showOkCancelDialog(
                            message = requireContext().getString(R.string.delete_card_confirmation),
                            cancelable = true,
                            fragmentManager = parentFragmentManager,
                            onOkClick = {
                                viewModel.deleteCard(args as Card)
                            })
                    }
                    PaymentMethodState.CLICK_ADD_BUSINESS_BILLING_DETAILS -> {
                        findNavControllerSafely()?.navigate(
                            PaymentMethodFragmentDirections.toBillingDetails(
                                BillingDetailsFragment.OPERATION_MODE_ADD_COMPANY_PAYMENT_METHOD, null
                            )
                        )
                    }
                    PaymentMethodState.SET_VIEW_TO_BILLING_TYPE -> {
                        val billingType = args as PaymentProfile

                        val billingTab = toPaymentTypeTab(billingType)
                        // Selecting the tab fires the tab listener added in initTabLayout, which
                        // then calls setBillingType.
                        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(billingTab.position))
                    }
                    else -> Unit
                }
            }, {
                it.printStackTrace()
            }))

        binding.paymentMethodsList.apply {
            adapter = viewModel.paymentMethodAdapter
            layoutManager = LinearLayoutManager(context)
        }

        binding.vouchersList.apply {
            adapter = viewModel.vouchersAdapter
            layoutManager = LinearLayoutManager(context)
        }

        binding.layoutCorporate.setOnClickListener {
            ClickHelper.executeClickHandler("VelroMexCorporate") {
                // Failures such as no app able to open the page are only logged, so the click
                // never crashes the screen.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    val data = Uri.parse("https://taxi-company.example/register-corporate.html")
                    intent.setDataAndType(data, "text/html")
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    startActivity(intent)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }

        // initialLoading = true marks the first load; the tabs are built in the callback, once
        // paymentProfile has a value to select from.
        viewModel.getPaymentMethods(initialLoading = true) {
            initTabLayout()
        }
    }

    private fun shareVoucher(amount: Int) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.putExtra(
            Intent.EXTRA_TEXT,
            "Here's a ${amount}LEI voucher for your first ride with VelroMex app! \n https://play.google.com/store/apps/details?id=eu.velromex.client"
        )
        intent.type = "text/plain"
        // A null chooser title leaves the system default title in place.
        startActivity(Intent.createChooser(intent, null))
    }

    private fun initTabLayout() {
        // Without tabs the billing type is forced to personal, so only the VelroMex build can reach
        // the business profile.
        if (!BuildConfigHelper.isVelroMex()) {
            binding.tabLayout.visibility = View.GONE
            onTabSelected(PaymentTypeTab.Personal)
            return
        }

        with(binding.tabLayout) {
            // Tabs are added in position order, so a TabLayout index equals
            // PaymentTypeTab.position, and getByPosition relies on that when mapping clicks back.
            PaymentTypeTab.allTabs.sortedBy { it.position }.forEach {
                addTab(newTab().setText(it.tabTitle).setIcon(it.tabIcon))
            }

            // The listener is attached after the tabs are added; TabLayout already selects the
            // first added tab, so choosing index 0 below arrives as a reselect, which does nothing
            // here.
            addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) = Unit
                override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab == null) return
                    PaymentTypeTab.getByPosition(tab.position)?.let {
                        this@PaymentMethodFragment.onTabSelected(it)

                        // Index 1 is Business, so the flag is stored whenever the business tab is
                        // shown.
                        if (tab.position == 1) {
                            SharedPrefsKey.storage.putBoolean("business_page_presented", true)
                        }
                    }
                }
            })

            // The navigation argument overrides the stored profile: the Business tab is opened and
            // the profile check below is skipped.
            if (args.showBusinessTab) {
                selectTab(binding.tabLayout.getTabAt(1), true)
                return
            }

            // With no profile loaded yet, no tab is selected here and the first tab stays
            // selected.
            viewModel.paymentProfile.value?.let { toPaymentTypeTab(it) }?.let { paymentTypeTab ->
                selectTab(
                    binding.tabLayout.getTabAt(paymentTypeTab.position), true
                )
            }
        }
    }

    /**
     * Tabs other than the two known objects leave the billing type unchanged.
     */
    private fun onTabSelected(tab: PaymentTypeTab) {
        Timber.d("OnTabSelected: $tab")
        if (tab == PaymentTypeTab.Personal) {
            viewModel.setBillingType(PaymentProfile.PERSONAL)
        } else if (tab == PaymentTypeTab.Business) {
            viewModel.setBillingType(PaymentProfile.BUSINESS)
        }
    }

    private fun toPaymentTypeTab(paymentProfile: PaymentProfile): PaymentTypeTab {
        // Any profile other than BUSINESS, PERSONAL included, maps to the Personal tab.
        return if (paymentProfile == PaymentProfile.BUSINESS) {
            PaymentTypeTab.Business
        } else {
            PaymentTypeTab.Personal
        }
    }

    override fun onDestroyView() {
        // The adapters live in the view model and outlive this view, so they are detached first to
        // stop them from holding the old RecyclerViews.
        binding.paymentMethodsList.adapter = null
        binding.vouchersList.adapter = null
        super.onDestroyView()
    }

    /**
     * Copies the given items into a serializable ArrayList, so it can travel in a fragment result
     * Bundle and be read back with getSerializable.
     */
    class VoucherAddress(items: List<Address>) :
        ArrayList<Address>(items), Serializable

    /**
     * Positions must stay 0..n-1 in the order tabs are added; titles are read from resources when
     * each object is first used.
     */
    sealed class PaymentTypeTab(
        val position: Int,
        val tabTitle: String,
        @DrawableRes val tabIcon: Int
    ) {
        data object Personal : PaymentTypeTab(
            0,
            ClientApplication.resourceProvider.getString(R.string.payment_type_tab_personal),
            R.drawable.ic_individual
        )

        data object Business : PaymentTypeTab(
            1,
            ClientApplication.resourceProvider.getString(R.string.payment_type_tab_company),
            R.drawable.ic_business
        )

        companion object {
            /**
             * Returns null for an index with no matching tab.
             */
            fun getByPosition(position: Int): PaymentTypeTab? {
                return allTabs.firstOrNull { it.position == position }
            }

            /**
             * A getter, so each call builds a new list of the same two objects.
             */
            val allTabs: List<PaymentTypeTab>
                get() = listOf(
                    Personal,
                    Business,
                )
        }
    }
}
