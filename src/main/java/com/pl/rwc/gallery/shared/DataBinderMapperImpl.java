/*
 * Lists seven data binding mapper dependencies for this module, from the base adapters mapper
 * through the core mappers to gallery.data and sso, building new instances on each call.
 */
package com.pl.rwc.gallery.shared;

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
    // The capacity of 7 equals the adds below. core, core.data and gallery.data repeat mappers
    // that appear here directly, such as base adapters.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.data.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.navigation.DataBinderMapperImpl());
    result.add(new com.pl.rwc.core.resources.DataBinderMapperImpl());
    result.add(new com.pl.rwc.gallery.data.DataBinderMapperImpl());
    result.add(new com.pl.rwc.sso.DataBinderMapperImpl());
    return result;
  }
}
