// Stand-in for androidx.databinding.library.baseAdapters.DataBinderMapperImpl (databinding-adapters,
// not served by the registry): the base adapters' mapper, which the modules' mappers list first.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
