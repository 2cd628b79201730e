/*
 * Renders the onboarding conversation in a RecyclerView. Each ConversationItem's CardType ordinal
 * selects a layout and a holder factory registered through bind. onCreateViewHolder inflates that
 * layout, builds the holder and gives it the click and expand listeners. setItems diffs the old
 * and new lists by item id and dispatches only the changes, and onBindViewHolder passes each item
 * to its holder's bind. Holders build message bubbles, tables of action or symptom buttons,
 * thermometer slots, name and birthday inputs and an animated typing indicator. Taps return to the
 * ItemClickListener with the item and the tapped action, while name and date input goes to the
 * InputListener.
 */
package com.garbevo.features.onboarding_conversation.model;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garbevo.R;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.utils.GarbevoDateUtils;
import com.garbevo.utils.GarbevoUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.functions.Func1;

import static com.garbevo.utils.UIStyler.applyCustomFont;

/**
 * The {@link RecyclerView.Adapter} responsible for delivering and displaying all conversational elements
 */
public class ConversationAdapter extends RecyclerView.Adapter<ConversationAdapter.BaseViewHolder>
{
	/**
	 * The current list; setItems replaces it wholesale, and binding reads it by position, so
	 * positions match the last list given to the diff.
	 */
	private List<ConversationItem> items = new ArrayList<>();

	/**
	 * Both maps are keyed by CardType and filled together by bind. For a type missing from them,
	 * onCreateViewHolder unboxes a null layout id and throws a NullPointerException.
	 */
	private Map<CardType, ViewHolderProvider<BaseViewHolder>> viewHolderProviders = new HashMap<>();
	private Map<CardType, Integer> viewHolderLayouts = new HashMap<>();

	private ItemClickListener clickListener;
	private ItemExpandListener expandListener;
	private InputListener inputListener;

	/**
	 * A title at or above this length switches the whole actions card to full-width long buttons.
	 */
	private int longButtonLimit;
	/**
	 * When true and a card has more than two actions, the last two share one row as short buttons
	 * beneath the full-width ones.
	 */
	private boolean condensedView;

	/**
	 * Constructor for an instance of {@link ConversationAdapter} with parameters to control rendering of conversation on screen
	 * @param clickListener The {@link ItemClickListener} that will be notified of clicks performed on adapteritems
	 * @param longButtonLimit The number of characters allowed to display in button's title before which button is treated as long button
	 * @param condensedView Whether the conversation is being rendered in condensed mode
	 * @param inputListener The {@link InputListener} responsible for responding to inputs on 3E
     */
	public ConversationAdapter(ItemClickListener clickListener, int longButtonLimit, boolean condensedView, InputListener inputListener)
	{
		this.clickListener = clickListener;
		this.inputListener = inputListener;
		this.longButtonLimit = longButtonLimit;
		this.condensedView = condensedView;

		// Card types not registered here have no layout until a caller registers one through bind.
		bind(CardType.MESSAGE_IN, R.layout.view_conversation_message_in, IncomingMessageViewHolder::new);
		bind(CardType.MESSAGE_OUT, R.layout.view_conversation_message_out, MessageViewHolder::new);
		bind(CardType.ACTIONS, R.layout.view_conversation_actions, ActionsViewHolder::new);
		bind(CardType.SYMPTOMS, R.layout.view_onboarding_conversation_actions, SymptomsViewHolder::new);
		bind(CardType.TYPING, R.layout.view_conversation_typing, TypingViewHolder::new);
		bind(CardType.IMAGE, R.layout.view_onboarding_conversation_image, ImageMessageViewHolder::new);
		bind(CardType.TEXT_INPUT, R.layout.view_conversation_text_input, TextInputViewHolder::new);
		bind(CardType.BDAY, R.layout.view_conversation_date_input, BirthdayInputViewHolder::new);
		bind(CardType.THERMOMETERS, R.layout.view_conversation_thermometer, ThermometersViewHolder::new);

		// Expanding only redraws that row. The item was already changed by expand, so rebinding
		// its position shows the new state without a diff.
		expandListener = (item, position) -> notifyItemChanged(position);
	}

