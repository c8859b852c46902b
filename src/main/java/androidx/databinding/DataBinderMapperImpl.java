package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads: it hands on to the app's mapper, which collects the
 * modules' mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.calvovan.shop.live.DataBinderMapperImpl());
    }
}
