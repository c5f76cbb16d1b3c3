package de.vw.exam.client.common.properties.swt;

import org.eclipse.swt.widgets.Widget;

/** The owner of a {@link ThreeButtonGrid}: told of each button the user chooses. */
public interface IWidgetSynchronizer {

	/**
	 * Takes the widgets' values into the model.
	 *
	 * @param trigger the widget the user changed
	 * @return true when the model changed
	 */
	boolean synchWidgetsToModel(Widget trigger);
}
