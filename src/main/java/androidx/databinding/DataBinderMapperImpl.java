/*
 * Adds the app's own binding mapper to the merged data binding lookup.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * The constructor is package-private, so only code in androidx.databinding can create this
     * mapper.
     */
    DataBinderMapperImpl() {
        addMapper(new com.peltenia.cam1992.DataBinderMapperImpl());
    }
}
