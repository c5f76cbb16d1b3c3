/*
 * Class-style node created for INTERFACE elements; it adds nothing to its base.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDInterfaceNodeTO;

public class RDInterfaceNodeTOImpl extends RDClassNodeTOImpl implements RDInterfaceNodeTO {
}
