package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.base.ComposableTestFlowTO;

/** The referred element of a test activity, legacy test case, test sequence or legacy admin case node. */
public interface RDComposableTestFlowTO extends RDReferredMainElementTO, ComposableTestFlowTO {
}
