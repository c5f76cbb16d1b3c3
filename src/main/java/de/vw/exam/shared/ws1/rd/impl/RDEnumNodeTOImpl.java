/*
 * Class-style node created for ENUM elements; its switches come from RDClassNodeTOImpl.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDEnumNodeTO;

public class RDEnumNodeTOImpl extends RDClassNodeTOImpl implements RDEnumNodeTO {
}
