package com.garbevo.dagger;

/**
 * General dependency injection module
 */
@dagger.Module(includes = GarbevoModule.class)
public class ReleaseGarbevoModule { }
