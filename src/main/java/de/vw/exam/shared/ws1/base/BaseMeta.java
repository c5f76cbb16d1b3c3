/*
 * Single factory of relation diagram list entries; each call builds a new object that already
 * reports kind RELATION_DIAGRAM.
 */
package de.vw.exam.shared.ws1.base;

import de.vw.exam.shared.ws1.base.impl.RelationDiagramTOImpl;

/** The factory of the base model package. */
public final class BaseMeta {

	/** Creates the objects of this model package. */
	public static final BaseMeta FACTORY = new BaseMeta();

	private BaseMeta() {
	}

	public RelationDiagramTO createRelationDiagramTO() {
		return new RelationDiagramTOImpl();
	}
}
