package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.base.TestFlowTO;

/** The referred element of a test case or admin case node. */
public interface RDTestFlowTO extends RDReferredMainElementTO, TestFlowTO {
}
