/*
 * An abstract value describing one intersection through nineteen public field accessors, one
 * protected accessor for rawLocation and a package-private map of unrecognized JSON elements. Most
 * fields are boxed or reference types, and some are nested values: RestStop, TollCollection,
 * MapboxStreetsV8, Interchange and Junction. The nested Builder has one chainable setter per field
 * and ends in build(); toBuilder returns a Builder for an existing value.
 */
package eu.velromex.library.repository.model.navigation.v5.models;

import com.mapbox.auto.value.gson.SerializableJsonElement;

import java.util.List;
import java.util.Map;

/**
 * The value type that $AutoValue_StepIntersection implements, read through accessors; its Builder makes new
 * values and toBuilder copies one.
 */
public abstract class StepIntersection {
  /**
   * Package-private, so only code in this package can read the unrecognized members.
   */
  abstract Map<String, SerializableJsonElement> unrecognized();

  /**
   * Protected, so subclasses and classes in this package can reach the location array, while other
   * callers get no accessor for it here.
   */
  protected abstract double[] rawLocation();

  public abstract List<Integer> bearings();

  public abstract List<String> classes();

  public abstract List<Boolean> entry();

  /**
   * in and out are boxed Integers, so they can be null where an int could not.
   */
  public abstract Integer in();

  public abstract Integer out();

  public abstract List<IntersectionLanes> lanes();

  public abstract Integer geometryIndex();

  public abstract Boolean isUrban();

  public abstract Integer adminIndex();

  public abstract RestStop restStop();

  public abstract TollCollection tollCollection();

  public abstract MapboxStreetsV8 mapboxStreetsV8();

  public abstract String tunnelName();

  public abstract Boolean railwayCrossing();

  public abstract Boolean trafficSignal();

  public abstract Boolean stopSign();

  public abstract Boolean yieldSign();

  public abstract Interchange interchange();

  public abstract Junction junction();

  public abstract StepIntersection.Builder toBuilder();

  public abstract static class Builder {
    abstract StepIntersection.Builder unrecognized(Map<String, SerializableJsonElement> unrecognized);

    /**
     * The Builder's rawLocation setter is public even though the accessor is protected, so outside
     * code can set a location that it cannot read back.
     */
    public abstract StepIntersection.Builder rawLocation(double[] rawLocation);

    public abstract StepIntersection.Builder bearings(List<Integer> bearings);

    public abstract StepIntersection.Builder classes(List<String> classes);

    public abstract StepIntersection.Builder entry(List<Boolean> entry);

    public abstract StepIntersection.Builder in(Integer in);

    public abstract StepIntersection.Builder out(Integer out);

    public abstract StepIntersection.Builder lanes(List<IntersectionLanes> lanes);

    public abstract StepIntersection.Builder geometryIndex(Integer geometryIndex);

    public abstract StepIntersection.Builder isUrban(Boolean isUrban);

    public abstract StepIntersection.Builder adminIndex(Integer adminIndex);

    public abstract StepIntersection.Builder restStop(RestStop restStop);

    public abstract StepIntersection.Builder tollCollection(TollCollection tollCollection);

    public abstract StepIntersection.Builder mapboxStreetsV8(MapboxStreetsV8 mapboxStreetsV8);

    public abstract StepIntersection.Builder tunnelName(String tunnelName);

    public abstract StepIntersection.Builder railwayCrossing(Boolean railwayCrossing);

    public abstract StepIntersection.Builder trafficSignal(Boolean trafficSignal);

    public abstract StepIntersection.Builder stopSign(Boolean stopSign);

    public abstract StepIntersection.Builder yieldSign(Boolean yieldSign);

    public abstract StepIntersection.Builder interchange(Interchange interchange);

    public abstract StepIntersection.Builder junction(Junction junction);

    public abstract StepIntersection build();
  }
}
