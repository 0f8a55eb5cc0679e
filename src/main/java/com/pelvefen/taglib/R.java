package com.pelvefen.taglib;

public final class R {
  private R() {
  }
}
