/*
 * Binding lookups go through MergedDataBinderMapper, which asks each added mapper, and each
 * dependency it lists, until one answers.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: the app's, which brings in those of the
 * packages it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.zenmeno.cicp.DataBinderMapperImpl());
  }
}
