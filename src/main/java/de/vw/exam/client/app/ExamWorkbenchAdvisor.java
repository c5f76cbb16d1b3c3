/*
 * Configures the workbench so that each window opens in the modeler perspective, takes its menus
 * from ExamActionBarAdvisor and gets a fixed title and initial size.
 */
package de.vw.exam.client.app;

import org.eclipse.swt.graphics.Point;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;
import org.eclipse.ui.application.IWorkbenchWindowConfigurer;
import org.eclipse.ui.application.WorkbenchAdvisor;
import org.eclipse.ui.application.WorkbenchWindowAdvisor;

/** Opens one window in the modeler perspective, with the menus of {@link ExamActionBarAdvisor}. */
public class ExamWorkbenchAdvisor extends WorkbenchAdvisor {

	@Override
	public String getInitialWindowPerspectiveId() {
		return ModelerPerspective.ID;
	}

	@Override
	public WorkbenchWindowAdvisor createWorkbenchWindowAdvisor(IWorkbenchWindowConfigurer configurer) {
		// A fresh window advisor is made for each window, so every window gets its own action bar
		// advisor and actions.
		return new WorkbenchWindowAdvisor(configurer) {

			@Override
			public ActionBarAdvisor createActionBarAdvisor(IActionBarConfigurer actionBarConfigurer) {
				return new ExamActionBarAdvisor(actionBarConfigurer);
			}

			@Override
			public void preWindowOpen() {
				// Set in preWindowOpen because size and title apply to the window that is about to
				// be created.
				getWindowConfigurer().setInitialSize(new Point(1280, 860));
				getWindowConfigurer().setTitle("Test Modeler");
			}
		};
	}
}
