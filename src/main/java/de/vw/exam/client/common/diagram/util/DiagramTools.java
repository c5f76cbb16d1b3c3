/*
 * Static helpers for diagram nodes: a preference store for the display options that is created
 * lazily, the three-level lookup of a display flag, and reading or writing a node's bounds as a
 * draw2d Rectangle. evaluateBooleanOption goes from node to diagram to preference, and treats a
 * missing feature or a value that is not a BooleanOrNull like NULL. The bounds helpers cast to
 * RDAbstractNodeTO, so they accept only such nodes.
 */
package de.vw.exam.client.common.diagram.util;

import de.vw.exam.shared.ws1.basetypes.BooleanOrNull;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.ui.preferences.ScopedPreferenceStore;

/** Display options and bounds of diagram nodes. */
public final class DiagramTools {

	/** The plug-in whose preferences hold the diagram display options. */
	public static final String PLUGIN_ID = "de.vw.exam.client.common.diagram";

	/** The display option keys; all of them default to true, so a new diagram shows everything. */
	public static final String[] SHOW_KEYS = {"cd_show_fullname", "cd_show_stereotypes", "cd_show_attributes",
			"cd_show_operations", "cd_show_signatures"};

	/**
	 * Created once on first use and shared by all callers; the synchronized getter guards it with
	 * the class lock.
	 */
	private static IPreferenceStore preferenceStore;

	private DiagramTools() {
	}

	/**
	 * @return the store of the display options: the diagram plug-in's instance preferences in a
	 *         running platform, an in-memory store otherwise
	 */
	public static synchronized IPreferenceStore getPreferenceStore() {
		if (preferenceStore == null) {
			// Without a running platform an in-memory PreferenceStore is used instead of the
			// instance scope.
			preferenceStore = Platform.isRunning() ? new ScopedPreferenceStore(InstanceScope.INSTANCE, PLUGIN_ID)
					: new PreferenceStore();
			for (String key : SHOW_KEYS) {
				// Defaults are set only here, so a key that is not in SHOW_KEYS reads as false
				// from getBoolean.
				preferenceStore.setDefault(key, true);
			}
		}
		return preferenceStore;
	}

	/**
	 * A display option decided on three levels: the node's own flag, if NULL the flag of the
	 * node's diagram, if NULL too the preference.
	 *
	 * @param node a diagram node, contained in its diagram
	 * @param nodeFeatureId the id of the node's BooleanOrNull flag in its class
	 * @param diagramFeatureId the id of the diagram's BooleanOrNull flag in its class
	 * @param key the preference key
	 */
	public static boolean evaluateBooleanOption(EObject node, int nodeFeatureId, int diagramFeatureId, String key) {
		BooleanOrNull value = flag(node, nodeFeatureId);
		// The diagram is the node's container; a node without a container goes straight to the
		// preference.
		if (value == BooleanOrNull.NULL && node.eContainer() != null) {
			value = flag(node.eContainer(), diagramFeatureId);
		}
		if (value == BooleanOrNull.NULL) {
			return getPreferenceStore().getBoolean(key);
		}
		// E.g. node NULL and diagram FALSE give false without reading the preference; node and
		// diagram both NULL give the preference, which is true unless the user cleared it.
		return value == BooleanOrNull.TRUE;
	}

	private static BooleanOrNull flag(EObject object, int featureId) {
		EStructuralFeature feature = object.eClass().getEStructuralFeature(featureId);
		// A class without that feature id counts as NULL at this level.
		Object value = feature == null ? null : object.eGet(feature);
		return value instanceof BooleanOrNull ? (BooleanOrNull) value : BooleanOrNull.NULL;
	}

	/** @return a new rectangle with the node's x, y, width and height (-1 = preferred size) */
	public static Rectangle getBounds(EObject node) {
		RDAbstractNodeTO n = (RDAbstractNodeTO) node;
		// A new Rectangle on each call, so callers may change it without touching the node.
		return new Rectangle(n.getX(), n.getY(), n.getWidth(), n.getHeight());
	}

	/** Sets the node's x, y, width and height. */
	public static void setBounds(EObject node, Rectangle bounds) {
		RDAbstractNodeTO n = (RDAbstractNodeTO) node;
		// All four values are written, including widths and heights of -1, which stand for the
		// preferred size.
		n.setX(bounds.x);
		n.setY(bounds.y);
		n.setWidth(bounds.width);
		n.setHeight(bounds.height);
	}
}
