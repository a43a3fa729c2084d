/*
 * Holds one intersection record as an immutable value: each property sits in a final field set
 * once by the constructor and is read back through a plain accessor. The record's only required
 * property is the coordinate array, checked both in the constructor and when the nested Builder
 * builds. Values enter through that Builder: set properties one at a time with chained calls, then
 * call build(), which checks the coordinate array and hands every value to the
 * AutoValue_StepIntersection constructor. toBuilder() runs the other way, copying an existing
 * record's values into a fresh Builder so a changed copy can be built. equals, hashCode and
 * toString cover all twenty-one properties, comparing the coordinate array by its contents rather
 * than by reference.
 */
package eu.velromex.library.repository.model.navigation.v5.models;

import com.google.gson.annotations.SerializedName;
import com.mapbox.auto.value.gson.SerializableJsonElement;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Abstract base that gives StepIntersection its storage, accessors, equality, hashing, text form
 * and Builder; instances are only made through the AutoValue_StepIntersection constructor called
 * from Builder.build().
 */
abstract class $AutoValue_StepIntersection extends StepIntersection {

    /**
     * Map keyed by String, kept with the other properties and counted in equals, hashCode and
     * toString like any other value; it may be null.
     */
    private final Map<String, SerializableJsonElement> unrecognized;
    /**
     * The one required property: the constructor and Builder.rawLocation both refuse null, so
     * every instance holds a non-null array, which lets equals and hashCode use Arrays methods on
     * it without a null check.
     */
    private final double[] rawLocation;
    private final List<Integer> bearings;
    private final List<String> classes;
    private final List<Boolean> entry;
    private final Integer in;
    private final Integer out;
    private final List<IntersectionLanes> lanes;
    private final Integer geometryIndex;
    private final Boolean isUrban;
    private final Integer adminIndex;
    private final RestStop restStop;
    private final TollCollection tollCollection;
    private final MapboxStreetsV8 mapboxStreetsV8;
    private final String tunnelName;
    private final Boolean railwayCrossing;
    private final Boolean trafficSignal;
    private final Boolean stopSign;
    private final Boolean yieldSign;
    private final Interchange interchange;
    private final Junction junction;

    /**
     * Stores every argument as given, with no copying of the array or lists, so the record shares
     * those objects with whoever passed them in. Only rawLocation is checked; all other arguments
     * may be null.
     */
    $AutoValue_StepIntersection(
            Map<String, SerializableJsonElement> unrecognized,
            double[] rawLocation,
            List<Integer> bearings,
            List<String> classes,
            List<Boolean> entry,
            Integer in,
            Integer out,
            List<IntersectionLanes> lanes,
            Integer geometryIndex,
            Boolean isUrban,
            Integer adminIndex,
            RestStop restStop,
            TollCollection tollCollection,
            MapboxStreetsV8 mapboxStreetsV8,
            String tunnelName,
            Boolean railwayCrossing,
            Boolean trafficSignal,
            Boolean stopSign,
            Boolean yieldSign,
            Interchange interchange,
            Junction junction) {
        this.unrecognized = unrecognized;
        // Rejecting a null array here keeps the non-null rule even for callers that reach this
        // constructor without going through Builder.build().
        if (rawLocation == null) {
            throw new NullPointerException("Null rawLocation");
        }
        this.rawLocation = rawLocation;
        this.bearings = bearings;
        this.classes = classes;
        this.entry = entry;
        this.in = in;
        this.out = out;
        this.lanes = lanes;
        this.geometryIndex = geometryIndex;
        this.isUrban = isUrban;
        this.adminIndex = adminIndex;
        this.restStop = restStop;
        this.tollCollection = tollCollection;
        this.mapboxStreetsV8 = mapboxStreetsV8;
        this.tunnelName = tunnelName;
        this.railwayCrossing = railwayCrossing;
        this.trafficSignal = trafficSignal;
        this.stopSign = stopSign;
        this.yieldSign = yieldSign;
        this.interchange = interchange;
        this.junction = junction;
    }

    /**
     * Package-private rather than public, so only code in this package, such as the Builder's copy
     * constructor, can read the map.
     */
    @Override
    Map<String, SerializableJsonElement> unrecognized() {
        return unrecognized;
    }

