/*
 * Turns populate requests on a reference node into commands that add related elements to the
 * relation diagram. getCommand filters the request type through isPopulateRequest and refuses when
 * the host's editor is missing or not writable. It then reads the diagram from the parent's model
 * and the symbol from the host's model. newPopulateCommand maps the type string to a command
 * class. The nine strings accepted by isPopulateRequest and the eight branches plus fallback in
 * newPopulateCommand must be kept in step.
 */
package de.vw.exam.client.design.rd.policies;

import de.vw.exam.client.common.diagram.edit.AbstractBaseEditPart;
import de.vw.exam.client.common.diagram.editor.AbstractDiagramEditor;
import de.vw.exam.client.design.rd.commands.populate.PopulateAllCommand;
import de.vw.exam.client.design.rd.commands.populate.PopulateAssignmentCommand;
import de.vw.exam.client.design.rd.commands.populate.PopulateCalledByCommand;
import de.vw.exam.client.design.rd.commands.populate.PopulateCallingCommand;
import de.vw.exam.client.design.rd.commands.populate.PopulateCommand;
import de.vw.exam.client.design.rd.commands.populate.PopulateImplementedCommand;
import de.vw.exam.client.design.rd.commands.populate.PopulateImplementingCommand;
import de.vw.exam.client.design.rd.commands.populate.PopulateParameterizeCommand;
import de.vw.exam.client.design.rd.commands.populate.PopulateSubCommand;
import de.vw.exam.client.design.rd.commands.populate.PopulateSuperCommand;
import de.vw.exam.shared.ws1.rd.RDRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDRelationDiagramCTO;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

public class PopulatePolicy extends AbstractEditPolicy {

	@Override
	public Command getCommand(Request request) {
		// Returning null tells GEF this policy contributes nothing for the request.
		if (!isPopulateRequest(request)) {
			return null;
		}
		EditPart host = getHost();
		// The writable check runs only for AbstractBaseEditPart hosts; any other host skips it and
		// goes straight to building the command.
		if (host instanceof AbstractBaseEditPart) {
			AbstractBaseEditPart ep = (AbstractBaseEditPart) host;
			AbstractDiagramEditor<?> dgmEditor = ep.getDgmEditor();
			if (dgmEditor == null || !dgmEditor.isWritable()) {
				return null;
			}
		}
		Object requestType = request.getType();
		// The parent's model must be an RDRelationDiagramCTO and the host's model an RDRefNodeTO,
		// otherwise these casts throw ClassCastException.
		RDRelationDiagramCTO diagram = (RDRelationDiagramCTO) host.getParent().getModel();
		RDRefNodeTO symbol = (RDRefNodeTO) host.getModel();
		// The String cast cannot fail here, because only types equal to one of the string literals
		// passed the filter.
		return newPopulateCommand(diagram, symbol, (String) requestType);
	}


	/**
	 * Each known type string selects its matching command, for example "Populate Calling" gives a
	 * PopulateCallingCommand; "Populate All" and any unmatched string fall through to
	 * PopulateAllCommand.
	 */
	protected static PopulateCommand newPopulateCommand(RDRelationDiagramCTO diagram,
			RDRefNodeTO symbol, String requestType) {
		if ("Populate Sub".equals(requestType)) {
			return new PopulateSubCommand(diagram, symbol);
		} else if ("Populate Super".equals(requestType)) {
			return new PopulateSuperCommand(diagram, symbol);
		} else if ("Populate Assignment".equals(requestType)) {
			return new PopulateAssignmentCommand(diagram, symbol);
		} else if ("Populate Implemented".equals(requestType)) {
			return new PopulateImplementedCommand(diagram, symbol);
		} else if ("Populate Implementing".equals(requestType)) {
			return new PopulateImplementingCommand(diagram, symbol);
		} else if ("Populate Parameterize".equals(requestType)) {
			return new PopulateParameterizeCommand(diagram, symbol);
		} else if ("Populate Called By".equals(requestType)) {
			return new PopulateCalledByCommand(diagram, symbol);
		} else if ("Populate Calling".equals(requestType)) {
			return new PopulateCallingCommand(diagram, symbol);
		}
		return new PopulateAllCommand(diagram, symbol);
	}

	/**
	 * With the literal on the left of equals, a null request type returns false instead of
	 * throwing.
	 */
	private static boolean isPopulateRequest(Request request) {
		Object requestType = request.getType();
		if ("Populate All".equals(requestType)) {
			return true;
		}

		if ("Populate Sub".equals(requestType)) {
			return true;
		}

		if ("Populate Super".equals(requestType)) {
			return true;
		}

		if ("Populate Assignment".equals(requestType)) {
			return true;
		}

		if ("Populate Implemented".equals(requestType)) {
			return true;
		}

		if ("Populate Implementing".equals(requestType)) {
			return true;
		}

		if ("Populate Parameterize".equals(requestType)) {
			return true;
		}

		if ("Populate Called By".equals(requestType)) {
			return true;
		}

		if ("Populate Calling".equals(requestType)) {
			return true;
		}

		return false;
	}

}
