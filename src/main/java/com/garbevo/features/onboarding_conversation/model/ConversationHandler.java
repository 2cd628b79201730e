/*
 * Runs a scripted onboarding chat as a TinyMachine state machine whose annotated handlers show
 * messages, images, inputs and answer cards, then move on to the next state. Items, and most state
 * changes, are not applied directly: they go onto one blocking queue as DelayedEvent objects. A
 * loop on an io thread takes them in order, shows a typing placeholder and sleeps for any delay,
 * then hands each event to the main thread, where it adds its item or calls transitionTo. bind()
 * must run first: it refreshes the context off the main thread and moves the machine to
 * WAITING_INPUT, whose entry handler subscribes to answer taps, starts the queue loop, and begins
 * either the welcome or the welcome-back path. Each transition is pushed on a back stack and its
 * state id is persisted through the context, together with any answer that caused it, so later
 * states can hide topics already picked and a new handler can resume; view events also drive
 * analytics and the skip and completion flags.
 */
package com.garbevo.features.onboarding_conversation.model;

import android.support.annotation.DrawableRes;
import android.support.annotation.IntDef;
import android.support.annotation.IntRange;
import android.support.annotation.StringRes;
import android.util.SparseArray;

import com.garbevo.R;
import com.garbevo.data.entries.ReadingEntry;
import com.garbevo.features.fever_guidance.Fever;
import com.garbevo.features.onboarding_conversation.OnboardingConversationScope;
import com.garbevo.features.symtoms.Symptom;
import com.garbevo.keventics.Kevent;
import com.garbevo.keventics.KeventType;
import com.garbevo.server_api.profile_v2.Gender;
import com.garbevo.utils.KAnalytics;
import com.garbevo.utils.compatibility_checker.WiredStickCompatibilityChecker;

import de.halfbit.tinymachine.StateHandler;
import de.halfbit.tinymachine.TinyMachine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

@OnboardingConversationScope
public class ConversationHandler {

    /**
     * Shared source of chat text, images, typing delays and profile data; it also persists the
     * current state id and the answers that caused transitions.
     */
    private ConversationContext context;
    private ConversationViewModel viewModel;
    /**
     * Used as a stack, so the most recent transition sits at the head. Every lookup walks from the
     * head and stops at the first WAITING_INPUT entry, so only transitions made since the last
     * entry into WAITING_INPUT are seen.
     */
    private Deque<StateEntry> stateBackStack = new ArrayDeque<>();
    /**
     * The single channel between handlers on the main thread and the consumer loop on an io
     * thread, which is why it is a thread-safe blocking queue. Items and queued transitions are
     * taken in FIFO order, so a delayed message holds back everything queued after it.
     */
    private BlockingQueue<DelayedEvent> events = new LinkedBlockingQueue<>();
    private CompositeSubscription subscription = new CompositeSubscription();
    /**
     * A cold Observable built once in the constructor; each subscription made in _bind starts a
     * new consumer loop.
     */
    private Observable<DelayedEvent> delayedEventSubject;
    /**
     * Read by the consumer loop on the io thread; clearing it is the only thing that ends that
     * loop.
     */
    private AtomicBoolean isBound = new AtomicBoolean(false);
    /**
     * Guards _bind so the action subscription and the consumer loop are started only once per bind
     * cycle; unbind resets it.
     */
    private AtomicBoolean isInitialized = new AtomicBoolean(false);
    private TinyMachine stateMachine;
    private boolean isOpened;
    /**
     * These three flags only feed the exit analytics event sent on CLOSED; isSkipped wins over
     * isOnboardComplete when both are set.
     */
    private boolean isProfileCreated;
    private boolean isOnboardComplete;
    private boolean isSkipped;
    /**
     * The state id persisted by a previous run, read once in the constructor. onWelcomeBack
     * resumes there and then sets it to null, so a later entry into WAITING_INPUT takes the fresh
     * welcome path.
     */
    private StateType restoreStateId;

    public StateType getState() {
        return getCurrentState();
    }

    /**
     * Starts with an empty map and replaces it with the profile's user attributes when a profile
     * exists. A chosen symptom is added as its name, while SYMPTOM_NONE is reported as
     * "undefined".
     */
    public Map<String, Object> getAnalyticParams() {
        Map<String, Object> map = new HashMap<>();
        if (context.getProfile() != null) {
            map = KAnalytics.getUserEventAttributes(context.getProfile());
        }
        if (context.symptom != null) {
            map.put("symptoms", (context.symptom != Symptom.SYMPTOM_NONE ? context.symptom.toString() : "undefined"));
        }
        return map;
    }

    /**
     * Same as getAnalyticParams plus the key of the state the machine is in when called, which
     * ties shown and opened events to a chat step.
     */
    public Map<String, Object> getAllAnalyticParams() {
        Map<String, Object> map = getAnalyticParams();
        map.put("chat_id", getCurrentState().key);
        return map;
    }

    /**
     * The consumer loop blocks in poll for up to 5 seconds at a time, so after unbind it can take
     * that long before the loop notices and completes. An event with a positive delay first emits
     * its placeholder, then sleeps on this thread, then emits itself; because the loop is
     * single-threaded, that sleep also delays every event behind it.
     */
    private Observable<DelayedEvent> getDelayedEventsSubject() {
        return Observable.create(subscriber -> {
            DelayedEvent e;
            while (this.isBound.get()) {
                e = null;
                try {
                    // A timeout returns null and any exception is swallowed; both leave e null, so
                    // the loop simply checks isBound and polls again.
                    e = this.events.poll(5L, TimeUnit.SECONDS);
                } catch (Exception e2) {
                }
                // Re-checking isBound drops an event that was taken from the queue after unbind.
                if (e != null && this.isBound.get()) {
                    Timber.d("handling queued event: %s", e);
                    // Delays are in milliseconds because they go straight to Thread.sleep. With a
                    // delay of zero no placeholder is emitted, so the typing card never appears.
                    if (e.delay > 0) {
                        if (e.placeholderEvent != null) {
                            subscriber.onNext(e.placeholderEvent);
                        }
                        try {
                            Thread.sleep(e.delay);
                        } catch (InterruptedException e3) {
                            Thread.currentThread().interrupt();
                        }
                    }
                    subscriber.onNext(e);
                }
            }
            // Reached only once isBound is false; unsubscribing from the chain alone does not
            // break the while loop.
            subscriber.onCompleted();
        });
    }

    private boolean isEntryValidForChat(ReadingEntry entry) {
        return (entry.getTemperature() != 0.0f && Fever.isOutOfRange(entry.getFever())) || !entry.noSymptoms();
    }
    
    /**
     * Only builds the pieces. Nothing is subscribed and the queue loop does not start until
     * bind(), and the machine begins in STATE_INITIALIZING.
     */
    @Inject ConversationHandler(ConversationContext context, ConversationViewModel viewModel) {
        this.context = context;
        this.viewModel = viewModel;
        this.delayedEventSubject = getDelayedEventsSubject();
        this.restoreStateId = StateType.stateForId(context.getCurrentState());
        this.stateMachine = new TinyMachine(this, STATE_INITIALIZING);
    }

