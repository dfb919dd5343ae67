package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates: the app's layouts (com.evvovia.aicartoon.DataBinderMapperImpl).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.evvovia.aicartoon.DataBinderMapperImpl());
    }
}
