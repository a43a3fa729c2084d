/*
 * Holds a type string, a name, a list of Amenity entries, a guide-map string and a map of extra
 * JSON elements as an immutable value, with a nested mutable Builder. The Builder's setters store
 * references, and build() hands them in declared order to the AutoValue_RestStop constructor.
 * toBuilder() seeds a Builder from an existing value's accessors. Any field may be null, and all
 * five feed equality, hashing and the text form.
 */
package eu.velromex.library.repository.model.navigation.v5.models;

import com.google.gson.annotations.SerializedName;
import com.mapbox.auto.value.gson.SerializableJsonElement;

import java.util.List;
import java.util.Map;

abstract class $AutoValue_RestStop extends RestStop {
  private final Map<String, SerializableJsonElement> unrecognized;
  private final String type;
  private final String name;
  private final List<Amenity> amenities;
  private final String guideMap;

  $AutoValue_RestStop(
      Map<String, SerializableJsonElement> unrecognized,
      String type,
      String name,
      List<Amenity> amenities,
      String guideMap) {
    this.unrecognized = unrecognized;
    this.type = type;
    this.name = name;
    // Keeps the list reference it is given without copying it, so if a caller keeps that list and
    // changes it, this value's equals and hashCode results change too.
    this.amenities = amenities;
    this.guideMap = guideMap;
  }

  @Override
  Map<String, SerializableJsonElement> unrecognized() {
    return unrecognized;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public String name() {
    return name;
  }

  @Override
  public List<Amenity> amenities() {
    return amenities;
  }

  /**
   * Serialized under the lower-case JSON key "guidemap".
   */
  @SerializedName("guidemap")
  @Override
  public String guideMap() {
    return guideMap;
  }

  @Override
  public String toString() {
    // The list prints through its own toString, so an empty amenities list appears as amenities=[]
    // and a missing one as amenities=null.
    return "RestStop{"
        + "unrecognized=" + unrecognized + ", "
        + "type=" + type + ", "
        + "name=" + name + ", "
        + "amenities=" + amenities + ", "
        + "guideMap=" + guideMap
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RestStop) {
      RestStop that = (RestStop) o;
      // List.equals is order-sensitive, so the same amenities in a different order make two values
      // unequal, and an empty list never equals a null one.
      return ((this.unrecognized == null) ? (that.unrecognized() == null) : this.unrecognized.equals(that.unrecognized()))
           && ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && ((this.amenities == null) ? (that.amenities() == null) : this.amenities.equals(that.amenities()))
           && ((this.guideMap == null) ? (that.guideMap() == null) : this.guideMap.equals(that.guideMap()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With all five fields null, nothing is XORed in and the start value 1 is simply multiplied
    // five times by 1000003 in wrapping int arithmetic.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (unrecognized == null) ? 0 : this.unrecognized.hashCode();
    h$ *= 1000003;
    h$ ^= (type == null) ? 0 : this.type.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : this.name.hashCode();
    h$ *= 1000003;
    h$ ^= (amenities == null) ? 0 : this.amenities.hashCode();
    h$ *= 1000003;
    h$ ^= (guideMap == null) ? 0 : this.guideMap.hashCode();
    return h$;
  }

  @Override
  public RestStop.Builder toBuilder() {
    return new $AutoValue_RestStop.Builder(this);
  }

  static class Builder extends RestStop.Builder {
    private Map<String, SerializableJsonElement> unrecognized;
    private String type;
    private String name;
    private List<Amenity> amenities;
    private String guideMap;
    Builder() {
    }
    /**
     * Reading through the accessors lets any RestStop seed a builder, and the builder ends up
     * referring to the very list object the source's accessor returns.
     */
    private Builder(RestStop source) {
      this.unrecognized = source.unrecognized();
      this.type = source.type();
      this.name = source.name();
      this.amenities = source.amenities();
      this.guideMap = source.guideMap();
    }
    @Override
    RestStop.Builder unrecognized(Map<String, SerializableJsonElement> unrecognized) {
      this.unrecognized = unrecognized;
      return this;
    }
    @Override
    public RestStop.Builder type(String type) {
      this.type = type;
      return this;
    }
    @Override
    public RestStop.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public RestStop.Builder amenities(List<Amenity> amenities) {
      this.amenities = amenities;
      return this;
    }
    @Override
    public RestStop.Builder guideMap(String guideMap) {
      this.guideMap = guideMap;
      return this;
    }
    @Override
    public RestStop build() {
      // Fields are passed by position; type, name and guideMap are all Strings, so swapping any
      // two of them would still compile.
      return new AutoValue_RestStop(
          this.unrecognized,
          this.type,
          this.name,
          this.amenities,
          this.guideMap);
    }
  }

}
