/*
 * A final, package-private subclass of $AutoValue_MapboxStreetsV8 whose only code forwards its
 * constructor arguments unchanged.
 */
package eu.velromex.library.repository.model.navigation.v5.models;

import com.mapbox.auto.value.gson.SerializableJsonElement;

import java.util.Map;

/**
 * The MapboxStreetsV8 that MapboxStreetsV8.Builder builds.
 */
final class AutoValue_MapboxStreetsV8 extends $AutoValue_MapboxStreetsV8 {
  /**
   * Arguments reach the superclass by position, so their order here must match its constructor.
   */
  AutoValue_MapboxStreetsV8(Map<String, SerializableJsonElement> unrecognized, String roadClass) {
    super(unrecognized, roadClass);
  }
}
