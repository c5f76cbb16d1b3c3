package de.vw.exam.shared.ws1.types;

/** The full (qualified) name of a model element. */
public interface FullnameTO extends DisplayTextTO {
}
