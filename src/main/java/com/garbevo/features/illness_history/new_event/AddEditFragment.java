/*
 * Base for entry steps: subclasses report whether their input is valid and save it.
 */
package com.garbevo.features.illness_history.new_event;

import com.garbevo.base.FragmentScreen;

public abstract class AddEditFragment extends FragmentScreen {

    public abstract boolean isDataValid();
    public abstract void save(long entryId, long profileId);
}
