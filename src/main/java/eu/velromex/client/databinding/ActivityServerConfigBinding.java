/*
 * Binds activity_server_config by looking up eleven required views in a fixed order and failing on
 * the first one that is missing. inflate creates the layout and delegates to bind. The result
 * exposes the endpoint fields, their titles, the three switches and the save button as non-null
 * fields.
 */
package eu.velromex.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.velromex.client.R;

/**
 * Holds the views of activity_server_config: the endpoint dropdowns, the TCP/MQTT, engineering-mode
 * and file-logging switches and the save button, all required.
 */
public final class ActivityServerConfigBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final SwitchCompat engineeringModeSwitch;

  @NonNull
  public final SwitchCompat fileLoggingSwitch;

  /**
   * An AutoCompleteTextView, so the field can offer dropdown choices as well as free text.
   */
  @NonNull
  public final AutoCompleteTextView mqttPortTextview;

  /**
   * The port titles are required as well, so removing either label from the layout makes bind
   * throw.
   */
  @NonNull
  public final TextView mqttPortTitle;

  @NonNull
  public final AutoCompleteTextView paymentUrlTextview;

  @NonNull
  public final Button saveServerToPreferences;

  @NonNull
  public final AutoCompleteTextView searchUrlTextview;

  @NonNull
  public final AutoCompleteTextView serverAddressTextview;

  @NonNull
  public final SwitchCompat tcpMqttSwitch;

  @NonNull
  public final AutoCompleteTextView tcpPortTextview;

  @NonNull
  public final TextView tcpPortTitle;

  /**
   * Private: instances come only from bind, which has already checked every view.
   */
  private ActivityServerConfigBinding(@NonNull ScrollView rootView,
      @NonNull SwitchCompat engineeringModeSwitch, @NonNull SwitchCompat fileLoggingSwitch,
      @NonNull AutoCompleteTextView mqttPortTextview, @NonNull TextView mqttPortTitle,
      @NonNull AutoCompleteTextView paymentUrlTextview, @NonNull Button saveServerToPreferences,
      @NonNull AutoCompleteTextView searchUrlTextview,
      @NonNull AutoCompleteTextView serverAddressTextview, @NonNull SwitchCompat tcpMqttSwitch,
      @NonNull AutoCompleteTextView tcpPortTextview, @NonNull TextView tcpPortTitle) {
    this.rootView = rootView;
    this.engineeringModeSwitch = engineeringModeSwitch;
    this.fileLoggingSwitch = fileLoggingSwitch;
    this.mqttPortTextview = mqttPortTextview;
    this.mqttPortTitle = mqttPortTitle;
    this.paymentUrlTextview = paymentUrlTextview;
    this.saveServerToPreferences = saveServerToPreferences;
    this.searchUrlTextview = searchUrlTextview;
    this.serverAddressTextview = serverAddressTextview;
    this.tcpMqttSwitch = tcpMqttSwitch;
    this.tcpPortTextview = tcpPortTextview;
    this.tcpPortTitle = tcpPortTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServerConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated detached and then added, so bind gets the layout's root. With
   * attachToParent true and a null parent, addView throws NullPointerException.
   */
  @NonNull
  public static ActivityServerConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_server_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServerConfigBinding bind(@NonNull View rootView) {
    // The id names the view being looked up, so the error below can name the first missing one.
    int id;
    // Lookups run in the order of the id names, so if both mqttPortTitle and tcpPortTitle are
    // missing, the error names mqttPortTitle.
    missingId: {
      id = R.id.engineeringModeSwitch;
      // findChildViewById finds views anywhere below the root, so moving the switch deeper in the
      // layout still works.
      SwitchCompat engineeringModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (engineeringModeSwitch == null) {
        break missingId;
      }

      id = R.id.fileLoggingSwitch;
      SwitchCompat fileLoggingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (fileLoggingSwitch == null) {
        break missingId;
      }

      id = R.id.mqttPortTextview;
      AutoCompleteTextView mqttPortTextview = ViewBindings.findChildViewById(rootView, id);
      if (mqttPortTextview == null) {
        break missingId;
      }

      id = R.id.mqttPortTitle;
      TextView mqttPortTitle = ViewBindings.findChildViewById(rootView, id);
      if (mqttPortTitle == null) {
        break missingId;
      }

      id = R.id.paymentUrlTextview;
      AutoCompleteTextView paymentUrlTextview = ViewBindings.findChildViewById(rootView, id);
      if (paymentUrlTextview == null) {
        break missingId;
      }

      // A view that has this id but is not a Button throws ClassCastException at this assignment
      // instead of being reported as a missing id.
      id = R.id.saveServerToPreferences;
      Button saveServerToPreferences = ViewBindings.findChildViewById(rootView, id);
      if (saveServerToPreferences == null) {
        break missingId;
      }

      id = R.id.searchUrlTextview;
      AutoCompleteTextView searchUrlTextview = ViewBindings.findChildViewById(rootView, id);
      if (searchUrlTextview == null) {
        break missingId;
      }

      id = R.id.serverAddressTextview;
      AutoCompleteTextView serverAddressTextview = ViewBindings.findChildViewById(rootView, id);
      if (serverAddressTextview == null) {
        break missingId;
      }

      id = R.id.tcpMqttSwitch;
      SwitchCompat tcpMqttSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tcpMqttSwitch == null) {
        break missingId;
      }

      id = R.id.tcpPortTextview;
      AutoCompleteTextView tcpPortTextview = ViewBindings.findChildViewById(rootView, id);
      if (tcpPortTextview == null) {
        break missingId;
      }

      id = R.id.tcpPortTitle;
      TextView tcpPortTitle = ViewBindings.findChildViewById(rootView, id);
      if (tcpPortTitle == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type throws ClassCastException here.
      return new ActivityServerConfigBinding((ScrollView) rootView, engineeringModeSwitch,
          fileLoggingSwitch, mqttPortTextview, mqttPortTitle, paymentUrlTextview,
          saveServerToPreferences, searchUrlTextview, serverAddressTextview, tcpMqttSwitch,
          tcpPortTextview, tcpPortTitle);
    }
    // getResourceName gives the full package:type/name form, so the message tells which layout id
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers such as inflate don't need to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
