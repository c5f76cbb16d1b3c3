/*
 * Creates a symbol on a relation diagram. For kinds listed in RELATION_DIAGRAM_NODES, the base
 * execute runs first. It then builds a reference node to the supplied model element, places it at
 * the requested bounds, gives it a new local id and adds it to the diagram and its context. All
 * other kinds are handled entirely by the isolate-aware base command.
 */
package de.vw.exam.client.design.rd.commands;

import de.vw.exam.client.common.diagram.isolate.commands.creates.CreateSymbolCommondWithIsolate;
import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.client.common.ui.EnumPresentation;
import de.vw.exam.client.design.rd.util.RdTools;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.devel.ElementKindUtil;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

public class RdCreateCommand extends CreateSymbolCommondWithIsolate {

	public RdCreateCommand() {
		super("Create Element");
	}

	/**
	 * Gibt wahr zurück, wenn das Symbol ein Knoten des Relationsdiagramms ist.
	 */
	private boolean isValid() {
		return ElementKindUtil.RELATION_DIAGRAM_NODES
				.contains(symbolTypeIdentifier);
	}

	@Override
	protected boolean isCreateableSymbolType() {
		if (isValid()) {
			return true;
		} else {
			return super.isCreateableSymbolType();
		}
	}

	@Override
	public boolean canExecute() {
		if ((isValid()) && (bounds == null)) {
			// location is required
			return false;
		}

		return super.canExecute();
	}

	@Override
	public void execute() {
		super.execute();
		if (isValid()) {
			// Check provided object
			ModelElementTO elmTO = (ModelElementTO) getModelCreationRequiredObject();
			// With no model element supplied, the command ends without adding a node and keeps its
			// default label.
			if (elmTO == null) {
				return;
			}

			// Change the command label
			setLabel("Create "
					+ EnumPresentation.getLabel(elmTO.getType()));

			RDRefNodeTO node;
			// Create the node to uuid ref
			node = RdTools.createRefNode(getDiagram(), elmTO);

			// canExecute already refuses these kinds without bounds, so this check only matters if
			// execute is called without it.
			if (bounds != null) {
				DiagramTools.setBounds(node, bounds);
			}
			// The local id comes from the diagram's own counter, so each created node gets the
			// next id in that diagram.
			node.setLocalId(getDiagram().createNextLocalId());

			getDiagram().getNodes().add(node);

			// add to context
			getDiagram().getContext().replace(node.getRef());
			symbol = node;
		}

	}

	@Override
	public RDRelationDiagramCTO getDiagram() {
		return ((RDRelationDiagramCTO) super.getDiagram());
	}

}
