/*
 * Base for nodes that refer to a model element. It exposes the referenced element, supplies
 * RDNodeEditPolicy as the node policy, and edits the element's name in place through a text cell
 * editor. The edit-part id is the element's display name.
 */
package de.vw.exam.client.design.rd.edit;

import de.vw.exam.client.common.diagram.edit.AbstractNodeEditPart;
import de.vw.exam.client.common.diagram.edit.IRefElementTOEditPart;
import de.vw.exam.client.common.diagram.edit.TextDirectEditManager;
import de.vw.exam.client.common.diagram.policies.NodeEditPolicy;
import de.vw.exam.client.design.rd.editor.RelationDiagramEditor;
import de.vw.exam.client.design.rd.policies.RDNodeEditPolicy;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;

import org.eclipse.gef.tools.DirectEditManager;

public abstract class NamedEntityEditPart extends AbstractNodeEditPart
        implements IRefElementTOEditPart {

    public NamedEntityEditPart(RelationDiagramEditor dgmEditor) {
        super(dgmEditor);
    }

    @Override
    public ModelElementTO getRefElementTO() {
        // The model must be an RDRefNodeTO. The reference may be null, which initCellEditor
        // handles.
        return ((RDRefNodeTO) getModel()).getRef();
    }

    @Override
    protected NodeEditPolicy getNodeEditPolicy() {
        return new RDNodeEditPolicy();
    }

    @Override
    protected DirectEditManager createDirectEditManager() {
        return new EntityDirectEditManager();
    }

    protected class EntityDirectEditManager extends TextDirectEditManager {

        public EntityDirectEditManager() {
            super(NamedEntityEditPart.this);
        }

        @Override
        protected void initCellEditor() {
            // The editor starts with the element's display name, or empty text when no element is
            // referenced. The value is set before super.initCellEditor runs.
            ModelElementTO referredEntity = NamedEntityEditPart.this.getRefElementTO();
            String name = referredEntity != null ? referredEntity.getName()
                    .getDisplayText() : "";

            getCellEditor().setValue(name);
            super.initCellEditor();
        }
    }

    /**
     * Returns the display name of the referenced {@link ModelElementTO} as ID.
     * 
     * @see de.vw.exam.client.common.diagram.edit.AbstractBaseEditPart#getEditPartId()
     */
    @Override
    public String getEditPartId() {
        // Two nodes whose elements share a display name therefore report the same id.
        return getRefElementTO().getName().getDisplayText();
    }
}
