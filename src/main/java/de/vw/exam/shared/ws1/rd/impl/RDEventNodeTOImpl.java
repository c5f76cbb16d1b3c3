/*
 * Class-style node created for EVENT elements; it adds nothing to its base.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDEventNodeTO;

public class RDEventNodeTOImpl extends RDClassNodeTOImpl implements RDEventNodeTO {
}
