/*
 * Sole factory for the display-text types. It returns new implementation objects typed as their
 * interfaces, so callers depend only on NameTO, FullnameTO and ExamExpressionTO.
 */
package de.vw.exam.shared.ws1.types;

import de.vw.exam.shared.ws1.types.impl.ExamExpressionTOImpl;
import de.vw.exam.shared.ws1.types.impl.FullnameTOImpl;
import de.vw.exam.shared.ws1.types.impl.NameTOImpl;

/** The factory of the types model package. */
public final class TypesMeta {

	/** Creates the objects of this model package. */
	public static final TypesMeta FACTORY = new TypesMeta();

	/**
	 * The constructor is private so that FACTORY stays the only instance.
	 */
	private TypesMeta() {
	}

	public NameTO createNameTO() {
		return new NameTOImpl();
	}

	public FullnameTO createFullnameTO() {
		return new FullnameTOImpl();
	}

	public ExamExpressionTO createExamExpressionTO() {
		return new ExamExpressionTOImpl();
	}
}
