/*
 * Chains two child mappers into the root one: the library's as a ready instance and the app's by
 * class name, so lookups for either module's layouts resolve here.
 */
package androidx.databinding;

/**
 * The root mapper DataBindingUtil loads by this name. It merges the library's mapper and the app's
 * (eu.velromex.client.DataBinderMapperImpl, which lists the library's again among its
 * dependencies); the app's is found by name, the way the runtime finds a feature module's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new eu.velromex.library.DataBinderMapperImpl());
    addMapper("eu.velromex.client");
  }
}
