package de.vw.exam.client.design.rd.figures;

import de.vw.exam.client.common.adapter.ExamAdapterManager;
import de.vw.exam.client.common.diagram.figures.EntityFigure;
import de.vw.exam.client.common.diagram.figures.PresentationFigure;
import de.vw.exam.client.common.diagram.figures.StereotypesFigure;
import de.vw.exam.client.common.diagram.figures.id.ITypedIdLabel;
import de.vw.exam.client.common.diagram.figures.id.TypedIdLabel;
import de.vw.exam.client.common.ui.id.text.TypedIdUtil;
import de.vw.exam.client.design.rd.util.RdTools;
import de.vw.exam.client.utilities.util.datatypes.TextSegment;
import de.vw.exam.client.utilities.util.image.ImageConstants;
import de.vw.exam.client.utilities.util.image.ImageHelper;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDRectangularRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDReferredElementTO;
import de.vw.exam.shared.ws1.types.FullnameTO;

import java.util.Collection;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.ToolbarLayout;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Shared superclass of specializied figures for representation of a class symbol. Subclasses add their own set of
 * compartments.
 */
public abstract class ClassFigure extends RectangleFigure implements EntityFigure, PresentationFigure {

	private TypedIdLabel nameLabel;
	private boolean nameAdded = false;
	private StereotypesFigure stereotypesFigure;
	private boolean stereotypeAdded = false;
	private final RDRectangularRefNodeTO symbol;

	/**
	 * 
	 */
	public ClassFigure(final RDRectangularRefNodeTO symbol) {
		this.symbol = symbol;
		// Without-argument ToolbarLayout stacks children vertically, so child index equals
		// top-to-bottom position: stereotypes, then name, then the compartments that subclasses
		// append.
		setLayoutManager(new ToolbarLayout());
	}

	@Override
	public void updatePresentation(final EObject model) {
		if (!(model instanceof RDRectangularRefNodeTO)) {
			return;
		}

		// labels are removed and recreated on every update
		removeStereotypeLabel();
		// The existing label instances are detached and re-added, not rebuilt, so their text and
		// icon survive until updated below.
		removeNameLabel();

		// Order matters: with both flags cleared, stereotypes go in at index 0 and the name at
		// index 1, ahead of any compartments already present.
		createStereotypeLabel();
		createNameLabel();

		// The entity comes from the passed model, while shouldShowFullName and getClassLabelImage
		// still read the symbol given to the constructor.
		final ModelElementTO entity = ((RDRectangularRefNodeTO) model).getRef();

		updateNameLabel(entity);

		updateStereotypeLabel(entity);

	}

	protected void updateNameLabel(final ModelElementTO entity) {

		// A null entity leaves the reused name label with whatever text and icon it had before.
		if (entity == null) {
			return;
		}

		if (getLabel() != null) {
			nameLabel.setIcon(getClassLabelImage());
			String name = entity.getName().getDisplayText();
			Collection<TextSegment> segments = TypedIdUtil.convertDisplayTextToSegments(entity.getName(), 0);

			// Example: name "Pump" (length 4) gives offset 5, text "Pump:" plus the full name, and
			// the full-name segments start at index 5. getFullname() must not be null when the
			// full name is shown.
			if (this.shouldShowFullName(symbol) && entity instanceof RDReferredElementTO) {
				final RDReferredElementTO referredElement = (RDReferredElementTO) entity;
				final FullnameTO fn = referredElement.getFullname();
				final String fullNameText = fn.getDisplayText();
				final int offset = name.length() + 1; // +1 for ':' separator
				final Collection<TextSegment> fullNameSegments = TypedIdUtil.convertDisplayTextToSegments(fn, offset);

				name += ':' + fullNameText;
				segments.addAll(fullNameSegments);
			}

			getLabel().setText(name, segments);
		}
	}

	protected void updateStereotypeLabel(final ModelElementTO entity) {

		// createStereotypeLabel is a no-op when the figure is already attached, so this only
		// matters when the method is called outside updatePresentation.
		if (shouldShowStereotypes(symbol)) {
			createStereotypeLabel();

			if (stereotypesFigure != null) {
				stereotypesFigure.clear();
			}

			// With a null entity the figure is detached first, but it is still handed to
			// RdTools.refreshStereotypes below.
			if (entity == null) {
				removeStereotypeLabel();
			}

			RdTools.refreshStereotypes(this, stereotypesFigure, entity);

		} else {
			removeStereotypeLabel();
			// A null figure is passed so RdTools has no stereotype target when stereotypes are
			// hidden.
			RdTools.refreshStereotypes(this, null, entity);
		}
	}

