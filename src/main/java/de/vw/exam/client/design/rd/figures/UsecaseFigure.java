/*
 * Draws an ellipse node for an RDOvalRefNodeTO and lays out two child figures, a name label and a
 * stereotypes figure, with an XYLayout. updatePresentation is the entry point: it takes the new
 * model, detaches both children, re-adds them stereotypes first and name second, then fills the
 * name from the referenced element and the stereotypes according to a diagram option. The
 * nameAdded and stereotypeAdded flags record whether each child is currently attached, and
 * getFigureInsertIdx derives insert positions from them, so attaching and detaching must go
 * through the create and remove helpers to keep the flags in step. DiagramTools reads the display
 * options from the symbol.
 */
package de.vw.exam.client.design.rd.figures;

import de.vw.exam.client.common.adapter.ExamAdapterManager;
import de.vw.exam.client.common.diagram.figures.EntityFigure;
import de.vw.exam.client.common.diagram.figures.LabelWithSizeBugFixed;
import de.vw.exam.client.common.diagram.figures.PresentationFigure;
import de.vw.exam.client.common.diagram.figures.StereotypesFigure;
import de.vw.exam.client.common.diagram.figures.id.ITypedIdLabel;
import de.vw.exam.client.common.diagram.figures.id.TypedIdLabel;
import de.vw.exam.client.common.diagram.util.DiagramTools;
import de.vw.exam.client.common.ui.id.text.TypedIdUtil;
import de.vw.exam.client.design.rd.util.RdTools;
import de.vw.exam.client.utilities.util.datatypes.TextSegment;
import de.vw.exam.client.utilities.util.image.ImageHelper;
import de.vw.exam.shared.ws1.base.ModelElementTO;
import de.vw.exam.shared.ws1.rd.RDOvalRefNodeTO;
import de.vw.exam.shared.ws1.rd.RDReferredElementTO;
import de.vw.exam.shared.ws1.types.FullnameTO;

import java.util.Collection;

import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.XYLayout;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.model.IWorkbenchAdapter;

/**
 * Representation of a usecase within a relation diagram.
 * 
 */
public class UsecaseFigure extends Ellipse implements EntityFigure, PresentationFigure {
	/**
	 * Created once in createNameLabel and kept across updates; only its attachment to this figure
	 * changes.
	 */
	private TypedIdLabel nameLabel;
	/**
	 * True while nameLabel is attached as a child; read by getFigureInsertIdx.
	 */
	private boolean nameAdded = false;
	private StereotypesFigure stereotypesLabel;
	private boolean stereotypeAdded = false;
	/**
	 * Current model, replaced by updatePresentation and read by the option checks and the icon
	 * lookup.
	 */
	private RDOvalRefNodeTO symbol;

	public UsecaseFigure(final RDOvalRefNodeTO symbol) {
		this.symbol = symbol;
		setLayoutManager(new XYLayout());
	}

	@Override
	public void updatePresentation(final EObject model) {
		// Any other model type leaves the figure and the stored symbol unchanged.
		if (!(model instanceof RDOvalRefNodeTO)) {
			return;
		}
		symbol = (RDOvalRefNodeTO) model;

		// Detaching both children before re-adding fixes their order: the stereotypes figure goes
		// in at index 0, then the name label at index 1, because each insert index counts the
		// children already attached.
		removeStereotypeLabel();
		removeNameLabel();
		createStereotypeLabel();
		createNameLabel();

		// The reference may be null; both update methods handle that case.
		final ModelElementTO entity = symbol.getRef();
		updateNameLabel(entity);
		updateStereotypeLabel(entity);
	}

	@Override
	public String getFigureId() {
		return null;
	}

	@Override
	public void setFigureId(final String newId) {
	}

	@Override
	public ITypedIdLabel getLabel() {
		return nameLabel;
	}

	public StereotypesFigure getStereotypes() {
		return stereotypesLabel;
	}

	@Override
	public Rectangle getCellEditorRectangle() {
		// A copy, so a caller can change the rectangle without moving the label.
		return nameLabel.getBounds().getCopy();
	}

	@Override
	public Insets getInsets() {
		return new Insets(0, 0, 0, 0);
	}

