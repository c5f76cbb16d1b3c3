/*
 * Adds the referred pool element and the three-state full-name and stereotype options that every
 * oval and rectangular node shares.
 */
package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;

/** A node showing a pool element (its ref). */
public interface RDRefNodeTO extends RDAbstractNodeTO {
	RDReferredMainElementTO getRef();

	void setRef(RDReferredMainElementTO value);

	BooleanOrNull getShowFullName();

	void setShowFullName(BooleanOrNull value);

	BooleanOrNull getShowStereotypes();

	void setShowStereotypes(BooleanOrNull value);
}
