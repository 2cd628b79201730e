package com.garbevo.dagger;

/**
 * Module specific to UI-related dependencies
 */
@dagger.Module(includes = UiModule.class)
public class ReleaseUiModule { }
