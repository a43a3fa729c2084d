package eu.velromex.library.repository.model.navigation.v5.models;

/**
 * A route-model value that RestStop holds and compares; nothing here reads its members.
 */
public abstract class Amenity {
}
