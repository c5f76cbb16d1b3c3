package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDParameterSetTO;

/**
 * Referred main element subtype that adds no features of its own.
 */
public class RDParameterSetTOImpl extends RDReferredMainElementTOImpl implements RDParameterSetTO {
}
