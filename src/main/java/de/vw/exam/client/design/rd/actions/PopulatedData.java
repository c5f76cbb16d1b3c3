/*
 * Holds a list of relation-diagram nodes and two maps keyed by edge, one to a diagram item and one
 * to a node, so that several results can be merged into one through append. The getters hand out
 * the live collections, so callers can fill them in place.
 */
package de.vw.exam.client.design.rd.actions;

import de.vw.exam.shared.ws1.anyeditor.IDiagramItemTO;
import de.vw.exam.shared.ws1.rd.RDAbstractNodeTO;
import de.vw.exam.shared.ws1.rd.RDEdgeTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PopulatedData
{

	private List<RDAbstractNodeTO> populatedSymbols = new ArrayList<RDAbstractNodeTO>();
	private Map<RDEdgeTO, IDiagramItemTO> populatedFromLinksTargetMap = new HashMap<RDEdgeTO, IDiagramItemTO>();
	private Map<RDEdgeTO, RDAbstractNodeTO> populatedToLinksSourceMap = new HashMap<RDEdgeTO, RDAbstractNodeTO>();

	public List<RDAbstractNodeTO> getPopulatedSymbols()
	{
		return populatedSymbols;
	}

	/**
	 * The setters replace the collection reference itself, so later calls to append write into the
	 * new collection; append requires all three fields to be non-null.
	 */
	public void setPopulatedSymbols(List<RDAbstractNodeTO> populatedSymbols)
	{
		this.populatedSymbols = populatedSymbols;
	}

	public Map<RDEdgeTO, IDiagramItemTO> getPopulatedFromLinksTargetMap()
	{
		return populatedFromLinksTargetMap;
	}

	public void setPopulatedFromLinksTargetMap(Map<RDEdgeTO, IDiagramItemTO> populatedFromLinksTargetMap)
	{
		this.populatedFromLinksTargetMap = populatedFromLinksTargetMap;
	}

	public Map<RDEdgeTO, RDAbstractNodeTO> getPopulatedToLinksSourceMap()
	{
		return populatedToLinksSourceMap;
	}

	public void setPopulatedToLinksSourceMap(Map<RDEdgeTO, RDAbstractNodeTO> populatedToLinksSourceMap)
	{
		this.populatedToLinksSourceMap = populatedToLinksSourceMap;
	}

	/**
	 * Merges pd into this object, and a null pd changes nothing. Symbols are concatenated, so a
	 * node present in both stays twice. Map entries are put by edge key, so an edge already
	 * present takes pd's value.
	 */
	public void append(PopulatedData pd)
	{
		if (pd == null)
		{
			return;
		}
		populatedSymbols.addAll(pd.getPopulatedSymbols());
		populatedFromLinksTargetMap.putAll(pd.getPopulatedFromLinksTargetMap());
		populatedToLinksSourceMap.putAll(pd.getPopulatedToLinksSourceMap());
	}

}
