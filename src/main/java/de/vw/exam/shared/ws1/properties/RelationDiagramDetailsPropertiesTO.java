/*
 * Interface of the five three-state view options that a relation diagram details section edits,
 * each read and written independently.
 */
package de.vw.exam.shared.ws1.properties;

import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;

import org.eclipse.emf.ecore.EObject;

/** The view-option details of a relation diagram element. */
public interface RelationDiagramDetailsPropertiesTO extends EObject {
	BooleanOrNull getShowElementStereotypes();

	void setShowElementStereotypes(BooleanOrNull value);

	/**
	 * Plural "Fullnames" and "MemberSignatures" here, unlike the singular names in the creation
	 * request.
	 */
	BooleanOrNull getShowElementFullnames();

	void setShowElementFullnames(BooleanOrNull value);

	BooleanOrNull getShowMemberSignatures();

	void setShowMemberSignatures(BooleanOrNull value);

	BooleanOrNull getShowClassOperations();

	void setShowClassOperations(BooleanOrNull value);

	BooleanOrNull getShowClassAttributes();

	void setShowClassAttributes(BooleanOrNull value);
}
