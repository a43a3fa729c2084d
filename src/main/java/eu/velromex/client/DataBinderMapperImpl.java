/*
 * Turns an Android layout resource id and an inflated root view into the matching data binding
 * object, and answers the reverse and name lookups that androidx data binding asks of a mapper.
 * getDataBinder first maps the resource id to a small local index through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag equals the one string
 * expected for that layout, and only then constructs the binding class. getLayoutId runs the other
 * way, from tag string to resource id, and convertBrIdToString maps binding variable ids to names.
 * All tables are static, filled once when their class loads and only read afterwards, and
 * collectDependencies names two further mappers.
 */
package eu.velromex.client;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.velromex.client.databinding.DialogSaveFavoriteAddressBindingImpl;
import eu.velromex.client.databinding.DialogTimeWheelPickerBindingImpl;
import eu.velromex.client.databinding.DriverSelectedItemBindingImpl;
import eu.velromex.client.databinding.FragmentAddCardBindingImpl;
import eu.velromex.client.databinding.FragmentAddCompanyBillingDetailsBindingImpl;
import eu.velromex.client.databinding.FragmentAddIndividualBillingDetailsBindingImpl;
import eu.velromex.client.databinding.FragmentBlockedDriversBindingImpl;
import eu.velromex.client.databinding.FragmentCardPaymentSelectorBindingImpl;
import eu.velromex.client.databinding.FragmentCodeValidationBindingImpl;
import eu.velromex.client.databinding.FragmentCorporateBindingImpl;
import eu.velromex.client.databinding.FragmentDebugBindingImpl;
import eu.velromex.client.databinding.FragmentFavoriteAddressesBindingImpl;
import eu.velromex.client.databinding.FragmentFeedbackBindingImpl;
import eu.velromex.client.databinding.FragmentMyAccountBindingImpl;
import eu.velromex.client.databinding.FragmentOrderDetailsBindingImpl;
import eu.velromex.client.databinding.FragmentOrderOptionsBindingImpl;
import eu.velromex.client.databinding.FragmentOrderStartBindingImpl;
import eu.velromex.client.databinding.FragmentOrderTripBindingImpl;
import eu.velromex.client.databinding.FragmentOrdersHistoryBindingImpl;
import eu.velromex.client.databinding.FragmentPartnersBindingImpl;
import eu.velromex.client.databinding.FragmentPaymentMethodBindingImpl;
import eu.velromex.client.databinding.FragmentPickMapAddressBindingImpl;
import eu.velromex.client.databinding.FragmentPrivacyPolicyBindingImpl;
import eu.velromex.client.databinding.FragmentRegisterPhoneBindingImpl;
import eu.velromex.client.databinding.FragmentRetryPaymentBindingImpl;
import eu.velromex.client.databinding.FragmentSetFixedAddressBindingImpl;
import eu.velromex.client.databinding.FragmentTermsConditionsBindingImpl;
import eu.velromex.client.databinding.FragmentTransferDetailsBindingImpl;
import eu.velromex.client.databinding.FragmentTransferInfoBindingImpl;
import eu.velromex.client.databinding.FragmentTransfersListBindingImpl;
import eu.velromex.client.databinding.OrderCancelReasonItemBindingImpl;
import eu.velromex.client.databinding.PaymentMethodItemBindingImpl;
import eu.velromex.client.databinding.PaymentMethodItemPlaceholderBindingImpl;
import eu.velromex.client.databinding.PaymentMethodLayoutBindingImpl;
import eu.velromex.client.databinding.RequestBottomSheetBindingImpl;
import eu.velromex.client.databinding.TransferBidInfoBottomSheetFragmentBindingImpl;
import eu.velromex.client.databinding.TransferBidInfoFragmentBindingImpl;
import eu.velromex.client.databinding.TransferBidInfoPlaceholderBindingImpl;
import eu.velromex.client.databinding.TransferBidListItemBindingImpl;
import eu.velromex.client.databinding.TransferBidListItemPlaceholderBindingImpl;
import eu.velromex.client.databinding.TransferFormBindingImpl;
import eu.velromex.client.databinding.TransferListItemBindingImpl;
import eu.velromex.client.databinding.TransferListItemPlaceholderBindingImpl;
import eu.velromex.client.databinding.TransferTripLayoutBindingImpl;
import eu.velromex.client.databinding.TransferTripLayoutPlaceholderBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of androidx DataBinderMapper with no instance fields, so every instance answers
 * identically and callers may create one whenever they need it; all lookups go through the static
 * tables below, and the three lookup methods share nothing but those tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices run densely from 1 to 45, one per layout, and serve as the switch labels in
   * getDataBinder. Zero is never assigned because SparseIntArray.get returns 0 for a key it does
   * not hold, so 0 must keep meaning that the layout is not handled here. Adding a layout needs
   * the next free number, a put in the static block, a switch case and a tag entry in
   * InnerLayoutIdLookup, all kept in step.
   */
  private static final int LAYOUT_DIALOGSAVEFAVORITEADDRESS = 1;

  private static final int LAYOUT_DIALOGTIMEWHEELPICKER = 2;

  private static final int LAYOUT_DRIVERSELECTEDITEM = 3;

  private static final int LAYOUT_FRAGMENTADDCARD = 4;

  private static final int LAYOUT_FRAGMENTADDCOMPANYBILLINGDETAILS = 5;

  private static final int LAYOUT_FRAGMENTADDINDIVIDUALBILLINGDETAILS = 6;

  private static final int LAYOUT_FRAGMENTBLOCKEDDRIVERS = 7;

  private static final int LAYOUT_FRAGMENTCARDPAYMENTSELECTOR = 8;

  private static final int LAYOUT_FRAGMENTCODEVALIDATION = 9;

  private static final int LAYOUT_FRAGMENTCORPORATE = 10;

  private static final int LAYOUT_FRAGMENTDEBUG = 11;

  private static final int LAYOUT_FRAGMENTFAVORITEADDRESSES = 12;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 13;

  private static final int LAYOUT_FRAGMENTMYACCOUNT = 14;

  private static final int LAYOUT_FRAGMENTORDERDETAILS = 15;

  private static final int LAYOUT_FRAGMENTORDEROPTIONS = 16;

  private static final int LAYOUT_FRAGMENTORDERSTART = 17;

  private static final int LAYOUT_FRAGMENTORDERTRIP = 18;

  private static final int LAYOUT_FRAGMENTORDERSHISTORY = 19;

  private static final int LAYOUT_FRAGMENTPARTNERS = 20;

  private static final int LAYOUT_FRAGMENTPAYMENTMETHOD = 21;

  private static final int LAYOUT_FRAGMENTPICKMAPADDRESS = 22;

  private static final int LAYOUT_FRAGMENTPRIVACYPOLICY = 23;

  private static final int LAYOUT_FRAGMENTREGISTERPHONE = 24;

  private static final int LAYOUT_FRAGMENTRETRYPAYMENT = 25;

  private static final int LAYOUT_FRAGMENTSETFIXEDADDRESS = 26;

  private static final int LAYOUT_FRAGMENTTERMSCONDITIONS = 27;

  private static final int LAYOUT_FRAGMENTTRANSFERDETAILS = 28;

  private static final int LAYOUT_FRAGMENTTRANSFERINFO = 29;

  private static final int LAYOUT_FRAGMENTTRANSFERSLIST = 30;

  private static final int LAYOUT_ORDERCANCELREASONITEM = 31;

  private static final int LAYOUT_PAYMENTMETHODITEM = 32;

  private static final int LAYOUT_PAYMENTMETHODITEMPLACEHOLDER = 33;

  private static final int LAYOUT_PAYMENTMETHODLAYOUT = 34;

  /**
   * request_bottom_sheet is the only layout whose binding is also built from an array of root
   * views, so it is the only case that appears in the View[] overload of getDataBinder as well.
   */
  private static final int LAYOUT_REQUESTBOTTOMSHEET = 35;

  private static final int LAYOUT_TRANSFERBIDINFOBOTTOMSHEETFRAGMENT = 36;

  private static final int LAYOUT_TRANSFERBIDINFOFRAGMENT = 37;

  private static final int LAYOUT_TRANSFERBIDINFOPLACEHOLDER = 38;

  private static final int LAYOUT_TRANSFERBIDLISTITEM = 39;

  private static final int LAYOUT_TRANSFERBIDLISTITEMPLACEHOLDER = 40;

  private static final int LAYOUT_TRANSFERFORM = 41;

  private static final int LAYOUT_TRANSFERLISTITEM = 42;

  private static final int LAYOUT_TRANSFERLISTITEMPLACEHOLDER = 43;

  private static final int LAYOUT_TRANSFERTRIPLAYOUT = 44;

  /**
   * The highest index, 45, equals the number of puts into INTERNAL_LAYOUT_ID_LOOKUP and the
   * capacity the table is created with.
   */
  private static final int LAYOUT_TRANSFERTRIPLAYOUTPLACEHOLDER = 45;

  /**
   * Keys are R.layout resource ids and values the local indices above. The capacity of 45 only
   * presizes the storage; a 46th put would still succeed and just grow the array.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(45);

  static {
    // Each put links one resource id to its local index. A layout left out of this block makes
    // getDataBinder return null for it, even if a switch case for its index exists, because the
    // lookup would yield 0 and skip the switch entirely.
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.dialog_save_favorite_address, LAYOUT_DIALOGSAVEFAVORITEADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.dialog_time_wheel_picker, LAYOUT_DIALOGTIMEWHEELPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.driver_selected_item, LAYOUT_DRIVERSELECTEDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_add_card, LAYOUT_FRAGMENTADDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_add_company_billing_details, LAYOUT_FRAGMENTADDCOMPANYBILLINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_add_individual_billing_details, LAYOUT_FRAGMENTADDINDIVIDUALBILLINGDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_blocked_drivers, LAYOUT_FRAGMENTBLOCKEDDRIVERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_card_payment_selector, LAYOUT_FRAGMENTCARDPAYMENTSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_code_validation, LAYOUT_FRAGMENTCODEVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_corporate, LAYOUT_FRAGMENTCORPORATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_debug, LAYOUT_FRAGMENTDEBUG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_favorite_addresses, LAYOUT_FRAGMENTFAVORITEADDRESSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_my_account, LAYOUT_FRAGMENTMYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_order_details, LAYOUT_FRAGMENTORDERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_order_options, LAYOUT_FRAGMENTORDEROPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_order_start, LAYOUT_FRAGMENTORDERSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_order_trip, LAYOUT_FRAGMENTORDERTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_orders_history, LAYOUT_FRAGMENTORDERSHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_partners, LAYOUT_FRAGMENTPARTNERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_payment_method, LAYOUT_FRAGMENTPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_pick_map_address, LAYOUT_FRAGMENTPICKMAPADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_privacy_policy, LAYOUT_FRAGMENTPRIVACYPOLICY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_register_phone, LAYOUT_FRAGMENTREGISTERPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_retry_payment, LAYOUT_FRAGMENTRETRYPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_set_fixed_address, LAYOUT_FRAGMENTSETFIXEDADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_terms_conditions, LAYOUT_FRAGMENTTERMSCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_transfer_details, LAYOUT_FRAGMENTTRANSFERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_transfer_info, LAYOUT_FRAGMENTTRANSFERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.fragment_transfers_list, LAYOUT_FRAGMENTTRANSFERSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.order_cancel_reason_item, LAYOUT_ORDERCANCELREASONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.payment_method_item, LAYOUT_PAYMENTMETHODITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.payment_method_item_placeholder, LAYOUT_PAYMENTMETHODITEMPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.payment_method_layout, LAYOUT_PAYMENTMETHODLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.request_bottom_sheet, LAYOUT_REQUESTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.transfer_bid_info_bottom_sheet_fragment, LAYOUT_TRANSFERBIDINFOBOTTOMSHEETFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.transfer_bid_info_fragment, LAYOUT_TRANSFERBIDINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.transfer_bid_info_placeholder, LAYOUT_TRANSFERBIDINFOPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.transfer_bid_list_item, LAYOUT_TRANSFERBIDLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.transfer_bid_list_item_placeholder, LAYOUT_TRANSFERBIDLISTITEMPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.transfer_form, LAYOUT_TRANSFERFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.transfer_list_item, LAYOUT_TRANSFERLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.transfer_list_item_placeholder, LAYOUT_TRANSFERLISTITEMPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.transfer_trip_layout, LAYOUT_TRANSFERTRIPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(eu.velromex.client.R.layout.transfer_trip_layout_placeholder, LAYOUT_TRANSFERTRIPLAYOUTPLACEHOLDER);
  }

  /**
   * Builds the binding for a layout with a single root view. A null result means layoutId is not
   * one of the layouts listed here; a listed layout whose root has a missing or different tag
   * throws instead, so a mismatch between view and layout is never silently ignored.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For an unlisted layoutId SparseIntArray.get yields 0, so the test below fails and control
    // falls through to return null. For example R.layout.fragment_debug yields 11, which selects
    // the case that builds FragmentDebugBindingImpl.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Stored indices are never negative, so this test amounts to asking whether the lookup found
    // the layout at all.
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch, so every listed layout shares one null check; it
      // is the tag, not the view type, that confirms the view tree came from the expected layout.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag on a listed layout is a hard error, raised as a plain RuntimeException,
        // whereas a tag that is present but different raises the IllegalArgumentException in each
        // case below.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Every case follows one pattern: compare the exact expected string with the tag by
        // calling equals on the literal, which is false for any tag that is not an equal String,
        // then either construct the binding from component and view or throw. Since each branch
        // returns or throws, no case falls through to the next.
        case  LAYOUT_DIALOGSAVEFAVORITEADDRESS: {
          if ("layout/dialog_save_favorite_address_0".equals(tag)) {
            return new DialogSaveFavoriteAddressBindingImpl(component, view);
          }
          // The message builds in the tag through string concatenation, so a tag of any type is
          // shown through its toString, which helps tell which layout the view really came from.
          throw new IllegalArgumentException("The tag for dialog_save_favorite_address is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTIMEWHEELPICKER: {
          if ("layout/dialog_time_wheel_picker_0".equals(tag)) {
            return new DialogTimeWheelPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_time_wheel_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DRIVERSELECTEDITEM: {
          if ("layout/driver_selected_item_0".equals(tag)) {
            return new DriverSelectedItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for driver_selected_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDCARD: {
          if ("layout/fragment_add_card_0".equals(tag)) {
            return new FragmentAddCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_card is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDCOMPANYBILLINGDETAILS: {
          if ("layout/fragment_add_company_billing_details_0".equals(tag)) {
            return new FragmentAddCompanyBillingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_company_billing_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTADDINDIVIDUALBILLINGDETAILS: {
          if ("layout/fragment_add_individual_billing_details_0".equals(tag)) {
            return new FragmentAddIndividualBillingDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_individual_billing_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBLOCKEDDRIVERS: {
          if ("layout/fragment_blocked_drivers_0".equals(tag)) {
            return new FragmentBlockedDriversBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_blocked_drivers is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCARDPAYMENTSELECTOR: {
          if ("layout/fragment_card_payment_selector_0".equals(tag)) {
            return new FragmentCardPaymentSelectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_card_payment_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCODEVALIDATION: {
          if ("layout/fragment_code_validation_0".equals(tag)) {
            return new FragmentCodeValidationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_code_validation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCORPORATE: {
          if ("layout/fragment_corporate_0".equals(tag)) {
            return new FragmentCorporateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_corporate is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDEBUG: {
          if ("layout/fragment_debug_0".equals(tag)) {
            return new FragmentDebugBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_debug is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAVORITEADDRESSES: {
          if ("layout/fragment_favorite_addresses_0".equals(tag)) {
            return new FragmentFavoriteAddressesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite_addresses is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMYACCOUNT: {
          if ("layout/fragment_my_account_0".equals(tag)) {
            return new FragmentMyAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_account is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERDETAILS: {
          if ("layout/fragment_order_details_0".equals(tag)) {
            return new FragmentOrderDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDEROPTIONS: {
          if ("layout/fragment_order_options_0".equals(tag)) {
            return new FragmentOrderOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERSTART: {
          if ("layout/fragment_order_start_0".equals(tag)) {
            return new FragmentOrderStartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_start is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERTRIP: {
          if ("layout/fragment_order_trip_0".equals(tag)) {
            return new FragmentOrderTripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_order_trip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTORDERSHISTORY: {
          if ("layout/fragment_orders_history_0".equals(tag)) {
            return new FragmentOrdersHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_orders_history is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPARTNERS: {
          if ("layout/fragment_partners_0".equals(tag)) {
            return new FragmentPartnersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_partners is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPAYMENTMETHOD: {
          if ("layout/fragment_payment_method_0".equals(tag)) {
            return new FragmentPaymentMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_payment_method is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPICKMAPADDRESS: {
          if ("layout/fragment_pick_map_address_0".equals(tag)) {
            return new FragmentPickMapAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pick_map_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVACYPOLICY: {
          if ("layout/fragment_privacy_policy_0".equals(tag)) {
            return new FragmentPrivacyPolicyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_privacy_policy is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREGISTERPHONE: {
          if ("layout/fragment_register_phone_0".equals(tag)) {
            return new FragmentRegisterPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_register_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTRETRYPAYMENT: {
          if ("layout/fragment_retry_payment_0".equals(tag)) {
            return new FragmentRetryPaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_retry_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETFIXEDADDRESS: {
          if ("layout/fragment_set_fixed_address_0".equals(tag)) {
            return new FragmentSetFixedAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_fixed_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMSCONDITIONS: {
          if ("layout/fragment_terms_conditions_0".equals(tag)) {
            return new FragmentTermsConditionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms_conditions is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSFERDETAILS: {
          if ("layout/fragment_transfer_details_0".equals(tag)) {
            return new FragmentTransferDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transfer_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSFERINFO: {
          if ("layout/fragment_transfer_info_0".equals(tag)) {
            return new FragmentTransferInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transfer_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSFERSLIST: {
          if ("layout/fragment_transfers_list_0".equals(tag)) {
            return new FragmentTransfersListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transfers_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERCANCELREASONITEM: {
          if ("layout/order_cancel_reason_item_0".equals(tag)) {
            return new OrderCancelReasonItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_cancel_reason_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTMETHODITEM: {
          if ("layout/payment_method_item_0".equals(tag)) {
            return new PaymentMethodItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_method_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTMETHODITEMPLACEHOLDER: {
          if ("layout/payment_method_item_placeholder_0".equals(tag)) {
            return new PaymentMethodItemPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_method_item_placeholder is invalid. Received: " + tag);
        }
        case  LAYOUT_PAYMENTMETHODLAYOUT: {
          if ("layout/payment_method_layout_0".equals(tag)) {
            return new PaymentMethodLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for payment_method_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REQUESTBOTTOMSHEET: {
          if ("layout/request_bottom_sheet_0".equals(tag)) {
            // Unlike every other case, this binding is constructed from an array of views; the
            // lone root view is wrapped in a one-element array so that this path and the View[]
            // overload below build RequestBottomSheetBindingImpl in the same way.
            return new RequestBottomSheetBindingImpl(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for request_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSFERBIDINFOBOTTOMSHEETFRAGMENT: {
          if ("layout/transfer_bid_info_bottom_sheet_fragment_0".equals(tag)) {
            return new TransferBidInfoBottomSheetFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transfer_bid_info_bottom_sheet_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSFERBIDINFOFRAGMENT: {
          if ("layout/transfer_bid_info_fragment_0".equals(tag)) {
            return new TransferBidInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transfer_bid_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSFERBIDINFOPLACEHOLDER: {
          if ("layout/transfer_bid_info_placeholder_0".equals(tag)) {
            return new TransferBidInfoPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transfer_bid_info_placeholder is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSFERBIDLISTITEM: {
          if ("layout/transfer_bid_list_item_0".equals(tag)) {
            return new TransferBidListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transfer_bid_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSFERBIDLISTITEMPLACEHOLDER: {
          if ("layout/transfer_bid_list_item_placeholder_0".equals(tag)) {
            return new TransferBidListItemPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transfer_bid_list_item_placeholder is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSFERFORM: {
          if ("layout/transfer_form_0".equals(tag)) {
            return new TransferFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transfer_form is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSFERLISTITEM: {
          if ("layout/transfer_list_item_0".equals(tag)) {
            return new TransferListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transfer_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSFERLISTITEMPLACEHOLDER: {
          if ("layout/transfer_list_item_placeholder_0".equals(tag)) {
            return new TransferListItemPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transfer_list_item_placeholder is invalid. Received: " + tag);
        }
        case  LAYOUT_TRANSFERTRIPLAYOUT: {
          if ("layout/transfer_trip_layout_0".equals(tag)) {
            return new TransferTripLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transfer_trip_layout is invalid. Received: " + tag);
        }
        // Last case, for index 45. The switch has no default branch, but every index stored in
        // INTERNAL_LAYOUT_ID_LOOKUP has a case here, so any positive index either returns a
        // binding or throws.
        case  LAYOUT_TRANSFERTRIPLAYOUTPLACEHOLDER: {
          if ("layout/transfer_trip_layout_placeholder_0".equals(tag)) {
            return new TransferTripLayoutPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for transfer_trip_layout_placeholder is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is absent from INTERNAL_LAYOUT_ID_LOOKUP, since every listed
    // layout returns or throws inside the switch.
    return null;
  }

  /**
   * Builds a binding from several root views, identifying the layout by the tag of the first view
   * only. Only request_bottom_sheet is built here; any other layout, listed or not, ends in null
   * unless the tag check below throws first.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which would otherwise throw a
    // NullPointerException or an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same translation as in the single-view overload: an unlisted layoutId gives 0 and leads
    // straight to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag check runs for every listed layout, not just request_bottom_sheet, so a
      // single-root layout such as fragment_debug whose first view has no tag throws here rather
      // than returning null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // The only case; all other positive indices find no label, leave the switch and reach
        // return null.
        case  LAYOUT_REQUESTBOTTOMSHEET: {
          // Same expected string as in the single-view case, so a bottom sheet root is recognised
          // identically on both paths.
          if ("layout/request_bottom_sheet_0".equals(tag)) {
            // The whole array is passed on as received; only the first element's tag has been
            // checked, the others are not inspected here.
            return new RequestBottomSheetBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for request_bottom_sheet is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unlisted layoutId and for any listed layout other than request_bottom_sheet
    // whose first view carries a tag.
    return null;
  }

  /**
   * Maps a tag string back to its resource id, the inverse of the tag test in getDataBinder. For
   * example "layout/fragment_debug_0" yields R.layout.fragment_debug, while
   * "layout/fragment_debug_1" or any other string not in the table yields 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Null is answered with 0 before touching the table, so InnerLayoutIdLookup is not loaded by a
    // null query.
    if (tag == null) {
      return 0;
    }
    // The map stores boxed Integers, so a miss returns null; the next line turns that into 0
    // instead of unboxing it, which would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable id. For example 12 yields "mainViewModel" and 0 yields
   * "_all"; an id outside 0 to 28 yields null, as SparseArray.get does for a key it does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here is what loads InnerBrLookup and fills its table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to be consulted alongside this one. A new list with new mapper
   * instances is built on every call, so callers may keep or change the result without affecting
   * later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches exactly the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the androidx data binding base adapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the library package that sits alongside this client package.
    result.add(new eu.velromex.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder class: Java initialises it, and so fills sKeys, only when sKeys is first read,
   * which happens on the first convertBrIdToString call rather than when DataBinderMapperImpl
   * itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys 0 to 28 are dense, 29 entries in all, matching the capacity given here.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(29);

    static {
      // Id 0 is "_all"; the ids that follow are assigned to variable names in alphabetical order,
      // from "bid" at 1 to "viewModel" at 28, so inserting a name shifts every id after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "bid");
      sKeys.put(2, "canChange");
      sKeys.put(3, "currentBid");
      sKeys.put(4, "destination");
      sKeys.put(5, "distance");
      sKeys.put(6, "driverBid");
      sKeys.put(7, "driverNoShowEnabled");
      sKeys.put(8, "duration");
      sKeys.put(9, "hideDiscount");
      sKeys.put(10, "hour");
      sKeys.put(11, "liveOnBoardVisible");
      sKeys.put(12, "mainViewModel");
      sKeys.put(13, "minute");
      sKeys.put(14, "model");
      sKeys.put(15, "nextStopIndex");
      sKeys.put(16, "numPadListener");
      sKeys.put(17, "orderCallbacks");
      sKeys.put(18, "orderState");
      sKeys.put(19, "orderType");
      sKeys.put(20, "paymentContract");
      sKeys.put(21, "paymentMethod");
      sKeys.put(22, "pickup");
      sKeys.put(23, "pinCode");
      sKeys.put(24, "selectionMade");
      sKeys.put(25, "transferDetailsViewModel");
      sKeys.put(26, "transferModel");
      sKeys.put(27, "transferViewModel");
      sKeys.put(28, "viewModel");
    }
  }

  /**
   * Nested holder class for the tag-to-resource-id table, filled the first time getLayoutId is
   * called with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 45 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. Each key is the exact string
     * getDataBinder compares the tag with, so the two must be changed together when a layout is
     * added or renamed.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(45);

    static {
      // Keys have the form "layout/" followed by the layout name and "_0"; putting a duplicate key
      // would silently replace the earlier resource id.
      sKeys.put("layout/dialog_save_favorite_address_0", eu.velromex.client.R.layout.dialog_save_favorite_address);
      sKeys.put("layout/dialog_time_wheel_picker_0", eu.velromex.client.R.layout.dialog_time_wheel_picker);
      sKeys.put("layout/driver_selected_item_0", eu.velromex.client.R.layout.driver_selected_item);
      sKeys.put("layout/fragment_add_card_0", eu.velromex.client.R.layout.fragment_add_card);
      sKeys.put("layout/fragment_add_company_billing_details_0", eu.velromex.client.R.layout.fragment_add_company_billing_details);
      sKeys.put("layout/fragment_add_individual_billing_details_0", eu.velromex.client.R.layout.fragment_add_individual_billing_details);
      sKeys.put("layout/fragment_blocked_drivers_0", eu.velromex.client.R.layout.fragment_blocked_drivers);
      sKeys.put("layout/fragment_card_payment_selector_0", eu.velromex.client.R.layout.fragment_card_payment_selector);
      sKeys.put("layout/fragment_code_validation_0", eu.velromex.client.R.layout.fragment_code_validation);
      sKeys.put("layout/fragment_corporate_0", eu.velromex.client.R.layout.fragment_corporate);
      sKeys.put("layout/fragment_debug_0", eu.velromex.client.R.layout.fragment_debug);
      sKeys.put("layout/fragment_favorite_addresses_0", eu.velromex.client.R.layout.fragment_favorite_addresses);
      sKeys.put("layout/fragment_feedback_0", eu.velromex.client.R.layout.fragment_feedback);
      sKeys.put("layout/fragment_my_account_0", eu.velromex.client.R.layout.fragment_my_account);
      sKeys.put("layout/fragment_order_details_0", eu.velromex.client.R.layout.fragment_order_details);
      sKeys.put("layout/fragment_order_options_0", eu.velromex.client.R.layout.fragment_order_options);
      sKeys.put("layout/fragment_order_start_0", eu.velromex.client.R.layout.fragment_order_start);
      sKeys.put("layout/fragment_order_trip_0", eu.velromex.client.R.layout.fragment_order_trip);
      sKeys.put("layout/fragment_orders_history_0", eu.velromex.client.R.layout.fragment_orders_history);
      sKeys.put("layout/fragment_partners_0", eu.velromex.client.R.layout.fragment_partners);
      sKeys.put("layout/fragment_payment_method_0", eu.velromex.client.R.layout.fragment_payment_method);
      sKeys.put("layout/fragment_pick_map_address_0", eu.velromex.client.R.layout.fragment_pick_map_address);
      sKeys.put("layout/fragment_privacy_policy_0", eu.velromex.client.R.layout.fragment_privacy_policy);
      sKeys.put("layout/fragment_register_phone_0", eu.velromex.client.R.layout.fragment_register_phone);
      sKeys.put("layout/fragment_retry_payment_0", eu.velromex.client.R.layout.fragment_retry_payment);
      sKeys.put("layout/fragment_set_fixed_address_0", eu.velromex.client.R.layout.fragment_set_fixed_address);
      sKeys.put("layout/fragment_terms_conditions_0", eu.velromex.client.R.layout.fragment_terms_conditions);
      sKeys.put("layout/fragment_transfer_details_0", eu.velromex.client.R.layout.fragment_transfer_details);
      sKeys.put("layout/fragment_transfer_info_0", eu.velromex.client.R.layout.fragment_transfer_info);
      sKeys.put("layout/fragment_transfers_list_0", eu.velromex.client.R.layout.fragment_transfers_list);
      sKeys.put("layout/order_cancel_reason_item_0", eu.velromex.client.R.layout.order_cancel_reason_item);
      sKeys.put("layout/payment_method_item_0", eu.velromex.client.R.layout.payment_method_item);
      sKeys.put("layout/payment_method_item_placeholder_0", eu.velromex.client.R.layout.payment_method_item_placeholder);
      sKeys.put("layout/payment_method_layout_0", eu.velromex.client.R.layout.payment_method_layout);
      sKeys.put("layout/request_bottom_sheet_0", eu.velromex.client.R.layout.request_bottom_sheet);
      sKeys.put("layout/transfer_bid_info_bottom_sheet_fragment_0", eu.velromex.client.R.layout.transfer_bid_info_bottom_sheet_fragment);
      sKeys.put("layout/transfer_bid_info_fragment_0", eu.velromex.client.R.layout.transfer_bid_info_fragment);
      sKeys.put("layout/transfer_bid_info_placeholder_0", eu.velromex.client.R.layout.transfer_bid_info_placeholder);
      sKeys.put("layout/transfer_bid_list_item_0", eu.velromex.client.R.layout.transfer_bid_list_item);
      sKeys.put("layout/transfer_bid_list_item_placeholder_0", eu.velromex.client.R.layout.transfer_bid_list_item_placeholder);
      sKeys.put("layout/transfer_form_0", eu.velromex.client.R.layout.transfer_form);
      sKeys.put("layout/transfer_list_item_0", eu.velromex.client.R.layout.transfer_list_item);
      sKeys.put("layout/transfer_list_item_placeholder_0", eu.velromex.client.R.layout.transfer_list_item_placeholder);
      sKeys.put("layout/transfer_trip_layout_0", eu.velromex.client.R.layout.transfer_trip_layout);
      sKeys.put("layout/transfer_trip_layout_placeholder_0", eu.velromex.client.R.layout.transfer_trip_layout_placeholder);
    }
  }
}
