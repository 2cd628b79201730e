/*
 * A function type that turns a View into a view holder of type VH through Func1's call method.
 */
package com.garbevo.features.group.details.model;

import android.view.View;

import rx.functions.Func1;

interface ViewHolderProvider<VH> extends Func1<View, VH> {}
