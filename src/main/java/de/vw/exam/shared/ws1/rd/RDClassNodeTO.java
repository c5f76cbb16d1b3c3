/*
 * Adds per-node attribute, operation and signature options to a rectangular node; these mirror the
 * diagram's options of the same names.
 */
package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;

/** A class-like node; its ref is an RDClassTO. */
public interface RDClassNodeTO extends RDRectangularRefNodeTO {
	BooleanOrNull getShowAttributes();

	void setShowAttributes(BooleanOrNull value);

	BooleanOrNull getShowOperations();

	void setShowOperations(BooleanOrNull value);

	BooleanOrNull getShowSignatures();

	void setShowSignatures(BooleanOrNull value);
}
