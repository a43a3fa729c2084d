/*
 * A final, package-private subclass of $AutoValue_Metadata whose only code passes the unrecognized
 * map and infoMap on to its superclass.
 */
package eu.velromex.library.repository.model.navigation.v5.models;

import com.mapbox.auto.value.gson.SerializableJsonElement;

import java.util.Map;

/**
 * The Metadata that Metadata.Builder builds.
 */
final class AutoValue_Metadata extends $AutoValue_Metadata {
  AutoValue_Metadata(Map<String, SerializableJsonElement> unrecognized, Map<String, String> infoMap) {
    super(unrecognized, infoMap);
  }
}
