package de.vw.exam.shared.ws1.rd;

/** A node drawn as an oval. */
public interface RDOvalRefNodeTO extends RDRefNodeTO {
}
