/*
 * Shows every model element the server returns in a sorted, single-selection table and connects
 * that table to the workbench. createPartControl builds the viewer, its drag source, its context
 * menu and its selection provider, then loads the data through refresh. refreshIn lets other code
 * reload a list that is already open. A double click runs the open command through the handler
 * service, and getAdapter gives the Properties view a tabbed page keyed by the view id.
 */
package de.vw.exam.client.app;

import de.vw.exam.client.common.ui.EnumPresentation;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

import java.util.Arrays;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.util.LocalSelectionTransfer;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DragSourceAdapter;
import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.Transfer;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.handlers.IHandlerService;
import org.eclipse.ui.part.ViewPart;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.ITabbedPropertySheetPageContributor;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * Lists the server's model elements of all kinds. Its selection feeds the Properties view (tabbed
 * sections of its own contributor id) and the open command; a double click runs that command, and
 * elements can be dragged onto a relation diagram.
 */
public class ElementListView extends ViewPart implements ITabbedPropertySheetPageContributor {
	/**
	 * The view id, used by the perspective, by refreshIn and by getContributorId, so tab
	 * contributions for the Properties view must name this same id.
	 */
	public static final String ID = "de.vw.exam.client.app.elementList";
	/** The command OpenRelationDiagram handles (plugin.xml). */
	public static final String OPEN_COMMAND = "de.vw.exam.client.design.rd.openRelationDiagram";

	private TableViewer viewer;

	@Override
	public void createPartControl(Composite parent) {
		// SINGLE keeps at most one row selected, so the open command and a drag carry no more than
		// one element.
		viewer = new TableViewer(parent, SWT.SINGLE | SWT.FULL_SELECTION);
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				ModelElementTO e = (ModelElementTO) element;
				// Example: an element named Pump whose kind is labelled Valve shows as "Pump
				// (Valve)".
				return e.getName().getDisplayText() + " (" + EnumPresentation.getLabel(e.getType()) + ")";
			}
		});
		// A plain ViewerComparator orders the rows by the label text built above.
		viewer.setComparator(new ViewerComparator());
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent event) {
				open();
			}
		});
		LocalSelectionTransfer transfer = LocalSelectionTransfer.getTransfer();
		// Drops may only copy, and the selection travels in the in-process LocalSelectionTransfer
		// rather than as serialized data.
		viewer.addDragSupport(DND.DROP_COPY, new Transfer[] {transfer}, new DragSourceAdapter() {
			@Override
			public void dragStart(DragSourceEvent event) {
				// Stored when the drag starts so the drop target can read it back from the
				// transfer.
				transfer.setSelection(viewer.getSelection());
			}

			@Override
			public void dragSetData(DragSourceEvent event) {
				event.data = transfer.getSelection();
			}

			@Override
			public void dragFinished(DragSourceEvent event) {
				// Cleared when the drag ends so the transfer keeps no stale selection.
				transfer.setSelection(null);
			}
		});
		// plugin.xml adds the open command to this context menu
		MenuManager menu = new MenuManager();
		// Menu contributions registered for this view are placed in the additions group.
		menu.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		viewer.getControl().setMenu(menu.createContextMenu(viewer.getControl()));
		// Passing the viewer as selection provider lets those contributions see the selected
		// element.
		getSite().registerContextMenu(menu, viewer);
		getSite().setSelectionProvider(viewer);
		// Runs last because it needs the viewer with its providers already set.
		refresh();
	}

	/** Reloads the elements from the server. */
	public void refresh() {
		try {
			// Asks for all element kinds in one call, and the new input replaces the whole table
			// content.
			viewer.setInput(ExamServerRepo.INSTANCE.srv().getElements(Arrays.asList(ElementKind.values())));
		} catch (Exception e) {
			// On failure the previous input stays shown, and the message includes the exception's
			// toString.
			MessageDialog.openError(getSite().getShell(), "Model Elements", "Loading the elements failed: " + e);
		}
	}

	private void open() {
		try {
			// No triggering event is passed, and any failure, such as the command having no
			// enabled handler, ends in an error dialog.
			getSite().getService(IHandlerService.class).executeCommand(OPEN_COMMAND, null);
		} catch (Exception e) {
			MessageDialog.openError(getSite().getShell(), "Open", "Opening the element failed: " + e);
		}
	}

	/** Refreshes the element list of the window's active page, if it shows one. */
	static void refreshIn(IWorkbenchWindow window) {
		IWorkbenchPage page = window.getActivePage();
		// With no active page, or with the list not open, there is nothing to refresh, because
		// findView never opens the view.
		IViewPart view = page == null ? null : page.findView(ID);
		if (view instanceof ElementListView) {
			((ElementListView) view).refresh();
		}
	}

	@Override
	public String getContributorId() {
		return ID;
	}

	@Override
	public <T> T getAdapter(Class<T> adapter) {
		if (adapter == IPropertySheetPage.class) {
			// A new page is made per request with this view as contributor, so its tabs are the
			// ones registered under getContributorId.
			return adapter.cast(new TabbedPropertySheetPage(this));
		}
		return super.getAdapter(adapter);
	}

	@Override
	public void setFocus() {
		viewer.getControl().setFocus();
	}
}
