/*
 * An abstract value carrying one String-to-String map, infoMap, plus a package-private map of
 * unrecognized JSON elements. Its Builder sets both through chained calls that end in build(), and
 * toBuilder starts from an existing value.
 */
package eu.velromex.library.repository.model.navigation.v5.models;

import com.mapbox.auto.value.gson.SerializableJsonElement;

import java.util.Map;

/**
 * The value type that $AutoValue_Metadata implements, read through accessors; its Builder makes new
 * values and toBuilder copies one.
 */
public abstract class Metadata {
  abstract Map<String, SerializableJsonElement> unrecognized();

  public abstract Map<String, String> infoMap();

  public abstract Metadata.Builder toBuilder();

  public abstract static class Builder {
    abstract Metadata.Builder unrecognized(Map<String, SerializableJsonElement> unrecognized);

    public abstract Metadata.Builder infoMap(Map<String, String> infoMap);

    public abstract Metadata build();
  }
}
