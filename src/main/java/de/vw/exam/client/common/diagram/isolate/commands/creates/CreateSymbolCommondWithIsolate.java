/*
 * Creates a note on a relation diagram and makes undo and redo work through isolation instead of
 * deletion. Execute adds a new comment node with the diagram's next local id and the requested
 * bounds. Undo wraps the created symbol in an IsolateSymbolCommand and runs it, and redo undoes
 * that isolation, so the same node object comes back. Undo and redo act only when a symbol was
 * set.
 */
package de.vw.exam.client.common.diagram.isolate.commands.creates;

import de.vw.exam.client.common.diagram.commands.CreateCommand;
import de.vw.exam.client.common.diagram.isolate.commands.IsolateSymbolCommand;
import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.shared.ws1.anyeditor.AbstractCommentTO;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDCommentTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RelationDiagramMeta;

/**
 * Creates a symbol; undo isolates it (removes it from the diagram), redo puts the same symbol back.
 * This class creates the note (comment node) when the object to create is the comment class;
 * subclasses create the other symbols and leave them in {@link #symbol}.
 */
public class CreateSymbolCommondWithIsolate extends CreateCommand {

	/**
	 * Created by the first undo and kept so that redo can reverse exactly that isolation; it is
	 * null until then, so a redo before any undo does nothing.
	 */
	private IsolateSymbolCommand isolate;

	public CreateSymbolCommondWithIsolate(String label) {
		super(label);
	}

	/** Whether this command can create the requested symbol: here the note. */
	protected boolean isCreateableSymbolType() {
		return isCommentClass();
	}

	private boolean isCommentClass() {
		Object o = getModelCreationRequiredObject();
		return o instanceof Class<?> && AbstractCommentTO.class.isAssignableFrom((Class<?>) o);
	}

	@Override
	public boolean canExecute() {
		return isCreateableSymbolType();
	}

	@Override
	public void execute() {
		if (isCommentClass()) {
			RDRelationDiagramCTO dgm = (RDRelationDiagramCTO) getDiagram();
			RDCommentTO note = RelationDiagramMeta.FACTORY.createRDCommentTO();
			// The id comes from the diagram itself, so each new note gets the next local id of the
			// diagram it is added to.
			note.setLocalId(dgm.createNextLocalId());
			// Without bounds in the request, the note keeps whatever bounds the factory gave it.
			if (bounds != null) {
				DiagramTools.setBounds(note, bounds);
			}
			dgm.getNodes().add(note);
			// Setting symbol is what lets undo isolate the note; when the requested object is not
			// a comment class, execute changes nothing and symbol is not assigned here.
			symbol = note;
		}
	}

	@Override
	public void undo() {
		if (symbol != null) {
			// A fresh isolate command on every undo, so after undo, redo and undo again the
			// isolation is worked out from the diagram as it is at that moment.
			isolate = new IsolateSymbolCommand((RDAbstractNodeTO) symbol);
			isolate.execute();
		}
	}

	@Override
	public void redo() {
		if (isolate != null) {
			isolate.undo();
		}
	}
}
