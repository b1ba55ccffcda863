/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package com.welnotra.truth;

public final class Marker
{
}
