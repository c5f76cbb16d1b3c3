/*
 * Adds five three-state view options to a creation request, each read and written on its own, on
 * top of the name and kind.
 */
package de.vw.exam.shared.ws1.create;

import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;

/** Creates a relation diagram carrying the five view options. */
public interface CreateRelationDiagramTO extends CreateElementTO {
	BooleanOrNull getShowClassAttributes();

	void setShowClassAttributes(BooleanOrNull value);

	BooleanOrNull getShowClassOperations();

	void setShowClassOperations(BooleanOrNull value);

	/**
	 * The names here are singular, showElementFullname and showSignatures, unlike
	 * showElementFullnames and showMemberSignatures in the details properties.
	 */
	BooleanOrNull getShowElementFullname();

	void setShowElementFullname(BooleanOrNull value);

	BooleanOrNull getShowElementStereotypes();

	void setShowElementStereotypes(BooleanOrNull value);

	BooleanOrNull getShowSignatures();

	void setShowSignatures(BooleanOrNull value);
}
