/*
 * Stand-in for the IBM Rational Functional Tester check-box state (the real RFT API is not
 * available): the two states the framework's superclasses use.
 */
package com.rational.test.ft.script;

public final class State {
    private static final State SELECTED = new State("SELECTED");
    private static final State NOT_SELECTED = new State("NOT_SELECTED");
    private final String name;

    private State(String name) {
	this.name = name;
    }

    public static State selected() {
	return SELECTED;
    }

    public static State notSelected() {
	return NOT_SELECTED;
    }

    @Override
    public String toString() {
	return name;
    }
}
