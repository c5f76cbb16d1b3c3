/*
 * A grid holds the three-button rows for several BooleanOrNull features of one model. The Builder
 * adds a label and a ThreeButtonComposite per feature straight into a parent that has a two-column
 * GridLayout. Each button's Selection event goes to one IWidgetSynchronizer. The finished grid
 * then syncs, enables and lists the features of all its rows together. Rows keep the order of the
 * addRow calls, and the feature list follows that order.
 */
package de.vw.exam.client.common.properties.swt;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetWidgetFactory;

/**
 * Rows of three radio buttons (true, false, inherit), one row per BooleanOrNull feature, laid out
 * in two columns (label, buttons) of the parent's GridLayout. Built with {@link Builder}.
 */
public class ThreeButtonGrid {

	/**
	 * The rows in the order they were added. The built grid never changes this array.
	 */
	private final ThreeButtonComposite[] rows;
	/**
	 * Element i is the feature of rows[i].
	 */
	private final List<EStructuralFeature> features;

	private ThreeButtonGrid(List<ThreeButtonComposite> rows) {
		// The array is copied from the builder's list when the grid is created, so rows added to
		// the Builder afterwards do not reach this grid.
		this.rows = rows.toArray(new ThreeButtonComposite[0]);
		this.features = new ArrayList<>();
		for (ThreeButtonComposite r : rows) {
			features.add(r.getFeature());
		}
	}

	/** @return the rows, row i for the i-th {@link Builder#addRow} */
	public ThreeButtonComposite[] getButtonGrid() {
		return rows;
	}

	/** @return the rows' features, in row order */
	public List<EStructuralFeature> getTransferObjectFeatures() {
		return features;
	}

	/** Shows the features of {@code model} (inherit everywhere for null). */
	public void syncToWidgets(EObject model) {
		// Each row reads its own feature from the same model; a null model sets every row to
		// inherit.
		for (ThreeButtonComposite r : rows) {
			r.syncToWidgets(model);
		}
	}

	public void setEnabled(boolean enabled) {
		for (ThreeButtonComposite r : rows) {
			r.setEnabled(enabled);
		}
	}

	/** Adds the grid's rows to a composite whose GridLayout has two columns. */
	public static class Builder {
		private final Composite parent;
		private final TabbedPropertySheetWidgetFactory factory;
		private final Listener onSelect;
		/**
		 * Rows collected so far. Each one is already a child of parent at the moment it is added.
		 */
		private final List<ThreeButtonComposite> rows = new ArrayList<>();

		/** @param owner told of each button the user chooses */
		public Builder(IWidgetSynchronizer owner, Composite parent, TabbedPropertySheetWidgetFactory factory) {
			this.parent = parent;
			this.factory = factory;
			// One listener is shared by every button of every row. It passes the widget that
			// fired, so the owner can find the row through getWidgetValueOrOldValue.
			this.onSelect = new Listener() {
				@Override
				public void handleEvent(Event e) {
					owner.synchWidgetsToModel(e.widget);
				}
			};
		}

		/** Adds the titles of the three columns. */
		public Builder addHeader() {
			// An empty label fills the label column, so the titles sit above the button column.
			factory.createLabel(parent, null);
			Composite titles = factory.createComposite(parent);
			titles.setLayout(ThreeButtonComposite.createCellLayout());
			ThreeButtonComposite.createTitles(factory, titles);
			return this;
		}

		/** Adds a row for {@code feature}, a BooleanOrNull feature of the shown model. */
		public Builder addRow(String label, EStructuralFeature feature) {
			Label l = factory.createLabel(parent, label);
			// The label keeps its natural size in the first column, and the row's buttons go into
			// the second column.
			l.setLayoutData(new GridData(SWT.BEGINNING, SWT.CENTER, false, false));
			// The label and the row fill one line of the parent's two columns, so addRow must not
			// be mixed with other children that would shift the columns.
			rows.add(new ThreeButtonComposite(parent, factory, feature, onSelect));
			return this;
		}

		public ThreeButtonGrid create() {
			// The grid gets the rows added up to now.
			return new ThreeButtonGrid(rows);
		}
	}
}
