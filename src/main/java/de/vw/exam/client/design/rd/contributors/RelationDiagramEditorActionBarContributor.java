package de.vw.exam.client.design.rd.contributors;

import de.vw.exam.client.common.diagram.contributors.AbstractDiagramEditorActionBarContributor;

/**
 * Action Bar Contributer
 * 
 */
public class RelationDiagramEditorActionBarContributor extends AbstractDiagramEditorActionBarContributor {

}
