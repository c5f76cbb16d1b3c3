/*
 * Routes mouse input for the relation diagram and adds handling for the attribute and operation
 * collapse handles drawn on class symbols. Each mouse handler finds the edit part under the
 * pointer and converts the point into the class figure's coordinates before testing the handle
 * areas. A double click on a handle asks the editor to toggle collapsing. A single click on a
 * handle is kept away from the active tool. Hovering shows a hand cursor over a handle. The
 * openDialog overrides supply the object for a creation tool: a selection dialog for an element
 * kind, or the class itself for a class type.
 */
package de.vw.exam.client.design.rd.editor;

import de.vw.exam.client.common.diagram.editor.DiagramEditDomain;
import de.vw.exam.client.common.diagram.editor.DialogCreationTool;
import de.vw.exam.client.common.diagram.editor.DialogSymbolCreationFactory;
import de.vw.exam.client.common.ui.dialog.ElementSelectionByKindsDialog;
import de.vw.exam.client.design.rd.edit.ClassEditPart;
import de.vw.exam.client.design.rd.figures.RdClassFigure;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.rd.RDRectangularRefNodeTO;

import org.eclipse.draw2d.Cursors;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Tool;
import org.eclipse.swt.events.MouseEvent;

/**
 * An instance of this class coordinates the interaction of {@link EditPart} on
 * a {@link RelationDiagramEditor}.
 * 
 */
public class RelationDiagramEditDomain extends DiagramEditDomain {

	/**
	 * Used to parent the element selection dialog and to toggle the collapsed state of class
	 * symbols.
	 */
	private final RelationDiagramEditor editor;

	/**
	 * Constructor.
	 * 
	 * @param editor editor
	 */
	protected RelationDiagramEditDomain(final RelationDiagramEditor editor) {
		super(editor);
		this.editor = editor;
	}

	@Override
	protected Object openDialog(final ElementKind kind) {
		ElementSelectionByKindsDialog dlg = new ElementSelectionByKindsDialog(kind.getSingleton(), false);
		// Whatever the dialog returns is handed back unchanged to the base domain.
		return dlg.launch(editor);
	}

	@Override
	protected Object openDialog(final Class<?> clsType) {
		// No dialog is shown for a class type; the type itself serves as the result.
		return clsType;
	}

	@Override
	public void mouseUp(final MouseEvent mouseEvent, final EditPartViewer viewer) {
		Point position = new Point(mouseEvent.x, mouseEvent.y);
		EditPart ep = viewer.findObjectAt(position);

		if ((ep != null) && (ep instanceof ClassEditPart)) {
			ClassEditPart cep = (ClassEditPart) ep;
			RdClassFigure selectedClassFigure = cep.getCastedFigure();
			// This changes position in place, so the later containsPoint checks use
			// figure-relative coordinates.
			selectedClassFigure.translateToRelative(position);

			// returning before calling super, so that the click is never considered as a click command on the selection
			if ((selectedClassFigure.getCollapseAttrs() != null)
					&& selectedClassFigure.getCollapseAttrs().containsPoint(position)) {
				// Setting the hand cursor here keeps the feedback consistent with the hover state
				// after the click is consumed.
				cep.getViewer().setCursor(Cursors.HAND);
				return;
			}
			if ((selectedClassFigure.getCollapseOps() != null)
					&& selectedClassFigure.getCollapseOps().containsPoint(position)) {
				cep.getViewer().setCursor(Cursors.HAND);
				return;
			}
		}
		// Clicks anywhere else, including on non-handle parts of a class symbol, reach the active
		// tool as usual.
		super.mouseUp(mouseEvent, viewer);
	}

	@Override
	public void mouseMove(final MouseEvent mouseEvent, final EditPartViewer viewer) {
		Point position = new Point(mouseEvent.x, mouseEvent.y);
		EditPart ep = viewer.findObjectAt(position);

		if (ep != null) {
			Tool tool = this.getActiveTool();

			// An active dialog creation tool takes precedence over the hover check for collapse
			// handles.
			if (tool instanceof DialogCreationTool) {
				DialogCreationTool dialogTool = (DialogCreationTool) tool;

				DialogSymbolCreationFactory factory = dialogTool.getCreationFactory();
				Object objectType = factory.getObjectType();

				if (objectType == null) {
					super.mouseMove(mouseEvent, viewer);
					return; // looks like we have a Diagram tool
				} else if (ep.getRoot().equals(ep)) {
					super.mouseMove(mouseEvent, viewer);
					return; // looks like we have a Diagram
				}
				// With a typed creation tool over a symbol rather than the root, the event never
				// reaches the tool; only the tool's cursor is refreshed.
				dialogTool.refreshCursor(false);
				return;
			} else if (ep instanceof ClassEditPart) {
				ClassEditPart cep = (ClassEditPart) ep;
				RdClassFigure classFigure = cep.getCastedFigure();
				classFigure.translateToRelative(position);

				if ((classFigure.getCollapseAttrs() != null)
						&& classFigure.getCollapseAttrs().containsPoint(position)) {
					cep.getViewer().setCursor(Cursors.HAND);
				} else if ((classFigure.getCollapseOps() != null)
						&& classFigure.getCollapseOps().containsPoint(position)) {
					cep.getViewer().setCursor(Cursors.HAND);
				} else {
					// not hovering on the "handle" -> normal cursor
					cep.getViewer().setCursor(null);
				}
			}
		}
		super.mouseMove(mouseEvent, viewer);
	}

	@Override
	public void mouseDoubleClick(final MouseEvent event, final EditPartViewer viewer) {
		Point clicked = new Point(event.x, event.y);
		EditPart onEP = viewer.findObjectAt(clicked);

		// instanceof also covers a null result from findObjectAt.
		if (onEP instanceof ClassEditPart) {
			ClassEditPart cep = (ClassEditPart) onEP;
			RDRectangularRefNodeTO classModel = cep.getCastedModel();
			RdClassFigure classFigure = cep.getCastedFigure();
			classFigure.translateToRelative(clicked);

			if ((classFigure.getCollapseAttrs() != null)
					&& classFigure.getCollapseAttrs().containsPoint(clicked)) {
				// true selects the attribute handle; the call for the operation handle below
				// passes false.
				editor.toggleCollapsed(classModel, true);
			}
			if ((classFigure.getCollapseOps() != null)
					&& classFigure.getCollapseOps().containsPoint(clicked)) {
				editor.toggleCollapsed(classModel, false);
			}
			// The symbol is refreshed after any double click on a class, even one outside both
			// handles, and super still passes the event to the tool.
			cep.refreshChildren();
			cep.refreshVisuals();
		}
		super.mouseDoubleClick(event, viewer);
	}
}
