/*
 * A final, package-private subclass of $AutoValue_RestStop whose only code forwards its
 * constructor arguments unchanged.
 */
package eu.velromex.library.repository.model.navigation.v5.models;

import com.mapbox.auto.value.gson.SerializableJsonElement;

import java.util.List;
import java.util.Map;

/**
 * The RestStop that RestStop.Builder builds.
 */
final class AutoValue_RestStop extends $AutoValue_RestStop {
  /**
   * type, name and guideMap are all Strings, so their order is the only thing keeping them apart.
   */
  AutoValue_RestStop(Map<String, SerializableJsonElement> unrecognized, String type, String name, List<Amenity> amenities, String guideMap) {
    super(unrecognized, type, name, amenities, guideMap);
  }
}
