/*
 * Creates the window's global actions and places them in the File, Edit and Window menus.
 * makeActions runs first and creates and registers every action, and fillMenuBar only places those
 * fields, so it relies on them being set. The New action is a subclass that reloads the element
 * list after its wizard has run.
 */
package de.vw.exam.client.app;

import org.eclipse.jface.action.GroupMarker;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.IWorkbenchCommandConstants;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.actions.ActionFactory;
import org.eclipse.ui.actions.ActionFactory.IWorkbenchAction;
import org.eclipse.ui.actions.NewWizardAction;
import org.eclipse.ui.application.ActionBarAdvisor;
import org.eclipse.ui.application.IActionBarConfigurer;

/** File (New, Save, Exit), Edit (Undo, Redo, Delete) and Window (Preferences) menus. */
public class ExamActionBarAdvisor extends ActionBarAdvisor {
	private IWorkbenchAction newWizard;
	private IWorkbenchAction save;
	private IWorkbenchAction undo;
	private IWorkbenchAction redo;
	private IWorkbenchAction delete;
	private IWorkbenchAction quit;
	private IWorkbenchAction preferences;

	public ExamActionBarAdvisor(IActionBarConfigurer configurer) {
		super(configurer);
	}

	@Override
	protected void makeActions(IWorkbenchWindow window) {
		// The element list shows what a wizard created once its dialog has closed.
		newWizard = new NewWizardAction(window) {
			@Override
			public void run() {
				// refreshIn does nothing when the active page shows no element list.
				super.run();
				ElementListView.refreshIn(window);
			}
		};
		// The action takes the standard New action id and the File New command id, so that
		// command's key binding triggers it.
		newWizard.setId(ActionFactory.NEW.getId());
		newWizard.setText("&New...");
		newWizard.setActionDefinitionId(IWorkbenchCommandConstants.FILE_NEW);
		save = ActionFactory.SAVE.create(window);
		undo = ActionFactory.UNDO.create(window);
		redo = ActionFactory.REDO.create(window);
		delete = ActionFactory.DELETE.create(window);
		quit = ActionFactory.QUIT.create(window);
		preferences = ActionFactory.PREFERENCES.create(window);
		// Registering hands each action to the window, which makes its key binding work and
		// disposes the action with the advisor.
		for (IWorkbenchAction action : new IWorkbenchAction[] {newWizard, save, undo, redo, delete, quit, preferences}) {
			register(action);
		}
	}

	@Override
	protected void fillMenuBar(IMenuManager menuBar) {
		MenuManager file = new MenuManager("&File", IWorkbenchActionConstants.M_FILE);
		file.add(newWizard);
		file.add(new Separator());
		file.add(save);
		file.add(new Separator());
		file.add(quit);
		MenuManager edit = new MenuManager("&Edit", IWorkbenchActionConstants.M_EDIT);
		edit.add(undo);
		edit.add(redo);
		edit.add(new Separator());
		edit.add(delete);
		// The additions group lets contributions add entries to Edit after Delete.
		edit.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		MenuManager window = new MenuManager("&Window", IWorkbenchActionConstants.M_WINDOW);
		window.add(preferences);
		menuBar.add(file);
		menuBar.add(edit);
		// Contributed top-level menus appear between Edit and Window.
		menuBar.add(new GroupMarker(IWorkbenchActionConstants.MB_ADDITIONS));
		menuBar.add(window);
	}
}
