/*
 * An abstract value with two CostPerVehicleSize accessors, etc and cash, and a package-private map
 * of unrecognized JSON elements. Instances come from the nested Builder's build(), and toBuilder
 * returns a Builder for an existing value.
 */
package eu.velromex.library.repository.model.navigation.v5.models;

import com.mapbox.auto.value.gson.SerializableJsonElement;

import java.util.Map;

/**
 * The value type that $AutoValue_PaymentMethods implements, read through accessors; its Builder makes new
 * values and toBuilder copies one.
 */
public abstract class PaymentMethods {
  abstract Map<String, SerializableJsonElement> unrecognized();

  public abstract CostPerVehicleSize etc();

  public abstract CostPerVehicleSize cash();

  public abstract PaymentMethods.Builder toBuilder();

  public abstract static class Builder {
    abstract PaymentMethods.Builder unrecognized(Map<String, SerializableJsonElement> unrecognized);

    public abstract PaymentMethods.Builder etc(CostPerVehicleSize etc);

    public abstract PaymentMethods.Builder cash(CostPerVehicleSize cash);

    public abstract PaymentMethods build();
  }
}
