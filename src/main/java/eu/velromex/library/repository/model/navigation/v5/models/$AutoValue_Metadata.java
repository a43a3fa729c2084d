/*
 * Wraps a string-to-string map and a map of extra JSON elements in an immutable value, with a
 * nested Builder that creates and copies it. The Builder's setters store references, and build()
 * passes them to the AutoValue_Metadata constructor. toBuilder() seeds a new Builder from an
 * existing value's accessors. Both maps take part in equality, hashing and the text form.
 */
package eu.velromex.library.repository.model.navigation.v5.models;

import com.google.gson.annotations.SerializedName;
import com.mapbox.auto.value.gson.SerializableJsonElement;

import java.util.Map;

abstract class $AutoValue_Metadata extends Metadata {
  private final Map<String, SerializableJsonElement> unrecognized;
  private final Map<String, String> infoMap;

  $AutoValue_Metadata(
      Map<String, SerializableJsonElement> unrecognized,
      Map<String, String> infoMap) {
    // The constructor stores the maps it receives without copying them, so later changes to either
    // map through another reference show up in this value's equals, hashCode and toString.
    this.unrecognized = unrecognized;
    this.infoMap = infoMap;
  }

  @Override
  Map<String, SerializableJsonElement> unrecognized() {
    return unrecognized;
  }

  /**
   * Serialized under the JSON key "map" rather than "infoMap".
   */
  @SerializedName("map")
  @Override
  public Map<String, String> infoMap() {
    return infoMap;
  }

  @Override
  public String toString() {
    return "Metadata{"
        + "unrecognized=" + unrecognized + ", "
        + "infoMap=" + infoMap
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof Metadata) {
      Metadata that = (Metadata) o;
      // Map.equals compares entries, so two values holding the same pairs in different Map classes
      // are equal.
      return ((this.unrecognized == null) ? (that.unrecognized() == null) : this.unrecognized.equals(that.unrecognized()))
           && ((this.infoMap == null) ? (that.infoMap() == null) : this.infoMap.equals(that.infoMap()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With both maps null nothing is XORed in, and the two multiplies by 1000003 wrap to
    // -721379959.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (unrecognized == null) ? 0 : this.unrecognized.hashCode();
    h$ *= 1000003;
    h$ ^= (infoMap == null) ? 0 : this.infoMap.hashCode();
    return h$;
  }

  @Override
  public Metadata.Builder toBuilder() {
    return new $AutoValue_Metadata.Builder(this);
  }

  static class Builder extends Metadata.Builder {
    private Map<String, SerializableJsonElement> unrecognized;
    private Map<String, String> infoMap;
    Builder() {
    }
    private Builder(Metadata source) {
      this.unrecognized = source.unrecognized();
      this.infoMap = source.infoMap();
    }
    @Override
    Metadata.Builder unrecognized(Map<String, SerializableJsonElement> unrecognized) {
      this.unrecognized = unrecognized;
      return this;
    }
    @Override
    public Metadata.Builder infoMap(Map<String, String> infoMap) {
      this.infoMap = infoMap;
      return this;
    }
    @Override
    public Metadata build() {
      return new AutoValue_Metadata(
          this.unrecognized,
          this.infoMap);
    }
  }

}
