/*
 * Attaches the note card's timestamp and note text views, both required, after the base binding
 * has set up the timeline lines. The adapter's note branch writes the reading time and note text
 * into them. unbind reverses the binding and then runs the base unbind.
 */
package com.garbevo.features.conversation_model;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.garbevo.R;

public class IllnessHistoryAdapter$NoteCardHolder_ViewBinding extends IllnessHistoryAdapter$BaseCardHolder_ViewBinding {
  private IllnessHistoryAdapter.NoteCardHolder target;

  @UiThread
  public IllnessHistoryAdapter$NoteCardHolder_ViewBinding(IllnessHistoryAdapter.NoteCardHolder target,
      View source) {
    super(target, source);

    this.target = target;

    target.timestamp = Utils.findRequiredViewAsType(source, R.id.item_illness_history_note_card__timestamp, "field 'timestamp'", TextView.class);
    // The note text view receives the reading entry's note during binding. The lookup fails fast
    // if the layout lacks it.
    target.note = Utils.findRequiredViewAsType(source, R.id.item_illness_history_note_card__note, "field 'note'", TextView.class);
  }

  @Override
  public void unbind() {
    IllnessHistoryAdapter.NoteCardHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timestamp = null;
    target.note = null;

    super.unbind();
  }
}
