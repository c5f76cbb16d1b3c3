/*
 * Shows a comment object as a note figure and lets the user edit its text in place or take the
 * note off the diagram. The factory supplies the node edit policy, and getNodeEditPolicy hands it
 * to the base node part. The component role gets an isolate policy. Every model notification
 * refreshes the label text and both connection lists. In-place editing fills the text field with
 * the current text, and turns the new text into an undoable command, or into none if the text is
 * unchanged.
 */
package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.diagram.editor.AbstractDiagramEditor;
import de.vw.exam.client.common.diagram.figures.NoteFigure;
import de.vw.exam.client.common.diagram.isolate.policies.IsolateSymboEditPolicy;
import de.vw.exam.client.common.diagram.policies.NodeEditPolicy;
import de.vw.exam.shared.ws1.anyeditor.AbstractCommentTO;

import java.util.Objects;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.tools.DirectEditManager;

/** A note (comment node): its text in a note figure, edited in place; delete isolates it. */
public class NoteEditPart extends AbstractNodeEditPart {

	private final NodeEditPolicy nodeEditPolicy;

	public NoteEditPart(AbstractDiagramEditor<?> dgmEditor, NodeEditPolicy nodeEditPolicy) {
		super(dgmEditor);
		this.nodeEditPolicy = nodeEditPolicy;
	}

	private AbstractCommentTO getComment() {
		return (AbstractCommentTO) getModel();
	}

	@Override
	protected IFigure createFigure() {
		return new NoteFigure();
	}

	@Override
	protected NodeEditPolicy getNodeEditPolicy() {
		return nodeEditPolicy;
	}

	@Override
	protected void createEditPolicies() {
		super.createEditPolicies();
		// This is installed after super, so it takes the component role from any policy the base
		// part put there.
		installEditPolicy(EditPolicy.COMPONENT_ROLE, new IsolateSymboEditPolicy());
	}

	@Override
	protected void refreshVisuals() {
		((NoteFigure) getFigure()).setText(getComment().getText());
		super.refreshVisuals();
	}

	/** Any change of the note (text, bounds, links) redraws it and its links. */
	@Override
	protected void doHandleNotification(int evType, Object notifier, Notification msg) {
		super.doHandleNotification(evType, notifier, msg);
		refreshVisuals();
		refreshSourceConnections();
		refreshTargetConnections();
	}

	@Override
	protected DirectEditManager createDirectEditManager() {
		return new TextDirectEditManager(this) {
			@Override
			protected void initCellEditor() {
				String text = getComment().getText();
				// A null text becomes an empty string before the cell editor gets it; super then
				// copies the figure's font.
				getCellEditor().setValue(text == null ? "" : text);
				super.initCellEditor();
			}
		};
	}

	/** @return a command setting the note's text, undoable */
	@Override
	protected Command getDirectEditCommand(final String text) {
		// The comment and its old text are captured now, so undo restores exactly this value even
		// if the comment changes later.
		final AbstractCommentTO comment = getComment();
		final String old = comment.getText();
		// An unchanged text, including null against null, yields no command at all.
		if (Objects.equals(old, text)) {
			return null;
		}
		return new Command("Edit Note") {
			@Override
			public void execute() {
				comment.setText(text);
			}

			@Override
			public void undo() {
				comment.setText(old);
			}
		};
	}
}
