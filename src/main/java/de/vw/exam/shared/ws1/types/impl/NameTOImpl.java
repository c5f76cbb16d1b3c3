package de.vw.exam.shared.ws1.types.impl;

import de.vw.exam.shared.ws1.types.NameTO;

/**
 * Name value that inherits its display text unchanged from DisplayTextTOImpl.
 */
public class NameTOImpl extends DisplayTextTOImpl implements NameTO {
}