    /**
     * The annotation declares the JSON key location for this property; the accessor itself is
     * protected, so outside code reaches the coordinates only through other StepIntersection
     * methods.
     */
    @SerializedName("location")
    @Override
    protected double[] rawLocation() {
        return rawLocation;
    }

    @Override
    public List<Integer> bearings() {
        return bearings;
    }

    @Override
    public List<String> classes() {
        return classes;
    }

    @Override
    public List<Boolean> entry() {
        return entry;
    }

    @Override
    public Integer in() {
        return in;
    }

    @Override
    public Integer out() {
        return out;
    }

    @Override
    public List<IntersectionLanes> lanes() {
        return lanes;
    }

    /**
     * Each annotated accessor from here on declares a snake_case JSON key for its camelCase
     * property; for example geometryIndex maps to geometry_index and mapboxStreetsV8 to
     * mapbox_streets_v8.
     */
    @SerializedName("geometry_index")
    @Override
    public Integer geometryIndex() {
        return geometryIndex;
    }

    @SerializedName("is_urban")
    @Override
    public Boolean isUrban() {
        return isUrban;
    }

    @SerializedName("admin_index")
    @Override
    public Integer adminIndex() {
        return adminIndex;
    }

    @SerializedName("rest_stop")
    @Override
    public RestStop restStop() {
        return restStop;
    }

    @SerializedName("toll_collection")
    @Override
    public TollCollection tollCollection() {
        return tollCollection;
    }

    @SerializedName("mapbox_streets_v8")
    @Override
    public MapboxStreetsV8 mapboxStreetsV8() {
        return mapboxStreetsV8;
    }

    @SerializedName("tunnel_name")
    @Override
    public String tunnelName() {
        return tunnelName;
    }

    @SerializedName("railway_crossing")
    @Override
    public Boolean railwayCrossing() {
        return railwayCrossing;
    }

    @SerializedName("traffic_signal")
    @Override
    public Boolean trafficSignal() {
        return trafficSignal;
    }

    @SerializedName("stop_sign")
    @Override
    public Boolean stopSign() {
        return stopSign;
    }

    @SerializedName("yield_sign")
    @Override
    public Boolean yieldSign() {
        return yieldSign;
    }

    /**
     * The JSON keys ic and jct for interchange and junction are short forms that do not match the
     * property names, so a search for the key text will not find these accessors by name.
     */
    @SerializedName("ic")
    @Override
    public Interchange interchange() {
        return interchange;
    }

    @SerializedName("jct")
    @Override
    public Junction junction() {
        return junction;
    }

    /**
     * Lists every property in declaration order. The array goes through Arrays.toString so its
     * numbers are printed, e.g. [13.4, 52.5], instead of the array's identity text.
     */
    @Override
    public String toString() {
        return "StepIntersection{"
                + "unrecognized=" + unrecognized + ", "
                + "rawLocation=" + Arrays.toString(rawLocation) + ", "
                + "bearings=" + bearings + ", "
                + "classes=" + classes + ", "
                + "entry=" + entry + ", "
                + "in=" + in + ", "
                + "out=" + out + ", "
                + "lanes=" + lanes + ", "
                + "geometryIndex=" + geometryIndex + ", "
                + "isUrban=" + isUrban + ", "
                + "adminIndex=" + adminIndex + ", "
                + "restStop=" + restStop + ", "
                + "tollCollection=" + tollCollection + ", "
                + "mapboxStreetsV8=" + mapboxStreetsV8 + ", "
                + "tunnelName=" + tunnelName + ", "
                + "railwayCrossing=" + railwayCrossing + ", "
                + "trafficSignal=" + trafficSignal + ", "
                + "stopSign=" + stopSign + ", "
                + "yieldSign=" + yieldSign + ", "
                + "interchange=" + interchange + ", "
                + "junction=" + junction
                + "}";
    }

