/*
 * Turns relation-diagram model objects into GEF edit parts for the relation diagram editor.
 * createEditPartFor tests the model against a fixed sequence of types, and the first match wins.
 * Each new part gets the same editor, taken from getDiagramEditor. Node edit policies come from
 * createNodeEditPolicy. A model that matches none of the cases gives null.
 */
package de.vw.exam.client.design.rd.edit;

import de.vw.exam.client.common.diagram.edit.BaseEditPartFactory;
import de.vw.exam.client.common.diagram.policies.NodeEditPolicy;
import de.vw.exam.client.design.rd.editor.RelationDiagramEditor;
import de.vw.exam.client.design.rd.policies.RDNodeEditPolicy;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDClassTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;
import de.vw.exam.shared.ws1.rd.RDMemberTO;
import de.vw.exam.shared.ws1.rd.RDOvalRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRectangularRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RDTestSuiteTO;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;

public class RelationDiagramEditPartFactory extends BaseEditPartFactory
{
    public RelationDiagramEditPartFactory(RelationDiagramEditor dgmEditor)
    {
        super(dgmEditor);
    }

    @Override
    protected NodeEditPolicy createNodeEditPolicy()
    {
        return new RDNodeEditPolicy();
    }

    @Override
    protected RelationDiagramEditor getDiagramEditor()
    {
        // The cast relies on the editor being the RelationDiagramEditor that the constructor
        // requires.
        return (RelationDiagramEditor)super.getDiagramEditor();
    }

    @Override
    protected EditPart createEditPartFor(EditPart context, Object model)
    {
        RelationDiagramEditor diagramEditor = getDiagramEditor();

        if (model instanceof RDRelationDiagramCTO)
            return new RelationDiagramRootEditPart(diagramEditor);

        if (model instanceof RDRectangularRefNodeTO)
            return new ClassEditPart(diagramEditor);

        if (model instanceof RDEdgeTO)
        {
            RelationshipKind kind = ((RDEdgeTO)model).getKind();
            // An edge without a kind gets no edge part here; it falls through to the later checks
            // and, unless one of them matches, the method returns null.
            if (kind != null)
                return new RDEdgeEditPart(diagramEditor, kind);
        }

        if (model instanceof RDMemberTO)
        {
            EObject eContainer = ((RDMemberTO)model).eContainer();
            // isAtt is true only when the member is in its container's attribute list (class) or
            // metadata list (test suite); any other member, or one with another container, is
            // shown as a non-attribute.
            boolean isAtt = false;
            if (eContainer instanceof RDTestSuiteTO)
                isAtt = ((RDTestSuiteTO)eContainer).getMetadata().contains(model);
            else if (eContainer instanceof RDClassTO)
                isAtt = ((RDClassTO)eContainer).getAttributes().contains(model);
            return new MemberEditPart(diagramEditor, isAtt);
        }

        if (model instanceof RDOvalRefNodeTO)
        {
            return new UsecaseEditPart(diagramEditor);
        }

        return null;
    }
}
