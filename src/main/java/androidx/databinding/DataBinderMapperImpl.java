package androidx.databinding;

/**
 * The app-level merged mapper that the data-binding compiler would generate. DataBindingUtil
 * creates it by name; the app's mapper brings in the shared module's through its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.norsatix.peandroid.DataBinderMapperImpl());
    }
}
