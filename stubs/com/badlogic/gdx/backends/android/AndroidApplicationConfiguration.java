package com.badlogic.gdx.backends.android;

/**
 * Stand-in for libGDX's Android application configuration; the editor sets nothing in it.
 */
public class AndroidApplicationConfiguration {
}
