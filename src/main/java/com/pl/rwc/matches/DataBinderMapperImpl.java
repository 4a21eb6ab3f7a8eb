/*
 * Supplies eleven data binding mapper dependencies for this module: the same set main.videos
 * returns, plus the main.videos mapper itself, added after the core mappers. A new list and new
 * instances are built on every call.
 */
package com.pl.rwc.matches;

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
    // The capacity of 11 equals the adds below. main.videos, core and others repeat entries
    // already listed here, so the same classes recur when the lists are walked.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.data.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.navigation.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.resources.DataBinderMapperImpl());
    result.add(new com.pl.rwc.main.videos.DataBinderMapperImpl());
    result.add(new com.pl.rwc.nam.DataBinderMapperImpl());
    result.add(new com.pl.rwc.onboarding.DataBinderMapperImpl());
    result.add(new com.pl.rwc.sso.DataBinderMapperImpl());
    result.add(new com.pl.rwc.storyteller.DataBinderMapperImpl());
    result.add(new com.pl.rwc.storyteller_data.DataBinderMapperImpl());
    return result;
  }
}
