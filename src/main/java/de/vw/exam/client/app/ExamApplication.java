/*
 * Starts the client: it connects the server repository, sets a GEF palette default, then runs the
 * workbench on a new display until it exits, turning a restart request into the application's
 * restart code. stop closes a running workbench from another thread by running the close on the
 * display's UI thread.
 */
package de.vw.exam.client.app;

import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.stubs.server.InMemoryExamServer;

import org.eclipse.core.runtime.preferences.DefaultScope;
import org.eclipse.equinox.app.IApplication;
import org.eclipse.equinox.app.IApplicationContext;
import org.eclipse.gef.ui.palette.FlyoutPaletteComposite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;

/**
 * The client's application: connects the server (the in-memory replacement whose seed file the
 * system property {@code exam.seed} names) and runs the workbench until its window is closed.
 */
public class ExamApplication implements IApplication {

	@Override
	public Object start(IApplicationContext context) throws Exception {
		// Connected before the workbench starts, because the element list loads from the server as
		// soon as it is created.
		ExamServerRepo.INSTANCE.connect(InMemoryExamServer.fromSeed());
		// Diagram editors show their palette pinned open (GEF's flyout starts collapsed).
		DefaultScope.INSTANCE.getNode("org.eclipse.gef").putInt("org.eclipse.gef.pstate",
				FlyoutPaletteComposite.STATE_PINNED_OPEN);
		Display display = PlatformUI.createDisplay();
		try {
			int code = PlatformUI.createAndRunWorkbench(display, new ExamWorkbenchAdvisor());
			// Any return code other than restart counts as a normal exit.
			return code == PlatformUI.RETURN_RESTART ? EXIT_RESTART : EXIT_OK;
		} finally {
			// The display is disposed however the workbench ends, including when an exception is
			// thrown.
			display.dispose();
		}
	}

	@Override
	public void stop() {
		if (!PlatformUI.isWorkbenchRunning()) {
			return;
		}
		IWorkbench workbench = PlatformUI.getWorkbench();
		Display display = workbench.getDisplay();
		display.syncExec(new Runnable() {
			@Override
			public void run() {
				// The display may have been disposed between the running check above and this run.
				if (!display.isDisposed()) {
					workbench.close();
				}
			}
		});
	}
}
