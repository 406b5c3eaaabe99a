/*
 * Sets up the merged mapper that data binding uses to find binding classes. The constructor adds
 * exactly one mapper.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name; the data-binding compiler normally generates it.
 * It hands the app's layouts to LayoutBinderMapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.galretix.beta.LayoutBinderMapper());
    }
}
