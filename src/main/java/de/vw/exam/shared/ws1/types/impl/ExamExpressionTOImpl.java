package de.vw.exam.shared.ws1.types.impl;

import de.vw.exam.shared.ws1.types.ExamExpressionTO;

/**
 * Expression value that inherits its display text unchanged from DisplayTextTOImpl.
 */
public class ExamExpressionTOImpl extends DisplayTextTOImpl implements ExamExpressionTO {
}
