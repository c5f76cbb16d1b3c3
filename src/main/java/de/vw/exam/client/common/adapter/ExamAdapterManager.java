/*
 * Supplies one shared workbench adapter for model elements and builds each element kind's icon
 * from a fixed path pattern. The adapter gives an element's label and takes its image from
 * getImageDescriptor, so the icon rule lives in one place.
 */
package de.vw.exam.client.common.adapter;

import de.vw.exam.client.utilities.util.image.ExamImageDescriptor;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;

import java.util.Locale;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.model.IWorkbenchAdapter;
import org.eclipse.ui.model.WorkbenchAdapter;

/** Adapters of the client's model elements. */
public final class ExamAdapterManager {

	/** The plug-in that carries the element kind icons, under icons/kinds/&lt;kind&gt;.gif. */
	public static final String PLUGIN_ID = "de.vw.exam.client.design.rd";

	/**
	 * It holds no state, so one instance serves every element.
	 */
	private static final IWorkbenchAdapter ELEMENT_ADAPTER = new WorkbenchAdapter() {
		@Override
		public String getLabel(Object object) {
			ModelElementTO element = (ModelElementTO) object;
			// An element without a name is labelled by its id.
			return element.getName() != null ? element.getName().getDisplayText() : element.getId();
		}

		@Override
		public ImageDescriptor getImageDescriptor(Object object) {
			return ExamAdapterManager.getImageDescriptor(((ModelElementTO) object).getType());
		}
	};

	private ExamAdapterManager() {
	}

	/**
	 * @return for a model element and IWorkbenchAdapter an adapter giving its name and the icon of
	 *         its kind; null otherwise
	 */
	public static Object getAdapter(Object object, Class<?> adapterType) {
		// Any other adapter type or object, including null, gets null.
		if (adapterType == IWorkbenchAdapter.class && object instanceof ModelElementTO) {
			return ELEMENT_ADAPTER;
		}
		return null;
	}

	/** @return the icon of the element kind (every kind has one), null for no kind */
	public static ImageDescriptor getImageDescriptor(ElementKind kind) {
		if (kind == null) {
			return null;
		}
		// Locale.ROOT keeps the lower-casing independent of the user's locale, so a kind named ABC
		// always gives icons/kinds/abc.gif.
		return new ExamImageDescriptor(PLUGIN_ID, "icons/kinds/" + kind.name().toLowerCase(Locale.ROOT) + ".gif");
	}
}
