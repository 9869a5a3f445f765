/*
 * Declares a final class that has no fields or methods.
 */
package com.lordalor.app.data;

public final class EmptyHolder {
}
