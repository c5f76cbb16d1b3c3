package de.vw.exam.client.utilities.util.plugin;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/** The common base of the client's UI plug-in classes; each plug-in keeps its own singleton. */
public abstract class AbstractBasicUIPlugin extends AbstractUIPlugin {
}
