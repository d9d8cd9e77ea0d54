/*
 * Empty class with no fields or methods of its own.
 */
package com.galdatix.mysteryriddles;

class bb_gametarget {
}
