package de.vw.exam.client.common.core.stereotype;

import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.rd.RDReferredMainElementTO;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The view data of stereotypes by stereotype id. An element is drawn with the view data of its icon
 * stereotype.
 */
public final class StereotypeIconCache {

	public static final StereotypeIconCache INSTANCE = new StereotypeIconCache();

	private final Map<String, StereotypeViewData> byStereotypeId = new ConcurrentHashMap<>();

	private StereotypeIconCache() {
	}

	/** Registers (or with null removes) the view data of a stereotype. */
	public void put(String stereotypeId, StereotypeViewData data) {
		if (data == null) {
			byStereotypeId.remove(stereotypeId);
		} else {
			byStereotypeId.put(stereotypeId, data);
		}
	}

	/** @return the view data of the element's icon stereotype, null if it has none or none is known */
	public StereotypeViewData getData(ModelElementTO element) {
		if (!(element instanceof RDReferredMainElementTO)) {
			return null;
		}
		String id = ((RDReferredMainElementTO) element).getIconStereotypeId();
		return id == null ? null : byStereotypeId.get(id);
	}
}
