/*
 * An abstract value with type, name, amenities and guideMap accessors and a package-private map of
 * unrecognized JSON elements. Each setter on the nested Builder returns the Builder, so calls
 * chain until build(); toBuilder returns a Builder for an existing value.
 */
package eu.velromex.library.repository.model.navigation.v5.models;

import com.mapbox.auto.value.gson.SerializableJsonElement;

import java.util.List;
import java.util.Map;

/**
 * The value type that $AutoValue_RestStop implements, read through accessors; its Builder makes new
 * values and toBuilder copies one.
 */
public abstract class RestStop {
  abstract Map<String, SerializableJsonElement> unrecognized();

  public abstract String type();

  public abstract String name();

  public abstract List<Amenity> amenities();

  public abstract String guideMap();

  public abstract RestStop.Builder toBuilder();

  public abstract static class Builder {
    /**
     * Package-private, so code outside this package cannot set unrecognized through the Builder.
     */
    abstract RestStop.Builder unrecognized(Map<String, SerializableJsonElement> unrecognized);

    public abstract RestStop.Builder type(String type);

    public abstract RestStop.Builder name(String name);

    public abstract RestStop.Builder amenities(List<Amenity> amenities);

    public abstract RestStop.Builder guideMap(String guideMap);

    public abstract RestStop build();
  }
}