	/**
	 * Constructor for an instance of {@link ConversationAdapter} with parameters to control rendering of conversation on screen
	 * @param clickListener The {@link ItemClickListener} that will be notified of clicks performed on adapteritems
	 * @param longButtonLimit The number of characters allowed to display in button's title before which button is treated as long button
     * @param inputListener The {@link InputListener} responsible for responding to inputs on 3E
     */
	public ConversationAdapter(ItemClickListener clickListener, int longButtonLimit, InputListener inputListener)
	{
		// Defaults to the non-condensed layout.
		this(clickListener, longButtonLimit, false, inputListener);
	}

	/**
	 * Bind the card at given type to given layout {@resource layoutRes} and using the view holder that can be instantiated by
	 * given {@link ViewHolderProvider}
	 * @param cardType Type of the card
	 * @param layoutRes The xml layout used to render given card type
	 * @param viewHolderProvider {@link ViewHolderProvider} for creating {@link ConversationAdapter.BaseViewHolder}'s instances
     */
	public void bind(CardType cardType, @LayoutRes int layoutRes, ViewHolderProvider<BaseViewHolder> viewHolderProvider)
	{
		// HashMap.put replaces an earlier entry, so calling bind again for a type overrides the
		// layout and factory set in the constructor.
		viewHolderLayouts.put(cardType, layoutRes);
		viewHolderProviders.put(cardType, viewHolderProvider);
	}

	/**
	 * Set new items to be represented by this adapter
	 * @param newItems The list of new items to represent. This will be computed against the old list of items using {@link DiffUtil}
     */
	public void setItems(List<ConversationItem> newItems)
	{
		// The diff is computed while items still holds the old list, because DiffCallback compares
		// old with new. The swap happens before dispatch, so RecyclerView then reads the new list.
		DiffUtil.DiffResult usersDiffResult = DiffUtil.calculateDiff(new DiffCallback(items, newItems));
		this.items = newItems;
		usersDiffResult.dispatchUpdatesTo(this);
	}

	@Override
	public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// viewType is the ordinal that getItemViewType returned, so values() maps it back. For
		// example, an item of the fourth constant gives viewType 3 and values()[3].
		CardType cardType = CardType.values()[viewType];
		// attachToRoot is false because RecyclerView adds the view itself, while parent still
		// supplies the layout params.
		View view = LayoutInflater.from(parent.getContext()).inflate(
				viewHolderLayouts.get(cardType),
				parent,
				false);

