// Stand-in for de.halfbit.tinymachine.StateHandler of the TinyMachine library, which no registry serves.
package de.halfbit.tinymachine;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a TinyMachine handler as the handler of one state (or of every state with
 * {@link #STATE_ANY}). OnEnter and OnExit handlers take no argument; an OnEvent handler takes one
 * argument and gets the fired events its parameter type accepts.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface StateHandler {

    int STATE_ANY = Integer.MIN_VALUE;

    int state();

    int type() default Type.OnEvent;

    final class Type {
        public static final int OnEnter = 0;
        public static final int OnEvent = 1;
        public static final int OnExit = 2;

        private Type() {
        }
    }
}
