/*
 * Declares the two mappers this module depends on, the base adapters mapper and the core data
 * module's mapper. It adds no layouts of its own.
 */
package com.pl.rwc.storyteller_data;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of two matches the adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.data.DataBinderMapperImpl());
    return result;
  }
}