	protected void createNameLabel() {
		if (nameLabel == null) {
			nameLabel = new LabelWithSizeBugFixed(false);
			nameLabel.setLabelAlignment(PositionConstants.MIDDLE);
			nameLabel.setTextAlignment(PositionConstants.MIDDLE);
		}

		// The flag prevents a second add of the same label when this is called twice without a
		// removal in between.
		if (!nameAdded) {
			add(nameLabel, null, getFigureInsertIdx());
			nameAdded = true;
		}
	}

	/**
	 * With a null entity the label keeps its previous text and icon.
	 */
	protected void updateNameLabel(final ModelElementTO entity) {
		if (entity == null) {
			return;
		}
		if (getLabel() != null) {
			nameLabel.setIcon(getUseCaseLabelImage());

			// For a name "Login" and full name "A.B" the text becomes "Login:A.B", and the
			// full-name segments start at offset 6, the name length plus the ':' separator, so
			// segment positions match the joined string.
			String name = entity.getName().getDisplayText();
			Collection<TextSegment> segments = TypedIdUtil
					.convertDisplayTextToSegments(entity.getName(), 0);

			// The full name is appended only when the option is set and the entity is an
			// RDReferredElementTO.
			if (showUseCaseFullName(symbol) && entity instanceof RDReferredElementTO) {
				final FullnameTO fn = ((RDReferredElementTO) entity).getFullname();
				final String fullNameText = fn.getDisplayText();
				final int offset = name.length() + 1; // +1 == separator
														// char
				final Collection<TextSegment> fullNameSegments = TypedIdUtil
						.convertDisplayTextToSegments(fn, offset);
				name += ':' + fullNameText;
				// The collection returned for the name must accept addAll, since the full-name
				// segments are appended to it.
				segments.addAll(fullNameSegments);
			}

			getLabel().setText(name, segments);
		}
	}

	protected void createStereotypeLabel() {
		if (stereotypesLabel == null) {
			stereotypesLabel = new StereotypesFigure();
		}

		if (!stereotypeAdded) {
			add(stereotypesLabel, null, getFigureInsertIdx());
			stereotypeAdded = true;
		}
	}

	protected void updateStereotypeLabel(final ModelElementTO entity) {
		// When shown, the stereotypes figure is attached and cleared before RdTools refills it;
		// when hidden it is detached and RdTools is handed null instead of the figure.
		if (showUseCaseStereotypes(symbol)) {
			createStereotypeLabel();
			if (stereotypesLabel != null) {
				stereotypesLabel.clear();
			}
			if (entity == null) {
				removeStereotypeLabel();
			}
			RdTools.refreshStereotypes(this, getStereotypes(), entity);
		} else {
			removeStereotypeLabel();
			RdTools.refreshStereotypes(this, null, entity);
		}
	}

	protected void removeStereotypeLabel() {
		if (stereotypesLabel != null) {
			// Draw2d's remove rejects a figure whose parent is not this one; setting the parent
			// first lets the call go through even when the figure is already detached, as happens
			// when updatePresentation follows a hidden-stereotypes update.
			stereotypesLabel.setParent(this);
			remove(stereotypesLabel);
			stereotypeAdded = false;
		}
	}

	protected void removeNameLabel() {
		if (nameLabel != null) {
			nameLabel.setParent(this);
			remove(nameLabel);
			nameAdded = false;
		}
	}

	/**
	 * Counts the attached labels; with only nameLabel attached this returns 1, so the next add
	 * lands after it.
	 */
	protected int getFigureInsertIdx() {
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
	 * The numbers and the option key are passed to DiagramTools unchanged.
	 */
	protected static boolean showUseCaseFullName(final RDOvalRefNodeTO rdUseCase) {
		return DiagramTools.evaluateBooleanOption(rdUseCase, 8, 13, "cd_show_fullname");
	}

	public static boolean showUseCaseStereotypes(final RDOvalRefNodeTO rdUseCase) {
		return DiagramTools.evaluateBooleanOption(rdUseCase, 9, 14, "cd_show_stereotypes");
	}

	/**
	 * Returns null when there is no symbol or no referenced element, leaving the label without an
	 * icon.
	 */
	protected Image getUseCaseLabelImage() {
		if ((symbol != null) && (symbol.getRef() != null)) {
			final IWorkbenchAdapter adp = (IWorkbenchAdapter) ExamAdapterManager.getAdapter(
					symbol.getRef(), IWorkbenchAdapter.class);
			final ImageDescriptor id = adp.getImageDescriptor(symbol.getRef());
			return ImageHelper.getImage(id);
		}
		return null;
	}
}
