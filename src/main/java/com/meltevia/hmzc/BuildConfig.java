package com.meltevia.hmzc;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
