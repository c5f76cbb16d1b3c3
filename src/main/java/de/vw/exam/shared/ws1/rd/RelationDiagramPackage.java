/*
 * Exposes the diagram-wide display switches as EMF attributes, so the property sections can edit
 * them generically. Each constant is resolved once, when Literals is first initialized, through
 * the helper below.
 */
package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.Ws1Packages;

import org.eclipse.emf.ecore.EAttribute;

/** The EMF package of the relation diagram model. */
public interface RelationDiagramPackage {

	/** The features that the property sections edit. */
	interface Literals {
		EAttribute RD_RELATION_DIAGRAM_CTO__SHOW_ELEMENT_FULL_NAME = diagram("showElementFullName");
		EAttribute RD_RELATION_DIAGRAM_CTO__SHOW_ELEMENT_STEREOTYPES = diagram("showElementStereotypes");
		EAttribute RD_RELATION_DIAGRAM_CTO__SHOW_ATTRIBUTES = diagram("showAttributes");
		EAttribute RD_RELATION_DIAGRAM_CTO__SHOW_OPERATIONS = diagram("showOperations");
		EAttribute RD_RELATION_DIAGRAM_CTO__SHOW_SIGNATURES = diagram("showSignatures");

		/**
		 * Looks the attribute up on the RDRelationDiagramCTO class of the RD package by feature
		 * name. These are the same strings that RDRelationDiagramCTOImpl passes to value and
		 * setValue.
		 */
		private static EAttribute diagram(String name) {
			return Ws1Packages.attribute(Ws1Packages.RD, "RDRelationDiagramCTO", name);
		}
	}
}
