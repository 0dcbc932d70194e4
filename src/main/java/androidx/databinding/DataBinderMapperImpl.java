package androidx.databinding;

/**
 * The app module's merged mapper, which DataBindingUtil loads by this name. It hands every lookup to
 * the app's own mapper, whose dependencies (the base library's and the adapters' mappers) are added
 * by MergedDataBinderMapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    // Added in the constructor, so the app's mapper is in place before the first lookup.
    addMapper(new com.vellatia.exam.DataBinderMapperImpl());
  }
}
