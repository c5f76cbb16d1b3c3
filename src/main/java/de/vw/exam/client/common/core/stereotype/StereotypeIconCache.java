package de.vw.exam.client.common.core.stereotype;

import de.vw.exam.shared.ws1.base.ModelElementTO;

/**
 * The view data of an element's icon stereotype. Stereotype view data is defined on the server, and
 * the server API this client talks to does not offer it, so none is known: every element is drawn
 * in the colours of its kind.
 */
public final class StereotypeIconCache {

	public static final StereotypeIconCache INSTANCE = new StereotypeIconCache();

	private StereotypeIconCache() {
	}

	/** @return null, as no stereotype's view data is known (see the class comment) */
	public StereotypeViewData getData(ModelElementTO element) {
		return null;
	}
}
