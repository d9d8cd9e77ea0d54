/*
 * Stand-in for the engine's DisplayMode class (mojo.app), a plain stand-in for the absent engine.
 * The game only declares an empty array of them, so it holds nothing.
 */
package com.galdatix.mysteryriddles;

class c_DisplayMode{
}
