package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it merges the app's mapper, which knows the app's layouts.
 * The app's mapper is added by its package (the runtime appends ".DataBinderMapperImpl"), so
 * binding lookups reach it once it is in the build.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper("com.pelvefen.music");
  }
}
