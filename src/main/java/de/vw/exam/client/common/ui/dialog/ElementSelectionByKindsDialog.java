/*
 * A modal dialog shows the server's elements of the given kinds in a table, sorted by their label,
 * and returns the user's choice. launch must be used instead of open. It sets the parent shell
 * from the part and loads the elements before the dialog area is built. The dialog area then shows
 * them in a single- or multi-selection table. OK or a double-click stores the selection in chosen
 * before the dialog closes, and launch returns one element or the list, depending on multi.
 */
package de.vw.exam.client.common.ui.dialog;

import de.vw.exam.client.common.ui.EnumPresentation;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchPart;

/**
 * Lets the user pick model elements of the given kinds from the server's elements.
 */
public class ElementSelectionByKindsDialog extends Dialog {

	private final Collection<ElementKind> kinds;
	private final boolean multi;
	/**
	 * Filled by launch before open; createDialogArea uses it as the table's input.
	 */
	private List<ModelElementTO> elements;
	private TableViewer viewer;
	/**
	 * The selection taken when OK is pressed. It stays unset when the dialog is cancelled.
	 */
	private List<?> chosen;

	public ElementSelectionByKindsDialog(Collection<ElementKind> kinds, boolean multi) {
		// There is no parent shell yet; launch sets it from the part before the dialog opens.
		super((Shell) null);
		this.kinds = kinds;
		this.multi = multi;
		// RESIZE is added to the default style, so the table grows with the window.
		setShellStyle(getShellStyle() | SWT.RESIZE);
	}

	/**
	 * Opens the dialog over the part.
	 *
	 * @return the chosen element (with multi: the list of chosen elements), null if cancelled or
	 *         the server can't be reached
	 */
	public Object launch(IWorkbenchPart part) {
		Shell shell = part.getSite().getShell();
		// The parent shell must be set before open() creates the dialog's shell.
		setParentShell(shell);
		try {
			// Loading happens before open(), so a server failure shows an error and the dialog
			// never appears.
			elements = loadElements();
		} catch (ExamException | RemoteException e) {
			MessageDialog.openError(shell, "Select Element", e.getMessage());
			return null;
		}
		// When the return code is not OK, chosen is never read. This matters because chosen is set
		// only by okPressed. An OK with nothing selected also returns null.
		if (open() != OK || chosen.isEmpty()) {
			return null;
		}
		// Without multi, the table allows a single selection, so the first element is the chosen
		// one.
		return multi ? chosen : chosen.get(0);
	}

	/** The server's elements of the dialog's kinds, sorted by label. */
	private List<ModelElementTO> loadElements() throws ExamException, RemoteException {
		List<ModelElementTO> ret = new ArrayList<>(ExamServerRepo.INSTANCE.srv().getElements(kinds));
		Collections.sort(ret, new Comparator<ModelElementTO>() {
			@Override
			public int compare(ModelElementTO a, ModelElementTO b) {
				// Sorting by the same text the table shows, and ignoring case, keeps the list in
				// the order the user reads it.
				return String.CASE_INSENSITIVE_ORDER.compare(getLabel(a), getLabel(b));
			}
		});
		return ret;
	}

	/** The list's text of an element: its name and, in brackets, its kind. */
	private static String getLabel(ModelElementTO element) {
		return element.getName().getDisplayText() + " [" + EnumPresentation.getLabel(element.getType()) + "]";
	}

	@Override
	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText("Select Element");
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		// The table's selection mode follows multi, so a single-choice dialog cannot return more
		// than one element.
		viewer = new TableViewer(area, SWT.BORDER | SWT.V_SCROLL | (multi ? SWT.MULTI : SWT.SINGLE));
		GridData data = new GridData(SWT.FILL, SWT.FILL, true, true);
		data.widthHint = 400;
		data.heightHint = 300;
		viewer.getControl().setLayoutData(data);
		viewer.setContentProvider(new ArrayContentProvider());
		viewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				return getLabel((ModelElementTO) element);
			}
		});
		viewer.setInput(elements);
		viewer.addDoubleClickListener(new IDoubleClickListener() {
			@Override
			public void doubleClick(DoubleClickEvent e) {
				// A double-click works like OK: it takes the current selection and closes the
				// dialog.
				okPressed();
			}
		});
		return area;
	}

	@Override
	protected void okPressed() {
		// The selection is read here, while the table still exists, because super.okPressed closes
		// the dialog and disposes the table.
		chosen = ((IStructuredSelection) viewer.getSelection()).toList();
		super.okPressed();
	}
}
