/*
 * Class-style node created for IMPLEMENTATION_CLASS elements; it adds no features.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDImplementationClassNodeTO;

public class RDImplementationClassNodeTOImpl extends RDClassNodeTOImpl implements RDImplementationClassNodeTO {
}
