/*
 * Clears both ends of an edge, storing them in execute so that undo reconnects the same nodes.
 */
package de.vw.exam.client.common.diagram.isolate.commands;

import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;

/** Detaches a link from its two ends; undo attaches it again. */
public class IsolateLinkCommand extends IsolateCommand<RDEdgeTO> {

	private RDAbstractNodeTO from;
	private RDAbstractNodeTO to;

	public IsolateLinkCommand(RDEdgeTO link) {
		super("Isolate Link", link);
	}

	@Override
	public void execute() {
		// The ends are read at execute time, not at construction, so each execute stores the ends
		// the link has at that moment.
		from = item.getFromNode();
		to = item.getToNode();
		item.setFromNode(null);
		item.setToNode(null);
	}

	@Override
	public void undo() {
		item.setFromNode(from);
		item.setToNode(to);
	}
}
