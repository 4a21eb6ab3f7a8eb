/*
 * Returns to the data binding library the five mappers this core module depends on, building a new
 * list of new instances on each call.
 */
package com.pl.rwc.core;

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
    // The capacity of 5 equals the adds below. core.data also lists core.resources, so that mapper
    // is reachable twice.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.data.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.navigation.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.resources.DataBinderMapperImpl());
    result.add(new com.pl.rwc.sso.DataBinderMapperImpl());
    return result;
  }
}
