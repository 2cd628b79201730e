/*
 * Holds the ordered list of conversation cards and publishes snapshots through a BehaviorSubject,
 * which replays the latest list to new subscribers. Each mutating method pushes a fresh copy of
 * the list. getItems debounces those lists, clones every item, and sets grouping flags only on the
 * clones, so stored items are never regrouped. performAction removes the chosen card and forwards
 * the action to a separate stream, and conversation events pass straight through a third stream.
 */
package com.garbevo.features.onboarding_conversation.model;

import com.garbevo.features.onboarding_conversation.OnboardingConversationScope;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

@OnboardingConversationScope
public class ConversationViewModel {

	/**
	 * The live list that the mutating methods change; what subscribers receive are copies or
	 * clones of it.
	 */
	List<ConversationItem> items = new ArrayList<>();
	private BehaviorSubject<List<ConversationItem>> itemsSubject = BehaviorSubject.create();
	private PublishSubject<ConversationItemAction> actionsSubject;
	private PublishSubject<ConversationEvent> conversationEventsSubject;

	@Inject
	ConversationViewModel() {
		// The first emission is the live list itself, not a copy; getItems clones the items before
		// they reach subscribers.
		itemsSubject.onNext(items);
		actionsSubject = PublishSubject.create();
		conversationEventsSubject = PublishSubject.create();
	}

	public Observable<List<ConversationItem>> getItems() {
		// Lists emitted within 50 ms of each other collapse to the last one, and delivery happens
		// on the io scheduler.
		return
				itemsSubject.asObservable()
						// defer pushing item lists
						.debounce(50, TimeUnit.MILLISECONDS, Schedulers.io())
						.map(new Func1<List<ConversationItem>, List<ConversationItem>>() {
							@Override
							public List<ConversationItem> call(List<ConversationItem> cur) {
								// clone items
								return cloneItems(cur);
							}
						})
						.map(new Func1<List<ConversationItem>, List<ConversationItem>>() {
							@Override
							public List<ConversationItem> call(List<ConversationItem> cur) {
								return updateGrouping(cur);
							}
						});
	}

	/**
	 * The clones keep the originals' ids, so a clone handed to performAction or removeItem still
	 * finds its original through equals.
	 */
	private List<ConversationItem> cloneItems(List<ConversationItem> cur) {
		List<ConversationItem> res = new ArrayList<>(cur.size());
		for (ConversationItem ci : cur) {
			res.add(ci.clone());
		}
		return res;
	}

	Observable<ConversationItemAction> getActionObservable() {
		return actionsSubject.asObservable();
	}

    void addItem(ConversationItem conversationItem) {
        items.add(conversationItem);
        // Deliver a copy of 'items'
        itemsSubject.onNext(new ArrayList<>(items));
    }

    void removeItem(ConversationItem item) {
        items.remove(item);
        itemsSubject.onNext(new ArrayList<>(items));
    }

	void removeItemWithType(CardType cardType) {
		for (Iterator<ConversationItem> iterator = items.iterator(); iterator.hasNext(); ) {
			final ConversationItem item = iterator.next();
			// Removes every item of the given type, not just the first.
			if (item.cardType == cardType) {
				iterator.remove();
			}
		}
		itemsSubject.onNext(new ArrayList<>(items));
	}

	void removeLastItem() {
		if(items.size() > 0) {
			// On an empty list this does nothing, but subscribers still get a new empty snapshot.
			this.items.remove(items.size() - 1);
		}
		itemsSubject.onNext(new ArrayList<>(items));
	}

    public void performAction(ConversationItem item, ConversationItemAction selectedAction) {
        if (selectedAction == null) {
            return;
        }
        // remove matches by id and card type, so a clone from getItems works here. The action is
        // emitted only when a matching card was present, and no new item list is published.
        if (items.remove(item)) {
            actionsSubject.onNext(selectedAction);
        }
    }

	public void addConversationEvent(ConversationEvent conversationEvent) {
		conversationEventsSubject.onNext(conversationEvent);
	}

	public Observable<ConversationEvent> getConversationEventObservable() {
		return conversationEventsSubject.asObservable();
	}

    int itemCount() {
        return items.size();
    }

    public void clear() {
        items.clear();
        itemsSubject.onNext(new ArrayList<>(items));
    }

	/**
	 * Looks only at the last two cards. An incoming message followed by an ACTIONS or SYMPTOMS
	 * card is grouped. For example, [MESSAGE_IN, ACTIONS] marks the MESSAGE_IN as grouped, while
	 * [MESSAGE_IN, MESSAGE_IN] clears the flag on the first one. A lone trailing incoming message
	 * is ungrouped.
	 */
	private List<ConversationItem> updateGrouping(List<ConversationItem> current) {
		final ConversationItem last = getItem(current, current.size() - 1);
		final ConversationItem secondLast = getItem(current, current.size() - 2);
		if (last != null && secondLast != null) {
			if ((last.cardType == CardType.ACTIONS || last.cardType == CardType.SYMPTOMS) && secondLast.cardType == CardType.MESSAGE_IN) {
				secondLast.setGrouped(true);
			} else {
				// Any other card type marks end of the group
				secondLast.setGrouped(false);
			}
		} else if (last != null && last.cardType == CardType.MESSAGE_IN) {
			last.setGrouped(false);
		}
		return current;
	}

	private ConversationItem getItem(List<ConversationItem> list, int position) {
		// Out-of-range positions give null, which covers lists with zero or one card.
		return position >= 0 && position < list.size() ? list.get(position) : null;
	}
}
