package de.vw.exam.client.rpc.api;

import java.rmi.RemoteException;
import java.util.List;

import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.shared.ws1.anyeditor.LockedObjectTO;
import de.vw.exam.shared.ws1.anyeditor.RefContextTO;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.Direction;
import de.vw.exam.shared.ws1.basetypes.RelationshipKind;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

/**
 * Relation diagram calls of the server ({@link ExamServer#rd()}). Every answer is a copy: changes
 * reach the server only through {@link #save}.
 */
public interface RdService {

	/**
	 * @return a context whose resident is the RDRelationDiagramCTO of the relation diagram element
	 *         {@code rdId} and whose pool holds the elements its nodes refer to
	 */
	RefContextTO load(String rdId) throws RemoteException, ExamException;

	/** Stores the diagram; its edges become relations of the repository. */
	LockedObjectTO save(RDRelationDiagramCTO diagram, List<ModelElementTO> pool)
			throws RemoteException, ExamException;

	/** @return a context whose pool holds the element {@code id} */
	RefContextTO getReferredElementTO(String id) throws RemoteException, ExamException;

	/**
	 * @param kinds the relation kinds to follow, null for all
	 * @return a context whose resident is an RDRelationsCTO with one RDRelationsTO per kind and
	 *         direction, and whose pool holds the referenced elements
	 */
	RefContextTO populate(List<RelationshipKind> kinds, Direction direction, String id)
			throws RemoteException, ExamException;
}
