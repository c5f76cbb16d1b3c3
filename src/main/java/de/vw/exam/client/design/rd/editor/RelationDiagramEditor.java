/*
 * Relation-diagram editor built on the generic DiagramEditor: it loads and saves the diagram
 * through RdServerCalls and supplies the edit-part factory, edit domain, drop listener, palette
 * and a "Populate" context submenu. createActions builds and registers nine populate actions, and
 * addToPopup later fetches them from the action registry by name. Two in-memory sets record which
 * class nodes hide their attribute or operation compartment. isCollapsed reads them and
 * toggleCollapsed flips them. refreshEditPartChildren redraws every copy of a member that appears
 * in several nodes.
 */
package de.vw.exam.client.design.rd.editor;

import de.vw.exam.client.common.diagram.editor.DiagramEditDomain;
import de.vw.exam.client.common.diagram.editor.DiagramEditor;
import de.vw.exam.client.common.diagram.editor.DialogConnectionCreationTool;
import de.vw.exam.client.common.diagram.editor.DialogSymbolCreationFactory;
import de.vw.exam.client.common.diagram.editor.ExamMarqueeToolEntry;
import de.vw.exam.client.common.ui.EnumPresentation;
import de.vw.exam.client.design.rd.actions.PopulateAll;
import de.vw.exam.client.design.rd.actions.PopulateAssignment;
import de.vw.exam.client.design.rd.actions.PopulateCalledBy;
import de.vw.exam.client.design.rd.actions.PopulateCalling;
import de.vw.exam.client.design.rd.actions.PopulateImplemented;
import de.vw.exam.client.design.rd.actions.PopulateImplementing;
import de.vw.exam.client.design.rd.actions.PopulateParameterize;
import de.vw.exam.client.design.rd.actions.PopulateSub;
import de.vw.exam.client.design.rd.actions.PopulateSuper;
import de.vw.exam.client.design.rd.edit.MemberEditPart;
import de.vw.exam.client.design.rd.edit.RelationDiagramEditPartFactory;
import de.vw.exam.client.utilities.util.image.ExamImageDescriptor;
import de.vw.exam.client.utilities.util.image.ImageHelper;
import de.vw.exam.client.utilities.util.util.ContextUtil;
import de.vw.exam.shared.ws1.anyeditor.AbstractCommentTO;
import de.vw.exam.shared.ws1.anyeditor.LockedObjectTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.basetypes.devel.ElementKindUtil;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDCommentTO;
import de.vw.exam.shared.ws1.rd.RDMemberTO;
import de.vw.exam.shared.ws1.rd.RDRectangularRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.contexts.IContextService;

public class RelationDiagramEditor extends DiagramEditor<RDRelationDiagramCTO> {
    /**
     * Context activated in createPartControl; key bindings declared for it apply only while this
     * editor is active.
     */
    private static final String CONTEXT_ID = "de.vw.exam.client.design.rd.relationdiagrameditor.context";

    /**
     * Membership means the node's attribute compartment is hidden; absence means it is shown. The
     * state lives only in this editor instance, outside the diagram object, and lookups rely on
     * the node's equals and hashCode.
     */
    private final Set<RDRectangularRefNodeTO> collapsedAttributes = new HashSet<RDRectangularRefNodeTO>();
    /**
     * Same rule as collapsedAttributes, for the operation compartment.
     */
    private final Set<RDRectangularRefNodeTO> collapsedOperations = new HashSet<RDRectangularRefNodeTO>();

    protected Class<? extends AbstractCommentTO> getCommentNodeClass() {
        return RDCommentTO.class;
    }

    protected Class<RDRelationDiagramCTO> getDiagramClass() {
        return RDRelationDiagramCTO.class;
    }

    @Override
    protected RDRelationDiagramCTO loadDiagram(String elementId, String name) {
        return RdServerCalls.loadDiagramm(elementId, name);
    }

    /**
     * Any failure from the server call propagates to the caller unchanged.
     */
    @Override
    protected LockedObjectTO saveDiagram(RDRelationDiagramCTO diagram) throws Exception {
        return RdServerCalls.saveDiagram(diagram);
    }

    @Override
    public void createPartControl(Composite parent) {
        super.createPartControl(parent);

        // Activate this editor's context so that key bindings are enabled for this editor only
        IContextService contextService = getSite().getService(IContextService.class);
        ContextUtil.activateBranch(contextService, CONTEXT_ID);
    }

