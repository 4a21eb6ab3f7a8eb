/*
 * Gives data binding the mappers this module builds on: the base adapters, and the core, gallery,
 * videos, matches, nam, news, sso and storyteller modules. Its own layout table holds no entries,
 * so it adds no layouts itself.
 */
package com.pl.rwc.teams;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of fourteen equals the number of mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.data.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.navigation.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.resources.DataBinderMapperImpl());
    result.add(new com.pl.rwc.gallery.data.DataBinderMapperImpl());
    result.add(new com.pl.rwc.gallery.shared.DataBinderMapperImpl());
    result.add(new com.pl.rwc.main.videos.DataBinderMapperImpl());
    result.add(new com.pl.rwc.matches.DataBinderMapperImpl());
    result.add(new com.pl.rwc.nam.DataBinderMapperImpl());
    result.add(new com.pl.rwc.news.DataBinderMapperImpl());
    result.add(new com.pl.rwc.sso.DataBinderMapperImpl());
    // The storyteller mapper lists storyteller_data among its own dependencies, and
    // storyteller_data is also added directly on the next line.
    result.add(new com.pl.rwc.storyteller.DataBinderMapperImpl());
    result.add(new com.pl.rwc.storyteller_data.DataBinderMapperImpl());
    return result;
  }
}
