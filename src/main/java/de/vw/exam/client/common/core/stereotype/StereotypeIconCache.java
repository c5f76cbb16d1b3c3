/*
 * Turns the server's icon stereotype view data into SWT colours and fonts and keeps the result for
 * the rest of the process. getData first drops elements that have no icon stereotype, so those
 * never reach the server. It then loads the whole map once through toViewData and answers later
 * calls by id from memory. A failed load leaves the map unset, so the next call asks the server
 * again.
 */
package de.vw.exam.client.common.core.stereotype;

import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.client.rpc.api.StereotypeViewDataTO;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.rd.RDReferredMainElementTO;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.graphics.RGB;

/**
 * The view data of an element's icon stereotype. The view data of all icon stereotypes is asked from
 * the server when first needed and held from then on.
 */
public final class StereotypeIconCache {

	public static final StereotypeIconCache INSTANCE = new StereotypeIconCache();

	/** The server's answer by stereotype id; null until the server answered. */
	private Map<String, StereotypeViewData> byStereotypeId;

	private StereotypeIconCache() {
	}

	/**
	 * @return the view data of the element's icon stereotype; null if it has none, its id is unknown
	 *         or the server can't be reached
	 */
	public StereotypeViewData getData(ModelElementTO element) {
		if (!(element instanceof RDReferredMainElementTO)) {
			return null;
		}
		String id = ((RDReferredMainElementTO) element).getIconStereotypeId();
		if (id == null) {
			return null;
		}
		// Loaded on the first element that carries a stereotype id; once this succeeds, later
		// calls never reach the server.
		if (byStereotypeId == null) {
			try {
				byStereotypeId = toViewData(ExamServerRepo.INSTANCE.srv().getIconStereotypeViewData());
			} catch (Exception e) {
				Log.logger(StereotypeIconCache.class).error("Get icon stereotype view data failed.", e);
				// The map stays null here, so a later call tries the load again.
				return null;
			}
		}
		// An id the server did not send gives null.
		return byStereotypeId.get(id);
	}

	/** A font is taken only when its name, height and style are all given. */
	private static Map<String, StereotypeViewData> toViewData(Map<String, StereotypeViewDataTO> answer) {
		// Every entry of the answer gets view data, even an entry whose values are all null.
		Map<String, StereotypeViewData> result = new HashMap<String, StereotypeViewData>(answer.size());
		for (Map.Entry<String, StereotypeViewDataTO> entry : answer.entrySet()) {
			StereotypeViewDataTO to = entry.getValue();
			FontData font = null;
			if (to.getFontName() != null && to.getFontHeight() != null && to.getFontStyle() != null) {
				font = new FontData(to.getFontName(), to.getFontHeight(), to.getFontStyle());
			}
			// The icon is always null here, and each colour is null when the server sent none.
			result.put(entry.getKey(), new StereotypeViewData(null, rgb(to.getBgColor()), rgb(to.getFgColor()), font));
		}
		return result;
	}

	/** @param color 0xRRGGBB, or null */
	private static RGB rgb(Integer color) {
		if (color == null) {
			return null;
		}
		// Shifts bind tighter than the masks, so 0x123456 gives red 0x12, green 0x34 and blue
		// 0x56, and bits above the lowest 24 are dropped.
		return new RGB(color >> 16 & 0xFF, color >> 8 & 0xFF, color & 0xFF);
	}
}
