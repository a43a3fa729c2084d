/*
 * An abstract value with a public roadClass accessor and a package-private map of unrecognized
 * JSON elements. Its nested Builder sets fields through chained calls that end in build(), and
 * toBuilder returns a Builder for an existing value.
 */
package eu.velromex.library.repository.model.navigation.v5.models;

import com.mapbox.auto.value.gson.SerializableJsonElement;

import java.util.Map;

/**
 * The value type that $AutoValue_MapboxStreetsV8 implements, read through accessors; its Builder makes new
 * values and toBuilder copies one.
 */
public abstract class MapboxStreetsV8 {
  abstract Map<String, SerializableJsonElement> unrecognized();

  public abstract String roadClass();

  public abstract MapboxStreetsV8.Builder toBuilder();

  public abstract static class Builder {
    abstract MapboxStreetsV8.Builder unrecognized(Map<String, SerializableJsonElement> unrecognized);

    public abstract MapboxStreetsV8.Builder roadClass(String roadClass);

    public abstract MapboxStreetsV8 build();
  }
}
