/*
 * A final, package-private subclass of $AutoValue_PaymentMethods whose only code forwards its
 * constructor arguments unchanged.
 */
package eu.velromex.library.repository.model.navigation.v5.models;

import com.mapbox.auto.value.gson.SerializableJsonElement;

import java.util.Map;

/**
 * The PaymentMethods that PaymentMethods.Builder builds.
 */
final class AutoValue_PaymentMethods extends $AutoValue_PaymentMethods {
  /**
   * etc and cash share the type CostPerVehicleSize, so only their position tells them apart.
   */
  AutoValue_PaymentMethods(Map<String, SerializableJsonElement> unrecognized, CostPerVehicleSize etc, CostPerVehicleSize cash) {
    super(unrecognized, etc, cash);
  }
}
