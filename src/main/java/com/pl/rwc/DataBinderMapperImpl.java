/*
 * Hands the androidx data binding library the mappers of the modules this one depends on.
 * collectDependencies returns a fresh list of thirteen new mapper instances, with the base
 * adapters mapper first. Several of the listed mappers also list each other, so walking the lists
 * transitively reaches some classes more than once.
 */
package com.pl.rwc;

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
    // The capacity of 13 matches the thirteen add calls below. Each call builds new instances, and
    // nothing is cached.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.data.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.navigation.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.resources.DataBinderMapperImpl());
    result.add(new com.pl.rwc.gallery.data.DataBinderMapperImpl());
    result.add(new com.pl.rwc.gallery.shared.DataBinderMapperImpl());
    result.add(new com.pl.rwc.main.videos.DataBinderMapperImpl());
    result.add(new com.pl.rwc.nam.DataBinderMapperImpl());
    result.add(new com.pl.rwc.onboarding.DataBinderMapperImpl());
    result.add(new com.pl.rwc.sso.DataBinderMapperImpl());
    result.add(new com.pl.rwc.storyteller.DataBinderMapperImpl());
    result.add(new com.pl.rwc.storyteller_data.DataBinderMapperImpl());
    return result;
  }
}
