package eu.velromex.library.repository.model.navigation.v5.models;

/**
 * A route-model value that StepIntersection holds and compares; nothing here reads its members.
 */
public abstract class TollCollection {
}
