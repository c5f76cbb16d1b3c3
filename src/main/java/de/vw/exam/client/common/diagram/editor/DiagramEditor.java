/*
 * Runs a diagram editor from opening to saving. init sets the edit domain first; the GEF init then
 * calls setInput, which names the tab and loads the diagram, and a null diagram aborts opening
 * with a PartInitException. configureGraphicalViewer sets a scalable freeform root, the subclass's
 * edit part factory, the Delete key, the context menu and drag and drop. initializeGraphicalViewer
 * then hands the loaded diagram to the viewer as its contents. doSave marks the command stack's
 * save point only when the subclass's save returns normally. The palette helpers build entries
 * that use the dialog-driven creation tool.
 */
package de.vw.exam.client.common.diagram.editor;

import de.vw.exam.client.common.adapter.ExamAdapterManager;
import de.vw.exam.client.common.editor.input.ExamElementEditorInput;
import de.vw.exam.client.common.ui.EnumPresentation;
import de.vw.exam.client.utilities.util.image.ExamImageDescriptor;
import de.vw.exam.client.utilities.util.image.ImageHelper;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.shared.ws1.anyeditor.AbstractCommentTO;
import de.vw.exam.shared.ws1.anyeditor.LockedObjectTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.SWT;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * The editor of a diagram model element. Its input (an {@link ExamElementEditorInput}) names the
 * element whose diagram {@link #loadDiagram} loads; save goes through {@link #saveDiagram}. The
 * viewer shows the diagram with the parts of {@link #createEditPartFactory()}, has a context menu
 * with the group {@value #GROUP_EDIT_ENHANCED} for {@link #addToPopup}, and takes drops as
 * {@link #addDndSupport} sets up. The Properties view shows the tabbed sections registered for
 * the editor's id.
 *
 * @param <T> the diagram's type
 */
public abstract class DiagramEditor<T extends EObject> extends AbstractDiagramEditor<T>
		implements ITabbedPropertySheetPageContributor {

	/** The context menu group subclasses add their entries to. */
	public static final String GROUP_EDIT_ENHANCED = "editEnhanced";

	/** @return the diagram of the element, null if it can't be loaded */
	protected abstract T loadDiagram(String elementId, String name);

	protected abstract LockedObjectTO saveDiagram(T diagram) throws Exception;

	protected abstract DiagramEditDomain createDiagramEditDomain();

	protected abstract EditPartFactory createEditPartFactory();

	/** @return the class of the nodes the note entry creates */
	protected abstract Class<? extends AbstractCommentTO> getCommentNodeClass();

	/** Adds entries to the context menu, e.g. to group {@value #GROUP_EDIT_ENHANCED}. */
	protected abstract void addToPopup(IMenuManager menu);

	protected abstract void addDndSupport(GraphicalViewer viewer);

	@Override
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// super.init reaches the command stack through the edit domain, so the domain has to be
		// set first.
		setEditDomain(createDiagramEditDomain());
		super.init(site, input);
		// setInput, called from super.init, stored the result of loadDiagram; null means the
		// editor must not open.
		if (getRoot() == null) {
			throw new PartInitException("The diagram \"" + input.getName() + "\" could not be loaded.");
		}
	}

	/** Loads the diagram of the input's element. */
	@Override
	protected void setInput(IEditorInput input) {
		super.setInput(input);
		// Only an ExamElementEditorInput is accepted here; any other input fails with a
		// ClassCastException.
		ModelElementTO element = ((ExamElementEditorInput) input).getElement();
		// Without a name, the element id is used both as the tab title and as the name passed to
		// loadDiagram.
		String name = element.getName() != null ? element.getName().getDisplayText() : element.getId();
		setPartName(name);
		setRoot(loadDiagram(element.getId(), name));
	}

	/** @return the editor's id, under which its property tabs and sections are registered */
	@Override
	public String getContributorId() {
		return getSite().getId();
	}

	@Override
	public Object getAdapter(@SuppressWarnings("rawtypes") Class type) {
		if (type == IPropertySheetPage.class) {
			// A new tabbed page is made for each request, with this editor as contributor, so the
			// Properties view finds the sections registered under getContributorId.
			return new TabbedPropertySheetPage(this);
		}
		return super.getAdapter(type);
	}

	@Override
	protected void configureGraphicalViewer() {
		super.configureGraphicalViewer();
		final GraphicalViewer viewer = getGraphicalViewer();
		// The scalable freeform root supplies zooming and the freeform layers that the diagram's
		// content layer goes into.
		viewer.setRootEditPart(new ScalableFreeformRootEditPart());
		viewer.setEditPartFactory(createEditPartFactory());

		final ActionRegistry registry = getActionRegistry();
		KeyHandler keys = new GraphicalViewerKeyHandler(viewer);
		// The Delete key triggers the same registered delete action that the context menu shows.
		keys.put(KeyStroke.getPressed(SWT.DEL, 127, 0), registry.getAction(ActionFactory.DELETE.getId()));
		viewer.setKeyHandler(keys);

		// ContextMenuProvider empties the menu each time it is shown, so this rebuilds it every
		// time: standard groups, the enhanced group at the end, undo and redo, delete, then the
		// subclass's entries.
		ContextMenuProvider menu = new ContextMenuProvider(viewer) {
			@Override
			public void buildContextMenu(IMenuManager m) {
				GEFActionConstants.addStandardActionGroups(m);
				m.add(new Separator(GROUP_EDIT_ENHANCED));
				m.appendToGroup(GEFActionConstants.GROUP_UNDO, registry.getAction(ActionFactory.UNDO.getId()));
				m.appendToGroup(GEFActionConstants.GROUP_UNDO, registry.getAction(ActionFactory.REDO.getId()));
				m.appendToGroup(GEFActionConstants.GROUP_EDIT, registry.getAction(ActionFactory.DELETE.getId()));
				addToPopup(m);
			}
		};
		viewer.setContextMenu(menu);
		// Registering with the site lets other plug-ins add contributions to this menu through the
		// workbench.
		getSite().registerContextMenu(menu, viewer);
		addDndSupport(viewer);
	}

	@Override
	protected void initializeGraphicalViewer() {
		super.initializeGraphicalViewer();
		// The loaded diagram becomes the viewer's contents, and the edit part factory creates the
		// top part for it.
		getGraphicalViewer().setContents(getRoot());
	}

	/** Saves the diagram and marks the command stack saved; a failure is shown, the editor stays dirty. */
	@Override
	public void doSave(IProgressMonitor monitor) {
		try {
			saveDiagram(getRoot());
			// Marking the save location makes the command stack clean again, so isDirty turns
			// false.
			getCommandStack().markSaveLocation();
		} catch (Exception e) {
			Log.logger(this).error("Save of " + getPartName() + " failed.", e);
			MessageDialog.openError(getSite().getShell(), "Save " + getPartName(),
					"The diagram could not be saved: " + e.getMessage());
		}
	}

	/** @return a palette entry creating a note (a node of {@link #getCommentNodeClass()}) */
	protected PaletteEntry createNoteEntry(String label, String pluginId, String iconDir, String iconFile) {
		ImageDescriptor icon = ImageHelper.getImageDescriptor(new ExamImageDescriptor(pluginId, iconDir + iconFile));
		// The factory carries only the comment class; DialogCreationTool, set as the tool class,
		// asks the edit domain for the real note object on the click.
		CreationToolEntry entry = new CreationToolEntry(label, label,
				new DialogSymbolCreationFactory(getCommentNodeClass()), icon, icon);
		entry.setToolClass(DialogCreationTool.class);
		return entry;
	}

	/** @return a palette entry creating a node of an element of the kind, chosen on the click */
	protected PaletteEntry createElementEntry(ElementKind kind) {
		String label = EnumPresentation.getLabel(kind);
		ImageDescriptor icon = ExamAdapterManager.getImageDescriptor(kind);
		// A factory that holds only the kind has no element yet, so the tool opens the domain's
		// element dialog for this kind on the click.
		CreationToolEntry entry = new CreationToolEntry(label, label, new DialogSymbolCreationFactory(kind), icon,
				icon);
		entry.setToolClass(DialogCreationTool.class);
		return entry;
	}
}
