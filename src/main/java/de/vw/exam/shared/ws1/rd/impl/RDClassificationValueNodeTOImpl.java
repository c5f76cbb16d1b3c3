package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDClassificationValueNodeTO;

/**
 * Rectangular node created for CLASSIFICATION_VALUE elements; it adds nothing.
 */
public class RDClassificationValueNodeTOImpl extends RDRectangularRefNodeTOImpl implements RDClassificationValueNodeTO {
}
