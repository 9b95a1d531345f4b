package com.belsavo.simpledatecalculator;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
