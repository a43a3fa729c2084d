package androidx.databinding;

/**
 * The root mapper DataBindingUtil loads by this name: it merges the app's mapper and, through the
 * app mapper's dependencies, the library's and the base adapters' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new eu.velromex.client.DataBinderMapperImpl());
  }
}