    /**
     * Two records are equal when all twenty-one properties match. A pair of nulls counts as a
     * match, a null against a non-null does not, and the chained && stops at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any StepIntersection, not only this class, so another implementation is compared
        // through its accessor methods.
        if (o instanceof StepIntersection) {
            StepIntersection that = (StepIntersection) o;
            // The coordinate arrays are compared by content with Arrays.equals. When the other
            // object is also this class its field is read directly; otherwise its protected
            // rawLocation() accessor is called.
            return ((this.unrecognized == null) ? (that.unrecognized() == null) : this.unrecognized.equals(that.unrecognized()))
                    && (Arrays.equals(this.rawLocation, (that instanceof $AutoValue_StepIntersection) ? ((($AutoValue_StepIntersection) that).rawLocation) : that.rawLocation()))
                    && ((this.bearings == null) ? (that.bearings() == null) : this.bearings.equals(that.bearings()))
                    && ((this.classes == null) ? (that.classes() == null) : this.classes.equals(that.classes()))
                    && ((this.entry == null) ? (that.entry() == null) : this.entry.equals(that.entry()))
                    && ((this.in == null) ? (that.in() == null) : this.in.equals(that.in()))
                    && ((this.out == null) ? (that.out() == null) : this.out.equals(that.out()))
                    && ((this.lanes == null) ? (that.lanes() == null) : this.lanes.equals(that.lanes()))
                    && ((this.geometryIndex == null) ? (that.geometryIndex() == null) : this.geometryIndex.equals(that.geometryIndex()))
                    && ((this.isUrban == null) ? (that.isUrban() == null) : this.isUrban.equals(that.isUrban()))
                    && ((this.adminIndex == null) ? (that.adminIndex() == null) : this.adminIndex.equals(that.adminIndex()))
                    && ((this.restStop == null) ? (that.restStop() == null) : this.restStop.equals(that.restStop()))
                    && ((this.tollCollection == null) ? (that.tollCollection() == null) : this.tollCollection.equals(that.tollCollection()))
                    && ((this.mapboxStreetsV8 == null) ? (that.mapboxStreetsV8() == null) : this.mapboxStreetsV8.equals(that.mapboxStreetsV8()))
                    && ((this.tunnelName == null) ? (that.tunnelName() == null) : this.tunnelName.equals(that.tunnelName()))
                    && ((this.railwayCrossing == null) ? (that.railwayCrossing() == null) : this.railwayCrossing.equals(that.railwayCrossing()))
                    && ((this.trafficSignal == null) ? (that.trafficSignal() == null) : this.trafficSignal.equals(that.trafficSignal()))
                    && ((this.stopSign == null) ? (that.stopSign() == null) : this.stopSign.equals(that.stopSign()))
                    && ((this.yieldSign == null) ? (that.yieldSign() == null) : this.yieldSign.equals(that.yieldSign()))
                    && ((this.interchange == null) ? (that.interchange() == null) : this.interchange.equals(that.interchange()))
                    && ((this.junction == null) ? (that.junction() == null) : this.junction.equals(that.junction()));
        }
        // Reached for null and for any object that is not a StepIntersection.
        return false;
    }

    /**
     * Combines the same twenty-one properties that equals compares, so equal records always give
     * equal hash codes. Each step multiplies the running value by 1000003 and then XORs in the
     * next property's hash.
     */
    @Override
    public int hashCode() {
        // Worked start: 1 × 1000003 gives 1000003, and a null unrecognized XORs in 0, leaving
        // 1000003 before the coordinate array is mixed in.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (unrecognized == null) ? 0 : this.unrecognized.hashCode();
        h$ *= 1000003;
        // No null check is needed because rawLocation is never null. Arrays.hashCode hashes the
        // array's contents, matching the content comparison in equals.
        h$ ^= Arrays.hashCode(this.rawLocation);
        h$ *= 1000003;
        h$ ^= (bearings == null) ? 0 : this.bearings.hashCode();
        h$ *= 1000003;
        h$ ^= (classes == null) ? 0 : this.classes.hashCode();
        h$ *= 1000003;
        h$ ^= (entry == null) ? 0 : this.entry.hashCode();
        h$ *= 1000003;
        h$ ^= (in == null) ? 0 : this.in.hashCode();
        h$ *= 1000003;
        h$ ^= (out == null) ? 0 : this.out.hashCode();
        h$ *= 1000003;
        h$ ^= (lanes == null) ? 0 : this.lanes.hashCode();
        h$ *= 1000003;
        h$ ^= (geometryIndex == null) ? 0 : this.geometryIndex.hashCode();
        h$ *= 1000003;
        h$ ^= (isUrban == null) ? 0 : this.isUrban.hashCode();
        h$ *= 1000003;
        h$ ^= (adminIndex == null) ? 0 : this.adminIndex.hashCode();
        h$ *= 1000003;
        h$ ^= (restStop == null) ? 0 : this.restStop.hashCode();
        h$ *= 1000003;
        h$ ^= (tollCollection == null) ? 0 : this.tollCollection.hashCode();
        h$ *= 1000003;
        h$ ^= (mapboxStreetsV8 == null) ? 0 : this.mapboxStreetsV8.hashCode();
        h$ *= 1000003;
        h$ ^= (tunnelName == null) ? 0 : this.tunnelName.hashCode();
        h$ *= 1000003;
        h$ ^= (railwayCrossing == null) ? 0 : this.railwayCrossing.hashCode();
        h$ *= 1000003;
        h$ ^= (trafficSignal == null) ? 0 : this.trafficSignal.hashCode();
        h$ *= 1000003;
        h$ ^= (stopSign == null) ? 0 : this.stopSign.hashCode();
        h$ *= 1000003;
        h$ ^= (yieldSign == null) ? 0 : this.yieldSign.hashCode();
        h$ *= 1000003;
        h$ ^= (interchange == null) ? 0 : this.interchange.hashCode();
        h$ *= 1000003;
        h$ ^= (junction == null) ? 0 : this.junction.hashCode();
        // The products pass the int range after the second multiplication and wrap silently, which
        // Java int arithmetic allows; only the final bits matter for hashing.
        return h$;
    }

