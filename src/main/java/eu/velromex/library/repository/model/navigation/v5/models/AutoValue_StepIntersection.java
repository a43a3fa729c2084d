/*
 * A final, package-private subclass of $AutoValue_StepIntersection whose only code forwards all
 * twenty-one constructor arguments, with the unrecognized map first, to its superclass.
 */
package eu.velromex.library.repository.model.navigation.v5.models;

import com.mapbox.auto.value.gson.SerializableJsonElement;

import java.util.List;
import java.util.Map;

/**
 * The StepIntersection that StepIntersection.Builder builds.
 */
final class AutoValue_StepIntersection extends $AutoValue_StepIntersection {
  /**
   * Several neighbouring arguments share a type, such as in and out, or the four Boolean flags
   * after tunnelName. Reordering them here would still compile and would move values between
   * fields.
   */
  AutoValue_StepIntersection(Map<String, SerializableJsonElement> unrecognized, double[] rawLocation, List<Integer> bearings, List<String> classes, List<Boolean> entry, Integer in, Integer out, List<IntersectionLanes> lanes, Integer geometryIndex, Boolean isUrban, Integer adminIndex, RestStop restStop, TollCollection tollCollection, MapboxStreetsV8 mapboxStreetsV8, String tunnelName, Boolean railwayCrossing, Boolean trafficSignal, Boolean stopSign, Boolean yieldSign, Interchange interchange, Junction junction) {
    super(unrecognized, rawLocation, bearings, classes, entry, in, out, lanes, geometryIndex, isUrban, adminIndex, restStop, tollCollection, mapboxStreetsV8, tunnelName, railwayCrossing, trafficSignal, stopSign, yieldSign, interchange, junction);
  }
}
