/*
 * Holds one blacklist row, an int id and a path that may be null, passed to and from the DAO.
 */
package com.pelvefen.music.database;

public final class BlacklistEntry {
  private String path;
  private final int id;

  public final String getPath() {
    return this.path;
  }

  public final int getId() {
    return this.id;
  }

  public BlacklistEntry(int id, String path) {
    this.id = id;
    this.path = path;
  }
}
