/*
 * Walks a context's parent chain in the workbench context service and activates each step.
 */
package de.vw.exam.client.utilities.util.util;

import org.eclipse.core.commands.common.NotDefinedException;
import org.eclipse.core.commands.contexts.Context;
import org.eclipse.ui.contexts.IContextService;

/** Helpers for the workbench's contexts. */
public final class ContextUtil {

	private ContextUtil() {
	}

	/**
	 * Activates the context and every defined ancestor of it, so that key bindings and handlers of
	 * the whole branch apply. Activations made through a part's service end with the part.
	 */
	public static void activateBranch(IContextService service, String contextId) {
		String id = contextId;
		while (id != null) {
			// Activation comes before the defined check, so the given id is activated even when
			// undefined; e.g. "a.b" with parent "a" and no grandparent activates "a.b", then "a",
			// then stops.
			service.activateContext(id);
			Context context = service.getContext(id);
			try {
				id = context.isDefined() ? context.getParentId() : null;
			} catch (NotDefinedException e) {
				id = null;
			}
		}
	}
}
