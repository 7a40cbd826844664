package com.belrito.base.util;

/** Marks a class as one of the app's screens. */
public @interface ActivityFunction {
}
