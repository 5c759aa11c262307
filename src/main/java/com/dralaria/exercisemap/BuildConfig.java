package com.dralaria.exercisemap;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
