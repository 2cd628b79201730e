/*
 * Models one card in the onboarding conversation: a card type, a date, an optional image resource
 * id, a list of actions and a short/full message pair. Each new item takes its id from a static
 * counter shared by all instances, while clone reuses the source id. Because equals and hashCode
 * look only at id and cardType, a clone equals its source and can be used to find or remove the
 * original in a list. The grouped, expanded and hasExpandedActions flags can change after
 * construction, and getMessage returns the short or full text depending on expanded.
 */
package com.garbevo.features.onboarding_conversation.model;

import java.util.Date;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;

public class ConversationItem {

	/**
	 * Shared by all instances and starting at 1; each item built through the three package
	 * constructors takes the current value and advances it.
	 */
	private static long ID = 1;

	private final CharSequence shortMessage;
	private final CharSequence fullMessage;
	public final ConversationItemAction[] actions;
	public final long id;
	private boolean grouped;
	private boolean expanded;
	private boolean hasExpandedActions;
	Date date;
	public final CardType cardType;
	private int imageId;

	ConversationItem(CardType cardType,
					 Date date,
					 ConversationItemAction... actions) {
		// Passes the same "" literal as both texts, so the item is not expandable.
		this(cardType, "", date, 0, actions);
	}

	ConversationItem(CardType cardType,
					 CharSequence message,
					 Date date,
					 int imageId,
					 ConversationItemAction... actions) {
		// The same reference goes in as short and full text, which makes isExpandable false.
		this(cardType, message, message, date, imageId, actions);
	}

	ConversationItem(CardType cardType,
					 CharSequence shortMessage,
					 CharSequence fullMessage,
					 Date date,
                     int imageId,
					 ConversationItemAction... actions) {
		// Post-increment: the item gets the current counter value, and the next item gets that
		// value plus one.
		this(ID ++, cardType, shortMessage, fullMessage, date, imageId, actions);
	}

	/**
	 * Used directly only by clone, so a copy keeps the source id instead of taking a new one.
	 */
	private ConversationItem(long id,
							 CardType cardType,
							 CharSequence shortMessage,
							 CharSequence fullMessage,
							 Date date,
                             int imageId,
							 ConversationItemAction... actions) {
		this.cardType = cardType;
		this.fullMessage = fullMessage;
		this.shortMessage = shortMessage;
		this.actions = actions;
		this.id = id;
		this.date = date;
		this.imageId = imageId;
	}

	boolean isExpandable() {
		// Compares references, not content. For example, expandableMessage returns the same object
		// twice when there is no marker, which is not expandable. When it finds a marker, it
		// returns two distinct objects, which are.
		return shortMessage != fullMessage;
	}

	boolean isGrouped() {
		return grouped;
	}

	void setGrouped(boolean grouped) {
		this.grouped = grouped;
	}

	public boolean isExpanded() {
		return expanded;
	}

	void expand() {
		expanded = true;
	}

	public CharSequence getMessage() {
		// Until expand() is called, this returns the short text.
		return expanded ? fullMessage : shortMessage;
	}

	public int getImageId() {
		return imageId;
	}

	public boolean hasExpandedActions() {
		return hasExpandedActions;
	}

	public void setHasExpandedActions(boolean hasExpandedActions) {
		this.hasExpandedActions = hasExpandedActions;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(getClass().getSimpleName() +
				'@' + Integer.toHexString(hashCode()));
		sb.append("{");
		sb
				.append(" type: ").append(cardType)
				.append(", expanded: ").append(expanded)
				.append(", grouped: ").append(grouped);
		if (actions.length > 0) {
			sb.append(", actions: " + "[");
			for (ConversationItemAction action : actions) {
				sb
						.append(action.type)
						.append("/")
						.append(StringUtils.abbreviate(String.valueOf(action.title), 50))
						.append(", ");
			}
			sb.append("]");
		}
		sb
				.append(", text: [")
				.append(StringUtils.abbreviate(String.valueOf(getMessage()), 50))
				.append("] ");
		sb.append("}");
		return sb.toString();
	}

	@Override
	protected ConversationItem clone() {
		// A shallow copy: the new array holds the same action objects.
		ConversationItemAction[] transferActions =
				actions != null ? (ConversationItemAction[]) ArrayUtils.clone(actions) : null;
		// Reusing id (rather than going through the counter) keeps equals and hashCode equal to
		// the source.
		ConversationItem ci = new ConversationItem(id, cardType, shortMessage, fullMessage, date, imageId, transferActions);
        ci.expanded = expanded;
        ci.grouped = grouped;
        ci.hasExpandedActions = hasExpandedActions;

        return ci;
    }

	@Override
	public boolean equals(Object o) {
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;

		ConversationItem that = (ConversationItem)o;

		// Equality ignores the messages, the date and every flag.
		if(id != that.id) return false;
		return cardType == that.cardType;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int the way Long.hashCode does. For example, id 5 gives 5 *
		// 31 plus the card type's hash.
		return (int)(id ^ (id >>> 32)) * 31 + cardType.hashCode();
	}
}
