package androidx.databinding;

/** Loaded by DataBindingUtil; hands every layout on to the app's mapper (and that to the base adapters). */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.velrobex.yunocalendar.DataBinderMapperImpl());
  }
}
