/*
 * Declares an empty package-private class with no members at all.
 */
package com.galdatix.mysteryriddles;

class bb_MSimpleGui {
	
}