    /**
     * Returns a Builder filled with this record's values, so callers can change a few properties
     * and build a new record while this one stays as it is.
     */
    @Override
    public StepIntersection.Builder toBuilder() {
        return new $AutoValue_StepIntersection.Builder(this);
    }

    /**
     * Mutable collector for the same twenty-one properties; nothing is checked until build(),
     * apart from the null check in the rawLocation setter.
     */
    static class Builder extends StepIntersection.Builder {
        private Map<String, SerializableJsonElement> unrecognized;
        private double[] rawLocation;
        private List<Integer> bearings;
        private List<String> classes;
        private List<Boolean> entry;
        private Integer in;
        private Integer out;
        private List<IntersectionLanes> lanes;
        private Integer geometryIndex;
        private Boolean isUrban;
        private Integer adminIndex;
        private RestStop restStop;
        private TollCollection tollCollection;
        private MapboxStreetsV8 mapboxStreetsV8;
        private String tunnelName;
        private Boolean railwayCrossing;
        private Boolean trafficSignal;
        private Boolean stopSign;
        private Boolean yieldSign;
        private Interchange interchange;
        private Junction junction;

        /**
         * Starts with every property null, so rawLocation must be set before build() succeeds.
         */
        Builder() {
        }

        /**
         * Copies each property through the source's accessors, which works for any
         * StepIntersection. Only references are copied, so the new Builder shares the source's
         * array and lists.
         */
        private Builder(StepIntersection source) {
            this.unrecognized = source.unrecognized();
            // Reads the protected accessor, which this class can reach because it is nested in a
            // StepIntersection subclass in the same package.
            this.rawLocation = source.rawLocation();
            this.bearings = source.bearings();
            this.classes = source.classes();
            this.entry = source.entry();
            this.in = source.in();
            this.out = source.out();
            this.lanes = source.lanes();
            this.geometryIndex = source.geometryIndex();
            this.isUrban = source.isUrban();
            this.adminIndex = source.adminIndex();
            this.restStop = source.restStop();
            this.tollCollection = source.tollCollection();
            this.mapboxStreetsV8 = source.mapboxStreetsV8();
            this.tunnelName = source.tunnelName();
            this.railwayCrossing = source.railwayCrossing();
            this.trafficSignal = source.trafficSignal();
            this.stopSign = source.stopSign();
            this.yieldSign = source.yieldSign();
            this.interchange = source.interchange();
            this.junction = source.junction();
        }

        @Override
        StepIntersection.Builder unrecognized(Map<String, SerializableJsonElement> unrecognized) {
            this.unrecognized = unrecognized;
            return this;
        }

