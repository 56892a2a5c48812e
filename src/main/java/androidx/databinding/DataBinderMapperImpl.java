package androidx.databinding;

/**
 * The app's binder mapper, loaded by DataBindingUtil under this name: it merges the mappers of the
 * app's modules, each of which resolves the bound layouts of its own module.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.solnetro.base.im.DataBinderMapperImpl());
        addMapper(new com.elvalio.material.DataBinderMapperImpl());
    }
}
