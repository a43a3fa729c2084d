/*
 * Holds one road-class string and a map of extra JSON elements as an immutable value, with a
 * nested mutable Builder that creates and copies instances. The Builder's setters fill plain
 * fields. build() hands those fields in declared order to the AutoValue_MapboxStreetsV8
 * constructor, and toBuilder() goes the other way by reading an existing value's accessors.
 * Neither field is checked for null, and both take part in equality, hashing and the text form.
 */
package eu.velromex.library.repository.model.navigation.v5.models;

import com.google.gson.annotations.SerializedName;
import com.mapbox.auto.value.gson.SerializableJsonElement;

import java.util.Map;

abstract class $AutoValue_MapboxStreetsV8 extends MapboxStreetsV8 {
  private final Map<String, SerializableJsonElement> unrecognized;
  private final String roadClass;

  $AutoValue_MapboxStreetsV8(
      Map<String, SerializableJsonElement> unrecognized,
      String roadClass) {
    this.unrecognized = unrecognized;
    this.roadClass = roadClass;
  }

  @Override
  Map<String, SerializableJsonElement> unrecognized() {
    return unrecognized;
  }

  /**
   * Gson reads and writes this value under the JSON key "class", not "roadClass".
   */
  @SerializedName("class")
  @Override
  public String roadClass() {
    return roadClass;
  }

  @Override
  public String toString() {
    return "MapboxStreetsV8{"
        + "unrecognized=" + unrecognized + ", "
        + "roadClass=" + roadClass
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any MapboxStreetsV8 qualifies and is read through its accessors, so instances of other
    // subclasses are compared field by field; a null field matches only a null field.
    if (o instanceof MapboxStreetsV8) {
      MapboxStreetsV8 that = (MapboxStreetsV8) o;
      return ((this.unrecognized == null) ? (that.unrecognized() == null) : this.unrecognized.equals(that.unrecognized()))
           && ((this.roadClass == null) ? (that.roadClass() == null) : this.roadClass.equals(that.roadClass()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 in wrapping int arithmetic and XORs in a field hash, with
    // null giving 0; with both fields null the result is 1000003 * 1000003 wrapped to -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (unrecognized == null) ? 0 : this.unrecognized.hashCode();
    h$ *= 1000003;
    h$ ^= (roadClass == null) ? 0 : this.roadClass.hashCode();
    return h$;
  }

  @Override
  public MapboxStreetsV8.Builder toBuilder() {
    return new $AutoValue_MapboxStreetsV8.Builder(this);
  }

  static class Builder extends MapboxStreetsV8.Builder {
    private Map<String, SerializableJsonElement> unrecognized;
    private String roadClass;
    Builder() {
    }
    /**
     * Takes the references the accessors return and makes no copy of the map here, so the builder
     * and the source can hold the same map object.
     */
    private Builder(MapboxStreetsV8 source) {
      this.unrecognized = source.unrecognized();
      this.roadClass = source.roadClass();
    }
    @Override
    MapboxStreetsV8.Builder unrecognized(Map<String, SerializableJsonElement> unrecognized) {
      this.unrecognized = unrecognized;
      return this;
    }
    @Override
    public MapboxStreetsV8.Builder roadClass(String roadClass) {
      this.roadClass = roadClass;
      return this;
    }
    @Override
    public MapboxStreetsV8 build() {
      return new AutoValue_MapboxStreetsV8(
          this.unrecognized,
          this.roadClass);
    }
  }

}
