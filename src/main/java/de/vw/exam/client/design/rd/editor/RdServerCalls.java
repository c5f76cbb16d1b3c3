package de.vw.exam.client.design.rd.editor;

import de.vw.exam.client.rpc.api.ExamServerRepo;
import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.client.utilities.util.log.Log;
import de.vw.exam.shared.ws1.anyeditor.LockedObjectTO;
import de.vw.exam.shared.ws1.anyeditor.RefContextTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.Direction;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDReferredMainElementTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;
import de.vw.exam.shared.ws1.rd.RDRelationsCTO;
import de.vw.exam.shared.ws1.rd.RDRelationsTO;

import java.rmi.RemoteException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Static utility class for the convenience of server calls related to the
 * {@link RelationDiagramEditor}.
 */
public class RdServerCalls {

	/** Private constructor of utility class. */
	private RdServerCalls() {
		// nothing to do here
	}

	/** @return the loaded {@link RDRelationDiagramCTO}, or null if loading failed */
	public static RDRelationDiagramCTO loadDiagramm(final String rdId, final String name) {
		// The guard avoids building the message when debug logging is off.
		if (Log.tracer(RdServerCalls.class).isDebug())
			Log.logger(RdServerCalls.class).debug(
					"Loading RDRelationDiagramCTO contents of \"" + name + '"');

		// Every failure, including an unexpected resident type, is logged and mapped to null, so
		// callers must check for null.
		try {
			RefContextTO load = ExamServerRepo.INSTANCE.srv().rd().load(rdId);
			return (RDRelationDiagramCTO) load.getContextResident();
		} catch (Exception e) {
			Log.logger(RdServerCalls.class).error("Load Relation Diagram failed.", e);
			return null;
		}
	}

	/** Saves a given RDRelationDiagramCTO structure with the server. */
	public static LockedObjectTO saveDiagram(final RDRelationDiagramCTO root)
			throws RemoteException, ExamException {
		// Unlike loading, exceptions from saving are not caught here but passed to the caller.
		if (Log.tracer(RdServerCalls.class).isDebug())
			Log.logger(RdServerCalls.class).debug(
					"Saving RDRelationDiagramCTO contents of \"" + root.getName().getDisplayText() + '"');

		// The context is kept and set back in the finally block, so root holds the same context
		// after the call whether the save succeeds or throws.
		RefContextTO ctx = root.getContext();
		try {
			return ExamServerRepo.INSTANCE.srv().rd().save(root,
					ctx.getContainedElementsPool());
		} finally {
			// restore context
			root.setContext(ctx);
		}
	}

	/** Triggers the server for a new RDRefMainElementTO. */
	public static RDReferredMainElementTO getReferredElementTO(final RDRelationDiagramCTO oldCto,
			final String referredElementId) {
		// A failed server call returns null, just like a referred element missing from the answer.
		RefContextTO newCtx = null;
		try {
			newCtx = ExamServerRepo.INSTANCE.srv().rd().getReferredElementTO(referredElementId);
		} catch (Exception e) {
			Log.logger(RdServerCalls.class).error("Get Referred ModelElementTO failed.", e);
			return null;
		}
		// prepare information for merge between old and new cto
		List<ModelElementTO> newPool = newCtx.getContainedElementsPool();
		RefContextTO oldCtx = oldCto.getContext();
		List<ModelElementTO> oldPool = oldCtx.getContainedElementsPool();
		int newPoolSize = newPool.size();
		Map<String, RDReferredMainElementTO> oldMap = new HashMap<String, RDReferredMainElementTO>(
				oldPool.size() + newPoolSize);
		// Every pool element must be a RDReferredMainElementTO, otherwise the cast throws.
		for (ModelElementTO elt : oldPool)
			oldMap.put(elt.getId(), (RDReferredMainElementTO) elt);

		// do the update and extraction of relevant instance
		RDReferredMainElementTO refElmTO = null;
		for (ModelElementTO el : newPool.toArray(new ModelElementTO[newPoolSize])) {
			RDReferredMainElementTO elt = (RDReferredMainElementTO) el;
			String eltId = elt.getId();

			RDReferredMainElementTO oldElt = oldMap.get(eltId);
			// Unknown ids are appended to the old pool. Known ones keep their old instance and
			// only copy the new values, so existing references to it see the update.
			if (oldElt == null) {
				oldPool.add(elt);
				oldElt = elt;
			} else {
				oldElt.setFullname(elt.getFullname());
				oldElt.setIconStereotypeId(elt.getIconStereotypeId());
				oldElt.setName(elt.getName());
				oldElt.setType(elt.getType());
				oldElt.setVisible(elt.isVisible());
			}
			// The returned element is always the instance held in the old pool.
			if (oldElt.getId().equals(referredElementId))
				refElmTO = oldElt;
		}
		return refElmTO;
	}

	/**
	 * Populates the relations of the given element and merges the referenced
	 * elements into the pool of the old cto.
	 */
	public static RDRelationsCTO getPopulateCTO(final RDRelationDiagramCTO oldCto, final String id,
			final List<RelationshipKind> kinds, final Direction direction) {
		// As with the other calls, a failed call returns null.
		RefContextTO newCtx = null;
		try {
			newCtx = ExamServerRepo.INSTANCE.srv().rd().populate(kinds, direction, id);
		} catch (Exception e) {
			Log.logger(RdServerCalls.class).error("Populate failed.", e);
			return null;
		}
		// prepare information for merge between old and new cto
		RDRelationsCTO newCto = (RDRelationsCTO) newCtx.getContextResident();
		List<ModelElementTO> newPool = newCtx.getContainedElementsPool();
		RefContextTO oldCtx = oldCto.getContext();
		List<ModelElementTO> oldPool = oldCtx.getContainedElementsPool();
		Map<String, RDReferredMainElementTO> oldMap = new HashMap<String, RDReferredMainElementTO>(
				oldPool.size() + newPool.size());
		// Ids whose pooled element has already taken the new values. Example: if element A appears
		// in three relations, all three entries end up pointing to the pooled A, but its fields
		// are copied once, from the first occurrence.
		Map<String, RDReferredMainElementTO> updatedMap = new HashMap<String, RDReferredMainElementTO>(
				newPool.size());
		for (ModelElementTO elt : oldPool)
			oldMap.put(elt.getId(), (RDReferredMainElementTO) elt);

		// do the update of model elements instance
		for (RDRelationsTO rel : newCto.getRelations()) {
			// The list is rewritten in place, so the returned CTO refers to the instances of the
			// old pool.
			List<RDReferredMainElementTO> referenced = rel.getReferenced();
			for (int i = 0; i < referenced.size(); i++) {
				RDReferredMainElementTO elt = referenced.get(i);
				String eltId = elt.getId();

				RDReferredMainElementTO oldElt = oldMap.get(eltId);
				// The entry already is the pooled instance, e.g. a new element added for an
				// earlier relation, so nothing is left to do.
				if (oldElt == elt)
					continue;
				if (oldElt == null) {
					oldPool.add(elt);
					// Registering it makes later entries with the same id, in other relations, get
					// replaced by this instance.
					oldMap.put(eltId, elt);
				} else {
					// change model element
					referenced.set(i, oldElt);

					// only one update is needed even if element is included in more than one
					// relation
					if (updatedMap.put(eltId, oldElt) == null) {
						oldElt.setFullname(elt.getFullname());
						oldElt.setIconStereotypeId(elt.getIconStereotypeId());
						oldElt.setName(elt.getName());
						oldElt.setType(elt.getType());
						oldElt.setVisible(elt.isVisible());
					}
				}
			}
		}

		return newCto;
	}
}
