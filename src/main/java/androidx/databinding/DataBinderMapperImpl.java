package androidx.databinding;

/**
 * The app's entry point for DataBindingUtil, which the data-binding plugin generates per app:
 * it merges the app's mapper (com.lanvitra.DataBinderMapperImpl) and, through its dependencies,
 * the libraries' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.lanvitra.DataBinderMapperImpl());
    }
}
