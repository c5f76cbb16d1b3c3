package de.vw.exam.shared.ws1.base;

/** Marker of a test flow that a parameter set parameterizes (kinds of ElementKindUtil.TEST_FLOW_KINDS). */
public interface ComposableTestFlowTO extends TestFlowTO {
}