    @Override
    protected void createActions() {
        super.createActions();
        // Each populate action receives this editor, so it can act on this editor's diagram and
        // selection.
        PopulateSub populateSub = new PopulateSub(this);
        PopulateSuper populateSuper = new PopulateSuper(this);
        PopulateAssignment populateAssignment = new PopulateAssignment(this);
        PopulateImplemented populateImplemented = new PopulateImplemented(this);
        PopulateImplementing populateImplementing = new PopulateImplementing(this);
        PopulateParameterize populateParameterize = new PopulateParameterize(this);
        PopulateCalledBy populateCalledBy = new PopulateCalledBy(this);
        PopulateCalling populateCalling = new PopulateCalling(this);
        PopulateAll populateAll = new PopulateAll(this);

        // Runs after super.createActions() so the nine actions join the registry that addToPopup
        // reads from.
        registerSelectionAction(new SelectionAction[] {populateSub, populateSuper, populateAssignment,
                populateImplemented, populateImplementing, populateParameterize, populateCalledBy, populateCalling,
                populateAll});
    }

    /**
     * Only member edit parts pass this filter; every other selected object, including null, yields
     * false.
     */
    protected boolean filterSelectedObjectForMatchAction(Object obj) {
        if (obj instanceof MemberEditPart) {
            return true;
        }
        return false;
    }

    @Override
    protected DiagramEditDomain createDiagramEditDomain() {
        return new RelationDiagramEditDomain(this);
    }

    public RDRelationDiagramCTO getDiagram() {
        return super.getRoot();
    }

    /**
     * No edit part in this diagram represents an argument value, so this always answers false and
     * the matching removal hook below does nothing.
     */
    protected boolean isArgumentValueEditPart(EditPart epart) {
        return false;
    }

    protected void removeArgumentValueFromDifferences(EditPart epart) {
        // nothing to do
    }

    protected EditPartFactory createEditPartFactory() {
        return new RelationDiagramEditPartFactory(this);
    }

    /**
     * The submenu is appended to the existing "editEnhanced" group, which must already be in the
     * menu or JFace rejects the append. Actions are looked up by the same names used at
     * registration, with "Populate All" listed first.
     */
    protected void addToPopup(IMenuManager menuMgr) {
        MenuManager populateMenu = new MenuManager("Populate", "Populate");
        menuMgr.appendToGroup("editEnhanced", populateMenu);

        ActionRegistry reg = getActionRegistry();

        populateMenu.add(reg.getAction("Populate All"));
        populateMenu.add(reg.getAction("Populate Sub"));
        populateMenu.add(reg.getAction("Populate Super"));
        populateMenu.add(reg.getAction("Populate Assignment"));
        populateMenu.add(reg.getAction("Populate Implemented"));
        populateMenu.add(reg.getAction("Populate Implementing"));
        populateMenu.add(reg.getAction("Populate Parameterize"));
        populateMenu.add(reg.getAction("Populate Called By"));
        populateMenu.add(reg.getAction("Populate Calling"));
    }

    /**
     * A member can appear inside several node edit parts. The object's own edit part only selects
     * the member to match; if it is missing or not a MemberEditPart, nothing is refreshed.
     */
    protected void refreshEditPartChildren(EObject obj) {
        Map<EObject, EditPart> editPartRegistry = getGraphicalViewer().getEditPartRegistry();
        EditPart epart = editPartRegistry.get(obj);
        if (!(epart instanceof MemberEditPart)) {
            return;
        }

        // refresh every member edit part in the diagram that shows the same member
        MemberEditPart mep = (MemberEditPart)epart;
        // Walks the nodes of the diagram owned by the member part's editor and reaches each node's
        // edit part through the viewer registry.
        RDRelationDiagramCTO rd = mep.getDgmEditor().getRoot();
        RDMemberTO castedModel = mep.getCastedModel();
        for (RDAbstractNodeTO rdClazz : rd.getNodes()) {
            EditPart rdClassEditPart = editPartRegistry.get(rdClazz);
            // Nodes without a registered edit part have no visible children to refresh, so they
            // are skipped.
            if (rdClassEditPart == null) {
                continue;
            }
            for (Object o : rdClassEditPart.getChildren()) {
                // Matching uses equals rather than identity. For example, if one member is shown
                // in two class nodes, both MemberEditParts are refreshed, while other members in
                // those nodes are left alone.
                if ((o instanceof MemberEditPart) && ((MemberEditPart)o).getCastedModel().equals(castedModel)) {
                    ((MemberEditPart)o).refresh();
                }
            }
        }
    }

