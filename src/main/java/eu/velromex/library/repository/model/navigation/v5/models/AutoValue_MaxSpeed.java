/*
 * A final, package-private subclass of $AutoValue_MaxSpeed whose only code hands its five
 * constructor arguments up unchanged.
 */
package eu.velromex.library.repository.model.navigation.v5.models;

import com.mapbox.auto.value.gson.SerializableJsonElement;

import java.util.Map;

/**
 * The MaxSpeed that MaxSpeed.Builder builds.
 */
final class AutoValue_MaxSpeed extends $AutoValue_MaxSpeed {
  /**
   * unknown and none are both Boolean, so swapping them here would still compile while exchanging
   * the two flags.
   */
  AutoValue_MaxSpeed(Map<String, SerializableJsonElement> unrecognized, Integer speed, String unit, Boolean unknown, Boolean none) {
    super(unrecognized, speed, unit, unknown, none);
  }
}
