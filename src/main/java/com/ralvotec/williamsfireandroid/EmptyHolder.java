/*
 * Final class with no fields, methods or declared constructors.
 */
package com.ralvotec.williamsfireandroid;

public final class EmptyHolder {
}
