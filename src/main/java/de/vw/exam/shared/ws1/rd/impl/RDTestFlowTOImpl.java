package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDTestFlowTO;

/**
 * Referred main element subtype that adds no features of its own.
 */
public class RDTestFlowTOImpl extends RDReferredMainElementTOImpl implements RDTestFlowTO {
}
