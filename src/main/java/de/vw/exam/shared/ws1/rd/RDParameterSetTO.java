package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.base.ParameterSetTO;

/** The referred element of a parameter set node. */
public interface RDParameterSetTO extends RDReferredMainElementTO, ParameterSetTO {
}
