/*
 * Referred main element subtype that adds no features of its own.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDComposableTestFlowTO;

public class RDComposableTestFlowTOImpl extends RDReferredMainElementTOImpl implements RDComposableTestFlowTO {
}