    /**
     * Runs context.update() on an io thread and delivers the result on the main thread. Success
     * and failure both move the machine to WAITING_INPUT, so a failed refresh still starts the
     * chat with whatever data the context already holds.
     */
    private Subscription updateContextSubscription() {
        return Observable.fromCallable(() -> {
            context.update();
            return null;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(x -> {
                    Timber.d("initialization complete");
                    stateMachine.transitionTo(StateType.WAITING_INPUT.id);
                }, th -> {
                    Timber.e(th, "failed to initialize context");
                    stateMachine.transitionTo(StateType.WAITING_INPUT.id);
                });
    }

    private void bind(final Subscription subscription) {
        this.subscription.add(subscription);
    }

    /**
     * isBound must be set before the context update finishes, because onWaitingForInput only calls
     * _bind while isBound is true.
     */
    public void bind() {
        isBound.set(true);
        // make sure context is initialized
        bind(updateContextSubscription());
        // handle events from view
        bind(subscribeToEvents());
    }

    /**
     * Each non-null ConversationEvent from the view model goes into the state machine first, so
     * state handlers such as onNameSShownEvent and onWaitingForInputEvent act on it before the
     * analytics below are sent.
     */
    private Subscription subscribeToEvents() {
        return viewModel.getConversationEventObservable()
                .subscribe(event -> {
                    if (event == null) {
                        return;
                    }
                    stateMachine.fireEvent(event);
                    Timber.d("CHAT: isOpen: %s, event: %s", isOpened, event.action);
                    switch (event.action) {
                        case OPEN:
                            isOpened = true;
                            context.setConversationComplete(false);
                            int state = context.getCurrentState();
                            Map<String, Object> params = getAllAnalyticParams();
                            // A persisted state equal to the first welcome step counts as a first
                            // conversation; any other stored id is reported as a restart.
                            if (state == STATE_WELCOME_TO_GARBEVO_OC1) {
                                params.put("convo_type", "initial");
                            } else {
                                params.put("convo_type", "restart");
                            }
                            Kevent.builder().setName("CHAT_onboarding_screen_shown").setType(KeventType.Screen).setParams(params).build().send();
                            break;
                        case CLOSED:
                            isOpened = false;
                            // The typing placeholder is removed on close so it is not left behind
                            // if a delayed message had not arrived yet.
                            viewModel.removeItemWithType(CardType.TYPING);
                            Map<String, Object> params1 = getAnalyticParams();
                            params1.put("auto_profile_success", (isProfileCreated ? "true" : "false"));
                            if (isSkipped) {
                                params1.put("exit_type", "skip");
                            } else if (isOnboardComplete) {
                                params1.put("exit_type", "onboard_complete");
                            } else {
                                params1.put("exit_type", "bounce");
                            }
                            Kevent.builder().setName("CHAT_onboarding_screen_exit").setType(KeventType.UserPreference).setParams(params1).build().send();
                            break;
                        case NAME_SET: {
                            Map<String, Object> params2 = getAnalyticParams();
                            params2.put("response_id", ActionType.NAME_T1.key);
                            Kevent.builder().setName("CHAT_message_responded").setType(KeventType.Other).setParams(params2).build().send();
                            break;
                        }
                        case MESSAGE_RESPONDED: {
                            if (event.actionPerformed != null) {
                                Map<String, Object> params2 = getAnalyticParams();
                                if (event.actionPerformed.type == ActionType.SYMPTOM_ADDED) {
                                    // actionPerformed.what holds a Symptom ordinal set by
                                    // symptoms(), so it indexes Symptom.values() directly.
                                    params2.put("symptoms", Symptom.values()[event.actionPerformed.what].toString());
                                }
                                params2.put("response_id", event.actionPerformed.type.key);
                                Kevent.builder().setName("CHAT_message_responded").setType(KeventType.Other).setParams(params2).build().send();
                            }
                            break;
                        }
                        case SKIP: {
                            isSkipped = true;
                            // SKIP and ONBOARD_COMPLETE both mark the conversation complete in the
                            // context; the flags only decide the exit_type sent later on CLOSED.
                            context.setConversationComplete(true);
                            break;
                        }
                        case ONBOARD_COMPLETE: {
                            isOnboardComplete = true;
                            context.setConversationComplete(true);
                            break;
                        }
                        case MESSAGE_SHOWN: {
                            // ItemBuilder.show() puts the card type ordinal into what, so this
                            // matches only events raised for incoming text messages; IMAGE_SHOWN
                            // below is checked the same way.
                            if (event.what == CardType.MESSAGE_IN.ordinal()) {
                                Map<String, Object> params2 = getAllAnalyticParams();
                                Kevent.builder().setName("CHAT_message_shown").setType(KeventType.Other).setParams(params2).build().send();
                            }
                            break;
                        }
                        case IMAGE_SHOWN: {
                            if (event.what == CardType.IMAGE.ordinal()) {
                                Map<String, Object> params2 = getAllAnalyticParams();
                                Kevent.builder().setName("CHAT_message_shown").setType(KeventType.Other).setParams(params2).build().send();
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }, th -> Timber.e(th, "error while processing conversation events"));
    }

    /**
     * Called from the WAITING_INPUT entry handler, so answer taps are only handled once the
     * context has been refreshed.
     */
    private void _bind() {
        isInitialized.set(true);
        bind(viewModel.getActionObservable()
                .subscribe(action -> {
                    // The tapped action reaches the current state's answer handler first; the
                    // MESSAGE_RESPONDED event that follows carries the same action so
                    // subscribeToEvents can report it.
                    stateMachine.fireEvent(action);
                    viewModel.addConversationEvent(
                            new ConversationEvent(
                                    getCurrentState(),
                                    ActionType.MESSAGE_RESPONDED,
                                    action,
                                    CardType.ACTIONS.ordinal()));
                }, th -> Timber.e(th, "error while processing conversation actions")));
        // The loop runs on an io thread while onEvent is delivered on the main thread, so showing
        // items and transitionTo (and the entry handlers it calls) always run on the main thread,
        // one event at a time.
        bind(delayedEventSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(e -> e.onEvent(ConversationHandler.this)));
    }

    /**
     * Clearing isBound ends the consumer loop within one poll timeout. Clearing isInitialized lets
     * the next bind() subscribe again, and clear() drops every subscription while leaving the
     * composite reusable.
     */
    public void unbind() {
        isBound.set(false);
        isInitialized.set(false);
        subscription.clear();
    }

    private CharSequence getString(@StringRes int id) {
        return context.getString(id);
    }

    private CharSequence getString(@StringRes int id, Object... args) {
        return context.getString(id, args);
    }

    /**
     * Integer.MIN_VALUE is TinyMachine's any-state value, so these two handlers log every state
     * entry and every ConversationEvent. Handlers with type = 0 take no argument and run on entry;
     * the rest receive the fired event whose class matches their parameter.
     */
    @StateHandler(state = Integer.MIN_VALUE, type = 0)
    public void onEnterState() {
        Timber.d("onEnter: %s / %d", getCurrentState(), stateMachine.getCurrentState());
    }

    @StateHandler(state = Integer.MIN_VALUE)
    public void onConversationEvent(ConversationEvent event) {
        Timber.d("onWaitingForInput: event received: state: %s, action: %s, what: %d, context: %s",
                getCurrentState(),
                event.action,
                event.what,
                context);
    }

    /**
     * Refreshes the context again whenever the machine enters STATE_INITIALIZING; completion moves
     * it to WAITING_INPUT as in bind().
     */
    @StateHandler(state = STATE_INITIALIZING, type = 0)
    public void onInitializing() {
        bind(updateContextSubscription());
    }

    /**
     * While idle in WAITING_INPUT, opening or closing the chat wipes the view, the back stack, the
     * pending queue and the stored previous states.
     */
    @StateHandler(state = STATE_WAITING_INPUT)
    public void onWaitingForInputEvent(ConversationEvent event) {
        Timber.d("onWaitingForInput: event received: state: %s, action: %s, what: %d, context: %s",
                event.state,
                event.action,
                event.what,
                context);
        switch (event.action) {
            case CLOSED:
                clearConversation();
                break;
            case OPEN:
                clearConversation();
                break;
        }
    }

    @StateHandler(state = STATE_WAITING_INPUT, type = 0)
    public void onWaitingForInput() {
        // bind view events
        if (isBound.get() && !isInitialized.get()) {
            // Starts taps and the consumer loop only when bound and not yet started, so
            // re-entering WAITING_INPUT does not stack extra loops.
            _bind();
        }
        // Example: a stored id of NAME_INPUT_OC5 gives the welcome-back message and then a queued
        // jump to NAME_INPUT_OC5. A null or welcome id starts fresh, and the stored previous
        // answers are cleared first so earlier choices no longer hide options.
        if (restoreStateId == null || restoreStateId == StateType.WELCOME_TO_GARBEVO_OC1 || restoreStateId == StateType.WELCOME_BACK_TO_GARBEVO_OC1) {
            context.clearPrevStates();
            delayedTransitionTo(StateType.WELCOME_TO_GARBEVO_OC1);
        } else {
            delayedTransitionTo(StateType.WELCOME_BACK_TO_GARBEVO_OC1);
        }
    }

    /**
     * Any ConversationContext fired into the machine resets the chat. The state is set immediately
     * to REFRESHING_CONTEXT, then the private overload clears again and queues the return to
     * WAITING_INPUT, which restarts the flow through onWaitingForInput.
     */
    @StateHandler(state = Integer.MIN_VALUE)
    public void onContextChanged(ConversationContext context) {
        clearConversation();
        Timber.d("onContextChanged: %s / %d",
                StateType.stateForId(stateMachine.getCurrentState()),
                stateMachine.getCurrentState());

        transitionTo(StateType.REFRESHING_CONTEXT, null);
        onContextChanged(context, t -> t);
    }

    @StateHandler(state = STATE_WELCOME_TO_GARBEVO_OC1, type = 0)
    public void onWelcome() {
        onConversationStart();
        ItemBuilder message = stateChatMessage()
                .delay(0L);
        message.show();
        delayedTransitionTo(StateType.PERSONALIZED_GUIDANCE_OC2);
    }

    @StateHandler(state = STATE_WELCOME_BACK_TO_GARBEVO_OC1, type = 0)
    public void onWelcomeBack() {
        onConversationStart();
        stateChatMessage().show();
        // The jump to the stored state is queued behind the welcome-back message, so it happens
        // only after that message is shown.
        delayedTransitionTo(restoreStateId);
        restoreStateId = null;
    }

    @StateHandler(state = STATE_PERSONALIZED_GUIDANCE_OC2, type = 0)
    public void onPersonalizedGuidance() {
        stateChatMessage().show();
        delayedTransitionTo(StateType.IMAGE_GLORIFIED_FEVER_V1);
    }

    @StateHandler(state = STATE_IMAGE_GLORIFIED_FEVER_V1, type = 0)
    public void onGlorifiedSymptomImageShown() {
        stateChatImage()
                .show();
        // Only this answer card sets the expanded-actions flag; build() applies it on its
        // empty-title path, which action cards use.
        actions()
                .add(ActionType.WELL_THANKS_OR1)
                .useExpandedActions(true)
                .show();
    }

    @StateHandler(state = STATE_IMAGE_GLORIFIED_FEVER_V1)
    public void onGlorifiedSymptomImageAnswer(ConversationItemAction action) {
        response(action.title).show();
        delayedTransitionTo(StateType.FEELING_UNDER_THE_WEATHER_OC3);
    }

    @StateHandler(state = STATE_FEELING_UNDER_THE_WEATHER_OC3, type = 0)
    public void onFeelingUnderTheWeather() {
        stateChatMessage().show();
        actions()
                .add(ActionType.YES_ME_OR2)
                .add(ActionType.YES_SOMEONE_ELSE_OR3)
                .add(ActionType.JUST_EXPLORING_OR4)
                .show();
    }

    /**
     * The user's choice is echoed as an outgoing message in every case. Both YES answers record
     * who the profile is for before profile setup starts.
     */
    @StateHandler(state = STATE_FEELING_UNDER_THE_WEATHER_OC3)
    public void onFeelingUnderTheWeatherAnswer(ConversationItemAction action) {
        response(action.title).show();
        switch (action.type) {
            case YES_ME_OR2:
                context.setSelf(true);
                delayedTransitionTo(StateType.START_SET_UP_OC4);
                break;
            case YES_SOMEONE_ELSE_OR3:
                context.setSelf(false);
                delayedTransitionTo(StateType.START_SET_UP_OC4);
                break;
            case JUST_EXPLORING_OR4: {
                // Passing the action stores it on the back stack entry for
                // KEY_FEATURES_OVERVIEW_OC12 and persists it with that state, which is what
                // hasUsedAction later looks for in onIllnessHistoryImageShown.
                delayedTransitionTo(StateType.KEY_FEATURES_OVERVIEW_OC12, action);
            }
            break;
        }
    }

    /**
     * getHelpActions removes topics already picked since the last WAITING_INPUT, so returning here
     * offers only the rest.
     */
    @StateHandler(state = STATE_KEY_FEATURES_OVERVIEW_OC12, type = 0)
    public void onKeyFeatures() {
        stateChatMessage().show();
        getHelpActions().show();
    }

    @StateHandler(state = STATE_KEY_FEATURES_OVERVIEW_OC12)
    public void onKeyFeaturesAnswer(ConversationItemAction action) {
        // These transitions carry the action so getPreviousHelpActions can find it under prevState
        // KEY_FEATURES_OVERVIEW_OC12 and hide that topic next time.
        response(action.title).show();
        switch (action.type) {
            case HEALTH_HISTORY_OR14:
                delayedTransitionTo(StateType.HEALTH_HISTORY_OVERVIEW_OC13, action);
                break;
            case MED_REMINDERS_OR15:
                delayedTransitionTo(StateType.MED_REMINDERS_OVERVIEW_OC14, action);
                break;
            case GUIDANCE_OR16:
                delayedTransitionTo(StateType.GUIDANCE_OVERVIEW_OC15, action);
                break;
            case TAKE_ME_TO_APP_OR17:
                delayedTransitionTo(StateType.TAKE_ME_TO_APP_OC16, action);
                break;
        }
    }

    @StateHandler(state = STATE_HEALTH_HISTORY_OVERVIEW_OC13, type = 0)
    public void onHealthHistoryOverview() {
        stateChatMessage().show();
        delayedTransitionTo(StateType.IMAGE_GLORIFIED_ILLNESS_HISTORY_V5);
    }

    @StateHandler(state = STATE_IMAGE_GLORIFIED_ILLNESS_HISTORY_V5, type = 0)
    public void onGlorifiedIllnessHistoryImage() {
        stateChatImage().show();
        actions()
                .add(ActionType.WHY_WOULD_I_ILLNESS_HISTORY_OR18)
                .add(ActionType.NICE_OR19)
                .show();
    }

    /**
     * These follow-up transitions pass no action, so they never affect which help topics are
     * offered later.
     */
    @StateHandler(state = STATE_IMAGE_GLORIFIED_ILLNESS_HISTORY_V5)
    public void onHealthHistoryOverviewAnswer(ConversationItemAction action) {
        response(action.title).show();
        switch (action.type) {
            case WHY_WOULD_I_ILLNESS_HISTORY_OR18:
                delayedTransitionTo(StateType.WHY_HEALTH_HISTORY_OC17);
                break;
            case NICE_OR19:
                delayedTransitionTo(StateType.WHAT_ELSE_OC20);
                break;
        }
    }

    @StateHandler(state = STATE_MED_REMINDERS_OVERVIEW_OC14, type = 0)
    public void onMedRemindersOverview() {
        stateChatMessage().show();
        delayedTransitionTo(StateType.IMAGE_GLORIFIED_MED_REMINDERS_V6);
    }

    @StateHandler(state = STATE_IMAGE_GLORIFIED_MED_REMINDERS_V6, type = 0)
    public void onGlorifiedMedRemindersImage() {
        stateChatImage().show();
        actions()
                .add(ActionType.WHY_WOULD_I_MED_REMINDERS_OR20)
                .add(ActionType.AWESOME_OR21)
                .show();
    }

    @StateHandler(state = STATE_IMAGE_GLORIFIED_MED_REMINDERS_V6)
    public void onMedRemindersOverviewAnswer(ConversationItemAction action) {
        response(action.title).show();
        switch (action.type) {
            case WHY_WOULD_I_MED_REMINDERS_OR20:
                delayedTransitionTo(StateType.WHY_MED_REMINDERS_OC18);
                break;
            case AWESOME_OR21:
                delayedTransitionTo(StateType.WHAT_ELSE_OC20);
                break;
        }
    }

    @StateHandler(state = STATE_GUIDANCE_OVERVIEW_OC15, type = 0)
    public void onGuidanceOverview() {
        stateChatMessage().show();
        delayedTransitionTo(StateType.IMAGE_GLORIFIED_SYMPTOM_GUIDANCE_V7);
    }

    @StateHandler(state = STATE_IMAGE_GLORIFIED_SYMPTOM_GUIDANCE_V7, type = 0)
    public void onGlorifiedFeverGuidanceImage() {
        stateChatImage().show();
        actions()
                .add(ActionType.WHY_WOULD_I_FEVER_GUIDANCE_OR22)
                .add(ActionType.THAT_IS_WONDERFUL_OR23)
                .show();
    }

    @StateHandler(state = STATE_IMAGE_GLORIFIED_SYMPTOM_GUIDANCE_V7)
    public void onGuidanceAnswer(ConversationItemAction action) {
        response(action.title).show();
        switch (action.type) {
            case WHY_WOULD_I_FEVER_GUIDANCE_OR22:
                delayedTransitionTo(StateType.WHY_GUIDANCE_OC19);
                break;
            case THAT_IS_WONDERFUL_OR23:
                delayedTransitionTo(StateType.WHAT_ELSE_OC20);
                break;
        }
    }

    @StateHandler(state = STATE_WHY_HEALTH_HISTORY_OC17, type = 0)
    public void onWhyHealthHistory() {
        stateChatMessage().show();
        delayedTransitionTo(StateType.WHAT_ELSE_OC20);
    }

    @StateHandler(state = STATE_WHY_MED_REMINDERS_OC18, type = 0)
    public void onWhyMedReminders() {
        stateChatMessage().show();
        delayedTransitionTo(StateType.WHAT_ELSE_OC20);
    }

    @StateHandler(state = STATE_WHY_GUIDANCE_OC19, type = 0)
    public void onWhyGuidance() {
        stateChatMessage().show();
        delayedTransitionTo(StateType.WHAT_ELSE_OC20);
    }

    @StateHandler(state = STATE_WHAT_ELSE_OC20, type = 0)
    public void onWhatElse() {
        // The help options are computed from the back stack before anything is queued. The message
        // is queued before the options, so the options card appears after the message's typing
        // delay.
        ItemBuilder helpActions = getHelpActions();
        stateChatMessage().show();
        helpActions.show();
    }

    @StateHandler(state = STATE_WHAT_ELSE_OC20)
    public void onWhatElseAnswer(ConversationItemAction action) {
        // Same routing as onKeyFeaturesAnswer; the action is passed so the chosen topic is
        // recorded with prevState WHAT_ELSE_OC20 and hidden from the next list.
        response(action.title).show();
        switch (action.type) {
            case HEALTH_HISTORY_OR14:
                delayedTransitionTo(StateType.HEALTH_HISTORY_OVERVIEW_OC13, action);
                break;
            case MED_REMINDERS_OR15:
                delayedTransitionTo(StateType.MED_REMINDERS_OVERVIEW_OC14, action);
                break;
            case GUIDANCE_OR16:
                delayedTransitionTo(StateType.GUIDANCE_OVERVIEW_OC15, action);
                break;
            case TAKE_ME_TO_APP_OR17:
                delayedTransitionTo(StateType.TAKE_ME_TO_APP_OC16, action);
                break;
        }

    }

    @StateHandler(state = STATE_TAKE_ME_TO_APP_OC16, type = 0)
    public void onTakeUserToApp() {
        stateChatMessage().show();
        delayedTransitionTo(StateType.NAME_INPUT_OC5);
        // This runs before the queued NAME_INPUT_OC5 transition is handled, since queued events
        // are delivered on the main thread after this handler returns, so the profile is treated
        // as the user's own.
        context.setSelf(true);
    }

    @StateHandler(state = STATE_START_SET_UP_OC4, type = 0)
    public void onStartProfileCreation() {
        stateChatMessage().show();
        delayedTransitionTo(StateType.NAME_INPUT_OC5);
    }

    @StateHandler(state = STATE_NAME_INPUT_OC5, type = 0)
    public void onNameInput() {
        // Entering the name step turns off the skip button; it stays off through name, birthday
        // and gender until onGenderInputAnswer enables it again.
        stateChatMessage().show();
        stateTextInput().show();
        // disable skip
        disableSkipButton();
    }

    @StateHandler(state = STATE_NAME_INPUT_OC5)
    public void onNameSShownEvent(ConversationEvent event) {
        // Only NAME_SET is handled here; the typed name arrives as the action's title and becomes
        // both the profile name and the echoed reply.
        if (event.action == ActionType.NAME_SET) {
            CharSequence title = event.actionPerformed.title;
            context.setProfileName(title);
            // Removes the last item in the list, which is expected to be the text input card
            // queued when this state was entered, before the typed name is echoed.
            viewModel.removeLastItem();
            response(title).show();
            delayedTransitionTo(StateType.MY_NAME_OC6);
        }
    }

    @StateHandler(state = STATE_MY_NAME_OC6, type = 0)
    public void onNameShown() {
        stateChatMessage().show();
        delayedTransitionTo(StateType.AGE_INPUT_OC7);
    }

    @StateHandler(state = STATE_AGE_INPUT_OC7)
    public void onBirthdayShownEvent(ConversationEvent event) {
        // The picked birthday arrives as a long in actionPerformed.date. It is stored, the
        // birthday input card is removed like the name input, and the reply shows the date as
        // formatted by the context.
        if (event.action == ActionType.DATE_SET) {
            long date = event.actionPerformed.date;
            context.setBirthDay(date);
            viewModel.removeLastItem();
            response(context.formatBirthDay(date)).show();
            delayedTransitionTo(StateType.FIGHTING_ILLNESS_RECENTLY_OC8);
        }
    }

    @StateHandler(state = STATE_AGE_INPUT_OC7, type = 0)
    public void onBirthdayInput() {
        stateChatMessage().show();
        stateBirthdayInput().show();
    }

    @StateHandler(state = STATE_FIGHTING_ILLNESS_RECENTLY_OC8, type = 0)
    public void onCommonIllnesses() {
        stateChatMessage().show();
        delayedTransitionTo(StateType.IMAGE_PIE_CHART_V2);
    }

    @StateHandler(state = STATE_IMAGE_PIE_CHART_V2, type = 0)
    public void onPieChartImage() {
        // The pie chart is chosen by the context from the age set in the birthday step, so this
        // state must come after AGE_INPUT_OC7.
        stateChatImageByAge().show();
        delayedTransitionTo(StateType.GENDER_INPUT_OC9);
    }

    @StateHandler(state = STATE_GENDER_INPUT_OC9, type = 0)
    public void onGenderInput() {
        stateChatMessage().show();
        actions()
                .add(ActionType.MALE_OR6)
                .add(ActionType.FEMALE_OR7)
                .show();
    }

    @StateHandler(state = STATE_GENDER_INPUT_OC9)
    public void onGenderInputAnswer(ConversationItemAction action) {
        response(action.title).show();
        switch (action.type) {
            case MALE_OR6:
                context.setGender(Gender.MALE);
                break;
            case FEMALE_OR7:
                context.setGender(Gender.FEMALE);
                break;
        }
        // The profile is created right after the gender is set, whatever answer came in; an answer
        // other than the two genders leaves the gender as it was but still creates the profile.
        context.createProfile();
        // mark profile being created
        isProfileCreated = true;
        // Re-enables the skip button that onNameInput turned off, now that the profile exists.
        enableSkipButton();
        delayedTransitionTo(StateType.PROFILE_COMPLETE_OC10);
    }

    @StateHandler(state = STATE_PROFILE_COMPLETE_OC10, type = 0)
    public void onProfileComplete() {
        stateChatMessage().show();
        delayedTransitionTo(StateType.IMAGE_GARBEVO_THERMOMETERS_V3);
    }

    @StateHandler(state = STATE_IMAGE_GARBEVO_THERMOMETERS_V3, type = 0)
    public void onThermometerImageShown() {
        showThermometerActions();
    }

    /**
     * Device choices stay in this state and re-show the thermometer card so another device can be
     * picked; only NOPE_OR11 echoes a reply and moves on. The stick option raises its event
     * without the Bluetooth check used by startBlePair.
     */
    @StateHandler(state = STATE_IMAGE_GARBEVO_THERMOMETERS_V3)
    public void onThermometerImageAnwser(ConversationItemAction action) {
        switch (action.type) {
            case QUICK_CARE_OR27: {
                startBlePair(StateType.TAKE_TEMPERATURE_QUICKCARE);
                showThermometerActions();
            }
            break;
            case STICK_OR8: {
                viewModel.addConversationEvent(
                        new ConversationEvent(StateType.TAKE_TEMPERATURE_STICK, ActionType.GENERIC));
                showThermometerActions();
                break;
            }
            case EAR_OR9: {
                startBlePair(StateType.TAKE_TEMPERATURE_EAR);
                showThermometerActions();
                break;
            }
            case SESAME_OR10: {
                startBlePair(StateType.TAKE_TEMPERATURE_SESAME);
                showThermometerActions();
                break;
            }
            case NOPE_OR11:
                response(action.title).show();
                delayedTransitionTo(StateType.NO_THERMOMETER_OC11);
                break;
        }
    }

    /**
     * With Bluetooth enabled it raises a ConversationEvent naming the measuring state for the view
     * to act on; otherwise it only shows a toast and the chat state does not change.
     */
    private void startBlePair(StateType t) {
        if (context.isBleEnabled()) {
            viewModel.addConversationEvent(
                    new ConversationEvent(t, ActionType.GENERIC));
        } else {
            context.makeToast(R.string.onboarding_device_not_supported).show();
        }
    }

    /**
     * Builds one THERMOMETERS card whose options each carry an image. The stick option gets its
     * caution image when the wired-stick checker reports the device as unsupported. The card has
     * no title, so show() queues it with no delay.
     */
    private void showThermometerActions() {
        ItemBuilder itemBuilder = actions()
                .add(ActionType.QUICK_CARE_OR27, ImageType.IMAGE_GARBEVO_THERMOMETER_QUICKCARE_V3_1);
        if (!WiredStickCompatibilityChecker.INSTANCE.deviceIsSupported()) {
            itemBuilder.add(ActionType.STICK_OR8, ImageType.IMAGE_GARBEVO_THERMOMETER_SMART_STICK_CAUTION_V3_2);
        } else {
            itemBuilder.add(ActionType.STICK_OR8, ImageType.IMAGE_GARBEVO_THERMOMETER_SMART_STICK_V3_2);
        }
        itemBuilder
                .add(ActionType.EAR_OR9, ImageType.IMAGE_GARBEVO_THERMOMETER_SMART_EAR_V3_3)
                .add(ActionType.SESAME_OR10, ImageType.IMAGE_GARBEVO_THERMOMETER_SESAME_SMART_EAR_V3_4)
                .add(ActionType.NOPE_OR11)
                .type(CardType.THERMOMETERS)
                .show();
    }

    @StateHandler(state = STATE_NO_THERMOMETER_OC11, type = 0)
    public void onNoThermometer() {
        stateChatMessage().show();
        delayedTransitionTo(StateType.IMAGE_GLORIFIED_ILLNESS_HISTORY_V4);
    }

    @StateHandler(state = STATE_IMAGE_GLORIFIED_ILLNESS_HISTORY_V4, type = 0)
    public void onIllnessHistoryImageShown() {
        stateChatImage().show();
        ItemBuilder ib = actions()
                .add(ActionType.LOG_SYMPTOMS_OR12)
                .add(ActionType.LOG_TEMPERATURE_OR13);

        // Checks the answers since the last WAITING_INPUT and also the persisted answers for
        // KEY_FEATURES_OVERVIEW_OC12, so a user who chose JUST_EXPLORING_OR4 earlier, even in a
        // previous run, also gets the option to leave for the app.
        if (hasUsedAction(ActionType.JUST_EXPLORING_OR4, StateType.KEY_FEATURES_OVERVIEW_OC12)) {
            ib.add(ActionType.NO_TAKE_ME_TO_APP_OR25);
        }
        ib.show();
    }

    @StateHandler(state = STATE_IMAGE_GLORIFIED_ILLNESS_HISTORY_V4)
    public void onIllnessHistoryImageAnswer(ConversationItemAction action) {
        response(action.title).show();
        switch (action.type) {
            case LOG_SYMPTOMS_OR12:
                delayedTransitionTo(StateType.TAP_SYMPTOM_OC21);
                break;
            case LOG_TEMPERATURE_OR13:
                // Two events in order: first open manual temperature entry, then finish the
                // conversation. The state machine does not move here.
                viewModel.addConversationEvent(
                        new ConversationEvent(StateType.TAKE_TEMPERATURE_MANUAL, ActionType.GENERIC));
                viewModel.addConversationEvent(
                        new ConversationEvent(StateType.CONVERSATION_FINISHED, ActionType.GENERIC));
                break;
            case NO_TAKE_ME_TO_APP_OR25:
                viewModel.addConversationEvent(
                        new ConversationEvent(StateType.CONVERSATION_FINISHED, ActionType.NO_TAKE_ME_TO_APP_OR25));
        }
    }

    @StateHandler(state = STATE_TAP_SYMPTOM, type = 0)
    public void onShowSymptoms() {
        stateChatMessage().show();
        // Each symptom button carries its Symptom ordinal as its value; SYMPTOM_NONE is left out.
        symptoms(ActionType.SYMPTOM_ADDED).show();
    }

    @StateHandler(state = STATE_TAP_SYMPTOM)
    public void onSymptomTaped(ConversationItemAction action) {
        onEnterSymptom(action);
    }

    /**
     * Always resolves to WAITING_INPUT passed through the mapper; the public overload passes
     * identity, so the queued target is WAITING_INPUT.
     */
    private void onContextChanged(ConversationContext context,
                                  Func1<StateType, StateType> mapperCallback) {
        clearConversation();
        Timber.d("onContextChanged: %s / %d",
                StateType.stateForId(stateMachine.getCurrentState()),
                stateMachine.getCurrentState());
        StateType state = mapperCallback.call(StateType.WAITING_INPUT);
        delayedTransitionTo(state);
    }

    /**
     * Example: if HEALTH_HISTORY_OR14 was picked from KEY_FEATURES_OVERVIEW_OC12 since the last
     * WAITING_INPUT, the card offers MED_REMINDERS_OR15, GUIDANCE_OR16 and TAKE_ME_TO_APP_OR17.
     * The leave-for-the-app option is always added, so the card never has fewer than one option.
     */
    private ItemBuilder getHelpActions() {
        SparseArray<ConversationItemAction> prev = getPreviousHelpActions();
        ItemBuilder ib = actions();
        if (prev.get(ActionType.HEALTH_HISTORY_OR14.ordinal()) == null) {
            ib.add(ActionType.HEALTH_HISTORY_OR14);
        }
        if (prev.get(ActionType.MED_REMINDERS_OR15.ordinal()) == null) {
            ib.add(ActionType.MED_REMINDERS_OR15);
        }
        if (prev.get(ActionType.GUIDANCE_OR16.ordinal()) == null) {
            ib.add(ActionType.GUIDANCE_OR16);
        }
        ib.add(ActionType.TAKE_ME_TO_APP_OR17);
        return ib;
    }

    /**
     * True when some transition since the last WAITING_INPUT left the given state; entries are
     * checked newest first.
     */
    private boolean hasParentState(StateType state) {
        for (StateEntry e : stateBackStack) {
            if (e.state == StateType.WAITING_INPUT) {
                break;
            }
            if (e.prevState == state.id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Looks first at the in-memory back stack since the last WAITING_INPUT, then at the context's
     * persisted pairs of answer and target state for each given state; with no states given, only
     * the back stack counts.
     */
    private boolean hasUsedAction(ActionType type, StateType... states) {
        for(StateEntry e: stateBackStack) {
            if (e.state == StateType.WAITING_INPUT) {
                break;
            }
            if (e.action != null && e.action.type == type) {
                return true;
            }
        }
        for(StateType state: states) {
            if (context.hasUsedAction(type, state)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Collects answers given while leaving WHAT_ELSE_OC20 or KEY_FEATURES_OVERVIEW_OC12, keyed by
     * ActionType ordinal; a topic picked twice simply overwrites its slot.
     */
    private SparseArray<ConversationItemAction> getPreviousHelpActions() {
        SparseArray<ConversationItemAction> result = new SparseArray<>();
        for (StateEntry e : stateBackStack) {
            if (e.state == StateType.WAITING_INPUT) {
                break;
            }
            if (((e.prevState == STATE_WHAT_ELSE_OC20) || (e.prevState == STATE_KEY_FEATURES_OVERVIEW_OC12))
                    && e.action != null) {
                result.put(e.action.type.ordinal(), e.action);
            }
        }
        return result;
    }

    private void onEnterSymptom(ConversationItemAction action) {
        // action.what must be a valid Symptom ordinal, as produced by symptoms(); any other value
        // throws ArrayIndexOutOfBoundsException.
        Symptom symptom = Symptom.values()[action.what];
        context.setSymptom(symptom);
        viewModel.addConversationEvent(
                new ConversationEvent(StateType.ADD_SYMPTOM, ActionType.TRACK_SYMPTOM, action.what));
    }

    private void disableSkipButton() {
        viewModel.addConversationEvent(
                new ConversationEvent(StateType.DISABLE_SKIP, ActionType.GENERIC));
    }

    private void enableSkipButton() {
        viewModel.addConversationEvent(
                new ConversationEvent(StateType.ENABLE_SKIP, ActionType.GENERIC));
    }

    /**
     * Tells the view the conversation is over, then queues a return to WAITING_INPUT, whose entry
     * handler queues a welcome state again.
     */
    @StateHandler(state = STATE_CONVERSATION_FINISHED, type = 0)
    public void onConversationFinished() {
        viewModel.addConversationEvent(
                new ConversationEvent(StateType.CONVERSATION_FINISHED, ActionType.GENERIC));
        delayedTransitionTo(StateType.WAITING_INPUT);
    }

    /**
     * The entry is pushed before the machine moves so prevState records the state being left. The
     * id is stored in the context before the machine runs the new state's entry handler, so the
     * persisted state already names the new step while that handler runs.
     */
    private void transitionTo(StateType state, ConversationItemAction action) {
        Timber.d("transition %s -> %s", StateType.stateForId(stateMachine.getCurrentState()), state);
        stateEntry()
                .state(state)
                .prevState(stateMachine.getCurrentState())
                .action(action)
                .push();
        context.setCurrentState(state.id);
        stateMachine.transitionTo(state.id);
    }

    private void delayedTransitionTo(StateType state) {
        delayedTransitionTo(state, null);
    }

    /**
     * Transitions are queued with zero delay and no placeholder, so they wait only for the events
     * queued before them. For example, a state that queues a message and then a transition only
     * moves on after that message has been shown.
     */
    private void delayedTransitionTo(StateType state, ConversationItemAction action) {
        Timber.d("queueing state change event: %s -> %s",
                StateType.stateForId(stateMachine.getCurrentState()),
                state);
        // offer on this unbounded queue returns true; the result is only logged.
        boolean result = events.offer(new DelayedStateChangeMessage(0, state, action));
        Timber.d("Event inserted: %s", result);
    }

    /**
     * Every queued message gets its own placeholder event wrapping the shared typing item, but the
     * consumer loop shows it only when the delay is above zero.
     */
    private void queueEvent(long delay, ConversationItem message, ConversationItem placeholder) {
        Timber.d("queueing item: %s, delay: %d, placeholder: %s", message, delay, placeholder);
        DelayedEvent eplaceHolder = placeholder != null ? new DelayedMessage(placeholder) : null;
        boolean result = events.offer(new DelayedMessage(delay, message, eplaceHolder));
        Timber.d("Event inserted: %s", result);
    }

    private void showItem(ConversationItem item) {
        Timber.d("showing item: %s", item);
        viewModel.addItem(item);
    }

    private void removeItem(ConversationItem item) {
        Timber.d("removing item: %s", item);
        viewModel.removeItem(item);
    }

    private ItemBuilder symptoms(ActionType tap) {
        ItemBuilder symptoms = actions()
                .type(CardType.SYMPTOMS);
        for (Symptom symptom : Symptom.values()) {
            if (symptom != Symptom.SYMPTOM_NONE) {
                symptoms.add(tap, symptom.ordinal(), symptom.getDisplayName());
            }
        }
        return symptoms;
    }

    private ItemBuilder actions() {
        return new ItemBuilder().type(CardType.ACTIONS);
    }

    /**
     * The text is looked up by the key of the state the machine is in when this is called, so it
     * must be called from that state's handlers, not after a transition.
     */
    private ItemBuilder stateChatMessage() {
        return message(context.getChatMessage(StateType.keyForId(stateMachine.getCurrentState())));
    }

    private ItemBuilder stateChatImage() {
        return image(context.getChatImages(StateType.keyForId(stateMachine.getCurrentState())));
    }

    private ItemBuilder stateChatImageByAge() {
        return image(context.getIllnessPieChartByAge());
    }

    private ItemBuilder stateTextInput() {
        return name();
    }

    private ItemBuilder stateBirthdayInput() {
        return bday();
    }

    /**
     * START is raised only when the view model has no items, so entering a welcome state over an
     * existing list does not raise it again.
     */
    void onConversationStart() {
        if (viewModel.itemCount() == 0) {
            viewModel.addConversationEvent(
                    new ConversationEvent(getCurrentState(), ActionType.START));
        }
    }

    private ItemBuilder message(CharSequence... texts) {
        return new ItemBuilder()
                .type(CardType.MESSAGE_IN)
                .text(texts);
    }

    private ConversationItem typing() {
        return new ConversationItem(CardType.TYPING, null);
    }

    /**
     * Outgoing replies are MESSAGE_OUT cards, so show() queues them with no typing delay and
     * raises no shown event.
     */
    private ItemBuilder response(CharSequence text) {
        return message(text)
                .type(CardType.MESSAGE_OUT);
    }

    private ItemBuilder image(@DrawableRes int id) {
        return new ItemBuilder()
                .type(CardType.IMAGE)
                .imageId(id);
    }

    private ItemBuilder name() {
        return new ItemBuilder()
                .type(CardType.TEXT_INPUT);
    }

    private ItemBuilder bday() {
        return new ItemBuilder()
                .type(CardType.BDAY);
    }

    private StateEntryBuilder stateEntry() {
        return new StateEntryBuilder();
    }

    /**
     * Resets the view, the in-memory history and the pending queue together, and asks the context
     * to clear its previous states as well. The queue's clear does not reach an event the loop has
     * already taken and is sleeping on; it is still delivered.
     */
    private void clearConversation() {
        viewModel.clear();
        stateBackStack.clear();
        events.clear();
        context.clearPrevStates();
    }

    private StateType getCurrentState() {
        return StateType.stateForId(stateMachine.getCurrentState());
    }

    /**
     * Compile-time list of valid state ids for lint checks, kept only in source. transitionTo
     * hands StateType ids to the machine while handlers are keyed by these constants, so each
     * StateType id must equal the matching constant for its handlers to run.
     */
    @IntDef({
            STATE_INITIALIZING,
            STATE_WAITING_INPUT,
            STATE_WELCOME_TO_GARBEVO_OC1,
            STATE_PERSONALIZED_GUIDANCE_OC2,
            STATE_FEELING_UNDER_THE_WEATHER_OC3,
            STATE_START_SET_UP_OC4,
            STATE_NAME_INPUT_OC5,
            STATE_MY_NAME_OC6,
            STATE_AGE_INPUT_OC7,
            STATE_FIGHTING_ILLNESS_RECENTLY_OC8,
            STATE_GENDER_INPUT_OC9,
            STATE_PROFILE_COMPLETE_OC10,
            STATE_NO_THERMOMETER_OC11,
            STATE_KEY_FEATURES_OVERVIEW_OC12,
            STATE_HEALTH_HISTORY_OVERVIEW_OC13,
            STATE_MED_REMINDERS_OVERVIEW_OC14,
            STATE_GUIDANCE_OVERVIEW_OC15,
            STATE_TAKE_ME_TO_APP_OC16,
            STATE_WHY_HEALTH_HISTORY_OC17,
            STATE_WHY_MED_REMINDERS_OC18,
            STATE_WHY_GUIDANCE_OC19,
            STATE_WHAT_ELSE_OC20,
            STATE_TAP_SYMPTOM,
            STATE_REFRESHING_CONTEXT,
            STATE_CONVERSATION_FINISHED,
            STATE_IMAGE_GLORIFIED_FEVER_V1,
            STATE_IMAGE_PIE_CHART_V2,
            STATE_IMAGE_GARBEVO_THERMOMETERS_V3,
            STATE_IMAGE_GLORIFIED_ILLNESS_HISTORY_V4,
            STATE_IMAGE_GLORIFIED_ILLNESS_HISTORY_V5,
            STATE_IMAGE_GLORIFIED_MED_REMINDERS_V6,
            STATE_IMAGE_GLORIFIED_SYMPTOM_GUIDANCE_V7,
            STATE_TAKE_TEMPERATURE_STICK,
            STATE_TAKE_TEMPERATURE_EAR,
            STATE_TAKE_TEMPERATURE_SESAME,
            STATE_TAKE_TEMPERATURE_MANUAL,
            STATE_ADD_SYMPTOM,
            STATE_DISABLE_SKIP,
            STATE_ENABLE_SKIP,
            STATE_WELCOME_BACK_TO_GARBEVO_OC1,
            STATE_TAKE_TEMPERATURE_QUICKCARE
    })
    @Retention(RetentionPolicy.SOURCE)
    @interface StateValue {
    }

    static final int STATE_INITIALIZING = 0;            // initializing conversation context
    static final int STATE_WAITING_INPUT = 1;           // Waiting for input event
    static final int STATE_WELCOME_TO_GARBEVO_OC1 = 2;    // Welcome to garbevo
    static final int STATE_PERSONALIZED_GUIDANCE_OC2 = 3;  // Personalized symptom guidance
    static final int STATE_FEELING_UNDER_THE_WEATHER_OC3 = 4;//Are U/some1 feeling under the weather? PLS tap
    static final int STATE_START_SET_UP_OC4 = 5;        // We'll get your profile set up
    static final int STATE_NAME_INPUT_OC5 = 6;          // What is your name PLS add name
    static final int STATE_MY_NAME_OC6 = 7;             // My name is xyz
    static final int STATE_AGE_INPUT_OC7 = 8;           // When is your birthday xyz PLS add birthday
    static final int STATE_FIGHTING_ILLNESS_RECENTLY_OC8 = 9;//Did user recently fghting any illnesses?
    static final int STATE_GENDER_INPUT_OC9 = 10;       // Male or female? PLS tap
    static final int STATE_PROFILE_COMPLETE_OC10 = 11;  // profile is complete
    static final int STATE_NO_THERMOMETER_OC11 = 12;    // OUR THERMO r not available
    static final int STATE_KEY_FEATURES_OVERVIEW_OC12 = 13;    // Okay this what we can do PLS tap
    static final int STATE_HEALTH_HISTORY_OVERVIEW_OC13 = 14;  // W/u get xyz from health history
    static final int STATE_MED_REMINDERS_OVERVIEW_OC14 = 15;   // W/u get xyz from med reminders
    static final int STATE_GUIDANCE_OVERVIEW_OC15 = 16;  // W/u get xyz from symtoms guidabce
    static final int STATE_TAKE_ME_TO_APP_OC16 = 17;    // Let's make the most of ur time in this appli
    static final int STATE_WHY_HEALTH_HISTORY_OC17 = 18;       // Why would i ... health history ...
    static final int STATE_WHY_MED_REMINDERS_OC18 = 19;   // Why would i ... med reminders ...
    static final int STATE_WHY_GUIDANCE_OC19 = 20;    // Why would i ... guidance ...
    static final int STATE_WHAT_ELSE_OC20 = 21;         // what else? PLS tap
    static final int STATE_TAP_SYMPTOM = 40;            // tap a symptom
    static final int STATE_REFRESHING_CONTEXT = 23;     // context is being refreshed
    static final int STATE_CONVERSATION_FINISHED = 24;  // the conversation should be torn down
    static final int STATE_IMAGE_GLORIFIED_FEVER_V1 = 25;// image: Glorified Symptom Guidance
    static final int STATE_IMAGE_PIE_CHART_V2 = 26;     // image: Illness pie chart v2
    static final int STATE_IMAGE_GARBEVO_THERMOMETERS_V3 = 27;    // image: 4 garbevo thermometers
    static final int STATE_IMAGE_GLORIFIED_ILLNESS_HISTORY_V4 = 28;// image: Glorified Illness History v4
    static final int STATE_IMAGE_GLORIFIED_ILLNESS_HISTORY_V5 = 29;// image: Glorified Illness History v5
    static final int STATE_IMAGE_GLORIFIED_MED_REMINDERS_V6 = 30;  // image: Glorified Medical Reminder bottles v6
    static final int STATE_IMAGE_GLORIFIED_SYMPTOM_GUIDANCE_V7 = 31;//image: Glorified Symptom Guidance v7
    static final int STATE_TAKE_TEMPERATURE_STICK = 32; // showing insertion animation with Stick
    static final int STATE_TAKE_TEMPERATURE_EAR = 33;   // showing insertion animation with Ear Thermometer
    static final int STATE_TAKE_TEMPERATURE_SESAME = 34;// showing insertion animation with Sesame Thermometer
    static final int STATE_TAKE_TEMPERATURE_MANUAL = 35;    // user enters temperature manually
    static final int STATE_ADD_SYMPTOM = 36;            // symptom added
    static final int STATE_DISABLE_SKIP = 37;           // disable skip button
    static final int STATE_ENABLE_SKIP = 38;            // enable skip
    static final int STATE_WELCOME_BACK_TO_GARBEVO_OC1 = 39;   // Hi user
    static final int STATE_TAKE_TEMPERATURE_QUICKCARE = 41;    //use QuickCare Thermometer

    /**
     * Base of everything on the events queue. onEvent runs on the main thread when the consumer
     * loop emits the event; onRemove undoes it, and is used when the event served as a
     * placeholder.
     */
    private abstract static class DelayedEvent {
        /**
         * Milliseconds the consumer loop sleeps before emitting this event; zero or less means no
         * sleep and no placeholder.
         */
        final long delay;
        /**
         * Emitted by the consumer loop before the sleep and removed through onRemove when this
         * event itself runs.
         */
        final DelayedEvent placeholderEvent;

        DelayedEvent(long delay, DelayedEvent placeHolder) {
            this.delay = delay;
            this.placeholderEvent = placeHolder;
        }

        abstract void onEvent(ConversationHandler handler);

        abstract void onRemove(ConversationHandler handler);
    }

    /**
     * A queued state change. Applying it goes through transitionTo, so it also pushes a back stack
     * entry and persists the action when there is one.
     */
    private static class DelayedStateChangeMessage extends DelayedEvent {
        final StateType state;
        final ConversationItemAction actionPerformed;

        DelayedStateChangeMessage(long delay, StateType state, ConversationItemAction actionPerformed) {
            this(delay, state, actionPerformed, null);
        }

        DelayedStateChangeMessage(long delay, StateType state, ConversationItemAction actionPerformed, DelayedEvent placeholder) {
            super(delay, placeholder);
            this.state = state;
            this.actionPerformed = actionPerformed;
        }

        @Override
        void onEvent(ConversationHandler handler) {
            Timber.d("onEvent: %s", this);
            // Any placeholder still showing is removed before the new state's entry handler queues
            // its own items.
            if (placeholderEvent != null) {
                placeholderEvent.onRemove(handler);
            }
            handler.transitionTo(state, actionPerformed);
        }

        /**
         * A state change shows nothing, so there is nothing to remove.
         */
        @Override
        void onRemove(ConversationHandler handler) {

        }

        /**
         * Debug text with identity hash, delay, target state, the action title when present and
         * the nested placeholder.
         */
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()));
            builder.append("{ ");
            builder.append("delay: ");
            builder.append(delay);
            builder.append(", state: ");
            builder.append(state);
            if (actionPerformed != null) {
                builder.append(", actionPerformed: ");
                builder.append(actionPerformed.title);
            }
            if (placeholderEvent != null) {
                builder.append(", placeholder: ");
                builder.append(placeholderEvent);
            }
            builder.append("}");
            return builder.toString();
        }
    }

    /**
     * A queued chat item. When it has a placeholder, that placeholder is removed first and then
     * the item is added, so the typing card is replaced by the real message in place.
     */
    private static class DelayedMessage extends DelayedEvent {
        final ConversationItem message;

        DelayedMessage(ConversationItem message) {
            this(0, message);
        }

        DelayedMessage(long delay, ConversationItem message) {
            this(delay, message, null);
        }

        DelayedMessage(long delay, ConversationItem message, DelayedEvent placeholder) {
            super(delay, placeholder);
            this.message = message;
        }

        @Override
        void onEvent(ConversationHandler handler) {
            Timber.d("onEvent: %s", this);
            if (placeholderEvent != null) {
                placeholderEvent.onRemove(handler);
            }
            handler.showItem(message);
        }

        /**
         * Lets a message act as a placeholder: removing it takes its item back out of the view
         * model; a null message is ignored.
         */
        @Override
        void onRemove(ConversationHandler handler) {
            if (message != null) {
                handler.removeItem(message);
            }
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder(getClass().getSimpleName() + "@" + Integer.toHexString(hashCode()));
            builder.append("{ ");
            builder.append("delay: ");
            builder.append(delay);
            if (message != null) {
                builder.append(", message: ");
                builder.append(message);
            }
            if (placeholderEvent != null) {
                builder.append(", placeholder: ");
                builder.append(placeholderEvent);
            }
            builder.append("}");
            return builder.toString();
        }
    }

    /**
     * One transition: the state entered, the raw id of the state left, and the answer that caused
     * it, which may be null.
     */
    private static class StateEntry {
        StateType state;
        int prevState;
        ConversationItemAction action;
    }

    private class StateEntryBuilder {
        private StateType state;
        private int prevState;
        private ConversationItemAction action;

        StateEntryBuilder state(StateType state) {
            this.state = state;
            return this;
        }

        StateEntryBuilder prevState(int state) {
            this.prevState = state;
            return this;
        }

        StateEntryBuilder action(ConversationItemAction action) {
            this.action = action;
            return this;
        }

        /**
         * Pushes the entry at the head of the back stack. When an action is present, it is also
         * persisted with the target state, not the state left; that pairing is what hasUsedAction
         * queries.
         */
        StateEntry push() {
            StateEntry entry = new StateEntry();
            entry.state = state;
            entry.action = action;
            entry.prevState = prevState;
            stateBackStack.push(entry);
            if (action != null) {
                context.persistAction(action.type, state);
            }
            return entry;
        }
    }

    /**
     * Collects one chat step's text, image, date and answer options and turns them into items on
     * the delayed queue. Each builder shares one typing item as the placeholder for every item it
     * queues.
     */
    private class ItemBuilder {
        CardType type;
        CharSequence[] title;
        int imageId;
        Date date;
        List<ConversationItemAction> actions = new ArrayList<>(5);
        Long delay;
        ConversationItem placeholder = typing();
        boolean useExpandedActions;

        ItemBuilder type(CardType type) {
            this.type = type;
            return this;
        }

        ItemBuilder delay(Long delay) {
            this.delay = delay;
            return this;
        }

        ItemBuilder placeholder(ConversationItem item) {
            this.placeholder = item;
            return this;
        }

        ItemBuilder text(@StringRes int id, Object... args) {
            return text(context.getString(id, args));
        }

        ItemBuilder text(CharSequence... title) {
            this.title = title;
            return this;
        }

        ItemBuilder imageId(@DrawableRes int id) {
            this.imageId = id;
            return this;
        }

        ItemBuilder date(Date date) {
            this.date = date;
            return this;
        }

        /**
         * Uses the given title directly; the symptom list uses this to label buttons with symptom
         * names while value keeps the ordinal.
         */
        ItemBuilder add(ActionType tap, @IntRange(from = 0) int value, CharSequence title) {
            actions.add(new ConversationItemAction(tap, value, title, 0L));
            return this;
        }

        /**
         * Without a title the option's label is the first response message the context holds for
         * the action's key.
         */
        ItemBuilder add(ActionType tap, @IntRange(from = 0) int value) {
            actions.add(new ConversationItemAction(tap, value, ConversationMessage.first(context.getResponseMessage(tap.key)), 0L));
            return this;
        }

        ItemBuilder add(ActionType tap) {
            actions.add(new ConversationItemAction(tap, ConversationMessage.first(context.getResponseMessage(tap.key))));
            return this;
        }

        /**
         * Adds the image the context holds for the image key, so thermometer options are shown
         * with pictures.
         */
        ItemBuilder add(ActionType tap, ImageType image) {
            actions.add(new ConversationItemAction(tap, context.getChatImages(image.key), ConversationMessage.first(context.getResponseMessage(tap.key)), 0L));
            return this;
        }

        ItemBuilder useExpandedActions(boolean useExpandedActions) {
            this.useExpandedActions = useExpandedActions;
            return this;
        }

        int count() {
            return actions.size();
        }

        void show() {
            // The shown event is raised when the items are queued, not when they appear, and it
            // carries the state current at that moment. Only MESSAGE_IN, IMAGE and TEXT_INPUT
            // cards raise one; every other type raises none.
            switch (type) {
                case MESSAGE_IN:
                    viewModel.addConversationEvent(new ConversationEvent(getCurrentState(), ActionType.MESSAGE_SHOWN, type.ordinal()));
                    break;
                case IMAGE:
                    viewModel.addConversationEvent(new ConversationEvent(getCurrentState(), ActionType.IMAGE_SHOWN, type.ordinal()));
                    break;
                case TEXT_INPUT:
                    viewModel.addConversationEvent(new ConversationEvent(getCurrentState(), ActionType.TEXT_INPUT, type.ordinal()));
                    break;
            }
            List<ConversationItem> items = build();
            for (int i = 0; i < items.size(); i++) {
                ConversationItem item = items.get(i);
                long delay;
                // Example: with no explicit delay and a typing delay of 800 ms per message, the
                // first text waits 800 ms and each later text 1600 ms; images, inputs and answer
                // cards wait nothing beyond the queue ahead of them.
                if (item.cardType != CardType.MESSAGE_IN) {
                    delay = 0;
                } else if (this.delay != null) {
                    delay = this.delay;
                } else {
                    // every message after the first one waits twice the typing delay
                    delay = context.getMessageTypingDelay(item.getMessage()) * (1 + (long)Math.signum(i));
                }
                queueEvent(delay, item, placeholder);
            }
        }

        /**
         * Items with no title yield one card holding the image id, date, options and expanded
         * flag. Otherwise each non-empty title becomes its own card, and an ACTIONS builder gets
         * its options as one extra card after the texts.
         */
        List<ConversationItem> build() {
            ConversationItemAction[] actions = new ConversationItemAction[this.actions.size()];
            this.actions.toArray(actions);

            if (ConversationMessage.isEmpty(title)) {
                ConversationItem item = new ConversationItem(type, "", date, imageId, actions);
                item.setHasExpandedActions(useExpandedActions);
                return Collections.singletonList(item);
            }


            List<ConversationItem> ret = new ArrayList<>(title.length + 1);

            CharSequence shortName;
            CharSequence expandableMessage;
            CardType t = type;
            // Text inside an answer card is shown as incoming messages, so it gets the typing
            // delay and the message-shown analytics while the options card after it does not.
            if (t == CardType.ACTIONS) {
                t = CardType.MESSAGE_IN;
            }

            for (CharSequence t2 : title) {
                if (t2 != null && t2.length() > 0) {
                    ConversationItem item;
                    CharSequence[] messages = context.getExpandableMessage(t2);
                    shortName = context.fromHtml(messages[0]);
                    // The context returns a short and a long form. When both are the same object,
                    // the converted short form is reused rather than converting the text a second
                    // time.
                    expandableMessage = messages[0] == messages[1] ? shortName : context.fromHtml(messages[1].toString());
                    item = new ConversationItem(t, shortName, expandableMessage, date, 0);
                    ret.add(item);
                }
            }

            // The answer card goes last so the options appear only after every text before it has
            // been shown.
            if (type == CardType.ACTIONS) {
                ret.add(new ConversationItem(type, "", date, 0, actions));
            }

            return ret;
        }
    }

}
