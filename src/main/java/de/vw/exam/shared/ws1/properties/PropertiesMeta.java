/*
 * Single factory of relation diagram details property objects. Each call creates a new instance,
 * returned as its interface type, so callers never name the implementation class.
 */
package de.vw.exam.shared.ws1.properties;

import de.vw.exam.shared.ws1.properties.impl.RelationDiagramDetailsPropertiesTOImpl;

/** The factory of the properties model package. */
public final class PropertiesMeta {

	/** Creates the objects of this model package. */
	public static final PropertiesMeta FACTORY = new PropertiesMeta();

	/**
	 * Private, so FACTORY stays the one instance.
	 */
	private PropertiesMeta() {
	}

	public RelationDiagramDetailsPropertiesTO createRelationDiagramDetailsPropertiesTO() {
		return new RelationDiagramDetailsPropertiesTOImpl();
	}
}
