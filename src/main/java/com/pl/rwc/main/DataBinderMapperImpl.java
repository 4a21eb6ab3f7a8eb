/*
 * Names three feature mappers as its data binding dependencies and does not add the base adapters
 * mapper itself. The matches and news mappers list base adapters in their own results.
 */
package com.pl.rwc.main;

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
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.pl.rwc.matches.DataBinderMapperImpl());
    result.add(new com.pl.rwc.news.DataBinderMapperImpl());
    result.add(new com.pl.rwc.teams.DataBinderMapperImpl());
    return result;
  }
}