        /**
         * Fails at once on null instead of waiting for build(), so the bad call shows up in the
         * stack trace.
         */
        @Override
        public StepIntersection.Builder rawLocation(double[] rawLocation) {
            if (rawLocation == null) {
                throw new NullPointerException("Null rawLocation");
            }
            this.rawLocation = rawLocation;
            return this;
        }

        /**
         * Each setter, like this one, stores the value as given (null allowed), replaces any
         * earlier value, and returns this Builder so calls can be chained.
         */
        @Override
        public StepIntersection.Builder bearings(List<Integer> bearings) {
            this.bearings = bearings;
            return this;
        }

        @Override
        public StepIntersection.Builder classes(List<String> classes) {
            this.classes = classes;
            return this;
        }

        @Override
        public StepIntersection.Builder entry(List<Boolean> entry) {
            this.entry = entry;
            return this;
        }

        @Override
        public StepIntersection.Builder in(Integer in) {
            this.in = in;
            return this;
        }

        @Override
        public StepIntersection.Builder out(Integer out) {
            this.out = out;
            return this;
        }

        @Override
        public StepIntersection.Builder lanes(List<IntersectionLanes> lanes) {
            this.lanes = lanes;
            return this;
        }

        @Override
        public StepIntersection.Builder geometryIndex(Integer geometryIndex) {
            this.geometryIndex = geometryIndex;
            return this;
        }

        @Override
        public StepIntersection.Builder isUrban(Boolean isUrban) {
            this.isUrban = isUrban;
            return this;
        }

        @Override
        public StepIntersection.Builder adminIndex(Integer adminIndex) {
            this.adminIndex = adminIndex;
            return this;
        }

        @Override
        public StepIntersection.Builder restStop(RestStop restStop) {
            this.restStop = restStop;
            return this;
        }

        @Override
        public StepIntersection.Builder tollCollection(TollCollection tollCollection) {
            this.tollCollection = tollCollection;
            return this;
        }

        @Override
        public StepIntersection.Builder mapboxStreetsV8(MapboxStreetsV8 mapboxStreetsV8) {
            this.mapboxStreetsV8 = mapboxStreetsV8;
            return this;
        }

        @Override
        public StepIntersection.Builder tunnelName(String tunnelName) {
            this.tunnelName = tunnelName;
            return this;
        }

        @Override
        public StepIntersection.Builder railwayCrossing(Boolean railwayCrossing) {
            this.railwayCrossing = railwayCrossing;
            return this;
        }

        @Override
        public StepIntersection.Builder trafficSignal(Boolean trafficSignal) {
            this.trafficSignal = trafficSignal;
            return this;
        }

        @Override
        public StepIntersection.Builder stopSign(Boolean stopSign) {
            this.stopSign = stopSign;
            return this;
        }

        @Override
        public StepIntersection.Builder yieldSign(Boolean yieldSign) {
            this.yieldSign = yieldSign;
            return this;
        }

        @Override
        public StepIntersection.Builder interchange(Interchange interchange) {
            this.interchange = interchange;
            return this;
        }

        @Override
        public StepIntersection.Builder junction(Junction junction) {
            this.junction = junction;
            return this;
        }

        /**
         * Checks required properties, then passes all collected values in constructor order to
         * AutoValue_StepIntersection. The Builder can be reused afterwards, since building does
         * not clear it.
         */
        @Override
        public StepIntersection build() {
            // Collects the names of absent required properties so one exception can report all of
            // them; with rawLocation unset the message reads "Missing required properties:
            // rawLocation".
            String missing = "";
            if (this.rawLocation == null) {
                missing += " rawLocation";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // The argument order must match the constructor's parameter list exactly, because
            // neighbouring parameters share types and a swap would still compile.
            return new AutoValue_StepIntersection(
                    this.unrecognized,
                    this.rawLocation,
                    this.bearings,
                    this.classes,
                    this.entry,
                    this.in,
                    this.out,
                    this.lanes,
                    this.geometryIndex,
                    this.isUrban,
                    this.adminIndex,
                    this.restStop,
                    this.tollCollection,
                    this.mapboxStreetsV8,
                    this.tunnelName,
                    this.railwayCrossing,
                    this.trafficSignal,
                    this.stopSign,
                    this.yieldSign,
                    this.interchange,
                    this.junction);
        }

    }

}
