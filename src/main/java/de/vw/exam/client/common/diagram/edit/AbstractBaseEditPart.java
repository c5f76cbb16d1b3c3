/*
 * Common behaviour of the diagram's graphical edit parts. activate attaches an EMF adapter to the
 * model and a listener to the diagram preference store, and deactivate detaches both before GEF's
 * own teardown, so listening lasts exactly as long as the part is active. Model notifications go
 * to doHandleNotification, which tells the editor what changed, and preference changes redraw a
 * PresentationFigure. Children go into the panes that getContentPaneFor chooses, with each child's
 * index counted again within its pane.
 */
package de.vw.exam.client.common.diagram.edit;

import de.vw.exam.client.common.diagram.editor.AbstractDiagramEditor;
import de.vw.exam.client.common.diagram.figures.EntityFigure;
import de.vw.exam.client.common.diagram.figures.PresentationFigure;
import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.shared.ws1.base.ModelElementTO;

import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

/**
 * Base of the diagram's edit parts. While active it listens to its EMF model, handing each
 * notification to {@link #doHandleNotification}, and to the display option preferences, handing
 * each change to {@link #propertyChange}. Children go into the pane {@link #getContentPaneFor}
 * gives.
 */
public abstract class AbstractBaseEditPart extends AbstractGraphicalEditPart implements IPropertyChangeListener {

	/**
	 * May be null, and then notifications are not passed on to the editor.
	 */
	protected AbstractDiagramEditor<?> dgmEditor;

	/**
	 * Each part has one adapter, so the removal in deactivate finds exactly the one that was
	 * added.
	 */
	private final Adapter modelListener = new AdapterImpl() {
		@Override
		public void notifyChanged(Notification msg) {
			doHandleNotification(msg.getEventType(), msg.getNotifier(), msg);
		}
	};

	/**
	 * Hands preference changes to {@link #propertyChange} while the part is active: the store calls
	 * every listener it had when the change began, also parts that an earlier listener removed.
	 */
	private final IPropertyChangeListener preferenceListener = new IPropertyChangeListener() {
		@Override
		public void propertyChange(PropertyChangeEvent event) {
			if (isActive()) {
				AbstractBaseEditPart.this.propertyChange(event);
			}
		}
	};

	protected AbstractBaseEditPart(AbstractDiagramEditor<?> dgmEditor) {
		this.dgmEditor = dgmEditor;
	}

	public AbstractDiagramEditor<?> getDgmEditor() {
		return dgmEditor;
	}

	@SuppressWarnings("unchecked")
	public <M extends EObject> M getCastedModel() {
		// The cast is unchecked: the type comes from the call site, and a wrong type fails with a
		// ClassCastException where the result is used.
		return (M) getModel();
	}

	public IFigure getCastedFigure() {
		return getFigure();
	}

	protected EditPart getCastedParent() {
		return getParent();
	}

	@Override
	public void activate() {
		super.activate();
		// Attached after super.activate, so the part is already active when the first notification
		// arrives.
		getCastedModel().eAdapters().add(modelListener);
		DiagramTools.getPreferenceStore().addPropertyChangeListener(preferenceListener);
	}

	@Override
	public void deactivate() {
		// Detached in the reverse order of activate and before super.deactivate, so no change
		// reaches a part that is being torn down.
		DiagramTools.getPreferenceStore().removePropertyChangeListener(preferenceListener);
		getCastedModel().eAdapters().remove(modelListener);
		super.deactivate();
	}

	/**
	 * Handles a change of the model. Here the editor refreshes whatever else shows the changed
	 * object; subclasses call super and then react to their features.
	 *
	 * @param evType the notification's event type
	 * @param notifier the changed object
	 */
	protected void doHandleNotification(int evType, Object notifier, Notification msg) {
		// Only EObject notifiers are passed on, and only when an editor is set.
		if (dgmEditor != null && notifier instanceof EObject) {
			dgmEditor.modelChanged((EObject) notifier);
		}
	}

	/** A display option preference changed: redraws the figure. */
	@Override
	public void propertyChange(PropertyChangeEvent event) {
		refreshPresentationFigure();
	}

	/** Lets a {@link PresentationFigure} redraw itself from the model. */
	protected void refreshPresentationFigure() {
		// Figures of any other type ignore the change here.
		if (getFigure() instanceof PresentationFigure) {
			((PresentationFigure) getFigure()).updatePresentation(getCastedModel());
		}
	}

	@Override
	protected void refreshVisuals() {
		refreshPresentationFigure();
		if (getFigure() instanceof EntityFigure) {
			((EntityFigure) getFigure()).setFigureId(getEditPartId());
		}
	}

	/** @return an id of this part: the id of a model element, else the part's class name */
	public String getEditPartId() {
		Object model = getModel();
		// Parts without a model element share their class name as id, so those ids are not unique.
		return model instanceof ModelElementTO ? ((ModelElementTO) model).getId() : getClass().getName();
	}

	/** Plain parts take no requests; node, edge and root parts install their policies. */
	@Override
	protected void createEditPolicies() {
	}

	/** @return the figure that holds the child's figure; by default the content pane */
	protected IFigure getContentPaneFor(EditPart child) {
		return getContentPane();
	}

	@Override
	protected void addChildVisual(EditPart child, int index) {
		IFigure pane = getContentPaneFor(child);
		// the index among the children in the same pane
		int paneIndex = 0;
		List<?> children = getChildren();
		// The children list already holds the new child at index, so the loop counts only the
		// siblings before it. Example: with A and C in pane P and B in pane Q, a new child at
		// index 3 that goes into P gets pane index 2.
		for (int i = 0; i < index; i++) {
			if (getContentPaneFor((EditPart) children.get(i)) == pane) {
				paneIndex++;
			}
		}
		pane.add(((GraphicalEditPart) child).getFigure(), paneIndex);
	}

	@Override
	protected void removeChildVisual(EditPart child) {
		// Uses the same pane lookup as adding, so getContentPaneFor must give a child the same
		// pane for as long as the child is shown.
		getContentPaneFor(child).remove(((GraphicalEditPart) child).getFigure());
	}
}
