// Stand-in for de.halfbit.tinymachine.TinyMachine of the TinyMachine library, which no registry serves.
package de.halfbit.tinymachine;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * A small state machine that calls the {@link StateHandler} methods of its handler object: OnExit
 * of the old state and OnEnter of the new one on a transition, OnEvent of the current state for a
 * fired event. Handlers of {@link StateHandler#STATE_ANY} run after those of the state itself.
 * Events fired and transitions asked for while a handler runs are queued and run after it returns.
 * The machine starts in its initial state without calling OnEnter.
 */
public class TinyMachine {

    private final Object handler;
    private final List<Method> handlerMethods = new ArrayList<>();
    private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
    private boolean processing;
    private int currentState;

    public TinyMachine(Object handler, int initialState) {
        this.handler = handler;
        this.currentState = initialState;
        for (Method method : handler.getClass().getMethods()) {
            if (method.isAnnotationPresent(StateHandler.class)) {
                handlerMethods.add(method);
            }
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    public void fireEvent(Object event) {
        run(() -> dispatch(currentState, StateHandler.Type.OnEvent, event));
    }

    public void transitionTo(int state) {
        run(() -> {
            if (state == currentState) {
                return;
            }
            dispatch(currentState, StateHandler.Type.OnExit, null);
            currentState = state;
            dispatch(currentState, StateHandler.Type.OnEnter, null);
        });
    }

    private void run(Runnable task) {
        tasks.add(task);
        if (processing) {
            return;
        }
        processing = true;
        try {
            Runnable next;
            while ((next = tasks.poll()) != null) {
                next.run();
            }
        } finally {
            processing = false;
            tasks.clear();
        }
    }

    private void dispatch(int state, int type, Object event) {
        invokeHandlers(state, type, event);
        invokeHandlers(StateHandler.STATE_ANY, type, event);
    }

    private void invokeHandlers(int state, int type, Object event) {
        for (Method method : handlerMethods) {
            StateHandler annotation = method.getAnnotation(StateHandler.class);
            if (annotation.state() != state || annotation.type() != type) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            try {
                if (type == StateHandler.Type.OnEvent) {
                    if (params.length == 1 && event != null && params[0].isInstance(event)) {
                        method.invoke(handler, event);
                    }
                } else if (params.length == 0) {
                    method.invoke(handler);
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException("Cannot call state handler " + method, e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) {
                    throw (RuntimeException) cause;
                }
                if (cause instanceof Error) {
                    throw (Error) cause;
                }
                throw new IllegalStateException(cause);
            }
        }
    }
}
