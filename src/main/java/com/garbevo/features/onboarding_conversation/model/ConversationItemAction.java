/*
 * Holds one selectable action of a card: a type together with a title, a timestamp, or both plus
 * an integer tag. Fields a constructor does not receive are left at 0 or null.
 */
package com.garbevo.features.onboarding_conversation.model;

public class ConversationItemAction {

	public final CharSequence title;
	public final ActionType type;
	public final int what;
	public final long date;

	public ConversationItemAction(ActionType type,
								  CharSequence title) {
		this.title = title;
		this.type = type;
		this.date = 0L;
		what = 0;
	}

	public ConversationItemAction(ActionType type, long date) {
		this.date = date;
		this.type = type;
		this.title = null;
		what = 0;
	}

	ConversationItemAction(ActionType type,
						   int what,
						   CharSequence title,
						   long date) {
		this.title = title;
		this.type = type;
		this.what = what;
		this.date = date;
	}

	@Override
	protected ConversationItemAction clone() {
		return new ConversationItemAction(type, what, title, date);
	}
}