	/**
	 * tells, if the label showing the stereotypes is needed.
	 * 
	 * @return <code>true</code> if needed, otherwise <code>false</code>.
	 */
	protected boolean isStereotypesLabelNeeded() {
		return true;
	}

	/**
	 * creates the name label for the labelFigure.
	 */
	protected void createNameLabel() {
		if (nameLabel == null) {
			nameLabel = new TypedIdLabel();
			nameLabel.setLabelAlignment(PositionConstants.CENTER);
			nameLabel.setTextAlignment(PositionConstants.CENTER);
		}
		if (!nameAdded) {
			// If stereotypes are attached, the name goes at index 1, below them.
			add(nameLabel, getFigureInsertIdx());
			nameAdded = true;
		}
	}

	/**
	 * this method returns the label image for the rd model symbol.
	 * 
	 * @return {@link Image}
	 */
	protected Image getClassLabelImage() {
		if (symbol != null && symbol.getRef() != null) {
			// The adapter manager must return an IWorkbenchAdapter for every ref, since the result
			// is used without a null check.
			final IWorkbenchAdapter adp = (IWorkbenchAdapter) ExamAdapterManager.getAdapter(symbol.getRef(), IWorkbenchAdapter.class);
			final ImageDescriptor id = adp.getImageDescriptor(symbol.getRef());
			return ImageHelper.getImage(id);
		}
		return ImageHelper.getImage(ImageConstants.CLASS);
	}

	/**
	 * creates the stereotypeFigure for the labelFigure.
	 */
	protected void createStereotypeLabel() {
		// Subclasses returning false never get a stereotypesFigure, so removeStereotypeLabel does
		// nothing and the field stays null.
		if (!isStereotypesLabelNeeded()) {
			return;
		}
		if (stereotypesFigure == null) {
			stereotypesFigure = new StereotypesFigure();
		}
		if (!stereotypeAdded) {
			add(stereotypesFigure, getFigureInsertIdx());
			stereotypeAdded = true;
		}
	}

	/**
	 * removes the stereotypeFigure from the labelFigure.
	 */
	protected void removeStereotypeLabel() {
		if (stereotypesFigure != null) {
			// Figure.remove rejects a child whose parent is another figure. Setting the parent
			// first lets this run when the figure is not attached, so removal can be repeated.
			stereotypesFigure.setParent(this);
			remove(stereotypesFigure);
			stereotypeAdded = false;
		}
	}

	/**
	 * removes the nameFigure from the labelFigure.
	 */
	protected void removeNameLabel() {
		if (nameLabel != null) {
			nameLabel.setParent(this);
			remove(nameLabel);
			nameAdded = false;
		}
	}

	/**
	 * returns the nameLabel of this labelFigure.
	 * 
	 * @return the nameLabel of this labelFigure.
	 */
	@Override
	public ITypedIdLabel getLabel() {
		return nameLabel;
	}

	/**
	 * Gets the Bounds for the CellEditor
	 * 
	 * @return the Bounds for the CellEditor
	 * @see org.eclipse.draw2d.IFigure#getBounds()
	 */
	@Override
	public Rectangle getCellEditorRectangle() {
		if (getLabel() instanceof Label) {
			// A copy is returned, so callers can change it without moving the label. The result is
			// null before the name label exists.
			return ((Label) getLabel()).getTextBounds().getCopy();
		}
		return null;
	}

	/**
	 * returns the desired insets - an inset of 2 size (top, left, bottom, right) is returned.
	 * 
	 * @see org.eclipse.draw2d.Figure#getInsets()
	 * @return new Insets(2, 2, 2, 2);
	 */
	@Override
	public Insets getInsets() {
		return new Insets(2, 2, 2, 2);
	}

	/**
	 * Hook to make appending compartments easier, this method returns the index of the next figure to insert.
	 * 
	 * @return The index where the next figure should be inserted.
	 */
	protected int getFigureInsertIdx() {
		// Example: with name and stereotypes both attached this returns 2, so the next compartment
		// lands after both.
		int ret = 0;

		if (nameAdded) {
			ret++;
		}
		if (stereotypeAdded) {
			ret++;
		}
		return ret;
	}

	/**
	 * evaluates, if the figure should show the full name.
	 * 
	 * @param symbol
	 *            the symbol.
	 * @return <code>true</code> if the full name should be shown, otherwise <code>false</code>.
	 */
	public abstract boolean shouldShowFullName(RDAbstractNodeTO symbol);

	/**
	 * evaluates, if the figure should show the stereotypes.
	 * 
	 * @param symbol
	 *            the symbol.
	 * @return <code>true</code> if the stereotypes should be shown, otherwise <code>false</code>.
	 */
	public abstract boolean shouldShowStereotypes(RDAbstractNodeTO symbol);
}
