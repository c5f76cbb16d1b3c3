package de.vw.exam.shared.ws1.base;

/** Marker of a parameter set element (kind PARAMETER_SET). */
public interface ParameterSetTO extends ModelElementTO {
}