		BaseViewHolder holder = viewHolderProviders.get(cardType).call(view);
		// The listeners are set only after the factory returns, so holder constructors see them as
		// null; they are read only when a click happens.
		holder.clickListener = clickListener;
		holder.expandListener = expandListener;
		return holder;
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder, int position)
	{
		holder.bind(items.get(position));
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@Override
	public int getItemViewType(int position)
	{
		// View types follow CardType's declaration order, the same mapping onCreateViewHolder
		// reverses.
		return items.get(position).cardType.ordinal();
	}

	@Override
	public void onViewRecycled(BaseViewHolder holder)
	{
		super.onViewRecycled(holder);
		// Lets holders stop ongoing work, such as the typing animation, before their view is
		// reused.
		holder.onRecycled();
	}

	/**
	 * Not an adapter override. It forwards to BaseViewHolder's hook and ignores holders of any
	 * other type; the detached variant below works the same way.
	 */
	public void onChildViewAttachedToWindow(RecyclerView.ViewHolder holder)
	{
		if (holder instanceof BaseViewHolder)
		{
			((BaseViewHolder)holder).onAttachedToWindow();
		}
	}

	public void onChildViewDetachedFromWindow(RecyclerView.ViewHolder holder)
	{
		if (holder instanceof BaseViewHolder)
		{
			((BaseViewHolder)holder).onDetachedFromWindow();
		}
	}

	/**
	 * Called by an incoming message after it expands; the constructor installs a listener that
	 * refreshes that row.
	 */
	interface ItemExpandListener
	{
		void onExpand(ConversationItem item, int position);
	}

	/**
	 * Listener interface to be notified, any time interactive elements of the adapter is interacted with.
     */
	public interface ItemClickListener
	{
		/**
		 * Invoked when {@param item} is clicked. For message types / essentially read-only parts of the {@param item}
		 * {@param action} would be null as those are not interactive
		 * @param item The item under which an associated view is clicked.
		 * @param action The action that was interacted with on the item if any (ie. buttons under it)
         */
		void onClick(ConversationItem item, @Nullable ConversationItemAction action);
	}

	/**
	 * Creates the view holder for an inflated card view
	 */
	interface ViewHolderProvider<VH extends BaseViewHolder> extends Func1<View, VH> {}

	@Retention(RetentionPolicy.SOURCE)
	@interface ButtonStyle {}
	/**
	 * Button styles are plain int constants marked with ButtonStyle. newActionButton switches on
	 * them and throws for any other value.
	 */
	private static final int LONG_BUTTON = 0;
	private static final int SHORT_BUTTON = 1;
	private static final int SYMPTOM_BUTTON = 2;

	/**
	 * Lets DiffUtil match items across the two lists by id and decide whether a matched row needs
	 * rebinding.
	 */
	private static class DiffCallback extends DiffUtil.Callback
	{
		List<ConversationItem> oldItems;
		List<ConversationItem> newItems;

		DiffCallback(List<ConversationItem> oldMessages, List<ConversationItem> newMessages)
		{
			this.oldItems = oldMessages;
			this.newItems = newMessages;
		}

		@Override
		public int getOldListSize()
		{
			// A null list counts as empty in the diff.
			return oldItems != null ? oldItems.size() : 0;
		}

		@Override
		public int getNewListSize()
		{
			return newItems != null ? newItems.size() : 0;
		}

		@Override
		public boolean areItemsTheSame(int oldItemPosition, int newItemPosition)
		{
			ConversationItem oldMessage = oldItems.get(oldItemPosition);
			ConversationItem newMessage = newItems.get(newItemPosition);

			// Items with equal ids count as the same row, so the row is moved or rebound in place
			// rather than removed and reinserted.
			return oldMessage.id == newMessage.id;
		}

		@Override
		public boolean areContentsTheSame(int oldItemPosition, int newItemPosition)
		{
			ConversationItem oldMessage = oldItems.get(oldItemPosition);
			ConversationItem newMessage = newItems.get(newItemPosition);


			// Only the expanded and grouped flags count as content; a matched item whose other
			// fields change is not rebound by the diff.
			return oldMessage.isExpanded() == newMessage.isExpanded() &&
				oldMessage.isGrouped() == newMessage.isGrouped();
		}
	}

	/**
	 * One card with five thermometer slots, each filled from the item's action at the same index.
	 * Tapping a slot's button reports that action.
	 */
	class ThermometersViewHolder extends BaseViewHolder implements View.OnClickListener
	{
		ThermometerLayoutViewHolder thermometers[];

		ThermometersViewHolder(View view)
		{
			super(view);
			// Five slots are built, so bind reads item.actions[0] through [4]; an array shorter
			// than five throws ArrayIndexOutOfBoundsException.
			thermometers = new ThermometerLayoutViewHolder[]{
					new ThermometerLayoutViewHolder(ButterKnife.findById(view, R.id.thermometer1)),
					new ThermometerLayoutViewHolder(ButterKnife.findById(view, R.id.thermometer2)),
					new ThermometerLayoutViewHolder(ButterKnife.findById(view, R.id.thermometer3)),
					new ThermometerLayoutViewHolder(ButterKnife.findById(view, R.id.thermometer4)),
					new ThermometerLayoutViewHolder(ButterKnife.findById(view, R.id.thermometer5)),
			};

			applyCustomFont(view);
		}

		@Override
		void bind(ConversationItem item)
		{
			super.bind(item);

			for (int i = 0; i < thermometers.length; i++)
			{
				ThermometerLayoutViewHolder layout = thermometers[i];
				ConversationItemAction thermometer = item.actions[i];

				layout.textView.setText(thermometer.title);
				layout.button.setOnClickListener(this);
				// The action is stored in the button's tag so the single shared onClick can tell
				// which slot was tapped.
				layout.button.setTag(thermometer);
				// Here what is passed to setImageResource. A zero value hides the icon with GONE,
				// so it takes no space in the slot.
				if (thermometer.what != 0)
				{
					layout.image.setVisibility(View.VISIBLE);
					layout.image.setImageResource(thermometer.what);
				}
				else
				{
					layout.image.setVisibility(View.GONE);
				}
			}
		}

		@Override
		public void onClick(View v)
		{
			Object viewTag = v.getTag();
			if (viewTag instanceof ConversationItemAction)
			{
				ConversationItemAction action = (ConversationItemAction)viewTag;
				if (clickListener != null)
				{
					// item is the one last bound, so the report names the card this holder
					// currently shows.
					clickListener.onClick(item, action);
				}
			}
		}
	}

	/**
	 * Holds the image, text and button of one thermometer slot. It is not a RecyclerView holder,
	 * only a set of views resolved inside one slot view.
	 */
	static class ThermometerLayoutViewHolder
	{
		@BindView(R.id.image) ImageView image;
		@BindView(R.id.text) TextView textView;
		@BindView(R.id.button) Button button;

		ThermometerLayoutViewHolder(View view)
		{
			// Binding inside the slot view keeps the shared ids image, text and button local to
			// that slot.
			ButterKnife.bind(this, view);
			applyCustomFont(view);
		}
	}

	/**
	 * Birthday input card. Tapping the field asks the InputListener to open a date picker instead
	 * of typing.
	 */
	class BirthdayInputViewHolder extends BaseViewHolder
	{
		@BindView(R.id.onboarding_profile_bday) EditText bday;
		private Context ctx;

		BirthdayInputViewHolder(View view)
		{
			super(view);
			ctx = view.getContext();
		}

		@OnClick(R.id.onboarding_profile_bday) void onShowDatePickerDialog()
		{
			// Hiding the keyboard is posted to the field's queue, so it runs after the click
			// handler returns.
			bday.post(() -> GarbevoUtil.hideSoftKeyboard(ctx, bday));
			// inputListener belongs to the enclosing adapter, which is why this holder is a
			// non-static inner class.
			inputListener.onDateClicked();
		}
	}

	/**
	 * Name input card. On bind it focuses the field and forces the keyboard open, and it submits
	 * the name on the Done key.
	 */
	class TextInputViewHolder extends BaseViewHolder
	{
		@BindView(R.id.onboarding_profile_name) EditText name;
		Context ctx;

		TextInputViewHolder(View view)
		{
			super(view);
			ctx = view.getContext();
		}

		@Override
		void bind(ConversationItem item)
		{
			super.bind(item);

			// Focus and keyboard are requested 500 ms after each bind, so rebinding the same
			// holder queues another request.
			itemView.postDelayed(() -> {
				name.requestFocus();
				GarbevoUtil.showForceSoftKeyboard(ctx);
			}, 500L);

			// Setting the listener on each bind replaces the earlier one, so the field keeps one
			// handler.
			name.setOnEditorActionListener((v, actionId, event) ->
			{
				if (actionId == EditorInfo.IME_ACTION_DONE)
				{
					// Empty input and whitespace-only input both go to onEmptyName; for example,
					// three spaces trim to length 0. Valid text is passed on untrimmed.
					if (!TextUtils.isEmpty(name.getText()) && TextUtils.getTrimmedLength(name.getText()) != 0)
					{
						GarbevoUtil.hideSoftKeyboard(ctx, v);
						inputListener.onNameAdded(String.valueOf(name.getText()));
					}
					else
					{
						inputListener.onEmptyName();
					}

					// Returning true consumes Done in both outcomes. Any other action returns
					// false and keeps the editor's default handling.
					return true;
				}

				return false;
			});
		}
	}

	/**
	 * Shows the drawable chosen by the item's image id.
	 */
	static class ImageMessageViewHolder extends BaseViewHolder
	{
		@BindView(R.id.onboarding_conversation_image) ImageView imageView;

		ImageMessageViewHolder(View view)
		{
			super(view);
		}

		@Override
		void bind(ConversationItem item)
		{
			super.bind(item);

			imageView.setImageResource(item.getImageId());
		}
	}

	/**
	 * Typing indicator. A ValueAnimator sweeps across the container's dots, growing and
	 * brightening the current dot while shrinking and fading the one before it.
	 */
	static class TypingViewHolder extends BaseViewHolder
	{
		@BindView(R.id.conversation_message_container) ViewGroup rootView;

		ValueAnimator mAnimator;

		final float alphaIn;
		final float alphaOut;
		final float scaleIn;
		final float scaleOut;
		final int duration;
		final int childCount;
		final int childAnimationDuration;

		int currentIndex = 0;

		TypingViewHolder(View view)
		{
			super(view);
			Resources resources = view.getContext().getResources();

			// Each value is read as a raw TypedValue and converted with getFloat, so these
			// resources must hold float values even though they sit under R.integer.
			TypedValue alphaIn = new TypedValue();
			resources.getValue(R.integer.conversation_model_typing_dot_alpha_in, alphaIn, false);
			this.alphaIn = alphaIn.getFloat();

			TypedValue alphaOut = new TypedValue();
			resources.getValue(R.integer.conversation_model_typing_dot_alpha_out, alphaOut, false);
			this.alphaOut = alphaOut.getFloat();

			TypedValue scaleIn = new TypedValue();
			resources.getValue(R.integer.conversation_model_typing_dot_scale_in, scaleIn, false);
			this.scaleIn = scaleIn.getFloat();

			TypedValue scaleOut = new TypedValue();
			resources.getValue(R.integer.conversation_model_typing_dot_scale_out, scaleOut, false);
			this.scaleOut = scaleOut.getFloat();

			duration = resources.getInteger(R.integer.conversation_model_typing_dot_animation_duration);

			// rootView is already set here because the base constructor ran ButterKnife.bind.
			childCount = rootView.getChildCount();
			// For example, a maximum of 3000 gives 30 repeats of the sweep.
			int timeout = resources.getInteger(R.integer.conversation_model_typing_timeout_max) / 100;

			// With no dots there is nothing to animate, so no animator is created and the per-dot
			// duration is 0.
			if (childCount > 0){
				// Integer division: for example, a duration of 900 over 3 dots gives 300 ms per
				// dot transition.
				childAnimationDuration = duration / childCount;
				mAnimator = new ValueAnimator();
				// The listener uses only the animated fraction, not these values. The index
				// therefore steps from 0 to childCount - 1, and reaches childCount only at the
				// end, which update ignores.
				mAnimator.setFloatValues(1f, rootView.getChildCount() + 1);
				mAnimator.setDuration(duration);
				mAnimator.setRepeatCount(timeout);
				mAnimator.setInterpolator(new LinearInterpolator());
				mAnimator.addUpdateListener(animation -> {
					// For example, with 3 dots a fraction of 0.5 gives index 1, the middle dot.
					int index = (int)(mAnimator.getAnimatedFraction() * rootView.getChildCount());
					update(index);
				});
			} else {
				childAnimationDuration = 0;
			}
		}

		@Override
		void bind(ConversationItem item)
		{
			super.bind(item);

			// Each bind restarts the sweep from its first value.
			mAnimator.start();
		}

		void update(int index)
		{
			// Skips indexes past the last dot and repeats of the current index, so each dot
			// animates once per step rather than on every frame.
			if (index >= rootView.getChildCount() || currentIndex == index) return;
			currentIndex = index;

			View currentAnimator = getChildAt(index);

			currentAnimator.animate()
					.alpha(alphaIn)
					.scaleX(scaleIn)
					.scaleY(scaleIn)
					.setDuration(childAnimationDuration)
					.start();

			View prevAnimator = getPrevChild(index);

			if (prevAnimator != null && prevAnimator != currentAnimator) {
				prevAnimator.animate()
						.alpha(alphaOut)
						.scaleX(scaleOut)
						.scaleY(scaleOut)
						.setDuration(childAnimationDuration)
						.start();
			}
		}

		/**
		 * Wraps around: the dot before dot 0 is the last dot, so that dot fades when a sweep
		 * restarts. Returns null only when index 0 is also the last index, which means a single
		 * dot.
		 */
		View getPrevChild(int index)
		{
			if (index - 1 >= 0) return rootView.getChildAt(index - 1);
			if (rootView.getChildCount() - 1 != index) return rootView.getChildAt(rootView.getChildCount() - 1);
			return null;
		}

		View getChildAt(int index)
		{
			return rootView.getChildAt(index);
		}

		void clear()
		{
			// Resetting to -1 lets the next update of any index, including 0, pass the repeat
			// check.
			currentIndex = -1;
			mAnimator.end();
		}

		@Override
		void onRecycled()
		{
			super.onRecycled();
			// Stopping the animator on both recycle and detach keeps an off-screen holder from
			// driving its dots.
			clear();
		}

		@Override
		void onDetachedFromWindow()
		{
			super.onDetachedFromWindow();
			clear();
		}
	}

	/**
	 * Plain message bubble showing the item's text. Tapping it reports the item with a null
	 * action.
	 */
	static class MessageViewHolder extends BaseViewHolder implements View.OnClickListener
	{
		@BindView(R.id.conversation_message) TextView message;

		MessageViewHolder(View view)
		{
			super(view);
		}

		@Override
		void bind(ConversationItem item)
		{
			super.bind(item);

			message.setText(getMessage());
			message.setOnClickListener(this);
		}

		@Override
		public void onClick(View v)
		{
			if (clickListener != null)
			{
				clickListener.onClick(item, null);
			}
		}

		/**
		 * Subclasses override this to change the shown text while reusing bind and click handling,
		 * as DateViewHolder does.
		 */
		CharSequence getMessage()
		{
			return item.getMessage();
		}
	}

	/**
	 * Incoming bubble that adds a "see more" link and a tail to the plain message.
	 */
	static class IncomingMessageViewHolder extends MessageViewHolder
	{
		@BindView(R.id.conversation_message_tail) View messageTail;
		@BindView(R.id.conversation_message_expand) TextView seeMore;

		IncomingMessageViewHolder(View view)
		{
			super(view);

			// The link's text from the layout is underlined once here, across its full length,
			// rather than on each bind.
			SpannableString spannableString = new SpannableString(seeMore.getText());
			spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			seeMore.setText(spannableString);
		}

		@Override
		void bind(ConversationItem item)
		{
			super.bind(item);

			// The link shows only while the item can expand and has not yet expanded; after an
			// expand the row is rebound and the link hides.
			if (!item.isExpanded() && item.isExpandable())
			{
				seeMore.setVisibility(View.VISIBLE);
			}
			else
			{
				seeMore.setVisibility(View.GONE);
			}

			if (item.isGrouped())
			{
				messageTail.setVisibility(View.VISIBLE);
			}
			else
			{
				messageTail.setVisibility(View.GONE);
			}
		}

		@OnClick(R.id.conversation_message_expand) void onClickSeeMore()
		{
			// The item is changed in place before the listener fires, so the rebind the adapter's
			// listener triggers already sees the expanded state.
			item.expand();

			if (expandListener != null)
			{
				expandListener.onExpand(item, getAdapterPosition());
			}
		}
	}

	/**
	 * Message bubble whose text is the item's date and time instead of its message.
	 */
	static class DateViewHolder extends MessageViewHolder
	{
		DateFormat dateFormat;
		/**
		 * A single Calendar is reused across binds; setTime overwrites it on each call.
		 */
		Calendar headerCalendar = Calendar.getInstance();

		DateViewHolder(View view)
		{
			super(view);

			dateFormat = new SimpleDateFormat(view.getContext().getString(R.string.illness_history_before_yesterday_format_long),
					Locale.getDefault());
		}

		@Override
		CharSequence getMessage()
		{
			headerCalendar.setTime(item.date);
			// The day is compared with a fresh Calendar for the current moment, so the label
			// reflects the time of binding.
			String prettyDate = GarbevoDateUtils.getPrettyDisplayDay(itemView.getContext(), headerCalendar, Calendar.getInstance(), dateFormat);
			String prettyTime = GarbevoDateUtils.getSystemTimeFormat(itemView.getContext()).format(item.date);

			return itemView.getContext().getString(R.string.conversation_date_time_format, prettyDate, prettyTime);
		}
	}

	/**
	 * Common base for all holders. It binds annotated fields through ButterKnife, applies the
	 * custom font and keeps the bound item for click handlers. Its lifecycle hooks do nothing by
	 * default.
	 */
	static class BaseViewHolder extends RecyclerView.ViewHolder
	{
		protected ConversationItem item;
		ItemClickListener clickListener;
		ItemExpandListener expandListener;

		BaseViewHolder(View view)
		{
			super(view);

			// Fields are bound in the constructor, so subclass constructors can use their bound
			// views as soon as super returns.
			ButterKnife.bind(this, view);
			applyCustomFont(view);
		}

		void bind(ConversationItem item)
		{
			// Subclasses call super.bind first, so item is set before they use it.
			this.item = item;
		}

		void onRecycled()
		{

		}

		void onAttachedToWindow()
		{

		}

		void onDetachedFromWindow()
		{

		}
	}

	/**
	 * ViewHolder implementation for {@link CardType#ACTIONS}
	 */
	class ActionsViewHolder extends BaseViewHolder implements View.OnClickListener
	{
		LayoutInflater inflater;

		@BindView(R.id.conversation_actions_layout) TableLayout tableLayout;

		ActionsViewHolder(View view)
		{
			super(view);
			inflater = LayoutInflater.from(view.getContext());
		}

		@Override
		void bind(ConversationItem item)
		{
			super.bind(item);
			// Holders are reused for other items, so the previous card's rows are cleared before
			// new ones are added.
			tableLayout.removeAllViews();

			addActionButtons(item);
		}

		void addActionButtons(ConversationItem item)
		{
			// A card with no actions stays empty.
			if (item.actions == null) return;

			// Long buttons are chosen for exactly three actions, for expanded actions, or when any
			// title reaches longButtonLimit. For example, with a limit of 20, actions "Yes" and a
			// 22-character title switch the whole card to long buttons.
			boolean wantLongButtons = item.actions.length == 3 || item.hasExpandedActions();
			if (!wantLongButtons)
			{
				for (ConversationItemAction action : item.actions)
				{
					if (action.title.length() >= longButtonLimit)
					{
						wantLongButtons = true;
						break;
					}
				}
			}

			if (wantLongButtons)
			{
				ConversationItemAction actions[] = item.actions;
				tableLayout.setStretchAllColumns(true);

				TableRow tableRow = null;
				LinearLayout lastTwoButtonsLayout = null;
				for (int i = 0; i < actions.length; i++)
				{
					ConversationItemAction action = actions[i];
					// In condensed mode with more than two actions, the last two share a row. For
					// example, with 4 actions, indexes 0 and 1 get full-width rows while 2 and 3
					// share one.
					if (actions.length > 2 && condensedView && i >= actions.length - 2)
					{
						View ourButton;

						// The shared row is created at the first of the last two actions, where
						// the offset is 0, and the second button reuses it.
						if ((i - (actions.length - 2)) % 2 == 0 || tableRow == null)
						{
							tableRow = newTableRow();
							tableRow.setGravity(Gravity.CENTER_HORIZONTAL);
							tableLayout.addView(tableRow);

							lastTwoButtonsLayout = new LinearLayout(tableLayout.getContext());
							lastTwoButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);
							lastTwoButtonsLayout.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

							tableRow.addView(lastTwoButtonsLayout);
						}

						// In the shared row, short buttons wrap their width, keep the inflated
						// height and are centered vertically.
						ourButton = newActionButton(item.actions[i], tableRow, SHORT_BUTTON,
								(v) -> {
									LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, v.getLayoutParams().height);
									layoutParams.gravity = Gravity.CENTER_VERTICAL;
									return layoutParams;
								});
						if (lastTwoButtonsLayout != null)
						{
							lastTwoButtonsLayout.addView(ourButton);
						}
					}
					else
					{
						tableRow = newTableRow();
						tableLayout.addView(tableRow);

						View ourButton = newActionButton(action, tableRow, LONG_BUTTON);
						tableRow.addView(ourButton);
						// The params are set after adding the button so it fills the row width
						// while keeping its inflated height.
						ourButton.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ourButton.getLayoutParams().height));
					}
				}
			}
			else
			{
				tableLayout.setStretchAllColumns(false);

				TableRow tableRow = null;
				for (int i = 0; i < item.actions.length; i++)
				{
					// Two buttons per row: indexes 0 and 1 share the first row and 2 and 3 the
					// next, so five actions give three rows.
					if (tableRow == null || i % 2 == 0)
					{
						tableRow = newTableRow();
						tableLayout.addView(tableRow);
					}

					tableRow.addView(newActionButton(item.actions[i], tableRow, SHORT_BUTTON));
					tableRow.setGravity(Gravity.CENTER_HORIZONTAL);//set row gravity here
					// The 11 dp right padding is converted to pixels for the display's density.
					tableRow.setPadding(0, 0, (int)GarbevoUtil.dpToPixel(itemView.getContext(), 11), 0);
				}
			}
		}

		TableRow newTableRow()
		{
			TableRow row = new TableRow(itemView.getContext());
			row.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			return row;
		}

		View newActionButton(ConversationItemAction action, ViewGroup container, @ButtonStyle int type)
		{
			// The default params fill the container width and keep the height from the inflated
			// layout.
			return newActionButton(action, container, type, (v) -> new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, v.getLayoutParams().height));
		}

		View newActionButton(ConversationItemAction action, ViewGroup container, @ButtonStyle int type, Func1<View, ViewGroup.LayoutParams> layoutParamsProvider)
		{
			View view;
			switch (type)
			{
				case LONG_BUTTON:
					view = inflater.inflate(R.layout.view_conversation_button_long, container, false);
					view.setLayoutParams(layoutParamsProvider.call(view));

					break;

				case SHORT_BUTTON:
					view = inflater.inflate(R.layout.view_conversation_button_short, container, false);
					view.setLayoutParams(layoutParamsProvider.call(view));
					break;

				case SYMPTOM_BUTTON:
					view = inflater.inflate(R.layout.view_conversation_symptom_button, container, false);
					view.setLayoutParams(layoutParamsProvider.call(view));
					break;

				default:
					throw new IllegalArgumentException("Unknown button type");
			}

			// Every button layout must contain a TextView with this id; the click listener and the
			// action tag sit on that TextView, not on the root.
			TextView textView = (TextView)(view.findViewById(R.id.conversation_action_button));

			textView.setText(action.title);
			textView.setOnClickListener(this);
			applyCustomFont(view);

			textView.setTag(action);
			return view;
		}

		@Override
		public void onClick(View v)
		{
			// Views without an action tag are ignored; otherwise the tapped action is reported
			// together with the card's item.
			Object viewTag = v.getTag();
			if (viewTag instanceof ConversationItemAction)
			{
				ConversationItemAction action = (ConversationItemAction)viewTag;
				if (clickListener != null)
				{
					clickListener.onClick(item, action);
				}
			}
		}
	}

	/**
	 * Symptom picker. It shares click handling with the actions card, but always lays out
	 * full-width symptom buttons, two per row, each with an icon.
	 */
	private class SymptomsViewHolder extends ConversationAdapter.ActionsViewHolder {

		SymptomsViewHolder(View view)
		{
			super(view);
			tableLayout.setStretchAllColumns(true);
		}

		@Override
		void addActionButtons(ConversationItem item)
		{
			tableLayout.setStretchAllColumns(true);

			TableRow tableRow = null;
			int i;
			for (i = 0; i < item.actions.length; i++)
			{
				if (tableRow == null || i % 2 == 0)
				{
					tableRow = newTableRow();
					tableLayout.addView(tableRow);
				}

				ConversationItemAction action = item.actions[i];

				View symptomButton = newActionButton(action, tableRow, SYMPTOM_BUTTON);
				ImageView imageView = ButterKnife.findById(symptomButton, R.id.conversation_action_icon);
				// what indexes Symptom.values() here and the icon is that symptom's on image, so
				// what must be a valid ordinal.
				imageView.setImageResource(Symptom.values()[action.what].getOnImage());
				symptomButton.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, symptomButton.getLayoutParams().height));
				tableRow.addView(symptomButton);
			}

			if (i % 2 == 0 && tableRow != null){
				Space space = new Space(itemView.getContext());
				space.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
			}
		}
}
}
