package app.callback;

import j8.zxa01;

/**
 * Declares no methods of its own; only adds a distinct type over zxa01.
 */
public interface MarkerCallbackEight extends zxa01 {}
