/*
 * Single factory of relation diagram creation requests; each call returns a new request typed by
 * its interface.
 */
package de.vw.exam.shared.ws1.create;

import de.vw.exam.shared.ws1.create.impl.CreateRelationDiagramTOImpl;

/** The factory of the create model package. */
public final class CreateMeta {

	/** Creates the objects of this model package. */
	public static final CreateMeta FACTORY = new CreateMeta();

	/**
	 * Private, so FACTORY stays the one instance.
	 */
	private CreateMeta() {
	}

	public CreateRelationDiagramTO createCreateRelationDiagramTO() {
		return new CreateRelationDiagramTOImpl();
	}
}
