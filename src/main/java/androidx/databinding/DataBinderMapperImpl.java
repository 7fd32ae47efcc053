package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it merges the project's mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fenlaza.common.DataBinderMapperImpl());
  }
}
