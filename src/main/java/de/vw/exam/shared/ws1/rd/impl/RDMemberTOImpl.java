/*
 * A member line of a class or test suite, holding a simple text and a signature as expressions.
 * Equality is by value: two members match when they sit in the same feature of containers with the
 * same id and show the same display texts.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.TransferObjectImpl;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.rd.RDMemberTO;
import de.vw.exam.shared.ws1.types.ExamExpressionTO;

import java.util.Objects;

public class RDMemberTOImpl extends TransferObjectImpl implements RDMemberTO {
	public ExamExpressionTO getSimple() {
		return (ExamExpressionTO) value("simple");
	}

	public void setSimple(ExamExpressionTO value) {
		setValue("simple", value);
	}

	public ExamExpressionTO getSignature() {
		return (ExamExpressionTO) value("signature");
	}

	public void setSignature(ExamExpressionTO value) {
		setValue("signature", value);
	}

	/**
	 * Value-based: copies of the same member (same container id, same list, same texts) are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof RDMemberTOImpl)) {
			return false;
		}
		RDMemberTOImpl m = (RDMemberTOImpl) o;
		// Comparing the containment feature by identity keeps an attribute apart from an operation
		// with the same texts on the same class. Two detached members both have a null feature and
		// a null id, so they are equal when their texts match.
		if (eContainmentFeature() != m.eContainmentFeature()) {
			return false;
		}
		return Objects.equals(id(eContainer()), id(m.eContainer())) && Objects.equals(text(getSimple()), text(m.getSimple()))
				&& Objects.equals(text(getSignature()), text(m.getSignature()));
	}

	@Override
	public int hashCode() {
		// The hash leaves out the containment feature but uses the other three parts of equals, so
		// equal members still get equal hashes.
		return Objects.hash(id(eContainer()), text(getSimple()), text(getSignature()));
	}

	/**
	 * A container that is not a ModelElementTO, or no container at all, counts as a null id.
	 */
	private static String id(Object container) {
		return container instanceof ModelElementTO ? ((ModelElementTO) container).getId() : null;
	}

	private static String text(ExamExpressionTO e) {
		return e == null ? null : e.getDisplayText();
	}
}
