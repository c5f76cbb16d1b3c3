/*
 * Property section that edits properties the server keeps per model element, not an EMF model
 * inside an editor. setInput adapts the selection's first element to a ModelElementTO and loads
 * its properties through ExamServerRepo. refresh shows them in the grid, which is enabled only
 * when loading worked. A button choice copies the loaded properties, writes each row that now
 * differs into the copy, and stores the copy; the loaded object is replaced only if the store
 * succeeds. Load and store errors go to the form's message line, and a successful call clears it.
 */
package de.vw.exam.client.common.properties.pages;

import de.vw.exam.client.common.properties.swt.IWidgetSynchronizer;
import de.vw.exam.client.common.properties.swt.ThreeButtonComposite;
import de.vw.exam.client.common.properties.swt.ThreeButtonGrid;
import de.vw.exam.client.rpc.api.ExamServer;
import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.client.utilities.util.image.ExamImageDescriptor;
import de.vw.exam.client.utilities.util.image.ImageHelper;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.properties.RelationDiagramDetailsPropertiesTO;

import java.rmi.RemoteException;

import org.eclipse.core.runtime.Adapters;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Widget;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.Form;
import org.eclipse.ui.forms.widgets.Section;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * The properties (a transfer object T of BooleanOrNull features) that the server keeps for the
 * selected model element, as a {@link ThreeButtonGrid} in a titled form. A chosen button stores
 * the changed properties on the server; a server error is shown in the form.
 */
public abstract class AbstractButtonGridPropertySection<T extends EObject> extends AbstractPropertySection
		implements IWidgetSynchronizer {

	/**
	 * Created by createSectionCompositeControls; refresh and synchWidgetsToModel use its rows
	 * without a check.
	 */
	protected ThreeButtonGrid buttonGrid;
	private Form form;
	private ModelElementTO element;
	/**
	 * Null until a load succeeds and again after a failed one; refresh then disables the grid.
	 */
	private T properties;

	protected abstract ExamImageDescriptor getFormImageDescriptor();

	protected abstract String getFormTitle();

	/** Builds the grid in {@code clientArea}, a two-column composite. */
	protected abstract void createSectionCompositeControls(Composite clientArea, TabbedPropertySheetWidgetFactory factory);

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage page) {
		super.createControls(parent, page);
		TabbedPropertySheetWidgetFactory factory = page.getWidgetFactory();
		parent.setLayout(new GridLayout());
		form = factory.createForm(parent);
		form.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		form.setText(getFormTitle());
		form.setImage(ImageHelper.getImage(getFormImageDescriptor()));
		form.getBody().setLayout(new GridLayout());
		Section section = factory.createSection(form.getBody(), ExpandableComposite.EXPANDED | ExpandableComposite.TITLE_BAR);
		section.setText("View Attributes");
		section.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, false));
		Composite clientArea = factory.createComposite(section);
		clientArea.setLayout(new GridLayout(2, false));
		section.setClient(clientArea);
		createSectionCompositeControls(clientArea, factory);
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		// The selection must be an IStructuredSelection, and its first element must adapt to
		// ModelElementTO, as loadProperties reads its type.
		Object first = ((IStructuredSelection) selection).getFirstElement();
		element = Adapters.adapt(first, ModelElementTO.class);
		// Cleared first, so a failed load does not leave the previous element's properties on
		// screen.
		properties = null;
		try {
			properties = loadProperties(ExamServerRepo.INSTANCE.srv(), element);
			// A successful load removes the message left by an earlier failure.
			showError(null);
		} catch (ExamException | RemoteException e) {
			showError(e);
		}
	}

	@Override
	public void refresh() {
		buttonGrid.syncToWidgets(properties);
		buttonGrid.setEnabled(properties != null);
	}

	@Override
	public boolean synchWidgetsToModel(Widget trigger) {
		// Edits a copy, so the shown properties stay as they are if the server rejects the store;
		// properties must not be null here, and without them refresh keeps the grid disabled.
		T changed = EcoreUtil.copy(properties);
		boolean change = false;
		for (ThreeButtonComposite row : buttonGrid.getButtonGrid()) {
			BooleanOrNull old = row.getModelValue(properties);
			// A row returns old unless trigger is one of its buttons, so normally only the clicked
			// row can differ.
			BooleanOrNull value = row.getWidgetValueOrOldValue(trigger, old);
			// Identity compare; e.g. old TRUE and a chosen inherit give NULL, which differs, so
			// that feature is set on the copy.
			if (value != old) {
				changed.eSet(row.getFeature(), value);
				change = true;
			}
		}
		// Clicking the button that is already chosen changes nothing and makes no server call.
		if (!change) {
			return false;
		}
		boolean stored = false;
		try {
			storeProperties(ExamServerRepo.INSTANCE.srv(), element, changed);
			// The copy becomes the shown state only after the server has taken it.
			properties = changed;
			stored = true;
			showError(null);
		} catch (ExamException | RemoteException e) {
			showError(e);
		}
		// Refreshing after a failure too puts the buttons back to the kept values, which takes
		// back the click on screen.
		refresh();
		return stored;
	}

	private void showError(Exception e) {
		// Guards calls made before createControls has built the form or after the form was
		// disposed.
		if (form != null && !form.isDisposed()) {
			form.setMessage(e == null ? null : "Server: " + e.getMessage(), e == null ? IMessageProvider.NONE : IMessageProvider.ERROR);
		}
	}

	/** @return the properties the server keeps for {@code element} */
	@SuppressWarnings("unchecked")
	protected T loadProperties(ExamServer server, ModelElementTO element) throws ExamException, RemoteException {
		// Only relation diagrams have properties here; any other kind throws, which setInput shows
		// as an error while the grid stays disabled.
		switch (element.getType()) {
		case RELATION_DIAGRAM:
			return (T) server.loadRelationDiagramDetails(element.getId());
		default:
			throw new ExamException("No properties for elements of kind " + element.getType());
		}
	}

	/** Stores {@code props} as the properties of {@code element}. */
	protected void storeProperties(ExamServer server, ModelElementTO element, T props) throws ExamException, RemoteException {
		switch (element.getType()) {
		case RELATION_DIAGRAM:
			// The cast requires T to be RelationDiagramDetailsPropertiesTO for relation diagrams.
			server.storeRelationDiagramDetails(element.getId(), (RelationDiagramDetailsPropertiesTO) props);
			break;
		default:
			throw new ExamException("No properties for elements of kind " + element.getType());
		}
	}
}
