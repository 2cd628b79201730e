/*
 * Supplies the edit Type for the edit-entry screens from EditEntryModule.provideEditType. The view
 * models' members injectors consume this value and assign it to editType, and a null return fails
 * with a NullPointerException.
 */
package com.garbevo.features.illness_history.edit.model;

import com.garbevo.features.illness_history.new_event.Type;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditEntryModule_ProvideEditTypeFactory implements Factory<Type> {
  private final EditEntryModule module;

  public EditEntryModule_ProvideEditTypeFactory(EditEntryModule module) {
    this.module = module;
  }

  @Override
  public Type get() {
    return Preconditions.checkNotNull(
        module.provideEditType(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Type> create(EditEntryModule module) {
    return new EditEntryModule_ProvideEditTypeFactory(module);
  }
}
