/*
 * An abstract speed-limit value, read through four public accessors plus a package-private map of
 * unrecognized JSON elements. Its nested Builder sets the same fields through chained calls that
 * end in build(), and toBuilder starts a Builder from an existing value.
 */
package eu.velromex.library.repository.model.navigation.v5.models;

import com.mapbox.auto.value.gson.SerializableJsonElement;

import java.util.Map;

/**
 * The value type that $AutoValue_MaxSpeed implements, read through accessors; its Builder makes new
 * values and toBuilder copies one.
 */
public abstract class MaxSpeed {
  abstract Map<String, SerializableJsonElement> unrecognized();

  /**
   * speed and both flags are boxed types, so each can hold null, which a primitive could not.
   */
  public abstract Integer speed();

  public abstract String unit();

  public abstract Boolean unknown();

  public abstract Boolean none();

  public abstract MaxSpeed.Builder toBuilder();

  public abstract static class Builder {
    abstract MaxSpeed.Builder unrecognized(Map<String, SerializableJsonElement> unrecognized);

    public abstract MaxSpeed.Builder speed(Integer speed);

    public abstract MaxSpeed.Builder unit(String unit);

    public abstract MaxSpeed.Builder unknown(Boolean unknown);

    public abstract MaxSpeed.Builder none(Boolean none);

    public abstract MaxSpeed build();
  }
}
