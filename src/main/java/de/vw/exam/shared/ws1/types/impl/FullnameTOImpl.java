package de.vw.exam.shared.ws1.types.impl;

import de.vw.exam.shared.ws1.types.FullnameTO;

/**
 * Full-name value that inherits its display text unchanged from DisplayTextTOImpl.
 */
public class FullnameTOImpl extends DisplayTextTOImpl implements FullnameTO {
}
