/*
 * Free-text node that extends the plain node base, not the reference base, so it has no ref and
 * holds only its text.
 */
package de.vw.exam.shared.ws1.rd.impl;

import de.vw.exam.shared.ws1.rd.RDCommentTO;

public class RDCommentTOImpl extends RDAbstractNodeTOImpl implements RDCommentTO {
	public String getText() {
		return (String) value("text");
	}

	public void setText(String value) {
		setValue("text", value);
	}
}
