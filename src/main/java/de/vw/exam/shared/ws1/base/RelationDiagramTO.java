package de.vw.exam.shared.ws1.base;

/** A relation diagram element (kind RELATION_DIAGRAM) as the repository lists it. */
public interface RelationDiagramTO extends ModelElementTO {
}
