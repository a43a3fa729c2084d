/*
 * Holds a nullable Integer speed, a unit string, two nullable Boolean flags and a map of extra
 * JSON elements as an immutable value, with a nested mutable Builder. Values go from the Builder
 * setters through build() into the AutoValue_MaxSpeed constructor, and toBuilder() reads them back
 * out through the accessors. No field is checked, so any mix of nulls can be built. All five
 * fields drive equality, hashing and the text form.
 */
package eu.velromex.library.repository.model.navigation.v5.models;

import com.mapbox.auto.value.gson.SerializableJsonElement;

import java.util.Map;

abstract class $AutoValue_MaxSpeed extends MaxSpeed {
  private final Map<String, SerializableJsonElement> unrecognized;
  /**
   * The boxed types let speed, unknown and none be absent: null is distinct from 0 or false in
   * equals and hashing, and a fresh builder leaves them null until they are set.
   */
  private final Integer speed;
  private final String unit;
  private final Boolean unknown;
  private final Boolean none;

  $AutoValue_MaxSpeed(
      Map<String, SerializableJsonElement> unrecognized,
      Integer speed,
      String unit,
      Boolean unknown,
      Boolean none) {
    this.unrecognized = unrecognized;
    this.speed = speed;
    this.unit = unit;
    this.unknown = unknown;
    this.none = none;
  }

  @Override
  Map<String, SerializableJsonElement> unrecognized() {
    return unrecognized;
  }

  @Override
  public Integer speed() {
    return speed;
  }

  @Override
  public String unit() {
    return unit;
  }

  @Override
  public Boolean unknown() {
    return unknown;
  }

  @Override
  public Boolean none() {
    return none;
  }

  @Override
  public String toString() {
    // Fields print in declaration order; for example, speed 50 with everything else unset prints
    // MaxSpeed{unrecognized=null, speed=50, unit=null, unknown=null, none=null}.
    return "MaxSpeed{"
        + "unrecognized=" + unrecognized + ", "
        + "speed=" + speed + ", "
        + "unit=" + unit + ", "
        + "unknown=" + unknown + ", "
        + "none=" + none
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof MaxSpeed) {
      MaxSpeed that = (MaxSpeed) o;
      // Integer.equals and Boolean.equals compare by content, not identity, so two separately
      // boxed 200s match even where == would not be guaranteed to.
      return ((this.unrecognized == null) ? (that.unrecognized() == null) : this.unrecognized.equals(that.unrecognized()))
           && ((this.speed == null) ? (that.speed() == null) : this.speed.equals(that.speed()))
           && ((this.unit == null) ? (that.unit() == null) : this.unit.equals(that.unit()))
           && ((this.unknown == null) ? (that.unknown() == null) : this.unknown.equals(that.unknown()))
           && ((this.none == null) ? (that.none() == null) : this.none.equals(that.none()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are folded in the order unrecognized, speed, unit, unknown, none; reordering these
    // steps changes the numbers, but equal values still hash alike.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (unrecognized == null) ? 0 : this.unrecognized.hashCode();
    h$ *= 1000003;
    h$ ^= (speed == null) ? 0 : this.speed.hashCode();
    h$ *= 1000003;
    h$ ^= (unit == null) ? 0 : this.unit.hashCode();
    h$ *= 1000003;
    h$ ^= (unknown == null) ? 0 : this.unknown.hashCode();
    h$ *= 1000003;
    h$ ^= (none == null) ? 0 : this.none.hashCode();
    return h$;
  }

  @Override
  public MaxSpeed.Builder toBuilder() {
    return new $AutoValue_MaxSpeed.Builder(this);
  }

  static class Builder extends MaxSpeed.Builder {
    private Map<String, SerializableJsonElement> unrecognized;
    private Integer speed;
    private String unit;
    private Boolean unknown;
    private Boolean none;
    Builder() {
    }
    /**
     * Reads each field through the source's accessors, so any MaxSpeed, not only this class, can
     * seed a builder.
     */
    private Builder(MaxSpeed source) {
      this.unrecognized = source.unrecognized();
      this.speed = source.speed();
      this.unit = source.unit();
      this.unknown = source.unknown();
      this.none = source.none();
    }
    @Override
    MaxSpeed.Builder unrecognized(Map<String, SerializableJsonElement> unrecognized) {
      this.unrecognized = unrecognized;
      return this;
    }
    @Override
    public MaxSpeed.Builder speed(Integer speed) {
      this.speed = speed;
      return this;
    }
    @Override
    public MaxSpeed.Builder unit(String unit) {
      this.unit = unit;
      return this;
    }
    @Override
    public MaxSpeed.Builder unknown(Boolean unknown) {
      this.unknown = unknown;
      return this;
    }
    @Override
    public MaxSpeed.Builder none(Boolean none) {
      this.none = none;
      return this;
    }
    @Override
    public MaxSpeed build() {
      return new AutoValue_MaxSpeed(
          this.unrecognized,
          this.speed,
          this.unit,
          this.unknown,
          this.none);
    }
  }

}
