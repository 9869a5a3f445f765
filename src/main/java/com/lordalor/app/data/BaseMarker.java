/*
 * Abstract base type with no members; EmptyMarker extends it.
 */
package com.lordalor.app.data;

public abstract class BaseMarker {}
