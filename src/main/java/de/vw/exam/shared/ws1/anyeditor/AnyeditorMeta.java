/*
 * Hands out new ref-context and locked-object transfer objects, typed by their interfaces, so
 * callers never name the implementation classes.
 */
package de.vw.exam.shared.ws1.anyeditor;

import de.vw.exam.shared.ws1.anyeditor.impl.LockedObjectTOImpl;
import de.vw.exam.shared.ws1.anyeditor.impl.RefContextTOImpl;

/** The factory of the anyeditor model package. */
public final class AnyeditorMeta {

	/** Creates the objects of this model package. */
	public static final AnyeditorMeta FACTORY = new AnyeditorMeta();

	/**
	 * Private, so FACTORY stays the one instance.
	 */
	private AnyeditorMeta() {
	}

	public RefContextTO createRefContextTO() {
		return new RefContextTOImpl();
	}

	public LockedObjectTO createLockedObjectTO() {
		return new LockedObjectTOImpl();
	}
}
