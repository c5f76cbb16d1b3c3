package de.vw.exam.shared.ws1.rd;

import de.vw.exam.shared.ws1.anyeditor.AbstractCommentTO;

/** A note node. */
public interface RDCommentTO extends RDAbstractNodeTO, AbstractCommentTO {
}
