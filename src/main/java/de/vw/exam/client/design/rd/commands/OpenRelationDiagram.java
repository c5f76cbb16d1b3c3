/*
 * Supplies AbstractOpenIn with the editor input, perspective id, editor id and functional right it
 * uses to open a relation diagram.
 */
package de.vw.exam.client.design.rd.commands;

import de.vw.exam.client.common.editor.input.ExamElementEditorInput;
import de.vw.exam.client.common.ui.commands.AbstractOpenIn;
import de.vw.exam.shared.ws1.base.RelationDiagramTO;
import de.vw.exam.shared.ws1.types.FunctionalRight;

import org.eclipse.ui.IEditorInput;

public class OpenRelationDiagram extends AbstractOpenIn {

	@Override
	public IEditorInput getEditorInput(Object object) {
		if (object instanceof RelationDiagramTO) {
			return new ExamElementEditorInput((RelationDiagramTO) object);
		}
		return null;
	}

	@Override
	public String getPerspectiveId() {
		return "perspective.modeler.nonRestricted";
	}

	@Override
	public String getEditorId() {
		return "editor.rd.editRelationDiagram";
	}

	@Override
	public FunctionalRight getRequiredFunctionalRight() {
		return FunctionalRight.OPEN_RELATION_DIAGRAM;
	}

}
