package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDClassificationDimensionNodeTO;

/**
 * Rectangular node created for CLASSIFICATION_DIMENSION elements; it adds no features of its own.
 */
public class RDClassificationDimensionNodeTOImpl extends RDRectangularRefNodeTOImpl implements RDClassificationDimensionNodeTO {
}
