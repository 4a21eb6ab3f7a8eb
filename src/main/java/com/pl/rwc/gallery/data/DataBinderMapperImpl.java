/*
 * Returns the two data binding mappers this module depends on, base adapters and core.data, in a
 * new list on each call.
 */
package com.pl.rwc.gallery.data;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray EMPTY_LAYOUT_IDS = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // core.data itself lists core.resources, so that mapper is reached indirectly.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.data.DataBinderMapperImpl());
    return result;
  }
}
