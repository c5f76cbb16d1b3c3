/*
 * Base for property sections tied to a GEF edit part. setInput from the workbench passes the
 * selection on to the subclass, which picks a model and calls setTarget. An EMF adapter on that
 * model then calls refresh on every real change. The parent composite kept from createControls
 * tells refresh whether there are widgets to update. dispose detaches the adapter by setting the
 * target to null.
 */
package de.vw.exam.client.common.diagram.properties.diagram;

import de.vw.exam.client.common.diagram.edit.AbstractBaseEditPart;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;

/**
 * A properties section of the edit part selected in a diagram editor. It shows the edit part's
 * model (the target) and refreshes whenever the target changes, e.g. by undo; its controls are
 * read-only while the editor is not writable.
 */
public abstract class AbstractEditPartPropertySection extends AbstractPropertySection {

	private Composite parent;
	private EObject target;
	private final Adapter targetListener = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification msg) {
			// Touch notifications report a set that changed nothing, so they cause no refresh.
			if (!msg.isTouch()) {
				refresh();
			}
		}
	};

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage page) {
		super.createControls(parent, page);
		// Kept only for the disposal test in hasControls, since the adapter can fire whenever the
		// target changes, whether or not the section is showing.
		this.parent = parent;
	}

	/** @return whether the controls exist and show something */
	protected boolean hasControls() {
		return parent != null && !parent.isDisposed();
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		setInput(selection);
	}

	/** Takes the selected edit part's model as the target. */
	protected abstract void setInput(ISelection selection);

	protected Object getSelectionFirstElement() {
		ISelection sel = getSelection();
		return sel instanceof IStructuredSelection ? ((IStructuredSelection) sel).getFirstElement() : null;
	}

	protected EditPart getEditPart() {
		// The selection's first element must be an EditPart, else this cast fails; an empty
		// selection gives null.
		return (EditPart) getSelectionFirstElement();
	}

	/** Shows {@code eObject}, following its changes. */
	protected void setTarget(EObject eObject) {
		// The listener moves from the old target to the new one, so only one model is followed at
		// a time; passing the same object removes the listener and adds it again.
		if (target != null) {
			target.eAdapters().remove(targetListener);
		}
		target = eObject;
		if (target != null) {
			target.eAdapters().add(targetListener);
		}
	}

	protected EObject getTarget() {
		return target;
	}

	/** @return true when the selected edit part's editor is not writable */
	protected boolean isReadOnly() {
		// Requires the selected edit part to be an AbstractBaseEditPart with a diagram editor.
		return !((AbstractBaseEditPart) getEditPart()).getDgmEditor().isWritable();
	}

	@Override
	public void dispose() {
		// Detaching first keeps the adapter from refreshing a section that is being disposed.
		setTarget(null);
		super.dispose();
	}
}
