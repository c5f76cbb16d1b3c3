package de.vw.exam.shared.ws1.base;

/** Marker of a test flow element: it can call and be called (CALL relations). */
public interface TestFlowTO extends ModelElementTO {
}
