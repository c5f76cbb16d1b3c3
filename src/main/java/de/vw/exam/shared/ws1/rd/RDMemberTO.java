/*
 * A member of a referred element that carries two expression forms, a simple one and a full
 * signature, each set independently.
 */
package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.types.ExamExpressionTO;

import org.eclipse.emf.ecore.EObject;

/** An attribute, operation, metadata entry or test group of a referred element (its container). */
public interface RDMemberTO extends EObject {
	ExamExpressionTO getSimple();

	void setSimple(ExamExpressionTO value);

	ExamExpressionTO getSignature();

	void setSignature(ExamExpressionTO value);
}
