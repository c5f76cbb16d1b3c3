/*
 * Looks up the EMF attributes of the details properties type by feature name, once per constant
 * when the interface initializes, so editors can refer to each view option as an EAttribute.
 */
package de.vw.exam.shared.ws1.properties;

import de.vw.exam.shared.ws1.Ws1Packages;

import org.eclipse.emf.ecore.EAttribute;

/** The EMF package of the properties model. */
public interface PropertiesPackage {

	/** The features that the details section edits. */
	interface Literals {
		EAttribute RELATION_DIAGRAM_DETAILS_PROPERTIES_TO__SHOW_ELEMENT_STEREOTYPES = details("showElementStereotypes");
		EAttribute RELATION_DIAGRAM_DETAILS_PROPERTIES_TO__SHOW_ELEMENT_FULLNAMES = details("showElementFullnames");
		EAttribute RELATION_DIAGRAM_DETAILS_PROPERTIES_TO__SHOW_MEMBER_SIGNATURES = details("showMemberSignatures");
		EAttribute RELATION_DIAGRAM_DETAILS_PROPERTIES_TO__SHOW_CLASS_OPERATIONS = details("showClassOperations");
		EAttribute RELATION_DIAGRAM_DETAILS_PROPERTIES_TO__SHOW_CLASS_ATTRIBUTES = details("showClassAttributes");

		/**
		 * The names equal the keys that RelationDiagramDetailsPropertiesTOImpl reads and writes,
		 * for example "showMemberSignatures", so renaming one side means renaming the other. The
		 * type name is the same for all five.
		 */
		private static EAttribute details(String name) {
			return Ws1Packages.attribute(Ws1Packages.PROPERTIES, "RelationDiagramDetailsPropertiesTO", name);
		}
	}
}
