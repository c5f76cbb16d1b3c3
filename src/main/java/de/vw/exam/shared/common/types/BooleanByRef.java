/*
 * A mutable box for one boolean, read with toBoolean and changed with set; it has no
 * synchronisation.
 */
package de.vw.exam.shared.common.types;

/** A boolean that a method can change for its caller, e.g. a flag cleared while comparing values. */
public class BooleanByRef {
	private boolean value;

	public BooleanByRef(boolean value) {
		this.value = value;
	}

	public boolean toBoolean() {
		return value;
	}

	public void set(boolean value) {
		this.value = value;
	}
}
