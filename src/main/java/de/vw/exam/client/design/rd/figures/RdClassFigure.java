/*
 * Draws a class or test-suite symbol as a rectangle with the name and stereotype header from
 * ClassFigure, followed by an attribute compartment and an operation compartment. Each
 * updatePresentation stores the node, lets the superclass rebuild the header labels, builds the
 * compartment figures once, and then adds or removes each compartment. A compartment is shown only
 * when its display option allows it and the referenced element has entries. For classes these
 * entries are attributes and operations; for test suites they are metadata and test groups.
 */
package de.vw.exam.client.design.rd.figures;

import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.client.design.rd.util.RdTools;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDClassTO;
import de.vw.exam.shared.ws1.rd.RDRectangularRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDTestSuiteNodeTO;
import de.vw.exam.shared.ws1.rd.RDTestSuiteTO;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.emf.ecore.EObject;

/**
 * Class figure with compartments for attributes and operations.
 */
public class RdClassFigure extends ClassFigure {

	/**
	 * Each flag must match whether its container is currently a child of this figure, because
	 * addOrRemove relies on it to avoid adding or removing twice.
	 */
	private boolean attAdded = false;
	private boolean opAdded = false;
	/**
	 * Each container holds a collapse label at index 0 with its content pane below it.
	 */
	private RDCompartmentFigure containerAttributes;
	private RDCompartmentFigure containerOperations;
	private RDCompartmentFigure contentPaneForAttrs;
	private RDCompartmentFigure contentPaneForOps;
	private Label collapseAttrs;
	private Label collapseOps;
	private RDRectangularRefNodeTO rdClass;

	/**
	 * Creates the figure for the given symbol.
	 * 
	 * @param model
	 *            the symbol.
	 */
	public RdClassFigure(final RDRectangularRefNodeTO model) {
		super(model);
	}

	@Override
	public void updatePresentation(final EObject model) {
		if (!(model instanceof RDRectangularRefNodeTO)) {
			return;
		}

		// Kept for addRemoveAttributeOperationsFigures, which reads the display options and the
		// referenced element from it.
		rdClass = (RDRectangularRefNodeTO) model;

		super.updatePresentation(rdClass);

		// Must run first, or addOrRemove would receive null containers on the first update.
		createMissingFigures();
		addRemoveAttributeOperationsFigures();

	}

	private void addRemoveAttributeOperationsFigures() {
		final boolean showAttributes = RdTools.shouldShowChildFigures(rdClass, true);
		final boolean showOperations = RdTools.shouldShowChildFigures(rdClass, false);

		boolean hasAttributes = false;
		boolean hasOperations = false;

		// If neither compartment is shown, or the reference is neither a class nor a test suite,
		// both has-flags stay false and both containers end up removed.
		if (showAttributes || showOperations) {
			final ModelElementTO ref = rdClass.getRef();
			if (ref instanceof RDClassTO) {
				final RDClassTO classTO = (RDClassTO) ref;
				hasAttributes = !classTO.getAttributes().isEmpty();
				hasOperations = !classTO.getOperations().isEmpty();
			} else if (ref instanceof RDTestSuiteTO) {
				final RDTestSuiteTO testSuiteTO = (RDTestSuiteTO) ref;
				hasAttributes = !testSuiteTO.getMetadata().isEmpty();
				hasOperations = !testSuiteTO.getTestgroups().isEmpty();
			}
		}
		attAdded = addOrRemove(showAttributes && hasAttributes, attAdded, containerAttributes);
		opAdded = addOrRemove(showOperations && hasOperations, opAdded, containerOperations);
	}

	/**
	 * Returns the new added state. For shouldAdd true and wasAdded false, the figure is added and
	 * true is returned. For shouldAdd false and wasAdded true, it is removed and false is
	 * returned. Otherwise nothing changes and wasAdded is returned.
	 */
	private boolean addOrRemove(final boolean shouldAdd, final boolean wasAdded, final IFigure figure) {
		if (shouldAdd) {
			if (!wasAdded) {
				add(figure);
				return true;
			}
		} else {
			if (wasAdded) {
				remove(figure);
				return false;
			}
		}
		return wasAdded;
	}

	private void createMissingFigures() {
		// All six figures are created together, so checking one field tells whether they all
		// exist.
		if (containerAttributes == null) {
			containerAttributes = new RDCompartmentFigure();
			contentPaneForAttrs = new RDCompartmentFigure();
			contentPaneForAttrs.setBorder(null);
			containerAttributes.add(contentPaneForAttrs);
			collapseAttrs = new Label("-");
			// Index 0 places the collapse label above the content pane that was added before it.
			containerAttributes.add(collapseAttrs, 0);

			containerOperations = new RDCompartmentFigure();
			contentPaneForOps = new RDCompartmentFigure();
			contentPaneForOps.setBorder(null);
			containerOperations.add(contentPaneForOps);
			collapseOps = new Label("-");
			containerOperations.add(collapseOps, 0);
		}
	}

	/**
	 * returns the contentpane for the attributes.
	 * 
	 * @return the contentpane for the attributes.
	 */
	public RDCompartmentFigure getContentPaneForAttrs() {
		return contentPaneForAttrs;
	}

	/**
	 * returns the contentpane for the operations.
	 * 
	 * @return the contentpane for the operations.
	 */
	public RDCompartmentFigure getContentPaneForOps() {
		return contentPaneForOps;
	}

	public Label getCollapseAttrs() {
		return collapseAttrs;
	}

	public Label getCollapseOps() {
		return collapseOps;
	}

	/**
	 * evaluates, if the figure should show the full name.
	 * 
	 * @see ClassFigure#shouldShowFullName(RDAbstractNodeTO)
	 */
	@Override
	public boolean shouldShowFullName(final RDAbstractNodeTO symbol) {
		// Test-suite nodes and other nodes both read the option "cd_show_fullname" with the same
		// arguments.
		if (symbol instanceof RDTestSuiteNodeTO) {
			return DiagramTools.evaluateBooleanOption(symbol, 8, 13, "cd_show_fullname");
		}

		return DiagramTools.evaluateBooleanOption(symbol, 8, 13, "cd_show_fullname");
	}

	/**
	 * evaluates, if the figure should show the stereotypes.
	 * 
	 * @see ClassFigure#shouldShowStereotypes(RDAbstractNodeTO)
	 */
	@Override
	public boolean shouldShowStereotypes(final RDAbstractNodeTO symbol) {
		if (symbol instanceof RDTestSuiteNodeTO) {
			return DiagramTools.evaluateBooleanOption(symbol, 9, 14, "cd_show_stereotypes");
		}

		return DiagramTools.evaluateBooleanOption(symbol, 9, 14, "cd_show_stereotypes");
	}

	/**
	 * No id is kept: the getter returns null and the setter ignores its argument.
	 */
	@Override
	public String getFigureId() {
		return null;
	}

	@Override
	public void setFigureId(final String newId) {
	}

}
