/*
 * Stand-in for the engine's DisplayMode class (mojo.app).
 * The game only declares an empty array of them, so it holds nothing.
 */
package com.galdatix.mysteryriddles;

class c_DisplayMode{
}
