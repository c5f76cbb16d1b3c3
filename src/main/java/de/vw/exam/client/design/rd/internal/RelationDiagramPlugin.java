package de.vw.exam.client.design.rd.internal;

import de.vw.exam.client.utilities.util.plugin.AbstractBasicUIPlugin;

/**
 * The relation diagram plugin class.
 * 
 */
public class RelationDiagramPlugin extends AbstractBasicUIPlugin {
	private static RelationDiagramPlugin plugin;

	/**
	 * Creates the plugin and sets its reference.
	 */
	public RelationDiagramPlugin() {
		// The platform constructs the plugin once. Until then, getDefault returns null.
		plugin = this;
	}

	/**
	 * Get the reference to the plugin.
	 * 
	 * @return the plugin
	 */
	public static RelationDiagramPlugin getDefault() {
		return plugin;
	}
}