    /**
     * Builds four containers, added in this order: tools, common, relations, entities. The
     * selection tool is the default entry that stays active when no other tool is chosen.
     */
    protected PaletteRoot getPaletteRoot() {
        PaletteRoot pr = new PaletteRoot();

        PaletteGroup tools = new PaletteGroup("Tool");
        ToolEntry tool = new SelectionToolEntry();
        tools.add(tool);
        pr.setDefaultEntry(tool);
        tools.add(new ExamMarqueeToolEntry());

        PaletteDrawer common = new PaletteDrawer("Common");
        common.add(createNoteEntry("Note", "de.vw.exam.client.common.diagram", "icons/dgm/", "note.gif"));
        // A null relationship kind makes this the plain note anchor, as opposed to the typed
        // relations below.
        common.add(createConnectionEntry("Anchor to Note", null, "anchor.gif", "de.vw.exam.client.common.diagram"));

        PaletteDrawer relations = new PaletteDrawer("Relation");
        relations.add(createConnectionEntry("Inheritance", RelationshipKind.INHERITANCE, "inheritance.gif",
                "de.vw.exam.client.design.rd"));
        relations.add(createConnectionEntry("Implementation", RelationshipKind.IMPLEMENTATION, "implement.gif",
                "de.vw.exam.client.design.rd"));
        relations.add(createConnectionEntry("Classification Assignment", RelationshipKind.CLASSIFICATION_ASSIGNMENT,
                "assignment.gif", "de.vw.exam.client.design.rd"));
        relations.add(createConnectionEntry("Parameterization", RelationshipKind.PARAMETERIZATION, "parameterize.gif",
                "de.vw.exam.client.design.rd"));

        PaletteDrawer entities = new PaletteDrawer("Entity");
        // Copies the shared collection into a new list so sorting never reorders
        // ElementKindUtil.RELATION_DIAGRAM_NODES itself.
        List<ElementKind> kinds = new ArrayList<ElementKind>(ElementKindUtil.RELATION_DIAGRAM_NODES);
        Collections.sort(kinds, new Comparator<ElementKind>() {

            @Override
            public int compare(ElementKind o1, ElementKind o2) {
                // Sorts by displayed label, ignoring case. Labels "beta" and "Alpha" compare as
                // "alpha" against "beta", so "Alpha" comes first.
                return EnumPresentation.getLabel(o1).compareToIgnoreCase(EnumPresentation.getLabel(o2));
            }
        });
        for (ElementKind kind : kinds) {
            entities.add(createElementEntry(kind));
        }
        pr.add(tools);
        pr.add(common);
        pr.add(relations);
        pr.add(entities);

        return pr;
    }

    /**
     * The icon is resolved under "icons/dgm/" in the given plugin. For example, "inheritance.gif"
     * with "de.vw.exam.client.design.rd" gives "icons/dgm/inheritance.gif" there. One descriptor
     * serves as both small and large icon, and the item name is reused as the tooltip.
     */
    protected static ConnectionCreationToolEntry createConnectionEntry(String itemName,
            RelationshipKind relationKind, String icon, String pluginId) {
        ImageDescriptor imageDescriptor = ImageHelper.getImageDescriptor(new ExamImageDescriptor(pluginId,
                "icons/dgm/" + icon));
        ConnectionCreationToolEntry entry = new ConnectionCreationToolEntry(itemName, itemName,
                new DialogSymbolCreationFactory(relationKind), imageDescriptor, imageDescriptor);
        // Makes the entry use DialogConnectionCreationTool instead of the entry's default
        // connection tool.
        entry.setToolClass(DialogConnectionCreationTool.class);
        return entry;
    }

    /**
     * @return <code>true</code> if either attributes or operations should be hidden for the given class
     */
    public boolean isCollapsed(RDRectangularRefNodeTO classNode, boolean forAttributePart) {
        // true selects the attribute set and false the operation set. A node never toggled is in
        // neither set, so it reads as expanded.
        Set<RDRectangularRefNodeTO> set = forAttributePart ? collapsedAttributes : collapsedOperations;
        return set.contains(classNode);
    }

    /**
     * toggles if either attributes or operations should be hidden for the given class
     */
    public void toggleCollapsed(RDRectangularRefNodeTO classNode, boolean forAttributePart) {
        // Toggling twice restores the original state. Only the set changes here, so callers must
        // refresh the figures themselves.
        Set<RDRectangularRefNodeTO> set = forAttributePart ? collapsedAttributes : collapsedOperations;
        if (set.contains(classNode))
            set.remove(classNode);
        else
            set.add(classNode);
    }

    protected void addDndSupport(GraphicalViewer viewer) {
        // The listener gets both this editor and the viewer it is registered on.
        viewer.addDropTargetListener(new RdDropTargetListenerImplementation(this, viewer));
    }

}
