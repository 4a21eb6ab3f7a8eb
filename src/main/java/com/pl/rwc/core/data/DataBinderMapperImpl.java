/*
 * Declares this module's two data binding mapper dependencies, the base adapters mapper and the
 * core.resources mapper, and returns them as a new list on every call.
 */
package com.pl.rwc.core.data;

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
    // The list is sized for the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.resources.DataBinderMapperImpl());
    return result;
  }
}
