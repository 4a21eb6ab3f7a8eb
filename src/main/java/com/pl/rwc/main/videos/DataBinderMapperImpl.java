/*
 * Returns the ten data binding mappers this videos module depends on: base adapters, the four core
 * mappers, and the nam, onboarding, sso, storyteller and storyteller_data mappers, each built anew
 * on every call.
 */
package com.pl.rwc.main.videos;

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
    // The capacity of 10 matches the adds below. The matches mapper lists this one and then
    // repeats these same entries, so they appear twice when the lists are followed.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.data.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.navigation.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.resources.DataBinderMapperImpl());
    result.add(new com.pl.rwc.nam.DataBinderMapperImpl());
    result.add(new com.pl.rwc.onboarding.DataBinderMapperImpl());
    result.add(new com.pl.rwc.sso.DataBinderMapperImpl());
    result.add(new com.pl.rwc.storyteller.DataBinderMapperImpl());
    result.add(new com.pl.rwc.storyteller_data.DataBinderMapperImpl());
    return result;
  }
}
