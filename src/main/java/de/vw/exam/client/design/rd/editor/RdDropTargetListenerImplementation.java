/*
 * Lets model elements dragged from a local selection be dropped onto the relation diagram as new
 * symbols. The selection is read from the shared LocalSelectionTransfer, not from the drop event.
 * isEnabled accepts only a single element whose type is allowed in relation diagrams.
 * handleDragOver offers a copy only over the diagram root. handleDrop attaches a dialog-backed
 * creation factory to the create request before the base class performs the drop.
 */
package de.vw.exam.client.design.rd.editor;

import de.vw.exam.client.common.diagram.editor.DialogSymbolCreationFactory;
import de.vw.exam.client.common.diagram.requests.CreateSymbolRequest;
import de.vw.exam.client.design.rd.edit.RelationDiagramRootEditPart;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.devel.ElementKindUtil;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.dnd.TemplateTransferDropTargetListener;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetEvent;

class RdDropTargetListenerImplementation extends TemplateTransferDropTargetListener {

	private final RelationDiagramEditor editor;

	public RdDropTargetListenerImplementation(final RelationDiagramEditor editor,
			final EditPartViewer viewer) {
		super(viewer);
		this.editor = editor;
		// Both isEnabled and handleDrop depend on this transfer, since each reads its selection
		// from the same singleton.
		setTransfer(LocalSelectionTransfer.getTransfer());
	}

	@Override
	protected Request createTargetRequest() {
		// getCreateRequest returns this request during handleDrop, which is where the creation
		// factory is attached.
		return new CreateSymbolRequest();
	}

	/**
	 * Treat the drop as an attempt to add the model element as a new symbol to
	 * the current Relation Diagram.
	 */
	@Override
	protected void handleDrop() {
		ISelection sel = LocalSelectionTransfer.getTransfer().getSelection();
		ModelElementTO element = null;
		if (sel instanceof IStructuredSelection) {
			Object first = ((IStructuredSelection) sel).getFirstElement();
			if (first instanceof ModelElementTO)
				element = (ModelElementTO) first;
		}
		// A drop with no loaded diagram root, or whose first selected item is not a
		// ModelElementTO, is ignored without calling super, so no symbol is created.
		if (editor.getRoot() == null || element == null)
			return;
		// The factory must be set before super.handleDrop, which builds and runs the creation from
		// this request.
		getCreateRequest().setFactory(new DialogSymbolCreationFactory(
				element));
		super.handleDrop();
	}

	/**
	 * Support only drag of single items where the Element kind is supported for
	 * inclusion in Relation Diagrams.
	 */
	@Override
	public boolean isEnabled(final DropTargetEvent event) {
		ISelection sel = LocalSelectionTransfer.getTransfer().getSelection();
		ModelElementTO element = null;
		// A selection of two or more items is rejected here, even if every item is a
		// ModelElementTO.
		if (sel instanceof IStructuredSelection && ((IStructuredSelection) sel).size() == 1) {
			Object first = ((IStructuredSelection) sel).getFirstElement();
			if (first instanceof ModelElementTO)
				element = (ModelElementTO) first;
		}
		if (element == null)
			return false;

		// An element is accepted only when its type is in RELATION_DIAGRAM_NODES; any other single
		// element disables the drop.
		if (ElementKindUtil.RELATION_DIAGRAM_NODES.contains(element.getType()))
			return true;
		return false;
	}

	/**
	 * Only allow drag operations onto the opened relation diagram (but not onto
	 * its symbols).
	 */
	@Override
	protected void handleDragOver() {
		// Over a symbol or an empty target, detail becomes DROP_NONE, so drops are possible only
		// on the diagram itself.
		if ((getTargetEditPart() != null) && (getTargetEditPart() instanceof RelationDiagramRootEditPart))
			getCurrentEvent().detail = DND.DROP_COPY;
		else
			getCurrentEvent().detail = DND.DROP_NONE;
		super.handleDragOver();
	}
}
