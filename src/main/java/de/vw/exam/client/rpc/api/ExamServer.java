package de.vw.exam.client.rpc.api;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import de.vw.exam.client.rpc.api.exception.ExamException;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.basetypes.ElementKind;
import de.vw.exam.shared.ws1.create.CreateElementTO;
import de.vw.exam.shared.ws1.properties.RelationDiagramDetailsPropertiesTO;
import de.vw.exam.shared.ws1.types.FunctionalRight;

/** The client's view of its server; the connected one is held by {@link ExamServerRepo}. */
public interface ExamServer {

	/** @return the relation diagram service */
	RdService rd() throws RemoteException, ExamException;

	/**
	 * Creates a new element of the kind that was set on the TO; a relation diagram element also
	 * gets an empty diagram with the view options of a CreateRelationDiagramTO.
	 */
	ModelElementTO createElement(CreateElementTO create) throws RemoteException, ExamException;

	/** @return copies of the elements of the given kinds */
	List<ModelElementTO> getElements(Collection<ElementKind> kinds) throws RemoteException, ExamException;

	/** @return the view options stored with the relation diagram element {@code rdId} */
	RelationDiagramDetailsPropertiesTO loadRelationDiagramDetails(String rdId)
			throws RemoteException, ExamException;

	/** Stores the view options of the relation diagram element {@code rdId}. */
	void storeRelationDiagramDetails(String rdId, RelationDiagramDetailsPropertiesTO details)
			throws RemoteException, ExamException;

	/** @return the functional rights of the connected user */
	Set<FunctionalRight> getFunctionalRights() throws RemoteException, ExamException;

	/** @return the view data of the icon stereotypes by stereotype id (an element's iconStereotypeId) */
	Map<String, StereotypeViewDataTO> getIconStereotypeViewData() throws RemoteException, ExamException;
}
