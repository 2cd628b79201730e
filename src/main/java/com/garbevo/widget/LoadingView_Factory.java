/*
 * Dagger factory that builds a new LoadingView on every get(), so injected instances never share
 * dialog state.
 */
package com.garbevo.widget;

import dagger.internal.Factory;

/**
 * Stateless factory; the single enum constant serves every request.
 */
public enum LoadingView_Factory implements Factory<LoadingView> {
	INSTANCE;

	@Override
	public LoadingView get() {
		return new LoadingView();
	}


	public static Factory<LoadingView> create() {
		return INSTANCE;
	}

}
