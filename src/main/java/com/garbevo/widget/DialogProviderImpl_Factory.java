/*
 * Dagger factory held as a single enum constant whose get builds a new DialogProviderImpl on every
 * call.
 */
package com.garbevo.widget;

import dagger.internal.Factory;

public enum DialogProviderImpl_Factory implements Factory<DialogProviderImpl> {
	INSTANCE;

	@Override
	public DialogProviderImpl get() {
		return new DialogProviderImpl();
	}


	public static Factory<DialogProviderImpl> create() {
		return INSTANCE;
	}

}
