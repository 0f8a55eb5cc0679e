package com.pelvefen.music.database;

import androidx.lifecycle.LiveData;

import java.util.List;

/**
 * The Blacklist table: paths whose songs the library scan leaves out.
 */
public interface BlacklistDao {
  void insert(BlacklistEntry entry);

  void delete(BlacklistEntry entry);

  BlacklistEntry findByPath(String path);

  List<BlacklistEntry> getAll();

  LiveData<List<BlacklistEntry>> getAllLiveData();
}
