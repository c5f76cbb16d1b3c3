package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDRectangularRefNodeTO;

/**
 * Abstract base of the rectangular node kinds; it adds no features.
 */
public abstract class RDRectangularRefNodeTOImpl extends RDRefNodeTOImpl implements RDRectangularRefNodeTO {
}
