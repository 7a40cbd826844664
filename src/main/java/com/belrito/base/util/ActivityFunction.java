/*
 * Marker annotation with no members, using Java's default class-file retention.
 */
package com.belrito.base.util;

public @interface ActivityFunction {
}
