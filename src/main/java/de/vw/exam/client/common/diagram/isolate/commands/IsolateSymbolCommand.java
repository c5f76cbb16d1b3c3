/*
 * Takes a node off its diagram. It first isolates every incoming and outgoing link, each through
 * its own IsolateLinkCommand, then removes the node from the diagram's list and remembers its
 * position. Undo puts the node back and then attaches the links again.
 */
package de.vw.exam.client.common.diagram.isolate.commands;

import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Removes a symbol with its links from the diagram; undo puts them back. */
public class IsolateSymbolCommand extends IsolateCommand<RDAbstractNodeTO> {

	private RDRelationDiagramCTO diagram;
	private int index;
	private final List<IsolateLinkCommand> links = new ArrayList<>();

	public IsolateSymbolCommand(RDAbstractNodeTO symbol) {
		super("Isolate", symbol);
	}

	@Override
	public void execute() {
		// The LinkedHashSet keeps an edge that is both incoming and outgoing only once, so a
		// self-link is isolated once, in a stable order.
		Set<RDEdgeTO> edges = new LinkedHashSet<>(item.getInEdges());
		edges.addAll(item.getOutEdges());
		// The list is cleared so that a repeated execute keeps only the link commands of this run.
		links.clear();
		for (RDEdgeTO edge : edges) {
			IsolateLinkCommand c = new IsolateLinkCommand(edge);
			c.execute();
			links.add(c);
		}
		diagram = item.getDiagram();
		index = diagram.getNodes().indexOf(item);
		diagram.getNodes().remove(index);
	}

	@Override
	public void undo() {
		// populate's redo puts its symbols back in the order they left, so the index may lie past the end
		diagram.getNodes().add(Math.min(index, diagram.getNodes().size()), item);
		for (IsolateLinkCommand c : links) {
			c.undo();
		}
	}
}
