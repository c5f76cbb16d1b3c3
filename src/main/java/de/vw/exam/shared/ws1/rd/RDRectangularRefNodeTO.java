package de.vw.exam.shared.ws1.rd;

/** A node drawn as a rectangle. */
public interface RDRectangularRefNodeTO extends RDRefNodeTO {
}
