package de.vw.exam.shared.ws1.types;

/** An expression, e.g. the simple text or the signature of a class member. */
public interface ExamExpressionTO extends DisplayTextTO {
}
